/*
 * Lifts a temporary card loss report in two network steps. A click on the confirm button first
 * queries the basic insured info for the stored name and ID card number. Only when that reply
 * succeeds and carries data does it submit the lift request with the returned sbkh. The submit
 * reply is handed to CancelLossResultActivity in one of two extras, and this screen then finishes.
 * An empty or unsuccessful query instead shows its message in a dialog and keeps the user here.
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
import com.pritator.mobileintegration.bean.BasicInsuredInfoBean;
import com.pritator.mobileintegration.databinding.ActivityCancelLossBinding;
import com.pritator.mobileintegration.param.HangingParam;
import com.pritator.mobileintegration.widget.dialog.SingleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class CancelLossActivity extends BaseActivity {
    private ActivityCancelLossBinding binding;
    /**
     * Request object shared by the layout binding and the submit call; sfzh and xm are filled in
     * initView, sbkh only once the insured-info query returns.
     */
    private HangingParam hangingParam;
    /**
     * Built once in initView; sendCancelLoss only adds an extra to it before starting it.
     */
    private Intent resultIntent;
    private SingleButtonDialog dialog6;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("解除临时挂失");
    }

    @Override
    public void initView() {
        hangingParam = new HangingParam();
        hangingParam.sfzh = CryptoStore.getIdCard(context);
        hangingParam.xm = CryptoStore.getName(context);
        binding = DataBindingUtil.setContentView
                (this, R.layout.activity_cancel_loss);
        binding.setHanging(hangingParam);
        resultIntent = new Intent(this, CancelLossResultActivity.class);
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
                    case R.id.btn_loss_confirm:
                        // Does not submit directly, because the sbkh the lift request needs has to
                        // come from the insured-info query first.
                        confirmCancelLoss();
                        break;
                }
            }
        });
    }

    /**
     * <p>提交解除挂失请求</p>
     *
     * @param identifyCardNo 社保卡号
     */
    private void sendCancelLoss(String identifyCardNo) {
        // Writes into the same object bound to the layout, so the sfzh and xm set in initView
        // travel with this request.
        hangingParam.sbkh = identifyCardNo;
        ApiManager.getInstance().submitHanging(hangingParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean mBaseResultBean = (ReplyBaseResultBean) result;
                if (mBaseResultBean.isSuccess()) {
                    // Exactly one of the two keys is set per reply; CancelLossResultActivity
                    // checks cancel_loss_fail first and otherwise falls back to
                    // cancel_loss_succeed.
                    resultIntent.putExtra("cancel_loss_succeed", mBaseResultBean.message);
                } else {
                    resultIntent.putExtra("cancel_loss_fail", mBaseResultBean.message);
                }
                startActivity(resultIntent);
                // Finishing removes this screen from the back stack, so Back from the result page
                // does not return to the confirm button.
                finish();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    /**
     * <p>显示结果对话框</p>
     *
     * @param result 显示文字
     */
    private void showResultDialog(Object result) {
        dialog6 = new SingleButtonDialog.Builder(this).
                setContent(result).
                setButtonText
                        (R.string.btn_confirm)
                .create();
        dialog6.show();
    }

    /**
     * <p>请求基本参保信息</p>
     */
    private void confirmCancelLoss() {
        IdNameParam nameParam = new IdNameParam();
        nameParam.xm = CryptoStore.getName(context);
        nameParam.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().queryBasicInsuredInfo(nameParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean mBaseResultBean = (ReplyBaseResultBean) result;
                if (mBaseResultBean.isSuccess()) {
                    // Concatenating with an empty string turns a null data into the text "null",
                    // so a successful reply without a body lands here: data == null gives "" +
                    // null, which is "null".
                    if ("null".equals("" + mBaseResultBean.data)) {
                        showResultDialog(mBaseResultBean.message);
                    } else {
                        // Casts data to BasicInsuredInfoBean; data of any other type would throw
                        // ClassCastException before the lift request is sent.
                        sendCancelLoss(((BasicInsuredInfoBean) mBaseResultBean.data).sbkh);
                    }
                } else {
                    showResultDialog(mBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

}
