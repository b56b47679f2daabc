package com.pritator.mobileintegration.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.d.a.a.b.a_2;
import com.d.a.a.f.b_2;
import com.d.a.a.f.c_2;
import com.d.a.a.f.e_2;
import com.pritator.base.event.EventMessage;
import com.pritator.mobileintegration.param.WechatRessultParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends Activity implements c_2 {

	private b_2 api;

	public static void register2(Object subscriber) {
		EventBus.getDefault().register(subscriber);
	}

	public static void unregister(Object subscriber) {
		EventBus.getDefault().b(subscriber);
	}

	public static void post(Object message) {
		EventBus.getDefault().a(message);
	}

	@Override
	public void a(a_2 req) {
		Log.d("WXPayEntryActivity", "\u8bf7\u6c42\u53d1\u51fa\u7684\u56de\u8c03");
	}

	@Override
	public void a(com.d.a.a.b.b_2 resp) {
		// Copies the response code into a result object, then closes the screen.
		int code = resp.a;
		WechatRessultParam wechatRessultParam = new WechatRessultParam();
		wechatRessultParam.errCode = code;
		unregister(wechatRessultParam);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		register2(this);
		api = e_2.a(this, "YOUR_WECHAT_APP_ID");
		api.a(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		post(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(EventMessage event) {
	}

	/**
	 * Closes this screen when a true Boolean is posted on the bus; runs on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventExit(Boolean event) {
		if (event) {
			finish();
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance receives the new intent here; setIntent keeps getIntent in step, and
		// the API handles the new result.
		setIntent(intent);
		api.a(intent, this);
	}
	
}
