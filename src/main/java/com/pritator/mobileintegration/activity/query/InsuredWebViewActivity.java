/*
 * Loads a page, whose address and title come from the intent, into a WebView with JavaScript on,
 * and shows a loading animation until progress reaches 100. The page gets a JavaScript object
 * named "demo" through which it can read the insurance parameter string, close the activity, or
 * ask for a tagged request. POST results are escaped and passed back into the page's getListInfo
 * function. initView creates the binding, the loading handler and the clients that initData then
 * relies on when it loads pageUrl.
 */
package com.pritator.mobileintegration.activity.query;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.InsuredWebviewBinding;
import com.pritator.tsb.network.loading2.LoadingHandler;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import rx.Subscriber;

import java.io.IOException;

/**
 * 通过webView展示内容
 */
public class InsuredWebViewActivity extends BaseActivity {
    /**
     * pageUrl is both the page loaded and the source of the host that in-page navigation is held
     * to.
     */
    private String pageUrl;
    private String title;
    private InsuredWebviewBinding binding;
    /**
     * The "" default is overwritten in initView by the raw extra, so it becomes null when
     * "insure_param" is absent.
     */
    private String insureParam="";
    private LoadingHandler loadingHelper;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(title);
    }

    @Override
    public void dismissProgressDialog() {
        // Sends message 2 once and then drops the handler, so any later dismiss or show call does
        // nothing.
        if (loadingHelper != null) {
            loadingHelper.obtainMessage(2).sendToTarget();
            loadingHelper = null;
        }
    }

    @Override
    public void showDefaultProgressDialog() {
        if (loadingHelper != null) {
            loadingHelper.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void initView() {
        // The handler has to exist before showDefaultProgressDialog below, which does nothing
        // while it is null.
        loadingHelper = new LoadingHandler(this,null,true,null,false);
        insureParam = getIntent().getStringExtra("insure_param");
        title=getIntent().getStringExtra("insure_title");
        pageUrl=getIntent().getStringExtra("insure_url");
        // The binding is created here, so initData and the bridge callbacks depend on initView
        // having run first.
        binding = DataBindingUtil.setContentView(this, R.layout.acticity_insured_webview);
        //加载动画

        showDefaultProgressDialog();
        WebSettings settings = binding.webInsured.getSettings();
        //javaScript是可以去执行的。
        settings.setJavaScriptEnabled(true);

        //自适应屏幕
        settings.setUseWideViewPort(true);
        // 支持缩放
        settings.setBuiltInZoomControls(true);

        //只在本页所在的站点内跳转，其他站点的页面拿不到 demo 桥里的参保信息
        binding.webInsured.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, so a link to any other host is dropped
                // and one on the same host loads normally.
                return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost());
            }
        });


        // Page scripts reach the JsInterface methods through the global name "demo".
        binding.webInsured.addJavascriptInterface(new JsInterface(), "demo");

        /**
         * WebChromeClient用于监听页面加载进度，加载完成后关闭加载动画
         */
        binding.webInsured.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can report 100 more than once, and dismissProgressDialog nulls its
                // handler so the repeats are harmless.
                if (newProgress >= 100){
                    dismissProgressDialog();
                }
            }
        });
    }

    @Override
    public void initData() {
        binding.webInsured.loadUrl(pageUrl);
    }

    @Override
    public void initListener() {

    }

    public class JsInterface {
        /**
         *
         * @param param post请求的参数
         * @param tag 参数标识
         * @param methodType get|post
         */
        @JavascriptInterface
        public void getInfor(String param, String tag, String methodType) {

            Logger.debug("H5\u4f20\u8fc7\u6765\u7684\u53c2\u6570\uff1a" + param);
            // The body is built from param for both branches, but only the POST branch sends it.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
            // The match is case-sensitive, so "post" or "GET" both take the sendByTag branch, and
            // a null methodType throws here.
            if (methodType.equals("POST")) {
                //发送post请求，最终调用H5代码
                ApiManager.getInstance().sendTaggedRequest(requestBody, new Subscriber() {
                    public void handleResponse(ResponseBody response) {
                        //执行H5 代码回调
                        //服务端请求返回的json数据 我们要拿到字符串再重新拼接
                        try {

                            // The response body can be read only once, and a read failure goes to
                            // onError.
                            String json = response.string();
                            // 转义后放入JS单引号字符串中
                            String escaped = json.replace("\\", "\\\\").replace("'", "\\'")
                                    .replace("\n", "\\n").replace("\r", "\\r");
                            binding.webInsured.loadUrl("javascript:getListInfo('" + escaped + "')");
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error and a failed body read both hand the page the same fixed
                        // JSON with success false.
                        binding.webInsured.loadUrl("javascript:getListInfo('{\"success\":false,\"message\":\"网络异常，请稍后重试\"}')");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The stream from sendTaggedRequest must emit ResponseBody, or this cast
                        // throws.
                        handleResponse((ResponseBody) o);
                    }

                }, tag);
            } else {
                // Both callbacks are empty, so for non-POST requests the page receives no result.
                ApiManager.getInstance().sendByTag(new ProgressSubscriber(InsuredWebViewActivity.this, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                }), tag);
            }
        }

        //获取参保信息
        @JavascriptInterface
        public String getCardInfoMation() {
            // Returns the intent extra unchanged, which is null when it was not supplied.
            return insureParam;
        }

        @JavascriptInterface
        public void finish(){
            InsuredWebViewActivity.this.finish();
        }
    }


}
