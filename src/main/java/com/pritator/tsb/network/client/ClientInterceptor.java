/*
 * OkHttp interceptor that logs the method and URL, then the response code with the elapsed
 * milliseconds, and returns the response unchanged.
 */
package com.pritator.tsb.network.client;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description: 记录每个请求的地址、响应码和耗时
 */
public class ClientInterceptor implements Interceptor {
    private static final String TAG = ClientInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Log.d(TAG, request.method() + " " + request.url());
        // The timing covers everything later in the chain, including the network call. If proceed
        // throws, only the first line is logged.
        Response response = chain.proceed(request);
        Log.d(TAG, response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
