/*
 * Collects the second step of the social security card application: account nature, person type
 * and status, service bank, current address and mobile number. Three of the choices come from
 * bottom popup pickers fed by paired label and code string arrays. The service bank comes back
 * from ServiceBankActivity through onActivityResult. Each choice shows a label in a TextView and
 * keeps a code in a field. twoStepClick validates the input, copies the codes and trimmed text
 * onto the ApplyCardParam taken from the application in initView, then opens SelectModeActivity.
 * initView must run before initData, which reads that param to prefill the address.
 */
package com.pritator.mobileintegration.activity.apply;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.bean.ServiceBankBean;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.widget.ClearEditText;
import com.pritator.mobileintegration.widget.CustomPopupWindow;

/**
 *  社保卡申领信息Activity
 */
public class ApplyTwoActivity extends BaseActivity {

    private ClearEditText addressInput;
    private ClearEditText mobileInput;
    private ApplyCardParam applyParam;
    private TextView natureAccountText;
    private TextView personTypeText;
    private TextView personStatusText;
    private TextView serviceBankText;
    /**
     * These codes come from the parallel _num arrays or the bank result, and stay null until the
     * matching picker or bank screen is used.
     */
    private String personType;
    private String personStatus;
    private String accountProperties;
    private String bankCode;
    /**
     * No picker sets this; validateInputs fills it from the bank TextView's text.
     */
    private String bankName;
    private TextView natureAccountLabel;


    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.ss_card_application);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_card_apply_two);
        applyParam = new ApplyCardParam();
        // All step values are written onto the ApplyCardParam the application returns, and its
        // domicile is read in initData.
        applyParam = ((BaseApplication)getApplication()).getApplyCardParam();

        // Each apply-step screen in this document passes itself to BaseApplication.addActivity.
        BaseApplication.addActivity(this);
    }

    @Override
    public void initData() {

        natureAccountLabel = (TextView) findView(R.id.lbl_nature_account);
        natureAccountText = (TextView) findView(R.id.tv_nature_account);
        personTypeText = (TextView) findView(R.id.tv_person_type);
        personStatusText = (TextView) findView(R.id.tv_person_status);
        serviceBankText = (TextView) findView(R.id.tv_service_bank);
        addressInput = (ClearEditText) findView(R.id.et_apply_address);
        mobileInput = (ClearEditText) findViewById(R.id.et_apply_mobile);

        // Prefills the editable address from the domicile already held in the param.
        addressInput.setText(applyParam.domicile);
    }

    @Override
    public void initListener() {
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the length is exactly 50, so the toast appears when typing
                // reaches the 50th character and again whenever the text comes back to 50. This
                // watcher itself blocks no input.
                if (50 == s.length()) {
                    ToastUtils.show(context, "您输入的地址已达到50个字符！");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the labels at the bottom centre of the root layout; the listener receives the chosen
     * index into arrays.
     */
    private void showOptionPicker(String[] arrays, CustomPopupWindow.OnItemSelectListener listener ) {
        CustomPopupWindow popupWindow = new CustomPopupWindow<>(this, arrays, listener);
        popupWindow.showAtLocation((View) findView(R.id.layout_apply_two), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one selectServiceBank uses; only result code 2 with a non-null
        // bean replaces the bank, and any other result keeps the earlier choice.
        if (1 == requestCode && 2 == resultCode) {

            if (data != null) {
                ServiceBankBean selectServiceBankbean =
                        (ServiceBankBean) data.getSerializableExtra("select_service_bank");
                if ( selectServiceBankbean != null) {
                    // Only the label and code are kept here; bankName is read back from this
                    // TextView during validation.
                    serviceBankText.setText( selectServiceBankbean.bankName );
                    bankCode = selectServiceBankbean.bankCode;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Hides the keyboard, then offers the labels; the chosen index picks the shown label and the
     * code at the same index in the _num array, so both arrays need the same order and length.
     */
    public void selectNatureAccount(View view) {
        hideInputMethod( addressInput );
        final String[] arrays = getResources().getStringArray(R.array.select_nature_account);
        final String[] natureAccounts = getResources().getStringArray(R.array.select_nature_account_num);
        showOptionPicker(arrays, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                natureAccountText.setText( arrays[index] );
                accountProperties = natureAccounts[index];
            }
        });
    }

    /**
     * Same label and code pairing as selectNatureAccount, for person status.
     */
    public void selectPersonStatus(View view) {
        hideInputMethod( addressInput );
        final String[] arrays = getResources().getStringArray(R.array.select_person_status);
        final String[] persons = getResources().getStringArray(R.array.select_person_status_num);
        showOptionPicker(arrays, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                personStatusText.setText( arrays[index] );
                personStatus = persons[index];
            }
        });
    }

    /**
     * Same pairing again, for person type.
     */
    public void selectPersonType(View view) {
        hideInputMethod( addressInput );
        final String[] arrays = getResources().getStringArray(R.array.select_person_type);
        final String[] persons = getResources().getStringArray(R.array.select_person_type_num);
        showOptionPicker(arrays, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                personTypeText.setText( arrays[index] );
                personType = persons[index];
            }
        });
    }

    /**
     * The chosen bank arrives in onActivityResult under request code 1.
     */
    public void selectServiceBank(View view) {
        hideInputMethod(addressInput);
        Intent intent = new Intent(this, ServiceBankActivity.class);
        startActivityForResult(intent, 1);
    }


    /**
     * Nothing is copied unless validateInputs passes; validation also sets bankName, so it has to
     * run before the copy.
     */
    public void twoStepClick(View view) {

        if ( validateInputs() ){
            applyParam.accountProties = accountProperties;
            applyParam.personType = personType;
            applyParam.personStatus = personStatus;
            applyParam.bankCode = bankCode;
            applyParam.bankName = bankName;
            applyParam.address = addressInput.getText().toString().trim();
            applyParam.mobile = mobileInput.getText().toString().trim();

            startNewActivity( SelectModeActivity.class );
        }
    }

    /**
     * Checks in a fixed order and reports only the first failure: empty mobile, empty account
     * nature, empty address, then mobile format through PhoneUtils. For example, an empty mobile
     * and an empty address show only the mobile toast. Person type, status and bank are not
     * checked, so their fields can still be null when copied.
     */
    private boolean validateInputs(){
        boolean res = false;
        String natureAccount = natureAccountText.getText().toString().trim();
        bankName = serviceBankText.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String mobilePhone = mobileInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone) ) {
            ToastUtils.show(this, "请输入手机号");
        } else if (TextUtils.isEmpty( natureAccount )) {
            ToastUtils.show(this, "请选择户口性质");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.show(this, "请填写现住地址");
        } else if (!PhoneUtils.isValidPhone( mobilePhone) ) {
            ToastUtils.show(this, "请输入正确的手机号");
        } else {
            res = true;
        }
        return res;
    }

}
