/*
 * Shows the ID data already stored on the application's ApplyCardParam and asks for an address
 * before the photo step. initView takes the shared parameter and binds it to the layout. The click
 * handler needs all eight displayed ID fields and the trimmed address to be non-empty, then runs
 * the eligibility check, followed by the card-validity check. On success it writes the address
 * into the shared parameter and opens PhotoStandardActivity. oneStepClick is a separate route to
 * ApplyTwoActivity.
 */
package com.pritator.mobileintegration.activity.apply;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api2.CardService;
import com.pritator.mobileintegration.databinding.CardApplyOneBinding;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.bean.param.CheckCardValidityParam;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class ApplyOneActivity extends BaseActivity {

    /**
     * Generated binding for the layout. It exposes both the displayed ID fields and the address
     * edit box that the click handler reads.
     */
    private CardApplyOneBinding binding;
    /**
     * The object returned by getApplyCardParam in initView. checkIdName and checkCardValidity read
     * sfzh and xm from it, so it must already be set on the application when this screen opens.
     */
    private ApplyCardParam cardParam;
    /**
     * Used only for a refused eligibility check; confirming calls finishActivities and ends the
     * flow.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            BaseApplication.finishActivities();
        }
    };

    //处理身份证信息检查的结果
    private void handleNameCheckResult(Object obj) {
        // A null body counts as a network error, matching onFailure.
        if (obj == null) {
            DialogUtils.showMessageDialog(this, R.string.tip_network_error, null);
        } else {
            ReplyBaseResultBean bean = (ReplyBaseResultBean) obj;
            if (bean.isSuccess()) {
                // Validity is checked only after eligibility succeeds, so the two requests never
                // overlap.
                checkCardValidity();
            } else {
                // A non-empty server message is preferred over the default tip text.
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
                // The address is copied into the shared parameter only after both checks pass. The
                // click handler has already made sure its trimmed value is non-empty.
                cardParam.domicile = binding.etAddress.getText().toString().trim();
                startNewActivity(PhotoStandardActivity.class);
            } else {
                String msg = TextUtils.isEmpty(bean.message) ? getString(R.string.tip_no_check_cert_validity) : bean.message;
                // The null listener keeps the user on this screen after a failed validity check,
                // so the data can be reviewed.
                DialogUtils.showConfirmDialog(this, msg, null);
            }
        }
    }

    //检查身份信息
    private void checkIdName() {
        IdNameParam idNameParam = new IdNameParam();
        // The identity sent to the server comes from the shared parameter, not from the displayed
        // text, though the layout is bound to the same object.
        idNameParam.sfzh = cardParam.sfzh;
        idNameParam.xm = cardParam.xm;
        CardService.getInstance().canApply(idNameParam, new ProgressSubscriber(ApplyOneActivity.this,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleNameCheckResult(o);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        DialogUtils.showMessageDialog(ApplyOneActivity.this, R.string.tip_network_error, null);

                    }
                }));
    }

    //检查身份证有效性
    private void checkCardValidity() {
        CheckCardValidityParam param = new CheckCardValidityParam();
        param.sfzh = cardParam.sfzh;
        param.xm = cardParam.xm;
        // Results go to handleCardValidityResult; a transport failure shows the network-error
        // dialog.
        CardService.getInstance().checkCardValidity(param, new ProgressSubscriber(ApplyOneActivity.this,
                new ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    handleCardValidityResult(o);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    DialogUtils.showMessageDialog(ApplyOneActivity.this, R.string.tip_network_error, null);
                                }
                            }));
    }

    /**
     * Returns true, so oneStepClick always moves on to ApplyTwoActivity.
     */
    private boolean canProceed() {

        return true;
    }


    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.ss_card_application);

    }

    @Override
    public void initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_apply_one);
        BaseApplication app = (BaseApplication) getApplication();
        cardParam = app.getApplyCardParam();
        // The layout shows the values held in this object, so the eight text fields checked on
        // click reflect what was stored on the application earlier.
        binding.setApplyCardParam(cardParam);

    }

    @Override
    public void initData() {
        // Registers the screen so that finishActivities, called from the refusal dialog, covers
        // it.
        BaseApplication.addActivity(this);
    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every recognised field must be non-empty. Any gap is reported as missing ID data,
                // which asks for a new scan; an empty address is reported on its own.
                if (!TextUtils.isEmpty(binding.tvBirthday.getText().toString().trim()) &&
                        !TextUtils.isEmpty(binding.tvIdNumber.getText().toString().trim()) &&
                        !TextUtils.isEmpty(binding.tvName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(binding.tvNation.getText().toString().trim()) &&
                        !TextUtils.isEmpty(binding.tvSex.getText().toString().trim()) &&
                        !TextUtils.isEmpty(binding.tvApplyState.getText().toString().trim()) &&
                        !TextUtils.isEmpty(binding.tvIssuingAuthority.getText().toString().trim()) &&
                        !TextUtils.isEmpty(binding.tvCertValidity.getText().toString().trim()))
                {
                    // Reached only when all eight ID fields are filled. An address of only spaces
                    // trims to empty and gets its own toast, so no request is sent.
                    if (binding.etAddress.getText().toString().trim().isEmpty()) {
                        ToastUtils.show(context, "请填写您的地址信息");
                    } else {
                        // The check chain starts here: eligibility first, then validity, then the
                        // photo step.
                        checkIdName();
                    }
                }else {
                    // Any single empty field among the eight leads here. The user is told to scan
                    // again rather than which field is missing.
                    ToastUtils.show(context, "身份证信息缺失，请重新拍照识别");
                }
            }
        });

    }

    /**
     * Takes a View as a click handler. It opens ApplyTwoActivity directly and skips both server
     * checks.
     */
    public void oneStepClick(View v){
        if (canProceed()) {
            BaseApplication app = (BaseApplication) getApplication();
            app.getApplyCardParam();
            startNewActivity(ApplyTwoActivity.class);
        }
    }
}
