package com.pritator.mobileintegration.refresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class WxShareUtils {
    private static com.d.a.a.f.b_2 wxApi;

    public static com.d.a.a.f.b_2 getWxApi(Context context) {
        // Created once with the first context passed, then reused for every later call.
        if (wxApi == null) {
            wxApi = com.d.a.a.f.e_2.a(context, "YOUR_WECHAT_APP_ID", true);
        }
        return wxApi;
    }

    public static void shareImageToWx(Context context, int type, int imgId, String appId, String msgTitle, String msgDescription) {
        com.d.a.a.d.i wxWebpageObject = new com.d.a.a.d.i();
        wxWebpageObject.a = appId;

        com.d.a.a.d.g wxMediaMessage = new com.d.a.a.d.g(wxWebpageObject);
        wxMediaMessage.b = msgTitle;
        wxMediaMessage.c = msgDescription;
        //贴图
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), imgId);
        wxMediaMessage.a(bmp);

        com.d.a.a.d.d_2.a_2 req = new com.d.a.a.d.d_2.a_2();
        req.a = String.valueOf(System.currentTimeMillis());
        req.c = wxMediaMessage;
        // Any type other than 0 becomes 1.
        req.d = type == 0 ? 0 : 1;
        getWxApi(context).a(req);
    }
}
