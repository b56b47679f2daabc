/*
 * Activity that receives a WeChat SDK response, wraps its error code in a WechatRessultParam and
 * posts it on the default EventBus for any subscriber waiting on it, then finishes. It stays
 * registered on that bus from onCreate to onDestroy, so a Boolean true posted elsewhere can close
 * it.
 */
package com.pritator.mobileintegration.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pritator.base.event.EventMessage;
import com.pritator.mobileintegration.param.WechatRessultParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	/**
	 * Thin static wrappers over the default EventBus, so posters and subscribers of these messages
	 * share one bus.
	 */
	public static void register(Object subscriber) {
		EventBus.getDefault().register(subscriber);
	}

	public static void post(Object message) {
		EventBus.getDefault().post(message);
	}

	public static void unregister(Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("WXPayEntryActivity", "\u8bf7\u6c42\u53d1\u51fa\u7684\u56de\u8c03");
	}

	@Override
	public void onResp(BaseResp resp) {
		int code = resp.errCode;
		WechatRessultParam wechatRessultParam = new WechatRessultParam();
		wechatRessultParam.errCode = code;
		post(wechatRessultParam);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		register(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventMessage event) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventExit(Boolean event) {
		// Only true closes the activity; false is received and ignored.
		if (event) {
			finish();
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the latest launch before the new intent is
		// handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
}
