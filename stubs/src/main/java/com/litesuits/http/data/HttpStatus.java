// Stand-in for lite-http (not served): only the members the older version calls; the work goes to OkHttp.
package com.litesuits.http.data;

/** The status line of a reply. */
public class HttpStatus {
    private final int code;
    private final String description;

    public HttpStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return code + " " + description;
    }
}
