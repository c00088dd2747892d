// Stand-in for lite-http (not served): only the members the older version calls; the work goes to OkHttp.
package com.litesuits.http.request.content;

import com.google.gson.Gson;

/** A JSON request body: a String is sent as it is, anything else as its Gson JSON. */
public class JsonBody {
    private final String json;

    public JsonBody(Object param) {
        json = param instanceof String ? (String) param : new Gson().toJson(param);
    }

    public String getJson() {
        return json;
    }
}
