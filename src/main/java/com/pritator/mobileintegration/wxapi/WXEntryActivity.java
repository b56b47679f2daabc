package com.pritator.mobileintegration.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.d.a.a.b.a_2;
import com.d.a.a.b.b_2;
import com.d.a.a.f.c_2;
import com.pritator.base.util.ToastUtils;
import com.pritator.mobileintegration.refresh.WxShareUtils;

public class WXEntryActivity extends AppCompatActivity implements c_2 {

    @Override
    public void a(a_2 arg0) {

    }

    @Override
    public void a(b_2 arg0) {
        switch (arg0.a) {
            case -2:
                ToastUtils.show(this, "\u5206\u4eab\u53d6\u6d88");
                break;
            case -3:
                ToastUtils.show(this, "\u5206\u4eab\u5931\u8d25");
                break;
            case 0:
                ToastUtils.show(this, "\u5206\u4eab\u6210\u529f");
                break;
        }
        // Closes on every code, including unlisted ones that show no message.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launching intent to the API object; results come back through a(b_2) above.
        WxShareUtils.getWxApi(this).a(this.getIntent(), this);
    }
}
