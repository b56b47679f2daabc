/*
 * Rebuilds every request with JSON Accept and Content-Type headers. header() replaces any existing
 * value under those names instead of adding a second one.
 */
package com.pritator.tsb.network.tool;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * description: 为每个请求加上公共请求头（JSON 接口）
 */
public class RequestHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Content-Type", "application/json;charset=UTF-8")
                .build());
    }
}
