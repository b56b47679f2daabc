/*
 * Lets the user pick Alipay, bank card or WeChat to pay an amount handed in by intent, runs the
 * chosen payment, then reports the outcome to the server. For Alipay and WeChat, requestPayOrder
 * fetches order data from the server and hands it to the matching SDK. Alipay answers through the
 * handler from a worker thread, and WeChat answers through the EventBus subscriber receiver. The
 * bank path only collects a password in a dialog. Successes and failures from every channel end in
 * reportPayResult, which is keyed by the intent's flowNum and shows a closing dialog once the
 * server replies.
 */
package com.pritator.mobileintegration.activity.pay;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PackageUtils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.PayWayBinding;
import com.pritator.mobileintegration.bean.OpenAlipayBean;
import com.pritator.mobileintegration.bean.PayResultBean;
import com.pritator.mobileintegration.param.FeedbackParam;
import com.pritator.mobileintegration.param.OpenAlipayParam;
import com.pritator.mobileintegration.param.WechatRessultParam;
import com.pritator.mobileintegration.widget.PasswordInputView;
import com.pritator.mobileintegration.widget.dialog.PasswordInputDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayWayActivity extends BaseActivity {
    private PayWayBinding binding;
    /**
     * Holds the label from the intent, not the channel: it is shown on screen and used in the
     * order subject, while channel names are passed as separate strings.
     */
    private String payType;
    private String payAmount;
    private String flowNum;
    /**
     * Filled from each order response and later sent by receiver as the transaction number of a
     * successful WeChat payment.
     */
    private String prepayId;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    //支付宝返回
                            AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Gson gson = new Gson();
                    // On status 9000 the result JSON is parsed and its trade_no is reported as the
                    // third-party transaction number with status 1.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PayResultBean payResultBean = gson.fromJson(resultInfo, PayResultBean.class);
                        String tranNum = payResultBean.alipay_trade_app_pay_response.trade_no;
                        reportPayResult("Alipay", resultInfo, tranNum, 1);
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        String errmesge = gson.fromJson(resultInfo, PayResultBean.class).alipay_trade_app_pay_response.sub_msg;
                        // Status 4000 is reported as a failure (status 2) with the memo as message
                        // and no transaction number.
                        reportPayResult("Alipay", payResult.getMemo(), null, 2);
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // 6002 and 6001 only show a toast and report nothing; any other status is
                        // ignored.
                        ToastUtils.show(context, "网络出错");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.show(context, "您已取消支付宝支付");
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择支付方式");
    }

    @Override
    public void initView() {
        // All three extras are read without defaults, so a missing one stays null;
        // showPasswordDialog needs payAmount to be non-null and non-empty.
        payType = getIntent().getStringExtra("pay_type");
        payAmount = getIntent().getStringExtra("pay_amount");
        flowNum = getIntent().getStringExtra("flowNum");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_way);
        // Registering here lets BaseApplication.finishActivities in showResultDialog close this
        // screen together with the others.
        BaseApplication.addActivity(this);
    }

    @Override
    public void initData() {
        binding.tvConfirm.setText(payType);
        binding.tvPayTip.setText(payAmount);
        // Html markup colours only the amount part of the label.
        String formatAmount = "缴费金额：" + "<font color='#ff8a00'>" + payAmount + "</font>";
        binding.tvMoneyAmount.setText(Html.fromHtml(formatAmount));
        // Bank is preselected, so tapping pay without choosing opens the password dialog; the
        // final else in the listener runs only if all three boxes are cleared.
        binding.cbBank.setChecked(true);
    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The three rows act as a radio group: each click checks its own box and
                    // clears the other two.
                    case R.id.rl_zfb:
                        binding.cbAlipay.setChecked(true);
                        binding.cbBank.setChecked(false);
                        binding.cbWechat.setChecked(false);
                        break;
                    case R.id.rl_yl:
                        binding.cbAlipay.setChecked(false);
                        binding.cbBank.setChecked(true);
                        binding.cbWechat.setChecked(false);
                        break;
                    case R.id.rl_wx:
                        binding.cbAlipay.setChecked(false);
                        binding.cbBank.setChecked(false);
                        binding.cbWechat.setChecked(true);
                        break;
                    case R.id.btn_pay:
                        if (binding.cbAlipay.isChecked()) {
                            requestPayOrder("alipay");

                        } else if (binding.cbBank.isChecked()) {
                            showPasswordDialog();
                        } else if (binding.cbWechat.isChecked()) {
                            // The order is requested only when the WeChat client package is
                            // installed; otherwise a toast asks the user to install it and nothing
                            // is sent.
                            if (PackageUtils.isPackageInstalled(context, "com.tencent.mm")) {
                                requestPayOrder("wechat");
                            } else {
                                ToastUtils.show(context, "请到应用市场下载微信客户端");
                            }

                        } else {
                            ToastUtils.show(context, "请先选择缴费方式");
                        }
                        break;
                }
            }
        });
    }

    private void requestPayOrder(final String type) {
        OpenAlipayParam param = new OpenAlipayParam();
        param.type = type;
        // The type field tells the server which channel to prepare; both branches send flowNum as
        // the order number and payType as the subject prefix.
        if ("alipay".equals(type)) {

            param.body = "我是测试数据";
            param.productCode = "QUICK_MSECURITY_PAY";
            param.subject = payType + "缴费";
            param.timeoutExpress = "30m";
            param.totalAmount = "0.01";
            param.outTradeNo = flowNum;
        } else if ("wechat".equals(type)) {
            param.orderNum = flowNum;
            param.money = "1";
            param.subject = payType + "缴费";
        }
        // The same openAlipay endpoint serves both channels. Network failures reach the empty
        // onFailure, so the user sees no message.
        ApiManager.getInstance().openAlipay(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                ReplyBaseResultBean<OpenAlipayBean> bean = (ReplyBaseResultBean<OpenAlipayBean>) obj;
                if (bean.isSuccess()) {
                    Logger.debug("data:" + bean.data.toString());
                    if ("alipay".equals(type)) {
                        payByAlipay(bean.data.body);
                    } else if ("wechat".equals(type)) {
                        launchWechatPay(bean.data.appid, bean.data.mch_id, bean.data.sign, bean.data.prepay_id, bean.data.nonce_str, bean.data.timestamp);
                    }
                    // Stored for every successful response, whichever channel was used.
                    prepayId = bean.data.prepay_id;

                    Logger.debug(("bean.data为:" + bean.data.toString()));
                } else {
                    // A rejected order shows the server's message and starts no payment.
                    ToastUtils.show(context, bean.message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }));
    }

    /**
     * The dialog's only button posts EventMessage 1005 and then finishes all activities registered
     * through addActivity.
     */
    private void showResultDialog(String message, int iconID) {
        DialogUtils.showIconButtonDialog(context, message, iconID, "返回首页", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new EventMessage(1005));
                BaseApplication.finishActivities();
            }
        });
    }

    /**
     * Status 1 marks success and 2 failure in every call here. The message and tranNum may be
     * null, as in the bank path.
     */
    private void reportPayResult(String payChannel, final String message, String tranNum, final int status) {
        FeedbackParam param = new FeedbackParam();
        // 渠道CODE
        param.channelcode = "App";
        param.deviceid = CryptoStore.getIdCard(context);
        // Values used by callers are Alipay, UnionPay and WeChat.
        param.payType = payChannel;//Alipay(支付宝) UnionPay(银联) WeChat(微信)
        param.tokenid = BaseApplication.tokenId;
        param.flowNum = flowNum;//业务流水号
        param.tranNum = tranNum;//第三方支付流水号
        param.status = status;
        param.message = message;
        ApiManager.getInstance().submitFeedback(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                ReplyBaseResultBean<Object> bean = (ReplyBaseResultBean<Object>) obj;
                if (bean.isSuccess()) {
                    // Once the server accepts the report, the dialog follows the local status:
                    // status 1 shows the success text, and otherwise the caller's message with the
                    // failure icon. A server rejection shows its own message instead. If the
                    // request fails, no dialog appears and the screen stays open.
                    if (status == 1) {
                        showResultDialog("缴费成功", R.drawable.ic_success);
                    } else {
                        showResultDialog(message, R.drawable.ic_failed);
                    }
                } else {
                    showResultDialog(bean.message, R.drawable.ic_failed);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }));
    }

    private void launchWechatPay(String appid, String partnerid, String sign, String prepayid, String noncestr, String timestamp) {
        // The API object must be registered with the app id before sendReq can hand the request to
        // the WeChat client.
        final com.tencent.mm.opensdk.openapi.IWXAPI msgApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
        request.appId = appid;
        request.nonceStr = noncestr;
        // The fixed package value Sign=WXPay is what the WeChat SDK expects for app payments; the
        // other fields come straight from the server response.
        request.packageValue = "Sign=WXPay";
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.timeStamp = timestamp;
        request.sign = sign;
        msgApi.sendReq(request);
    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result
     * map goes back through the handler.
     */
    private void payByAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayWayActivity.this);
                Log.i("orderInfo", orderInfo.toString());
                // The second argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                // what = 1 matches the only case the handler processes.
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 输入密码弹框
     */
    private void showPasswordDialog() {
        // Drops the last character of payAmount for display, so a six-character amount keeps its
        // first five; an empty payAmount would make substring throw.
        final String formatAmount = payAmount.substring(0, payAmount.length() - 1);
        final PasswordInputDialog dialog = new PasswordInputDialog(context, false);
        dialog.show();
        dialog.getAmountView().setText("￥" + formatAmount);
        final PasswordInputView passwordInput = dialog.getPasswordInput();
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires once the typed length equals the view's password length. It then reports a
                // UnionPay success with no message or transaction number, hides the keyboard and
                // closes the dialog.
                if (editable.length() == passwordInput.getPasswordLength()) {
                    reportPayResult("UnionPay", null, null, 1);
                    // The keyboard is hidden using the input's window token before dismiss removes
                    // that window.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Called on the main thread for each WechatRessultParam posted on the default bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiver(WechatRessultParam eventMessage) {
        // errCode 0 reports success with prepayId, -1 reports failure with flowNum as the
        // transaction number, -2 shows only a cancel toast, and other codes are ignored.
        if (eventMessage.errCode == 0) {
            //支付成功
            reportPayResult("WeChat", "支付成功", prepayId, 1);
        } else if (-1 == eventMessage.errCode) {
            //支付失败
            reportPayResult("WeChat", "支付失败", flowNum, 2);
        } else if (-2 == eventMessage.errCode) {
            ToastUtils.show(context, "您已取消微信支付");
        }
    }
}
