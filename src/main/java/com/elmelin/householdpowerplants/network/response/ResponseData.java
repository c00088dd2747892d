/*
 * Generic envelope that the gateway reply is read into, with T as the type of result_data.
 * result_code stays a String because codes such as "E00003" are not numeric.
 */
package com.elmelin.householdpowerplants.network.response;

/**
 * Reply of the gateway: {"result_code":"1","result_msg":"success","result_data":...}.
 */
public class ResponseData<T> {
    private String result_code;
    private String result_msg;
    private T result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public T getResult_data() {
        return result_data;
    }
}
