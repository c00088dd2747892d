// Stand-in for lite-http (not served): only the members the older version calls; the work goes to OkHttp.
package com.litesuits.http.request;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** A request whose reply is JSON read by Gson into the given type. */
public class JsonRequest<T> extends AbstractRequest<T> {
    private static final Gson GSON = new Gson();
    private final Type resultType;

    public JsonRequest(String url, Type resultType) {
        super(url);
        this.resultType = resultType;
    }

    @Override
    public T parse(String text) {
        return GSON.fromJson(text, resultType);
    }
}
