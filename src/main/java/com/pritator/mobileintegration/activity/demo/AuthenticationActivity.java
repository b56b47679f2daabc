/*
 * Checks an entered name and ID number against the insured-person records and, on a match, shows
 * that person's registered photo. Both inputs are trimmed and validated locally before any request
 * is sent. The reply then either shows the info panel with the first matching record's photo, or
 * keeps the panel hidden and toasts the server's message or a default one. The clear button
 * empties both fields and hides the panel again.
 */
package com.pritator.mobileintegration.activity.demo;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.IdCardUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;
import com.pritator.mobileintegration.databinding.ActivityAuthenticationBinding;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.List;

/**
 * 证件校验模拟认证：输入姓名和身份证号，到参保人员信息中校验，校验通过时显示登记的人员相片
 */
public class AuthenticationActivity extends BaseActivity {

    private ActivityAuthenticationBinding binding;

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("证件校验");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authentication);
        // Added to BaseApplication's activity list, as the other demo result and capture screens
        // are.
        BaseApplication.addActivity(this);
        // The panel stays hidden until a check passes, so a result from an earlier person is never
        // shown for new input.
        binding.infoLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear icon and the next button share this listener.
                if (v == binding.clearButton) {
                    binding.nameEdit.setText("");
                    binding.idCardEdit.setText("");
                    binding.infoLayout.setVisibility(View.GONE);
                } else {
                    checkIdentity();
                }
            }
        });
    }

    /**
     * The name is checked before the ID number, so with both wrong only the name prompt appears;
     * no request is made until both pass.
     */
    private void checkIdentity() {
        String name = binding.nameEdit.getText().toString().trim();
        String idNumber = binding.idCardEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入姓名");
            return;
        }
        if (!IdCardUtils.isValidIdNumber(idNumber)) {
            ToastUtils.show(context, "请输入正确的身份证号");
            return;
        }
        ApiManager.getInstance().queryTreatPersonInfo(new IdNameParam(name, idNumber),
                new ProgressSubscriber(false, "正在校验，请稍候", context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ReplyBaseResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>> r =
                                (ReplyBaseResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>>) result;
                        // A successful reply with a null or empty record list counts as a failed
                        // check, the same as an unsuccessful reply.
                        if (r.isSuccess() && r.data.data != null && !r.data.data.isEmpty()) {
                            // Only the first record is shown when several people match.
                            TreatPersonInfoBean person = r.data.data.get(0);
                            binding.infoLayout.setVisibility(View.VISIBLE);
                            // A record with no photo string shows the default face image instead
                            // of decoding an empty Base64 value.
                            if (TextUtils.isEmpty(person.personPicPhoto)) {
                                binding.imageView.setImageResource(R.drawable.ic_face_collection_default);
                            } else {
                                binding.imageView.setImageBitmap(BitmapBase64Utils.base64ToBitmap(person.personPicPhoto));
                            }
                            ToastUtils.show(context, "校验通过");
                        } else {
                            binding.infoLayout.setVisibility(View.GONE);
                            // The server's message is preferred; the generic text is used only
                            // when that message is empty or null.
                            ToastUtils.show(context, TextUtils.isEmpty(r.message) ? "校验未通过" : r.message);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure also hides the panel, so a photo from an earlier
                        // successful check does not stay on screen.
                        binding.infoLayout.setVisibility(View.GONE);
                        ToastUtils.show(context, "校验失败，请检查网络后重试");
                    }
                }));
    }
}
