/*
 * Submits a temporary loss report for the stored name and ID card number and forwards the reply to
 * TemporaryLossResultActivity. The same IdNameParam is bound to the layout and sent with the
 * request. The screen finishes once the reply has been handed on.
 */
package com.pritator.mobileintegration.activity.service;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.TemporaryLossBinding;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

/**
 * <p>临时挂失界面</p>
 */

public class TemporaryLossActivity extends BaseActivity {
    private TemporaryLossBinding binding;
    /**
     * Filled once in initView and sent unchanged on every confirm click.
     */
    private IdNameParam lossParam;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("临时挂失");
    }

    @Override
    public void initView() {
        lossParam = new IdNameParam();
        lossParam.sfzh = CryptoStore.getIdCard(context);
        lossParam.xm = CryptoStore.getName(context);
        binding = DataBindingUtil.setContentView(this, R.layout
                .activity_temporary_loss);
        binding.setIdNameParam(lossParam);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_temporary_confirm:
                        // Sends the field itself, so the request carries whatever sfzh and xm
                        // initView read.
                        requestTemporaryLoss(lossParam);
                        break;
                }
            }
        });
    }

    /**
     * 提交临时挂失请求
     *
     * @param param 临时挂失请求参数bean
     */
    private void requestTemporaryLoss(IdNameParam param) {
        ApiManager.getInstance().reportCardLoss(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean mBaseResultBean = (ReplyBaseResultBean) result;
                // A new intent is built for each reply, so extras from an earlier reply never
                // carry over.
                Intent intent = new Intent(TemporaryLossActivity.this, TemporaryLossResultActivity.class);
                if (mBaseResultBean.isSuccess()) {
                    // One of the two keys is set per reply; TemporaryLossResultActivity checks
                    // loss_fail_reason first, so a successful reply must not carry that key.
                    intent.putExtra("loss_succeed", mBaseResultBean.message);
                } else {
                    intent.putExtra("loss_fail_reason", mBaseResultBean.message);
                }
                startActivity(intent);
                // Finishing keeps Back on the result page from returning to this form.
                finish();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }
}
