/*
 * Lets the applicant choose how the card is delivered: by mail, with receiver, phone and address,
 * or by self pickup at a branch found through location search. Both radio buttons, the address
 * field and the branch receivers write into the application-wide ApplyCardParam and enable or
 * disable submit. On submit, doSubmit fills the mode-specific fields, turns the sex text into a
 * code and sends the param through CardService.applyCard. The reply then opens the success screen
 * or the failure screen. A branch reaches this screen either through onActivityResult or through
 * the EventBus receiver, and both bind it to the layout and copy it into the param.
 */
package com.pritator.mobileintegration.activity.apply;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.api2.CardService;
import com.pritator.mobileintegration.bean.AllOrgInfoBean;
import com.pritator.mobileintegration.bean.GetBranchBean;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.databinding.SelectModeBinding;
import com.pritator.mobileintegration.param.SendCaptchaParam;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectModeActivity extends BaseActivity {
    private SelectModeBinding binding;

    /**
     * Request code sent with the location permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int CODE_FOR_LOCATION_PERMISSION = 1;

    /**
     * Stays 0 until a radio button is checked, then holds 1 for mail or 2 for self pickup. The
     * submit click rejects 0, and doSubmit branches on 1 and 2.
     */
    private int selectedMode;
    /**
     * Apply request shared through the application. This screen reads name, mobile and address
     * from it, then writes addrType, the delivery fields and the sex code before sending.
     */
    private ApplyCardParam applyParam;

    @Override
    public void handleEvent(EventMessage message) {
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择领取方式");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_mode);
        // Submit starts disabled. The address watcher, the mail listener and the branch receiver
        // are what turn it on.
        binding.submitButton.setEnabled(false);
    }

    @Override
    public void initData() {
        BaseApplication.addActivity(this);
        applyParam = ((BaseApplication) getApplication()).getApplyCardParam();
        // Prefills the address already held in the shared param.
        binding.etAddress.setText(applyParam.address);
    }

    @Override
    public void initListener() {
        binding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty address enables submit, whichever mode is checked. The real checks
                // run when submit is clicked.
                if (s.length()==0){
                    binding.submitButton.setEnabled(false);
                }else {
                    binding.submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the toast only when the length equals exactly 50 after a change, for
                // example on typing the 50th character. This watcher does not itself cap the
                // length.
                if (50 == s.length()) {
                    ToastUtils.show(context, "您输入的地址已达到50个字符！");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.setClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_search:
                        // Branch search needs fine location. Without it, fine and coarse location
                        // are both requested, and onRequestPermissionsResult opens the branch
                        // screen once they are granted.
                        if (ContextCompat.checkSelfPermission(SelectModeActivity.this, Manifest.
                                permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.
                                    shouldShowRequestPermissionRationale(SelectModeActivity.this,
                                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                                // no rationale is shown, the permissions are requested either way
                            }
                            ActivityCompat
                                    .requestPermissions(SelectModeActivity.this,
                                            new String[]{Manifest.permission
                                                    .ACCESS_FINE_LOCATION,
                                                    Manifest.permission
                                                            .ACCESS_COARSE_LOCATION},
                                            CODE_FOR_LOCATION_PERMISSION);
                        } else {
                            startActivity(new Intent(SelectModeActivity.this,SelectBranchActivity.class));
                        }

                        break;
                    case R.id.btn_submit:
                        // Checks run in order: a mode must be picked, then mail needs a valid
                        // receiver, phone and address. Only after these does submit run.
                        if (selectedMode == 0) {
                            ToastUtils.show(SelectModeActivity.this, "请选择领取方式");
                            return;
                        }
                        if (selectedMode == 1 && !validateInput()) {
                            return;
                        }
                        // checkBranchChosen returns true in every case, so for self pickup the
                        // bound-branch check inside doSubmit is the one that can stop submission.
                        if (selectedMode == 2 && !checkBranchChosen()) {
                            return;
                        }
                        submit();
                        break;
                }
            }
        });

        binding.rbModeMail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking mail stores "1" as addrType, unchecks self pickup and shows the
                    // address form. It also refills receiver, phone and address from the shared
                    // param, which replaces anything typed earlier.
                    selectedMode = 1;
                    applyParam.addrType = "" + selectedMode;
                    binding.rbModeGetSelf.setChecked(false);
                    showAddressMode();
                    binding.etReceiver.setText(applyParam.xm);
                    binding.etPhone.setText(applyParam.mobile);
                    binding.etAddress.setText(applyParam.address);
                    binding.submitButton.setEnabled(true);
                }else{
                    // Mail is unchecked when self pickup is picked, so submit stays disabled until
                    // a branch is bound.
                    binding.submitButton.setEnabled(binding.getBranch() != null);
                }
            }
        });
        binding.rbModeGetSelf.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // Self pickup stores "2" as addrType and swaps the mail form for the
                            // tips panel. Unchecking mail here runs the mail listener's else
                            // branch.
                            selectedMode = 2;
                            applyParam.addrType = "" + selectedMode;
                            binding.rbModeMail.setChecked(false);
                            showBranchMode();
                        }
                    }
                });
    }

    /**
     * Checks the trimmed name, then phone, then address, and stops at the first failure with a
     * toast. It returns true only when all three pass; for example, a name with an empty phone
     * shows the contact hint and returns false.
     */
    private boolean validateInput() {
        boolean result = false;
        String name = binding.etReceiver.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, R.string.name_input_hint);
        } else {
            String phone = binding.etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(this, R.string.input_hint_contact);
            } else if (!PhoneUtils.isValidPhone(phone)) {
                ToastUtils.show(this, R.string.please_correct_mobile);
            } else {
                String address = binding.etAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(this, "请输入详细地址");
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    private boolean checkBranchChosen() {
        return true;
    }

    private void showAddressMode() {
        setViewsVisibility(View.VISIBLE, View.GONE);
    }

    private void showBranchMode() {
        setViewsVisibility(View.GONE, View.VISIBLE);
    }

    /**
     * The first argument drives llModeMail and the second drives llTips.
     */
    private void setViewsVisibility(int mail, int getSelf) {
        binding.llModeMail.setVisibility(mail);
        binding.llTips.setVisibility(getSelf);
    }

    private void submit() {
        doSubmit();
    }

    private void doSubmit() {
        if (selectedMode == 1) {
            if (TextUtils.isEmpty(binding.etAddress.getText().toString().trim())) {
                ToastUtils.show(context, "地址不能为空");
                return;
            } else {
                // Mail copies the trimmed address, receiver and phone into the fields the request
                // sends.
                applyParam.cardAddress = binding.etAddress.getText().toString().trim();
                applyParam.addressee = binding.etReceiver.getText().toString().trim();
                applyParam.addrPhone = binding.etPhone.getText().toString().trim();
                // Clearing the short name and org code keeps a branch picked before switching to
                // mail from being sent with a mail request.
                applyParam.cardAddressShort = null;
                applyParam.addrOrgCode = null;
            }
        }
        // Self pickup needs a branch bound to the layout, which onActivityResult or receiver sets.
        if (selectedMode == 2
                && binding.getBranch()==null) {
            ToastUtils.show(context, "请先选择领取网点");
            return;
        }
        // Maps the gender text to a code: "女" to "02", "男" to "01", keeps an existing "01" or
        // "02", and maps anything else, including null, to "03". The code is written back into the
        // shared param.
        if ("女".equals(applyParam.sex)) {
            applyParam.sex = "02";
        } else if ("男".equals(applyParam.sex)) {
            applyParam.sex = "01";
        } else if (!"01".equals(applyParam.sex) && !"02".equals(applyParam.sex)) {
            applyParam.sex = "03";
        }
        // Success goes to onApplyResult. Failure shows the network error dialog with no listener,
        // so the user stays on this screen.
        CardService.getInstance().applyCard(applyParam, new ProgressSubscriber(this, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onApplyResult(o);
            }

            @Override
            public void onFailure(Throwable e) {
                DialogUtils.showMessageDialog(SelectModeActivity.this, R.string.tip_network_error, null);
            }
        }));
    }

    /**
     * A null result counts as a network error. Otherwise the reply's success flag picks the
     * success screen or the failure screen, and the failure screen gets the server message under
     * apply_failed_content.
     */
    private void onApplyResult(Object o) {
        if (o == null) {
            DialogUtils.showMessageDialog(this, R.string.tip_network_error, null);
        } else {
            ReplyBaseResultBean resultBean = (ReplyBaseResultBean) o;
            if (resultBean.isSuccess()) {
                startNewActivity(ApplySuccessActivity.class);
            } else {
                Intent intent = new Intent(this, ApplyFailedActivity.class);
                intent.putExtra("apply_failed_content", resultBean.message);
                startActivity(intent);
            }
        }
    }

    private void selectUserNation() {
        final SendCaptchaParam checkAppVersionParam = new SendCaptchaParam();
        checkAppVersionParam.channelcode = "App";
        ApiManager.getInstance().queryAllOrgInfo(checkAppVersionParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ReplyBaseResultBean<List<AllOrgInfoBean>> resultBean =
                        (ReplyBaseResultBean<List<AllOrgInfoBean>>) o;
                if (resultBean.isSuccess()) {
                    List<String> item = new ArrayList<>();
                    final String[] orgNames =
                            new String[resultBean.data.size()];
                    for (int i = 0; i < resultBean.data.size(); i++) {
                        orgNames[i]=resultBean.data.get(i).orgName;
                    }

                        CustomPopupWindow<String> window = new CustomPopupWindow<String>(
                                SelectModeActivity.this, orgNames,
                                new CustomPopupWindow.OnItemSelectListener() {
                                    @Override
                                    public void onItemSelected(int position) {
                                        applyParam.cardAddress = orgNames[position];
                                    }
                                }
                        );
                        window.showAtLocation((View) findView(R.id.ll_select_mode),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK and non-null data carries the branch as a Serializable
        // named branchBean, inside a bundle of the same name. Its address, id and name become
        // cardAddress, addrOrgCode and cardAddressShort.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                GetBranchBean bp = new GetBranchBean();
                bp = (GetBranchBean) data.getBundleExtra("branchBean").getSerializable("branchBean");
                binding.rlLocationInfo.setVisibility(View.VISIBLE);
                binding.setBranch(bp);
                applyParam.cardAddress =bp.address;
                applyParam.addrOrgCode = bp.id;
                applyParam.cardAddressShort =bp.name;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing happens unless PermissionUtils reports a grant. Then grantResults[0], the fine
        // location result, decides between opening the branch screen and showing a failure toast.
        if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
            switch (requestCode) {
                case CODE_FOR_LOCATION_PERMISSION:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(SelectModeActivity.this,SelectBranchActivity.class));
                    } else {
                        Toast.makeText(this, "获取权限失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
            }
        }
    }

    /**
     * Gets GetBranchBean events on the main thread. A non-null branch is bound and copied into the
     * param the same way as in onActivityResult and enables submit; a null one disables submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiver(final GetBranchBean event) {
        if (null != event){
            binding.rlLocationInfo.setVisibility(View.VISIBLE);
            binding.setBranch(event);
            applyParam.cardAddress =event.address;
            applyParam.addrOrgCode = event.id;
            applyParam.cardAddressShort =event.name;
            binding.submitButton.setEnabled(true);
        }else{
            binding.submitButton.setEnabled(false);
        }
    }


}
