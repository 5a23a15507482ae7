/*
 * Creates one instance per process, lazily, through a holder class. That instance has a single
 * OkHttpClient whose interceptor reads UserCache's ticket at send time, so login and logout need
 * no rebuild. setRequestPath swaps the Retrofit that later create calls use. Services created
 * earlier keep their old base URL, so callers create services after the path is set.
 */
package com.allelio.gosport.net;

import android.text.TextUtils;

import com.allelio.gosport.BuildConfig;
import com.allelio.gosport.constant.UserCache;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holder of the platform API's Retrofit. The base URL is the route ListDomainSort found answering;
 * services are created from whichever Retrofit is current at call time. Requests carry the login
 * ticket once there is one.
 */
public class RetrofitServiceManager {
    /**
     * The build-config host is the base URL until setRequestPath is called with another.
     */
    private String request_path = BuildConfig.apiHost;
    private static final int DEFAULT_CONNECT_TIME = 30;
    private static final int DEFAULT_WRITE_TIME = 30;
    private static final int DEFAULT_READ_TIME = 30;

    private final OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private RetrofitServiceManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Without a ticket no Authorization header is sent. With one, header()
                    // replaces any Authorization value the service method set.
                    if (!TextUtils.isEmpty(UserCache.getTicket())) {
                        request.header("Authorization", UserCache.getTicket());
                    }
                    return chain.proceed(request.build());
                })
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS)
                .build();
        // Builds the first Retrofit, so create works immediately after getInstance.
        setRequestPath(request_path);
    }

    /**
     * Rebuilds Retrofit around the same OkHttpClient; a path without the trailing "/" Retrofit
     * needs gets one.
     */
    public void setRequestPath(String requestPath) {
        // A path ending in v1 becomes v1/. Retrofit rejects a base URL whose path lacks the
        // trailing slash, so this step keeps the build from throwing.
        this.request_path = requestPath.endsWith("/") ? requestPath : requestPath + "/";
        retrofit = new Retrofit.Builder().client(okHttpClient)
                .baseUrl(request_path)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public String getRequestPath() {
        return request_path;
    }

    public static RetrofitServiceManager getInstance() {
        // The holder class is initialised by the JVM on the first call, exactly once and
        // thread-safely, which builds the client at that moment.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

    public <T> T create(Class<T> service) {
        // Uses whichever Retrofit setRequestPath built last.
        return retrofit.create(service);
    }
}
