// Stand-in for lite-http (not served): only the members the older version calls; the work goes to OkHttp.
package com.litesuits.http.response;

import com.litesuits.http.data.HttpStatus;

/** The outcome of one request: status (null when no reply came), result, and the failure if any. */
public class Response<T> {
    private final HttpStatus httpStatus;
    private final T result;
    private final Exception exception;

    public Response(HttpStatus httpStatus, T result, Exception exception) {
        this.httpStatus = httpStatus;
        this.result = result;
        this.exception = exception;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
