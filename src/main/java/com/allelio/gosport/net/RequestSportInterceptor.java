/*
 * An OkHttp interceptor installed by SportOBPBServiceManager. It rewrites each request's origin
 * and adds the sport token just before the request is sent.
 */
package com.allelio.gosport.net;

import android.text.TextUtils;

import com.allelio.gosport.constant.UserCache;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends OB sport requests to the feed host of the current venue login (the apiSrc held by
 * SportOBPBServiceManager) and adds the OB sport token.
 */
public class RequestSportInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so a later setRequestPath takes effect without rebuilding the
        // client. If the path does not parse, host is null and the original URL is kept.
        HttpUrl host = HttpUrl.parse(SportOBPBServiceManager.getInstance().getRequestPath());
        HttpUrl.Builder url = request.url().newBuilder();
        if (host != null) {
            // Only the scheme, host and port are replaced. The path and query stay, so a request
            // to /x?q=1 on any host goes to /x?q=1 on the held host and port.
            url.scheme(host.scheme()).host(host.host()).port(host.port());
        }
        Request.Builder builder = request.newBuilder().url(url.build());
        // The header is added only when a token exists. header() replaces any token header the
        // service method already set.
        if (!TextUtils.isEmpty(UserCache.getSportToken())) {
            builder.header("token", UserCache.getSportToken());
        }
        return chain.proceed(builder.build());
    }
}
