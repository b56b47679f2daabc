package com.pritator.tsb.network.client;

import android.content.Context;

import e.l;

import f.b_2;
import f.h_2;

/**
 * description: 对外Api
 */

public class ApiClient extends BaseApiClient {

    public l buildDefaultRetrofit(Context context, String baseUrl) {
        // Passes no certificate stream and an empty password, so no custom SSL socket factory is
        // set.
        return buildRetrofit(context, baseUrl, null, "");
    }

    public <T> void subscribe(b_2<T> observable, h_2<T> queryCallback) {
        super.applySchedulers(observable, queryCallback);
    }
}
