package com.elmelin.householdpowerplants.network.response;

/**
 * Reply of the SF API: {"code":200,"msg":"...","data":...}; code 200 = success.
 */
public class MyAPIResp<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
