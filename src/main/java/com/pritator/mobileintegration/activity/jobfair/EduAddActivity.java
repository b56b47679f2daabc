/*
 * Adds a new education entry to a résumé, or edits or deletes an existing one, and reports the
 * outcome to the caller through an activity result. initView picks the mode: an EduExpBean under
 * the "education" extra means edit mode, and no bean means add mode. The pickers fill the shared
 * fields educationCode and graduateTime. The three network methods read the form back into an
 * UpdateWorkMsgParam. On server success they return result code 2 for an add, 3 for an update or 1
 * for a delete, then finish.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.EduExpBean;
import com.pritator.mobileintegration.databinding.EduAddBinding;
import com.pritator.mobileintegration.param.UpdateWorkMsgParam;
import com.pritator.mobileintegration.refresh.CodeDictionary;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.TimePickerHelper;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 添加，编辑教育经历
 */
public class EduAddActivity extends BaseActivity {


    private EduAddBinding binding;

    /**
     * Entry being edited. It is null in add mode until a save succeeds, and whether it is set when
     * initTitleBar runs decides if the save action exists.
     */
    private EduExpBean educationExp;
    /**
     * Index of the entry in the caller's list, or -1 when the extra is absent. It is sent back on
     * delete and update so the caller can change that row.
     */
    private int position;
    /**
     * Built on the first tap of the graduate-time field and reused on later taps.
     */
    private TimePickerView graduateTimePicker;
    /**
     * Last chosen or loaded graduation month as yyyy-MM. It is used only to preselect the picker,
     * because saves read the tvEndTime text instead.
     */
    private String graduateTime;
    private boolean editMode;
    /**
     * Résumé id from the "id" extra. Only saveNewEducation reads it, because updates take the
     * résumé id stored in the bean.
     */
    private String resumeId;
    /**
     * Code matching the education label shown in tvStart. It is seeded from the bean in edit mode
     * or set by the picker, and is sent as param.education.
     */
    private String educationCode;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    /**
     * The save action is added only when educationExp is already set. In add mode the title bar
     * has no save action, and saving goes through btn_save.
     */
    @Override
    public void initTitleBar(TitleBar titleBar1) {
        titleBar1.setTitle("教育经历");
        if (educationExp != null) {
            titleBar1.setActionTextColor(getResources().getColor(R.color.white));
            titleBar1.addAction(new TitleBar.TitleBarAction("保存") {
                @Override
                public void performAction(View view) {
                    updateEducation();
                }
            });
        }
    }

    /**
     * Shows a bottom popup of labels from the first string array. On a pick it writes the label to
     * textView and the same-index entry of the second array to educationCode. The two arrays must
     * line up by index and length.
     */
    private void showEducationPicker(int education, int educationNum, final TextView textView) {
        final String[] educations = getResources().getStringArray(education);
        final String[] educationNums = getResources().getStringArray(educationNum);
        CustomPopupWindow customPopupWindow = new CustomPopupWindow<>(this, educations, getResources().getColor(R.color.c_golden), false, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                textView.setText(educations[position]);
                educationCode = educationNums[position];
            }
        });
        customPopupWindow.showAtLocation((View) findView(R.id.ll_education_add), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edu_add);

        educationExp = (EduExpBean) getIntent().getSerializableExtra("education");

        position = getIntent().getIntExtra("position", -1);

        resumeId = getIntent().getStringExtra("id");

        // An incoming bean switches to edit mode. The form is bound to it, the shared fields are
        // seeded from it, and btn_confirm becomes a red delete button whose label the click
        // handler checks later.
        if (educationExp != null) {
            editMode = true;
            binding.setEduExp(educationExp);
            graduateTime = educationExp.graduateTime;
            educationCode = educationExp.education;
            // The stored code is shown as its level name via CodeDictionary, while the code itself
            // stays in educationCode.
            binding.tvStart.setText(CodeDictionary.getEducationLevelName(educationExp.education));
            binding.btnConfirm.setBackgroundResource(R.drawable.btn_red_bg_selector);
            binding.btnConfirm.setText("删除此教育经历");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        binding.etMajor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug("s:" + s.length() + "start:" + start + "before:" + before + "count:" + count);
                // Warns when the length reaches 40 through an edit that did not insert all 40
                // characters at once. Typing the 40th character (length 40, count 1) warns, but
                // setting a full 40-character value in one change (count 40) does not.
                if (s.length() == 40 && count != 40) {
                    ToastUtils.show(context, "所学专业已满40字符");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 40-character warning rule as the major field, applied to the school name.
                if (s.length() == 40 && count != 40) {
                    ToastUtils.show(context, "学校名称已满40字符");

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
                    case R.id.tv_education:
                        // The label array and code array are passed as a pair so that
                        // educationCode stays in step with the text in tvStart.
                        showEducationPicker(R.array.select_hightest_education, R.array.select_hightest_education_num, binding.tvStart);
                        break;

                    case R.id.tv_graduate_time:
                        // The picker allows years from 1950 through two years past the current
                        // year. Calendar months are zero based, so month 0 is January and month 11
                        // is December.
                        if (graduateTimePicker == null) {
                            Calendar endDate = Calendar.getInstance();

                            Calendar start = Calendar.getInstance();
                            start.set(1950, 0, 1);
                            endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 2, 11, 31);
                            graduateTimePicker = TimePickerHelper.buildPicker(EduAddActivity.this, new TimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    // The pick is stored as yyyy-MM, so a March pick ends in -03.
                                    // The same text is shown in tvEndTime, which the save path
                                    // validates and sends.
                                    graduateTime = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
                                    binding.tvEndTime.setText(graduateTime);
                                }
                            }, start, endDate, true, true, false, false, false, false);
                        }

                        // Reopens at the last chosen or loaded month. Splitting yyyy-MM gives the
                        // year and month, and 1 is subtracted because Calendar months are zero
                        // based, so -03 becomes month index 2. The day is fixed at 1.
                        if (graduateTime != null) {
                            String[] time = graduateTime.split("-");
                            Calendar date = Calendar.getInstance();
                            date.set(Integer.parseInt(time[0]), Integer.parseInt(time[1]) - 1, 1);
                            graduateTimePicker.setDate(date);

                        } else {
                            // When nothing has been chosen yet, the picker opens at the current
                            // date.
                            graduateTimePicker.setDate(Calendar.getInstance());
                        }

                        graduateTimePicker.show();
                        break;
                    case R.id.btn_save:
                        // The branch is chosen by the button label. Only the text 保存 leads to
                        // validation and adding a new entry; the delete label set in edit mode
                        // leads to a confirmation dialog instead.
                        if ("保存".equals(binding.btnConfirm.getText().toString().trim())) {
                            // Fields are checked in this order: school name, major, graduation
                            // time, education level. The first empty one shows its toast and stops
                            // the save.
                            if (TextUtils.isEmpty(binding.etName.getText().toString().trim())) {
                                ToastUtils.show(context, "请输入学校名称");
                                return;
                            } else if (TextUtils.isEmpty(binding.etMajor.getText().toString().trim())) {
                                ToastUtils.show(context, "请输入所学专业");
                                return;
                            } else if (TextUtils.isEmpty(binding.tvEndTime.getText().toString().trim())) {
                                ToastUtils.show(context, "请选择毕业时间");
                                return;
                            } else if (TextUtils.isEmpty(binding.tvStart.getText().toString().trim())) {
                                ToastUtils.show(context, "请选择学历");
                                return;
                            }

                            saveNewEducation();
                        } else {
                            // Deletion runs only from the confirm button. Cancel passes a null
                            // listener, so no request is sent.
                            DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "删除此教育经历将无法恢复，确认删除吗？", R.string.btn_confirm, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteEducation();
                                }
                            }, null);

                        }
                        break;
                }
            }
        });
    }

    /**
     * Sends only the entry id. On server success it returns result code 1 with the position so the
     * list removes that row; otherwise it shows the server message and stays open.
     */
    private void deleteEducation() {
        final UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        param.id = educationExp.id;
        ApiManager.getInstance().deleteEduExp(param, new ProgressSubscriber<>(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) result;
                if (bean.isSuccess()) {
                    Intent intent = new Intent(EduAddActivity.this, EducationExperienceActivity.class);
                    intent.putExtra("position", position);
                    setResult(1, intent);
                    ToastUtils.show(context, "删除成功");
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

    /**
     * 保存新增的教育经历
     */
    private void saveNewEducation() {
        // Builds the request from the trimmed form text, plus educationCode and the résumé id
        // taken from the intent.
        final UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        param.name = binding.etName.getText().toString().trim();
        param.graduateTime = binding.tvEndTime.getText().toString().trim();
        param.major = binding.etMajor.getText().toString().trim();
        param.education = educationCode;

        param.resumeId = resumeId;
        ApiManager.getInstance().addEduExp(param, new ProgressSubscriber<>(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) result;
                if (bean.isSuccess()) {
                    // On success a fresh bean is built from the values sent, with the new entry id
                    // taken from bean.data as a string. It is returned under result code 2 so the
                    // list can insert it.
                    educationExp = new EduExpBean();
                    educationExp.graduateTime = param.graduateTime;
                    educationExp.education = param.education;
                    educationExp.name = param.name;
                    educationExp.major = param.major;
                    educationExp.resumeId = param.resumeId;
                    educationExp.id = bean.data.toString();
                    Intent intent = new Intent(EduAddActivity.this, EducationExperienceActivity.class);
                    intent.putExtra("education", educationExp);
                    setResult(2, intent);
                    ToastUtils.show(context, "保存成功");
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

    /**
     * Sends the current form values for the existing entry; it is called from the title-bar save
     * action that exists only in edit mode.
     */
    private void updateEducation() {
        final UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        param.name = binding.etName.getText().toString().trim();
        param.graduateTime = binding.tvEndTime.getText().toString().trim();
        param.major = binding.etMajor.getText().toString().trim();
        param.education = educationCode;

        // The id and résumé id come from the original bean, because the list screen's edit intent
        // carries no "id" extra, which leaves resumeId null.
        param.id = educationExp.id;
        param.resumeId = educationExp.resumeId;

        ApiManager.getInstance().updateEduExp(param, new ProgressSubscriber<>(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) result;
                if (bean.isSuccess()) {
                    // The rebuilt bean and the original position are returned under result code 3
                    // so the list can replace that row.
                    educationExp = new EduExpBean();
                    educationExp.graduateTime = param.graduateTime;
                    educationExp.education = param.education;
                    educationExp.name = param.name;
                    educationExp.major = param.major;
                    educationExp.resumeId = param.resumeId;
                    educationExp.id = param.id;

                    Intent intent = new Intent(EduAddActivity.this, EducationExperienceActivity.class);
                    intent.putExtra("education", educationExp);
                    intent.putExtra("position", position);
                    setResult(3, intent);
                    ToastUtils.show(context, "保存成功");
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
}
