/*
 * Confirms and submits a clinic appointment. initView takes the ClinicAppointsParam passed by the
 * previous screen, overwrites its patient name and ID card with the values held in CryptoStore,
 * and binds it to the layout. The confirm button submits only when the agreement box is ticked,
 * and a second link opens AgreementActivity. submitAppointment clears some fields on the param,
 * sends it through ApiManager, and shows a dialog with the result. That dialog can post event 1005
 * and close the registered activities, or on failure it can restart hospital selection.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.ActivityAppointmentBinding;
import com.pritator.mobileintegration.param.ClinicAppointsParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认预约
 */

public class AppointmentActivity extends BaseActivity {

    private ActivityAppointmentBinding binding;
    private String patientName;
    private String patientIdcard;
    /**
     * Shared by initView and submitAppointment: it is filled and bound once, then changed in place
     * on each submit.
     */
    private ClinicAppointsParam appointParam;

    @Override
    public void handleEvent(EventMessage event) {
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("确认预约");
    }

    @Override
    public void initView() {
        // The launching screen must put a bundle under doctor_detail that holds the param under
        // the same key. Neither the bundle nor the param is null-checked before use.
        Bundle bundle = getIntent().getBundleExtra("doctor_detail");
        appointParam = (ClinicAppointsParam) bundle.getSerializable("doctor_detail");
        Log.d("debugtag","AppointmentActivity: " + appointParam.cardType + "patientName="+appointParam.patientName+"patientIdcard=" + appointParam.patientIdcard);
        patientName = CryptoStore.getName(context);
        patientIdcard = CryptoStore.getIdCard(context);
        // The stored identity replaces whatever name and ID card arrived in the param, so the
        // request always carries the CryptoStore values.
        appointParam.patientIdcard = patientIdcard;
        appointParam.patientName = patientName;
        binding = (ActivityAppointmentBinding) DataBindingUtil.setContentView(this, R.layout.activity_appointment);
        binding.patientName.setText(patientName);
        binding.patientIdcard.setText(patientIdcard);
        // Registering here lets finishActivities in the result dialogs close this screen together
        // with the earlier screens of the flow.
        BaseApplication.addActivity(this);
        // Binding the param after setContentView lets the layout display the appointment details.
        binding.setParam(appointParam);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // One listener serves both clickable views and dispatches on the view id.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_temporary_confirm:
                        // Submission is blocked until the agreement checkbox is ticked. Otherwise
                        // a toast asks the user to read and confirm the agreement.
                        if (!binding.agreementCheckBox.isChecked()) {
                            ToastUtils.show(context, "请阅读并确认预约挂号协议");
                            return;
                        }
                        submitAppointment();
                        break;
                    case R.id.tv_read:
                        startNewActivity(AgreementActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * 提交预约
     */
    private void submitAppointment() {
        //创建临时预约
        appointParam.mamountFee = null;
        // The fee and date-time fields are cleared and cardType is set to "1" on the shared param
        // object itself, so these changes persist if the user submits again from this screen.
        appointParam.mclinicFee = null;
        appointParam.mregistrationFee = null;
        appointParam.clinicDateAndTime = null;
        appointParam.cardType = "1";
        // The request goes through a ProgressSubscriber built from the context, two message
        // strings and the callback. The reply arrives as an Object and is cast below.
        ApiManager.getInstance().submitClinicAppoints(appointParam, new ProgressSubscriber(context, "重新预约", "预约失败，网络连接异常", new ResultCallback() {
            @Override
            public void onSuccess(Object replyBaseResultBean) {
                ReplyBaseResultBean<Object> bean = (ReplyBaseResultBean<Object>) replyBaseResultBean;
                // isSuccess chooses between a one-button success dialog and a two-button failure
                // dialog that shows the server's message.
                if (bean.isSuccess()) {
                    DialogUtils.showIconButtonDialog(context, "预约成功，请在指定时间到医院科室就诊", R.drawable.ic_success, "返回首页", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Posts EventMessage 1005 on the default EventBus, then finishes the
                            // activities registered through BaseApplication.addActivity.
                            EventBus.getDefault().post(new EventMessage(1005));
                            BaseApplication.finishActivities();
                        }
                    });
                } else {
                    DialogUtils.showIconTwoButtonDialog(context, bean.message, R.drawable.ic_failed, "重新预约", "返回首页", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry starts SelectHospitalActivity and does not finish this screen.
                            startNewActivity(SelectHospitalActivity.class);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same exit path as the success dialog: post event 1005, then finish
                            // the registered activities.
                            EventBus.getDefault().post(new EventMessage(1005));
                            BaseApplication.finishActivities();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }
}
