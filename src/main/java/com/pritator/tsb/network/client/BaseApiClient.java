/*
 * Builds the OkHttp client and Retrofit instance used for API calls, and wires observables onto
 * threads. buildRetrofit calls buildOkHttpClient for timeouts, two interceptors and an optional
 * custom SSL factory. It then adds Gson conversion and an RxJava call adapter, so service methods
 * can return Observables. applySchedulers runs the request on the io scheduler and delivers
 * results on the Android main thread.
 */
package com.pritator.tsb.network.client;

import android.content.Context;
import android.text.TextUtils;

import com.pritator.tsb.network.tool.RequestHeaderInterceptor;
import com.pritator.tsb.network.tool.SslSocketFactoryBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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
    private OkHttpClient buildOkHttpClient(Context context, String baseUrl, InputStream certificates, String cPassword) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so ClientInterceptor sees each
        // request before RequestHeaderInterceptor.
        builder.addInterceptor(new ClientInterceptor());
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // Lets OkHttp retry a request after some connection failures before an error is reported
        // to the subscriber.
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new RequestHeaderInterceptor());
        //SSL验证
        if (certificates != null || !TextUtils.isEmpty(cPassword)) {
            SSLSocketFactory sslSocketFactory = new SslSocketFactoryBuilder(certificates, cPassword).build();
            if (null != sslSocketFactory) {
                builder.sslSocketFactory(sslSocketFactory);
            }
        }
        return builder.build();
    }

    protected Retrofit buildRetrofit(Context context, String baseUrl, InputStream certificates, String cPassword) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(buildOkHttpClient(context, baseUrl, certificates, cPassword));
        // Service interfaces are checked in full when create is called rather than on first use,
        // so a bad method declaration fails at creation.
        builder.validateEagerly(true);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build();
    }


    protected <T> void applySchedulers(Observable<T> observable, Subscriber<T> queryCallback) {
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(queryCallback);
    }

}
