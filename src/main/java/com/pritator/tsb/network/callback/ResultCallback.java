/*
 * Result sink: onSuccess takes each emitted value, onFailure the terminating error.
 */
package com.pritator.tsb.network.callback;

/**
 * description: 返回回调
 */

public interface ResultCallback<T> {
    void onSuccess(T t);

    void onFailure(Throwable e);
}
