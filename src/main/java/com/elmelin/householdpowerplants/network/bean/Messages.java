package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

/**
 * One step of a service order's process (content c, date d).
 */
public class Messages implements Serializable {

    private static final long serialVersionUID = 1L;
    /** content */
    private String c;
    /** date */
    private String d;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }
}
