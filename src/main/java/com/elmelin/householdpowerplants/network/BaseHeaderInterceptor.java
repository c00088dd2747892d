package com.elmelin.householdpowerplants.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks for the body unencoded, so a download reports its real content length.
 */
public class BaseHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Accept-Encoding", "identity").build());
    }
}
