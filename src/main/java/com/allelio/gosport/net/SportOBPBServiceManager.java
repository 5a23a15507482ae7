/*
 * Holds the OB sport client. RequestSportInterceptor redirects every request to the host in
 * request_path and adds the sport token. setRequestPath rebuilds Retrofit with a
 * PBConverterFactory that records the same path, so converter errors can name the URL. The
 * interceptor reads getRequestPath on this singleton, so the path set here drives both the base
 * URL and the rewrite.
 */
package com.allelio.gosport.net;

import com.allelio.gosport.BuildConfig;
import com.allelio.gosport.net.converter.ResponseBodyConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holder of the OB sport feed's Retrofit for the "PB" calls, whose replies are unpacked by
 * ResponseBodyConverter. The base URL is the apiSrc of the venue login; RequestSportInterceptor
 * sends the other OB calls to the same host.
 */
public class SportOBPBServiceManager {
    private String request_path = BuildConfig.apiSportHost;
    private static final int DEFAULT_CONNECT_TIME = 30;
    private static final int DEFAULT_WRITE_TIME = 30;
    private static final int DEFAULT_READ_TIME = 30;

    private final OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private SportOBPBServiceManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                .addInterceptor(new RequestSportInterceptor())
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS)
                .build();
        // Builds the first Retrofit, and with it the first converter factory for the default host.
        setRequestPath(request_path);
    }

    public void setRequestPath(String requestPath) {
        this.request_path = requestPath.endsWith("/") ? requestPath : requestPath + "/";
        // The normalised path, trailing slash included, is passed to the converter factory. Each
        // rebuild therefore gives converters the current host, while services created earlier keep
        // their old factory and URL.
        retrofit = new Retrofit.Builder().client(okHttpClient)
                .baseUrl(request_path)
                .addConverterFactory(new PBConverterFactory(new Gson(), request_path))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public String getRequestPath() {
        return request_path;
    }

    public static SportOBPBServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SportOBPBServiceManager INSTANCE = new SportOBPBServiceManager();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Request bodies as JSON; replies through ResponseBodyConverter. */
    private static class PBConverterFactory extends Converter.Factory {
        private final Gson gson;
        private final String url;
        private final GsonConverterFactory requestFactory;

        PBConverterFactory(Gson gson, String url) {
            this.gson = gson;
            this.url = url;
            this.requestFactory = GsonConverterFactory.create(gson);
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // A converter is made per return type, with that type's Gson adapter.
            // ResponseBodyConverter gets the Gson instance and base URL too, so it can unpack the
            // reply and report where it came from.
            return new ResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)), type, gson, url);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Request bodies use plain Gson serialisation, with the same Gson instance the replies
            // use.
            return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
