/*
 * Routes each call made on the dynamic listener proxy to the wrapped listener, posting it to the
 * main looper when the method's BindThread annotation asks for the main thread. The call therefore
 * runs later, and the proxy itself returns null at once.
 */
package com.velvalia.proxy;

import android.os.Handler;
import android.os.Looper;

import com.velvalia.hcicloudui.recorder.RecorderListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RecorderListenerProxy implements InvocationHandler {

	private RecorderListener listener;
	private Handler mHandler;

	public RecorderListenerProxy(RecorderListener listener) {
		this.listener = listener;
		mHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public Object invoke(Object proxy, final Method method, final Object[] args){
		BindThread bindThread = method.getAnnotation(BindThread.class);
		// Every listener method must carry BindThread, or bindThread is null here.
		ThreadMode thread = bindThread.thread();
		// Methods bound to any other thread mode are not forwarded at all.
		if (thread == ThreadMode.MAIN) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					try {
						method.invoke(listener, args);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			});
		}
		return null;
	}

}
