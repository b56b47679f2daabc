/*
 * Public entry point that builds a Retrofit with null certificates and an empty password, so no
 * custom SSL factory is set, and runs observables through the inherited threading.
 */
package com.pritator.tsb.network.client;

import android.content.Context;

import retrofit2.Retrofit;
import rx.Observable;
import rx.Subscriber;

/**
 * description: 对外Api
 */

public class ApiClient extends BaseApiClient {

    public Retrofit buildDefaultRetrofit(Context context, String baseUrl) {
        return buildRetrofit(context, baseUrl, null, "");
    }

    public <T> void execute(Observable<T> observable, Subscriber<T> queryCallback) {
        super.applySchedulers(observable, queryCallback);
    }
}
