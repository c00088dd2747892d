// Stand-in for lite-http (not served): only the members the older version calls; the work goes to OkHttp.
package com.litesuits.http.request;

import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;

/** A request: url, method, optional body, and how to read the reply into T. */
public abstract class AbstractRequest<T> {
    private final String uri;
    private HttpMethods method = HttpMethods.Get;
    private JsonBody httpBody;

    protected AbstractRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public AbstractRequest<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public JsonBody getHttpBody() {
        return httpBody;
    }

    public AbstractRequest<T> setHttpBody(JsonBody httpBody) {
        this.httpBody = httpBody;
        return this;
    }

    /** Reads the reply text into a result. */
    public abstract T parse(String text) throws Exception;
}
