/*
 * Holds one shared Retrofit setup for the sport API. A lazily built singleton creates one OkHttp
 * client with 30-second connect, write and read timeouts and a request interceptor, then builds a
 * Retrofit instance on that client with Gson conversion and RxJava 3 call adapters. Callers get
 * API interfaces from create. setRequestPath rebuilds Retrofit on the same client, so services
 * created before the change keep the old base URL.
 */
package com.allelio.gosport.net;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SportRetrofitServiceManager {
    private String request_path = "https://api.host.example/";
    private static final int DEFAULT_CONNECT_TIME = 30;
    private static final int DEFAULT_WRITE_TIME = 30;
    private static final int DEFAULT_READ_TIME = 30;

    private final OkHttpClient okHttpClient;
    /**
     * Not final because setRequestPath replaces it; create always uses whichever instance is
     * current.
     */
    private Retrofit retrofit;

    private SportRetrofitServiceManager() {
        //初始化okhttp
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                .addInterceptor(new RequestSportInterceptor())
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS)
                .build();

        new GsonBuilder()
                .setLenient()
                .create();
        retrofit = new Retrofit.Builder().client(okHttpClient)
                .baseUrl(request_path)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public void setRequestPath(String requestPath){
        this.request_path = requestPath;
        // Retrofit's baseUrl throws IllegalArgumentException for a base URL that does not end in
        // "/".
        retrofit = new Retrofit.Builder().client(okHttpClient)
                .baseUrl(request_path)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
    public String getRequestPath(){
        return request_path;
    }
    //获取单例
    public static SportRetrofitServiceManager getInstance() {
        // SingletonHolder is initialized on first access, so INSTANCE is built lazily and only
        // once, even when several threads call this at the same time.
        return SportRetrofitServiceManager.SingletonHolder.INSTANCE;
    }

    //单例持有者
    private static class SingletonHolder {
        private static final SportRetrofitServiceManager INSTANCE = new SportRetrofitServiceManager();
    }

    //获取对应的Service
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
