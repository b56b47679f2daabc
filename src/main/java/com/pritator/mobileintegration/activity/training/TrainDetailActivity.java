/*
 * Shows one training course's details and lets the stored user apply for it. initView reads the
 * training id and a default phone from the launching Intent, and loadTrainDetail fetches the
 * course for the identity held in CryptoStore, binds it to the layout and builds applyBean from
 * it. applyBean is the shared state between loading and applying: it stays null until a load
 * succeeds, so the confirm button does nothing before then. Confirming opens a popup that checks a
 * phone number and calls submitApply, and a successful reply marks the course as applied and
 * offers two follow-up actions.
 */
package com.pritator.mobileintegration.activity.training;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.TrainDetailBinding;
import com.pritator.mobileintegration.bean.SelectMessageDetailBean;
import com.pritator.mobileintegration.bean.SelectMessageListBean;
import com.pritator.mobileintegration.param.AddApplyParam;
import com.pritator.mobileintegration.param.SelectMessageDetailParam;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;
import com.pritator.mobileintegration.api.ApiManager;

public class TrainDetailActivity extends BaseActivity {
    private long trainId;
    private String phone;
    private TrainDetailBinding binding;
    private SelectMessageListBean applyBean;
    private CustomPopupWindow applyDialog;
    private DoubleButtonDialog messageDialog;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("培训详情");
    }

    @Override
    public void initView() {
        // A missing extra yields 0, and that 0 is then sent unchanged as the trainId of the detail
        // query.
        trainId = getIntent().getLongExtra("trainId", 0);
        phone = getIntent().getStringExtra("phone");
        BaseApplication.addActivity(this);
        // The click listener and both network callbacks dereference binding, so the content view
        // and binding must be created here before they run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_train_detail);
    }

    @Override
    public void initData() {
        loadTrainDetail();
    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switch (view.getId()) {
                    case R.id.btn_temporary_confirm: //确认提交报名
                        // applyBean is only created by a successful detail load with non-null
                        // data, so before loading finishes or after it fails the tap is ignored.
                        if (null == applyBean) {
                            break;
                        }
                        applyDialog = new CustomPopupWindow<SelectMessageListBean>(TrainDetailActivity.this, applyBean, new CustomPopupWindow.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v, EditText phoneText) {
                                Button button = (Button) v;
                                // The text is trimmed before every check, so input of only spaces,
                                // e.g. "  ", counts as empty and gets the first toast.
                                if (TextUtils.isEmpty(phoneText.getText().toString().trim())) {
                                    ToastUtils.show(context, "请先输入手机号码");
                                } else {
                                    Logger.debug("phone" + phoneText.getText().toString().trim());
                                    if (!PhoneUtils.isValidPhone(phoneText.getText().toString().trim())) {
                                        ToastUtils.show(context, "请输入正确的手机号码");
                                    } else {
                                        // Replaces the default phone copied from the Intent, so
                                        // the number typed in the popup is the one submitApply
                                        // sends.
                                        applyBean.phone = phoneText.getText().toString().trim();
                                        submitApply(applyBean);
                                    }
                                }
                            }
                        });
                        // The popup is anchored to the root layout and placed at its bottom
                        // centre.
                        applyDialog.showAtLocation((View) TrainDetailActivity.this.findView(R.id.ll_train_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case R.id.tv_phone://联系电话点击
                        // Dials whatever number the detail layout shows; ACTION_DIAL only opens
                        // the dialer with the number filled in and does not place the call.
                        String number = binding.tvPhoneValue.getText().toString().trim();
                        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * 提交报名
     */
    private void submitApply(SelectMessageListBean applyBean) {
        // Identity fields come from CryptoStore again rather than from applyBean, while trainId
        // and phone come from the bean built by loadTrainDetail and edited in the popup.
        AddApplyParam param = new AddApplyParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);
        param.channelcode = "App";
        param.trainId = applyBean.trainId;
        param.phone = applyBean.phone;
        ApiManager.getInstance().submitAddApply(param,
                new ProgressSubscriber(context, new ResultCallback<ReplyBaseResultBean<String>>() {
                    @Override
                    public void onSuccess(ReplyBaseResultBean<String> baseResult) {
                        // submitApply is only reached from the popup's confirm callback, so
                        // applyDialog is set here. On a rejected application the popup stays open
                        // and the server message is shown as a toast, so the user can correct the
                        // phone and retry.
                        if (baseResult.isSuccess()) {
                            applyDialog.dismiss();
                            showApplySuccess(baseResult.message);
                        } else {
                            ToastUtils.showWithIcon(context, baseResult.message, 0,
                                    getResources().getDrawable(R.drawable.ic_tip));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                }));
    }

    /**
     * 两秒倒计时，结束后跳转至培训记录并关闭已记录的页面
     */
    private CountDownTimer successTimer = new CountDownTimer(2000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            //不需要在间隔时间内做任何事情
        }

        @Override
        public void onFinish() {
            startNewActivity(TrainRecordActivity.class);
            BaseApplication.finishActivities();
        }
    };

    /**
     * 显示成功提示
     */
    private void showApplySuccess(String message) {
        // The detail bean is non-null here because applyBean only exists after setDetailBean ran.
        // Setting the same bean again makes the layout re-read the changed isApply field. The
        // EventMessage then carries code 1 and this trainId through postEvent.
        binding.getDetailBean().isApply = "已报名";
        binding.setDetailBean(binding.getDetailBean());
        postEvent(new EventMessage(1, trainId));
        messageDialog = new DoubleButtonDialog.Builder(TrainDetailActivity.this)
                .setContent(message)
                .setLeftButton("查看记录", viewRecordsListener)
                .setRightButton("继续报名", continueApplyListener)
                .create();
        messageDialog.show();
    }

    /**
     * 查看记录
     */
    View.OnClickListener viewRecordsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both listeners guard against a null dialog before cancelling it. This one opens the
            // training records but leaves this screen on the stack, while the continue listener
            // finishes this screen and returns to the previous one.
            if (null != messageDialog) {
                messageDialog.cancel();
            }
            startNewActivity(TrainRecordActivity.class);
        }
    };
    /**
     * 继续报名
     */
    View.OnClickListener continueApplyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != messageDialog) {
                messageDialog.cancel();
            }
            finish();
        }
    };


    /**
     * 培训详情
     */
    private void loadTrainDetail() {
        SelectMessageDetailParam param = new SelectMessageDetailParam();
        // Same constant channel code that submitApply sends.
        param.channelcode = "App";//固定值
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);
        param.trainId = trainId;
        ApiManager.getInstance().queryMessageDetail(param, new ProgressSubscriber(context, new ResultCallback<ReplyBaseResultBean<SelectMessageDetailBean>>() {
            @Override
            public void onSuccess(ReplyBaseResultBean<SelectMessageDetailBean> result) {
                // Both the success flag and non-null data are required; any other reply shows the
                // server message, and applyBean is left as it was, null on a first load.
                if (result.isSuccess() && null != result.data) {
                    binding.setDetailBean(result.data);
                    // Copies the course fields the apply popup and request need, with the phone
                    // from the Intent as the default, which the popup may later overwrite.
                    applyBean = new SelectMessageListBean();
                    applyBean.sfzh = CryptoStore.getIdCard(context);
                    applyBean.xm = CryptoStore.getName(context);
                    applyBean.profession = result.data.profession;
                    applyBean.grade = result.data.grade;
                    applyBean.classTime = result.data.classTime;
                    applyBean.organName = result.data.organName;
                    applyBean.phone = phone;
                    applyBean.trainId = result.data.trainId;
                    applyBean.periods = result.data.periods;
                } else {
                    ToastUtils.show(context, result.message);
                }

            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }));
    }
}
