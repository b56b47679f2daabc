/*
 * Activity that receives a WeChat SDK response through its launching intent, shows a toast for a
 * cancelled, failed or successful result, then closes itself.
 */
package com.pritator.mobileintegration.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.pritator.base.util.ToastUtils;
import com.pritator.mobileintegration.refresh.WxShareUtils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Codes other than these three show no toast, but the activity still finishes below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show(this, "\u5206\u4eab\u53d6\u6d88");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtils.show(this, "\u5206\u4eab\u5931\u8d25");
                break;
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.show(this, "\u5206\u4eab\u6210\u529f");
                break;
        }
        // Finishing in every case keeps this activity from staying open once the response is
        // handled.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launching intent to the API object; results come back through onResp above.
        WxShareUtils.getWxApi(this).handleIntent(this.getIntent(), this);
    }
}
