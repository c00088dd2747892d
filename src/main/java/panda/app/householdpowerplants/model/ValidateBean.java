package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.BaseModel;

/**
 * Whatever JSON the server base URL answers to a plain GET; that it parses at all means the
 * server is reachable.
 */
public class ValidateBean extends BaseModel {
    private String result_code;
    private String result_msg;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }
}
