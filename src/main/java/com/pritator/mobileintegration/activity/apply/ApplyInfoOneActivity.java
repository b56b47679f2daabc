/*
 * Collects a name and an ID number, then runs two server checks in a fixed order before the photo
 * step. On a click, validateInput trims and stores both values in fields and checks them locally.
 * checkIdName then asks CardService whether this person may apply; only a successful reply leads
 * to checkCardValidity. A successful validity reply builds a fresh ApplyCardParam from the stored
 * fields, puts it on the application and opens PhotoStandardActivity. A null reply or a transport
 * failure always shows the network-error dialog.
 */
package com.pritator.mobileintegration.activity.apply;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.IdCardUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api2.CardService;
import com.pritator.mobileintegration.databinding.ApplyInfoOneBinding;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.bean.param.CheckCardValidityParam;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class ApplyInfoOneActivity extends BaseActivity {

    private ApplyInfoOneBinding binding;
    private String idNumber;    //证件号码
    private String userName;    //证件名
    /**
     * Used only when the eligibility check refuses the applicant: confirming the dialog calls
     * finishActivities, which leaves the flow instead of letting the user retry.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            BaseApplication.finishActivities();
        }
    };

    //处理身份证信息检查的结果
    private void handleNameCheckResult(Object obj) {
        // A successful call with no body is handled like onFailure, with the same network-error
        // message.
        if (obj == null) {
            DialogUtils.showMessageDialog(this, R.string.tip_network_error, null);
        } else {
            ReplyBaseResultBean bean = (ReplyBaseResultBean) obj;
            if (bean.isSuccess()) {
                // The validity request is sent only from here, so it never runs unless the
                // eligibility reply succeeded.
                checkCardValidity();
            } else {
                // The server's message is shown when it is non-empty; otherwise the local default
                // text is used.
                String msg = TextUtils.isEmpty(bean.message) ? getString(R.string.tip_no_can_apply) : bean.message;
                DialogUtils.showConfirmDialog(this, msg, dialogClickListener);
            }
        }
    }

    //处理身份证有效性的结果
    private void handleCardValidityResult(Object obj) {
        if (obj == null) {
            DialogUtils.showMessageDialog(this, R.string.tip_network_error, null);
        } else {
            ReplyBaseResultBean bean = (ReplyBaseResultBean) obj;
            if (bean.isSuccess()) {
                // The object is newly built, so any earlier ApplyCardParam on the application is
                // replaced and later screens read only these values.
                ApplyCardParam cardApplayParam = new ApplyCardParam();
                cardApplayParam.sfzh = idNumber;
                cardApplayParam.xm = userName;
                // Sex is not asked of the user; IdCardUtils derives it from the ID number.
                cardApplayParam.sex = IdCardUtils.getSex(idNumber);
                ((BaseApplication) this.getApplication()).setApplyCardParam(cardApplayParam);
                startNewActivity(PhotoStandardActivity.class);
            } else {
                String msg = TextUtils.isEmpty(bean.message) ? getString(R.string.tip_no_check_cert_validity) : bean.message;
                // The listener is null, unlike the eligibility refusal, so closing this dialog
                // leaves the user on this screen with the inputs still filled in.
                DialogUtils.showConfirmDialog(this, msg, null);
            }
        }
    }

    //验证输入的身份信息
    private boolean validateInput() {
        // Both fields are assigned even when validation fails. checkIdName and
        // handleCardValidityResult read them after this method returns true.
        userName = binding.etName.getText().toString().trim();
        idNumber = binding.etIdNo.getText().toString().trim();
        // The checks run in order (ID empty, name empty, ID format), and only the first failure is
        // toasted. For example, with both boxes blank the user sees only the ID hint.
        if (idNumber.isEmpty()) {
            ToastUtils.show(context, R.string.apply_account_hint);
        } else if (userName.isEmpty()) {
            ToastUtils.show(context, R.string.apply_namei_hint);
        } else if (!IdCardUtils.isValidIdNumber(idNumber)) {
            ToastUtils.show(context, R.string.please_correct_id_num);
        } else {
            return true;
        }
        return false;
    }

    //检查身份信息
    private void checkIdName() {
        IdNameParam idNameParam = new IdNameParam();
        idNameParam.sfzh = idNumber;
        idNameParam.xm = userName;
        // The reply comes back through the callback: onSuccess passes the body, which may be null,
        // to handleNameCheckResult, and onFailure shows the network error.
        CardService.getInstance().canApply(idNameParam, new ProgressSubscriber(ApplyInfoOneActivity.this,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleNameCheckResult(o);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DialogUtils.showMessageDialog(ApplyInfoOneActivity.this, R.string.tip_network_error, null);

                    }
                }));
    }

    //检查身份证有效性
    private void checkCardValidity() {
        CheckCardValidityParam param = new CheckCardValidityParam();
        param.sfzh = idNumber;
        param.xm = userName;
        // Same callback pattern as checkIdName, with results routed to handleCardValidityResult.
        CardService.getInstance().checkCardValidity(param, new ProgressSubscriber(ApplyInfoOneActivity.this,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleCardValidityResult(o);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DialogUtils.showMessageDialog(ApplyInfoOneActivity.this, R.string.tip_network_error, null);
                    }
                }));
    }


    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("社保卡申领");

    }

    @Override
    public void initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_info_one);

    }

    @Override
    public void initData() {
        // Registering with BaseApplication makes this screen one of those that finishActivities
        // acts on when the flow ends.
        BaseApplication.addActivity(this);
    }

    @Override
    public void initListener() {
        binding.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden only after local validation passes, right before the
                // first request is sent.
                if (validateInput()){
                    hideInputMethod(binding.etIdNo);
                    hideInputMethod(binding.etName);
                    checkIdName();
                }
            }
        });

    }
}
