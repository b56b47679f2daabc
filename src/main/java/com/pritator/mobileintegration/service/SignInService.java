/*
 * A background service that repeatedly sends a sign-in request and publishes the returned token.
 * Each start schedules a LoopTask on the shared TaskHandler, and the task calls checkLogin, which
 * sends an empty SignInParam through SignInService2. On success the token goes into two static
 * fields of BaseApplication and message 1001 is posted on EventBus. On error the request is
 * retried at once, but only a limited number of times.
 */
package com.pritator.mobileintegration.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.pritator.base.event.EventMessage;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.api2.SignInService2;
import com.pritator.mobileintegration.bean.SignInResultBean;
import com.pritator.mobileintegration.bean.param.SignInParam;
import com.pritator.mobileintegration.task.LoopTask;
import com.pritator.mobileintegration.task.TaskHandler;

import rx.Subscriber;

import org.greenrobot.eventbus.EventBus;

public class SignInService extends Service {
    public static final String ACTION = "com.pritator.mobileintegration.SignInService";
    TaskHandler handler = TaskHandler.getInstance();

    /**
     * Counts immediate retries after errors; nothing shown resets it, so it holds across the
     * service's whole lifetime.
     */
    private int count=0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command schedules the same loopTask instance again.
        handler.schedule(1, loopTask);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Repeating task that runs the sign-in check
    LoopTask loopTask = new LoopTask(60000L) {
        @Override
        public void run() {
            checkLogin();
        }
    };


    public void checkLogin() {

        SignInParam requestParam = new SignInParam();
        SignInService2.getInstance().signIn(requestParam, new Subscriber<SignInResultBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d("SignInService", "onError: " + e.getMessage());
                // Only the first error in the service's lifetime triggers an immediate retry.
                // count goes from 0 to 1 then, so later errors are only logged and wait for the
                // next loop run.
                if (count < 1) {
                    checkLogin();
                    count = count + 1;
                }
            }

            @Override
            public void onNext(final SignInResultBean resultBean) {
                // The token is stored before message 1001 is sent, so receivers of that message see
                // the new value.
                BaseApplication.requestTokenId = BaseApplication.tokenId = resultBean.data;
                EventBus.getDefault().post(new EventMessage(1001));
            }

        });
    }
}
