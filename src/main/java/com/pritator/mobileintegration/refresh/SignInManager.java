/*
 * Signs in again after the network comes back. startNetworkListener registers an observer that
 * marks the session as lost on disconnect and calls relogin on the next connect. A successful
 * sign-in stores its data in both token fields of BaseApplication and posts EventMessage 1001 on
 * the default EventBus.
 */
package com.pritator.mobileintegration.refresh;

import android.content.Context;
import android.util.Log;

import com.pritator.base.event.EventMessage;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.api2.SignInService2;
import com.pritator.mobileintegration.bean.SignInResultBean;
import com.pritator.mobileintegration.bean.param.SignInParam;

import rx.Subscriber;

/**
 * @Description: 签到
 */
public class SignInManager {
    private static SignInManager instance = null;
    private static int retryCount = 0; //重试次数
    /**
     * Starts as true, so a connect event after start does nothing; only a disconnect followed by a
     * connect triggers relogin.
     */
    private static boolean loggedIn = true;

    public synchronized static SignInManager getInstance() {
        if (instance == null)
            instance = new SignInManager();
        return instance;
    }

    private void relogin() {
        SignInService2.getInstance().signIn(new SignInParam(), new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("devlog", "onError: " + e.getMessage());
                // retryCount is private static and is only incremented here, so at most one retry
                // runs for the life of the process, not one per relogin.
                if (retryCount < 1) {
                    relogin();
                    retryCount++;
                }
            }

            @Override
            public void onNext(Object o) {
                handleResult((SignInResultBean) o);

            }

            public void handleResult(SignInResultBean s) {
                // The sign-in result's data replaces the global token before the event is
                // posted.
                BaseApplication.requestTokenId = BaseApplication.tokenId = s.data;

                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(1001));
                Log.d("devlog", "重新签到成功");
            }
        });
    }

    public void startNetworkListener(final Context mContext){
        com.xiaoyezi.networkstate.NetStateChangeReceiver.getInstance().registerObserver(new com.xiaoyezi.networkstate.NetStateChangeObserver() {
            @Override
            public void onNetDisconnected() {
                loggedIn = false;
                Log.d("devlog", "网络连接失败");
            }

            @Override
            public void onNetConnected(com.xiaoyezi.networkstate.NetworkType c) {
                if (!loggedIn) {
                    // loggedIn is set back to true before the request starts, so repeated connect
                    // events start no further sign-ins. A failed sign-in does not reset it.
                    loggedIn = true;
                    relogin();
                    Log.d("devlog", "网络连接成功");
                }
            }
        });
    }
}
