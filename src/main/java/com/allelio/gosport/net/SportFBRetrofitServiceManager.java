/*
 * Works like RetrofitServiceManager but authorises with UserCache's FB sport token instead of the
 * login ticket. It keeps one client per process, and setRequestPath rebuilds Retrofit around that
 * client. Services must be created after the venue login has set the path.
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
 * Holder of the FB sport feed's Retrofit. The base URL is the apiSrc of the venue login; every
 * request carries the FB token of that login.
 */
public class SportFBRetrofitServiceManager {
    /**
     * The build-config FB host is used until the venue login supplies its own path.
     */
    private String request_path = BuildConfig.apiSportFBHost;
    private static final int DEFAULT_CONNECT_TIME = 30;
    private static final int DEFAULT_WRITE_TIME = 30;
    private static final int DEFAULT_READ_TIME = 30;

    private final OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private SportFBRetrofitServiceManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Read on every request, so a token set or cleared later applies without a
                    // rebuild. When the token is empty the request goes out unauthorised.
                    if (!TextUtils.isEmpty(UserCache.getFBSportToken())) {
                        request.header("Authorization", UserCache.getFBSportToken());
                    }
                    return chain.proceed(request.build());
                })
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS)
                .build();
        // Runs the same slash handling as any later call, so the default host needs no trailing
        // slash either.
        setRequestPath(request_path);
    }

    public void setRequestPath(String requestPath) {
        // Appends the trailing slash Retrofit requires when it is missing. An existing slash is
        // left alone, so a path is never doubled.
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

    /**
     * Holder idiom: INSTANCE is built once, on the first call, by class initialisation.
     */
    public static SportFBRetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SportFBRetrofitServiceManager INSTANCE = new SportFBRetrofitServiceManager();
    }

    public <T> T create(Class<T> service) {
        // Services created before a setRequestPath call keep the previous base URL.
        return retrofit.create(service);
    }
}
