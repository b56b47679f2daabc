/*
 * A WebView whose back key walks back through its own page history before the key reaches the
 * activity.
 */
package com.pritator.mobileintegration.activity.query;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * 返回键先在网页的浏览历史中后退，没有可后退的页面时才交给页面（关闭）
 */
public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true uses up the back press; only when there is no history does the default
        // handling run, which closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
