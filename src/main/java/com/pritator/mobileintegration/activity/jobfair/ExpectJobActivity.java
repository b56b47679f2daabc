/*
 * Lets the user fill in and submit a desired-job entry for a résumé. The job name and city come
 * back from SelectPositionActivity and CitySelectActivity through onActivityResult. Type, salary
 * and status are chosen from popup lists of display labels. The btn_save click checks that all
 * five are filled, then saveExpectJob converts the labels to codes with CodeDictionary, submits,
 * and returns result code 4 on success.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.ExceptJobBean;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.cityselect.CitySelectActivity;
import com.pritator.mobileintegration.databinding.ExpectJobBinding;
import com.pritator.mobileintegration.refresh.CodeDictionary;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

/**
 * 期望工作
 */
public class ExpectJobActivity extends BaseActivity {
    private ExpectJobBinding binding;

    /**
     * Bean bound to the form: either the one passed under the "expBean" extra or a default one.
     */
    private ExceptJobBean expectJob;
    private String resumeId;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("期望工作");
    }


    /**
     * Unlike the education picker, only the chosen label is stored, in textView. The matching code
     * is looked up from that text when saving.
     */
    private void showOptionPicker(int optionArray, final TextView textView) {
        final String[] options = getResources().getStringArray(optionArray);

        CustomPopupWindow customPopupWindow = new CustomPopupWindow<>(this, options, getResources().getColor(R.color.c_golden), false, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                textView.setText(options[position]);
            }
        });
        customPopupWindow.showAtLocation((View) findView(R.id.ll_expect), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void initView() {
        // Extras are read before the layout is set. Only the null case binds here, using a new
        // bean whose salaryName is 面议.
        expectJob = (ExceptJobBean) getIntent().getSerializableExtra("expBean");
        resumeId = getIntent().getStringExtra("id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_expect_job);
        if (expectJob == null) {
            expectJob = new ExceptJobBean();
            expectJob.salaryName = "面议";
            binding.setExceptJob(expectJob);
        }
    }

    @Override
    public void initData() {
        // Binds the bean and, when it already has a summary, starts the counter at its length out
        // of 2000.
        if (expectJob != null) {
            binding.setExceptJob(expectJob);
            if (!TextUtils.isEmpty(expectJob.summary)) {
                binding.tvWords.setText(expectJob.summary.length() + "/2000字符");
            }
        }
    }

    @Override
    public void initListener() {
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every change. It warns when the length reaches 2000
                // through an edit that did not insert all 2000 characters at once; for example,
                // typing the last character (count 1) warns.
                binding.tvWords.setText(s.length() + "/2000字符");
                if (s.length() == 2000 && count != 2000) {
                    ToastUtils.show(context, "您输入的字符已满2000字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_position:
                        // Both pickers use request code 1, and onActivityResult tells them apart
                        // by result code instead.
                        Intent intent = new Intent(ExpectJobActivity.this, SelectPositionActivity.class);
                        startActivityForResult(intent, 1);
                        break;

                    case R.id.tv_city:
                        intent = new Intent(ExpectJobActivity.this, CitySelectActivity.class);
                        startActivityForResult(intent, 1);
                        break;

                    case R.id.tv_type:
                        showOptionPicker(R.array.select_expect_type, binding.tvTypes);
                        break;

                    case R.id.tv_salary:
                        showOptionPicker(R.array.select_salary, binding.tvSalary);
                        break;

                    case R.id.tv_status:
                        showOptionPicker(R.array.select_expect_status, binding.tvStyle);
                        break;

                    case R.id.btn_save:
                        // Checks job name, type, city, salary and status in that order. The first
                        // empty one shows its toast and stops the save.
                        if (TextUtils.isEmpty(binding.tvJobName.getText().toString().trim())) {
                            ToastUtils.show(context, "请选择职位");
                            return;
                        } else if (TextUtils.isEmpty(binding.tvTypes.getText().toString().trim())) {
                            ToastUtils.show(context, "请选择类型");
                            return;
                        } else if (TextUtils.isEmpty(binding.tvAddress.getText().toString().trim())) {
                            ToastUtils.show(context, "请选择期望城市");
                            return;
                        } else if (TextUtils.isEmpty(binding.tvSalary.getText().toString().trim())) {
                            ToastUtils.show(context, "请选择期望薪资");
                            return;
                        } else if (TextUtils.isEmpty(binding.tvStyle.getText().toString().trim())) {
                            ToastUtils.show(context, "请选择求职状态");
                            return;
                        } else {
                            saveExpectJob();
                        }
                        break;
                }
            }
        });

    }

    /**
     * Builds a new ExceptJobBean rather than updating expectJob. Labels shown on screen are turned
     * back into codes by CodeDictionary, and sfzh is filled from CryptoStore.getIdCard.
     */
    private void saveExpectJob() {
        final ExceptJobBean param = new ExceptJobBean();

        param.channelcode = "App";
        param.address = binding.tvAddress.getText().toString();
        param.jobName = binding.tvJobName.getText().toString();
        param.salary = CodeDictionary.getSalaryCode(binding.tvSalary.getText().toString().trim());
        param.sfzh = CryptoStore.getIdCard(context);
        param.types = CodeDictionary.getJobTypeCode(binding.tvTypes.getText().toString().trim());
        param.style = CodeDictionary.getEmploymentStatusCode(binding.tvStyle.getText().toString().trim());
        param.summary = binding.etContent.getText().toString().trim();

        // On server success the server's message is shown and result code 4 is returned before
        // finishing. Otherwise only the message is shown and the form stays open.
        ApiManager.getInstance().submitExceptJob(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) result;
                if (bean.isSuccess()) {
                    ToastUtils.show(context, bean.message);
                    setResult(4);
                    finish();
                } else {
                    ToastUtils.show(context, bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 is read as a city pick, and 1 as a position pick whose pName becomes the
        // job name. A cancel matches neither branch, so data is not touched.
        if (resultCode == 3) {
            String city = data.getStringExtra("city");
            binding.tvAddress.setText(city);
        }

        if (resultCode == 1) {
            GetPositionListBean bean = (GetPositionListBean) data.getSerializableExtra("position");
            binding.tvJobName.setText(bean.pName);
        }
    }
}
