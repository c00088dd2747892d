/*
 * Gives every failure in the network layer one shape: an int code plus a message that the screens
 * can show as is. The unwrapping transformers create it for server refusals, and handle() turns
 * transport, HTTP and parse failures into it. Screens read getCode() to pick a reaction, such as
 * sending the user back to login for TOKEN_INVALID, and otherwise show getDisplayMessage().
 */
package com.elmelin.householdpowerplants.network.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * An error the app can show: a server refusal (code + message) or a transport/parse failure.
 */
public class ApiException extends Exception {

    public static final int UNKNOWN = -1;
    /**
     * ResponseTransformer maps the gateway code "E00003" to this value, and MyFailListActivity
     * checks for it to force a new login.
     */
    public static final int TOKEN_INVALID = 1005;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT = 1004;

    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        // A null message is stored as "", so getDisplayMessage() never returns null, although
        // getMessage() from the superclass can still be null.
        this.displayMessage = displayMessage == null ? "" : displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    /** Maps any error to an ApiException with a readable message. */
    public static ApiException handle(Throwable t) {
        // Passing an ApiException through unchanged makes handle() safe to apply twice, as
        // onErrorResumeNext does to errors its own flatMap raised.
        if (t instanceof ApiException) return (ApiException) t;
        ApiException e;
        if (t instanceof HttpException) {
            e = new ApiException(HTTP_ERROR, "网络错误(" + ((HttpException) t).code() + ")");
        } else if (t instanceof JsonParseException || t instanceof IllegalStateException || t instanceof MalformedJsonException) {
            e = new ApiException(PARSE_ERROR, "数据解析错误");
        } else if (t instanceof SocketTimeoutException) {
            e = new ApiException(TIMEOUT, "网络连接超时，请稍后重试");
        } else if (t instanceof ConnectException || t instanceof UnknownHostException || t instanceof IOException) {
            e = new ApiException(NETWORK_ERROR, "网络连接失败，请检查网络");
        } else {
            e = new ApiException(UNKNOWN, "未知错误");
        }
        // Keeps the original throwable as the cause for logs. This is valid once only, and works
        // here because the constructor set no cause.
        e.initCause(t);
        return e;
    }
}
