// Stand-in for lite-http (not served): only the members the older version calls; the work goes to OkHttp.
package com.litesuits.http;

import com.litesuits.http.data.HttpStatus;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Runs requests synchronously (call it off the main thread) through one OkHttp client. */
public class LiteHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public <T> Response<T> execute(AbstractRequest<T> request) {
        HttpStatus status = null;
        try {
            Request.Builder builder = new Request.Builder().url(request.getUri());
            if (request.getMethod() == HttpMethods.Post) {
                String body = request.getHttpBody() == null ? "" : request.getHttpBody().getJson();
                builder.post(RequestBody.create(JSON, body));
            }
            try (okhttp3.Response reply = client.newCall(builder.build()).execute()) {
                status = new HttpStatus(reply.code(), reply.message());
                String text = reply.body() == null ? "" : reply.body().string();
                if (!reply.isSuccessful()) {
                    return new Response<>(status, null, new IOException("HTTP " + status));
                }
                return new Response<>(status, request.parse(text), null);
            }
        } catch (Exception e) {
            return new Response<>(status, null, e);
        }
    }
}
