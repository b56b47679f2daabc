package com.pritator.tsb.network.client;

import android.content.Context;
import android.text.TextUtils;

import c.w;

import com.pritator.tsb.network.tool.RequestHeaderInterceptor;
import com.pritator.tsb.network.tool.SslSocketFactoryBuilder;

import e.a.a.e_2;
import e.l;

import f.b_2;
import f.h_2;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

/**
 * description: 配置 Api
 */

public class BaseApiClient {
    private static final String TAG = BaseApiClient.class.getSimpleName();

    /**
     * 创建OKHttpClient: 设置超时时间、设置拦截器等等
     *
     * @param certificates 证书
     */
    private w buildOkHttpClient(Context context, String baseUrl, InputStream certificates, String cPassword) {
        w.a_2 builder = new w.a_2();
        builder.a(new ClientInterceptor());
        builder.a(10, TimeUnit.SECONDS);
        builder.c(10, TimeUnit.SECONDS);
        builder.b(30, TimeUnit.SECONDS);
        builder.a(true);
        builder.a(new RequestHeaderInterceptor());
        //SSL验证
        if (certificates != null || !TextUtils.isEmpty(cPassword)) {
            // Reached when either a certificate stream or a non-empty password is given. If the
            // builder returns null, the client is built without a custom socket factory.
            SSLSocketFactory sslSocketFactory = new SslSocketFactoryBuilder(certificates, cPassword).build();
            if (null != sslSocketFactory) {
                builder.a(sslSocketFactory);
            }
        }
        return builder.a();
    }

    /**
     * Each call builds a new client and a new result; nothing is cached between calls.
     */
    protected l buildRetrofit(Context context, String baseUrl, InputStream certificates, String cPassword) {
        l.a_2 builder = new l.a_2();
        builder.a(baseUrl);
        builder.a(buildOkHttpClient(context, baseUrl, certificates, cPassword));
        builder.a(true);
        builder.a(e.b.a.a_2.a());
        builder.a(e_2.a());
        return builder.a();
    }


    protected <T> void applySchedulers(b_2<T> observable, h_2<T> queryCallback) {
        observable
                .b(f.g.a_2.a())
                .c(f.g.a_2.a())
                .a(f.a.b.a_2.a())
                .b(queryCallback);
    }

}
