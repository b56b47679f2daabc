/*
 * Shares a web page to WeChat through the open SDK. getWxApi creates one IWXAPI on first use and
 * reuses it, keeping the context passed on that first call. shareWebpageToWx fills a page message
 * with a title, a description and a thumbnail decoded from a resource, then sends it as a chat or
 * timeline request.
 */
package com.pritator.mobileintegration.refresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class WxShareUtils {
    private static com.tencent.mm.opensdk.openapi.IWXAPI wxApi;

    public static com.tencent.mm.opensdk.openapi.IWXAPI getWxApi(Context context) {
        if (wxApi == null) {
            // The third argument turns on the SDK's signature check.
            wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        }
        return wxApi;
    }

    public static void shareWebpageToWx(Context context, int scene, int imgId, String webpageUrl, String msgTitle, String msgDescription) {
        com.tencent.mm.opensdk.modelmsg.WXWebpageObject wxWebpageObject = new com.tencent.mm.opensdk.modelmsg.WXWebpageObject();
        wxWebpageObject.webpageUrl = webpageUrl;

        com.tencent.mm.opensdk.modelmsg.WXMediaMessage wxMediaMessage = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = msgTitle;
        wxMediaMessage.description = msgDescription;
        //贴图
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), imgId);
        wxMediaMessage.setThumbImage(bmp);

        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req();
        // The transaction is the current millisecond, so two shares in the same millisecond carry
        // the same value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        // Any scene other than 0 becomes 1.
        req.scene = scene == 0 ? com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession : com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline;
        getWxApi(context).sendReq(req);
    }
}
