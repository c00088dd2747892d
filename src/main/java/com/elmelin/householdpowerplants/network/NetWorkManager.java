package com.elmelin.householdpowerplants.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit of the app. The server comes from the System property
 * {@code sunshine.base.url} (read here only), default the production host; the base of uploaded
 * files' addresses from {@code sunshine.media.url}, default the media host.
 */
public class NetWorkManager {

    public static final String BASE_URL_PROPERTY = "sunshine.base.url";
    public static final String DEFAULT_BASE_URL = "https://service.example/sunshine-web/a/";
    public static final String MEDIA_URL_PROPERTY = "sunshine.media.url";
    public static final String DEFAULT_MEDIA_URL = "http://media-bucket.example/";

    private static final NetWorkManager INSTANCE = new NetWorkManager();
    private String baseUrl;
    private OkHttpClient client;
    private SFRetrofitService sfService;
    private GatewayService service;

    public static NetWorkManager getInstance() {
        return INSTANCE;
    }

    /** (Re)builds client and services from the current setting. */
    public synchronized void init() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        baseUrl = url.endsWith("/") ? url : url + "/";
        client = new OkHttpClient.Builder().build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        sfService = retrofit.create(SFRetrofitService.class);
        service = retrofit.create(GatewayService.class);
    }

    private synchronized void ensureInit() {
        if (client == null) init();
    }

    public String getBaseUrl() {
        ensureInit();
        return baseUrl;
    }

    /** The base that an uploaded file's name is appended to, ending in "/". */
    public String getMediaUrl() {
        String url = System.getProperty(MEDIA_URL_PROPERTY, DEFAULT_MEDIA_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public OkHttpClient getClient() {
        ensureInit();
        return client;
    }

    public SFRetrofitService getSfService() {
        ensureInit();
        return sfService;
    }

    public GatewayService getService() {
        ensureInit();
        return service;
    }
}
