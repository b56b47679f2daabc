/*
 * Displays the pooled and individual medical-insurance account balances. initData runs one query:
 * it builds an IdNameParam from the name and ID card stored in CryptoStore, sends it through
 * ApiManager, and writes both amounts with a 元 suffix into the bound text views. A failed reply
 * shows the server message as a toast. A successful reply with no data shows zero for both
 * accounts.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.BalanceOfMIAccountBean;
import com.pritator.mobileintegration.databinding.ActivityBalanceOfMedicalInsuranceBinding;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

/**
 * 医保余额
 */

public class BalanceMedicalActivity extends BaseActivity {

    private ActivityBalanceOfMedicalInsuranceBinding binding;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("医保余额");
        // The title bar background is made transparent, so whatever sits behind it in the layout
        // shows through.
        titleBar.setBackgroundColor(ContextCompat.getColor(context,
                android.R.color.transparent));
    }

    @Override
    public void initView() {
        binding = (ActivityBalanceOfMedicalInsuranceBinding) DataBindingUtil
                .setContentView(this,
                        R.layout.activity_balance_of_medical_insurance);
    }

    @Override
    public void initData() {
        // One request per initData call. This screen has no refresh or retry.
        queryBalance();
    }

    @Override
    public void initListener() {

    }

    /**
     * 查询医保账户余额
     */
    private void queryBalance() {
        IdNameParam param = new IdNameParam();
        param.xm = CryptoStore.getName(context);
        param.sfzh = CryptoStore.getIdCard(context);
        // The callback casts the untyped reply to a ReplyBaseResultBean of BalanceOfMIAccountBean
        // before reading it.
        ApiManager.getInstance().queryBalanceOfMIAccount(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object replyBaseResultBean) {
                ReplyBaseResultBean<BalanceOfMIAccountBean> bean = (ReplyBaseResultBean<BalanceOfMIAccountBean>) replyBaseResultBean;
                if (bean.isSuccess()) {
                    // When a successful reply has null data, both amounts fall back to 0.00, so
                    // the fields never stay blank.
                    if(bean.data != null) {
                        // Amounts are concatenated as received, followed by a space and 元. For
                        // example, a poolAccount of 12.5 shows as "12.5 元", with no rounding to
                        // two decimals.
                        binding.poolAccountText.setText(bean.data.poolAccount + " 元");
                        binding.individualAccountText.setText(bean.data.individualAccount + " 元");
                    }else{
                        binding.poolAccountText.setText("0.00" + "元");
                        binding.individualAccountText.setText("0.00" + "元");
                    }
                } else {
                    // A server-side failure is reported only as a toast of bean.message, and the
                    // text views keep their layout defaults.
                    ToastUtils.show(context , bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));

    }

}
