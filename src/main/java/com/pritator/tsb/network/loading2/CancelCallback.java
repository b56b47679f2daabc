/*
 * Hook that LoadingHandler calls when its cancelable loading dialog is cancelled.
 */
package com.pritator.tsb.network.loading2;

public interface CancelCallback {

    void onCancel();

}
