/*
 * Shows a job posting passed in through the Intent for confirmation, offers an edit form for it,
 * and publishes it with ApiManager.createWork. The posting bean ineInfo is shared by everything:
 * initView fills the read-only layoutInfo from it, the edit form in layoutEdit writes back into
 * it, and the pickers and activity results store option codes in it directly. The salary preset
 * grid depends on the chosen pay method through the options list and selectedIndex, and the date
 * and time pickers check each pick against the fields startDate, endDate, startTime and endTime.
 * submitWorkInfo builds the request from ineInfo plus the stored identity, then shows a dialog
 * whose buttons leave this screen. initData and initListener use binding, so they depend on
 * initView having created it first.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.DatePickerDialog;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.databinding.JobRecruitmentConfirmBinding;
import com.pritator.mobileintegration.param.CreateWorkParam;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.TimePickerHelper;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布招聘页-确认信息
 */

public class HireReleaseConfirmActivity extends BaseActivity {

    /**
     * Root binding. layoutInfo is the read-only summary and layoutEdit the editable form; the
     * title bar action switches which of the two is visible.
     */
    private JobRecruitmentConfirmBinding binding;
    /**
     * The posting being confirmed, read from the launch Intent. Every submitted field except tel,
     * area, address and remark comes from here, and picker callbacks write codes into it as soon
     * as the user selects them.
     */
    private GetIneInfoListBean ineInfo;
    /**
     * Reassigned with a fresh dialog each time a start or end date field is tapped.
     */
    private DatePickerDialog datePicker;
    /**
     * Working copies of the date and time range, seeded from ineInfo in initView. Each picker
     * compares a new pick with the opposite bound held here, and these fields change only when a
     * pick passes that check.
     */
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    /**
     * Both stay null until SelectPositionForRecruitActivity returns result code 1. They are sent
     * back to that screen the next time it opens.
     */
    private List<GetPositionListBean> positionList;
    private GetPositionListBean selectedPosition;
    /**
     * Replaced by setupOptionGrid each time a new preset list is loaded.
     */
    private GenericAdapter gridAdapter;
    /**
     * Null until a publish succeeds. Both dialog button listeners cancel it before they navigate
     * away.
     */
    private DoubleButtonDialog msgDialog;

    /**
     * Salary presets for the current pay method. loadOptions clears and refills this same list
     * instance before building a new adapter over it.
     */
    private List<String> options = new ArrayList<>();
    /**
     * Index of the highlighted salary preset, or -1 for none. Every pay method choice resets it to
     * -1 because the preset list changes with the method.
     */
    private int selectedIndex = -1;

    /**
     * Right-hand "返回首页" button of the success dialog. It closes the dialog, posts an EventMessage
     * with code 1005 on the default EventBus, and then calls BaseApplication.finishActivities.
     */
    View.OnClickListener onHomeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (msgDialog != null) msgDialog.cancel();
            EventBus.getDefault().post(new EventMessage(1005));
            BaseApplication.finishActivities();
        }
    };

    /**
     * Left-hand "招聘工人" button of the success dialog. It closes the dialog, calls
     * BaseApplication.finishSecondaryActivities, and opens RecruitmentListActivity with queryType
     * "0".
     */
    View.OnClickListener onRecruitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (msgDialog != null) msgDialog.cancel();
            BaseApplication.finishSecondaryActivities();
            Intent toRecruitList = new Intent(HireReleaseConfirmActivity.this, RecruitmentListActivity.class);
            toRecruitList.putExtra("queryType", "0");
            startActivity(toRecruitList);
        }
    };

    /**
     * Left empty, so any event handed to this activity's handleEvent has no effect on this screen.
     */
    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("确认信息");
        titleBar.setActionTextColor(getResources().getColor(R.color.white));
        // The action's own label is the only record of the mode. "编辑" (edit) shows the form; "保存"
        // (save) copies the form into ineInfo and shows the summary again. Each tap flips the
        // label.
        titleBar.addAction(new TitleBar.TitleBarAction("编辑") {
            @Override
            public void performAction(View view) {
                TextView action = (TextView) view;
                if ("编辑".equals(action.getText().toString())) {
                    action.setText("保存");
                    binding.layoutInfo.getRoot().setVisibility(View.GONE);
                    binding.layoutEdit.getRoot().setVisibility(View.VISIBLE);
                    // Binds the current ineInfo into the form so it opens already filled in.
                    binding.layoutEdit.setIneInfo(ineInfo);
                } else if ("保存".equals(action.getText().toString())) {
                    action.setText("编辑");
                    binding.layoutEdit.getRoot().setVisibility(View.GONE);
                    binding.layoutInfo.getRoot().setVisibility(View.VISIBLE);
                    // The same copy-back as the submit button, without its validation. The area
                    // text comes from salaryUnitLabel, which is the view onActivityResult fills
                    // with the chosen area.
                    ineInfo.positionName = binding.layoutEdit.positionText.getText().toString().trim();
                    ineInfo.sal = binding.layoutEdit.salaryInput.getText().toString().trim();
                    ineInfo.salUnit = binding.layoutEdit.salaryUnitText.getText().toString().trim();
                    ineInfo.tel = binding.layoutEdit.telInput.getText().toString().trim();
                    ineInfo.area = binding.layoutEdit.salaryUnitLabel.getText().toString().trim();
                    ineInfo.address = binding.layoutEdit.addressInput.getText().toString().trim();
                    ineInfo.eatWayName = binding.layoutEdit.eatWayText.getText().toString().trim();
                    ineInfo.liveWayName = binding.layoutEdit.liveWayText.getText().toString().trim();
                    ineInfo.educationName = binding.layoutEdit.educationText.getText().toString().trim();
                    ineInfo.isWorkedName = binding.layoutEdit.workedText.getText().toString().trim();
                    ineInfo.remark = binding.layoutEdit.remarkInput.getText().toString().trim();
                    ineInfo.amounts = binding.layoutEdit.amountInput.getText().toString().trim();
                    ineInfo.workStartDate = binding.layoutEdit.workStartDateText.getText().toString().trim();
                    ineInfo.workEndDate = binding.layoutEdit.workEndDateText.getText().toString().trim();
                    ineInfo.workStartTime = binding.layoutEdit.workStartTimeText.getText().toString().trim();
                    ineInfo.workEndTime = binding.layoutEdit.workEndTimeText.getText().toString().trim();
                    // Refreshes the summary from the updated bean. The next lines build the joined
                    // texts: for example sal "200" with salUnit "元/日" gives "200元/日", and times
                    // "08:00" and "17:00" give "08:00 - 17:00".
                    binding.layoutInfo.setBean(ineInfo);
                    binding.layoutInfo.tvEat.setText(ineInfo.eatWayName);
                    binding.layoutInfo.tvLive.setText(ineInfo.liveWayName);
                    binding.layoutInfo.tvEducation.setText(ineInfo.educationName);
                    binding.layoutInfo.tvExperience.setText(ineInfo.isWorkedName);
                    binding.layoutInfo.tvRemark.setText(ineInfo.remark);
                    binding.layoutInfo.tvSal.setText(ineInfo.sal + ineInfo.salUnit);
                    binding.layoutInfo.tvWorkTime.setText(ineInfo.workStartTime + " - " + ineInfo.workEndTime);
                    binding.layoutInfo.tvWorkDate.setText(ineInfo.workStartDate + " - " + ineInfo.workEndDate);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Registers with both of BaseApplication's activity lists, which the success dialog's
        // buttons later close through finishActivities and finishSecondaryActivities.
        BaseApplication.addActivity(this);
        BaseApplication.addSecondaryActivity(this);
        // The launching Intent must carry a GetIneInfoListBean under "IneinfoBean", because the
        // checks below dereference ineInfo right away.
        ineInfo = (GetIneInfoListBean) getIntent().getSerializableExtra("IneinfoBean");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_recruitment_confirm);
        // Only an exact empty string gets the placeholder: "未选" (not chosen) for the four option
        // names and "未填" (not filled) for the remark. Calling equals on the literal means a null
        // field does not throw at the comparison.
        if ("".equals(ineInfo.eatWayName)) {
            binding.layoutInfo.tvEat.setText("未选");
        } else {
            binding.layoutInfo.tvEat.setText(ineInfo.eatWayName);
        }
        if ("".equals(ineInfo.liveWayName)) {
            binding.layoutInfo.tvLive.setText("未选");
        } else {
            binding.layoutInfo.tvLive.setText(ineInfo.liveWayName);
        }
        if ("".equals(ineInfo.educationName)) {
            binding.layoutInfo.tvEducation.setText("未选");
        } else {
            binding.layoutInfo.tvEducation.setText(ineInfo.educationName);
        }
        if ("".equals(ineInfo.isWorkedName)) {
            binding.layoutInfo.tvExperience.setText("未选");
        } else {
            binding.layoutInfo.tvExperience.setText(ineInfo.isWorkedName);
        }
        if ("".equals(ineInfo.remark)) {
            binding.layoutInfo.tvRemark.setText("未填");
        } else {
            binding.layoutInfo.tvRemark.setText(ineInfo.remark);
        }
        binding.setIneInfo(ineInfo);
        // The salary is shown as the amount followed by its unit, for example "3000" with "元/月"
        // gives "3000元/月".
        binding.layoutInfo.tvSal.setText(ineInfo.sal + ineInfo.salUnit);
        // Seeds the picker bounds, so the first pick of a new start date is already checked
        // against the existing end date.
        startDate = ineInfo.workStartDate;
        endDate = ineInfo.workEndDate;
        startTime = ineInfo.workStartTime;
        endTime = ineInfo.workEndTime;
        // Each required field's label is prefixed with an orange asterisk, built from an HTML font
        // tag.
        binding.layoutEdit.positionLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>招聘岗位："));
        binding.layoutEdit.payWayLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>结算方式："));
        binding.layoutEdit.wageLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>工资："));
        binding.layoutEdit.personLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>人数："));
        binding.layoutEdit.telLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>手机号码："));
        binding.layoutEdit.workDateLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>工作日期："));
        binding.layoutEdit.workTimeLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>工作时间："));
        binding.layoutEdit.areaText.setText(Html.fromHtml("<font color='#ff8500'>*  </font>工作地点："));
        binding.layoutEdit.submitButton.setText("确认发布");
    }

    @Override
    public void initData() {
        // The options list is still empty here, so the grid shows nothing until loadOptions runs.
        // setupOptionGrid then replaces both this adapter and its click listener.
        gridAdapter = new GenericAdapter<String>(context, options, R.layout.adapter_gridview_wege_item, 3) {

            @Override
            protected void onItemBound(View view, int position) {
                if (selectedIndex == position) {
                    setTrainSelected(view);
                }
            }
        };
        binding.layoutEdit.gradesGrid.setAdapter(gridAdapter);
        binding.layoutEdit.gradesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the item that is already selected does nothing. Otherwise the tapped
                // item is highlighted, the previous one is reset through parent.getChildAt, and
                // the preset value is put into the salary input.
                if (selectedIndex != position) {
                    setTrainSelected(parent.getChildAt(position));
                    if (selectedIndex != -1) setTrainNormal(parent.getChildAt(selectedIndex));
                    selectedIndex = position;
                    binding.layoutEdit.salaryInput.setText(options.get(position));
                    binding.layoutEdit.gradesGrid.setVisibility(View.GONE);
                }
            }
        });
        binding.setIneInfo(ineInfo);
        // Shows the time and date ranges joined with " - ", for example "08:00 - 17:00".
        binding.layoutInfo.tvWorkTime.setText(ineInfo.workStartTime + " - " + ineInfo.workEndTime);
        binding.layoutInfo.tvWorkDate.setText(ineInfo.workStartDate + " - " + ineInfo.workEndDate);
    }

    @Override
    public void initListener() {
        // A single watcher implementation serves all three inputs and tells them apart by
        // identity; see addInputWatcher.
        addInputWatcher(binding.layoutEdit.remarkInput);
        addInputWatcher(binding.layoutEdit.telInput);
        addInputWatcher(binding.layoutEdit.salaryInput);

        // Only gaining focus matters. A pay method with presets (daily, monthly, hourly) loads its
        // own array into the grid, while "完工结算" and "不限" drop focus because showPayMethodPicker
        // has already set the salary to "面议".
        binding.layoutEdit.salaryInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // With no pay method chosen, the user is told to choose one first, and focus
                    // is cleared so no salary can be entered.
                    if (TextUtils.isEmpty(binding.layoutEdit.accountMethodText.getText().toString().trim())) {
                        ToastUtils.show(context, "请先选择结算方式");
                        binding.layoutEdit.salaryInput.clearFocus();
                    } else if ("日结".equals(binding.layoutEdit.accountMethodText.getText().toString())) {
                        loadOptions(R.array.select_setpay_day);
                    } else if ("月结".equals(binding.layoutEdit.accountMethodText.getText().toString())) {
                        loadOptions(R.array.select_setpay_month);
                    } else if ("时结".equals(binding.layoutEdit.accountMethodText.getText().toString())) {
                        loadOptions(R.array.select_setpay_hour);
                    } else if ("完工结算".equals(binding.layoutEdit.accountMethodText.getText().toString())) {
                        binding.layoutEdit.salaryInput.clearFocus();
                    } else if ("不限".equals(binding.layoutEdit.accountMethodText.getText().toString())) {
                        binding.layoutEdit.salaryInput.clearFocus();
                    }
                }
            }
        });

        // One listener receives clicks from every clickable view in the binding and dispatches on
        // the view id.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_position:
                        // Hides the salary grid first so it is not left open behind the next
                        // screen or picker.
                        hideOptionGrid();
                        Intent toSelectPosition = new Intent(HireReleaseConfirmActivity.this, SelectPositionForRecruitActivity.class);
                        // positionList may still be null on the first open; after that, it and the
                        // last selection are passed back so they can be restored.
                        toSelectPosition.putExtra("positionList", (Serializable) positionList);
                        toSelectPosition.putExtra("position", selectedPosition);
                        // Request code 1 is also used for the area screen, so onActivityResult
                        // tells the two apart by result code.
                        startActivityForResult(toSelectPosition, 1);
                        break;

                    case R.id.tv_area:
                        Intent toArea = new Intent(HireReleaseConfirmActivity.this, SelectAddressActivity.class);
                        startActivityForResult(toArea, 1);
                        break;
                    case R.id.tv_date_start:
                        datePicker = new DatePickerDialog.Builder(context, new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String monty, String day, String date) {
                                if (!TextUtils.isEmpty(endDate)) {
                                    String[] split = endDate.split("-");
                                    // The picked year, month and day strings are joined into one
                                    // number, and the end date's three dash-separated parts are
                                    // joined the same way. A larger start number is rejected with
                                    // a toast and nothing is stored.
                                    if (Long.parseLong(year + monty + day) > Long.parseLong(split[0] + split[1] + split[2])) {
                                        ToastUtils.show(context, "起始日期不能大于终止日期");
                                        return;
                                    } else {
                                        startDate = date;
                                    }
                                }
                                // Reached when there is no end date yet or the pick passed the
                                // check. The pick is stored as the new bound and shown in the
                                // form.
                                startDate = date;
                                binding.layoutEdit.workStartDateText.setText(startDate);
                            }
                        }).setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .create();
                        datePicker.show(HireReleaseConfirmActivity.this);
                        break;
                    case R.id.tv_date_end:
                        datePicker = new DatePickerDialog.Builder(context, new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String monty, String day, String date) {
                                if (!TextUtils.isEmpty(startDate)) {
                                    String[] split = startDate.split("-");
                                    // Mirrors the start-date check: an end date whose joined
                                    // number is smaller than the start date's is rejected and
                                    // nothing changes.
                                    if (Long.parseLong(year + monty + day) < Long.parseLong(split[0] + split[1] + split[2])) {
                                        ToastUtils.show(context, "起始日期不能大于终止日期");
                                        return;
                                    } else {
                                        endDate = date;
                                    }
                                }
                                endDate = date;
                                binding.layoutEdit.workEndDateText.setText(endDate);
                                Logger.debug(date);
                            }
                        }).setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .create();
                        datePicker.show(HireReleaseConfirmActivity.this);
                        break;
                    case R.id.tv_time_start:
                        // The six boolean flags passed to TimePickerHelper.buildPicker are the
                        // same for both time fields.
                        TimePickerHelper.buildPicker(HireReleaseConfirmActivity.this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The picked time is formatted as HH:mm and the colon is dropped
                                // to compare as a number. For example "09:30" becomes 930 and an
                                // end of "18:00" becomes 1800; since 930 is not greater than 1800,
                                // the pick is accepted.
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                String time = format.format(date);
                                String[] split = time.split(":");
                                if (!TextUtils.isEmpty(endTime)) {
                                    String[] split1 = endTime.split(":");
                                    if (Long.parseLong(split[0] + split[1]) > Long.parseLong(split1[0] + split1[1])) {
                                        ToastUtils.show(context, "起始时间不能大于终止时间");
                                        return;
                                    } else {
                                        startTime = time;
                                    }
                                }
                                startTime = time;
                                binding.layoutEdit.workStartTimeText.setText(startTime);
                            }
                        }, false, false, false, true, true, false).show();
                        break;
                    case R.id.tv_time_end:
                        TimePickerHelper.buildPicker(HireReleaseConfirmActivity.this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // Mirror of the start-time check. For example an end of "08:00"
                                // (800) against a start of "09:30" (930) is rejected because 800
                                // is less than 930.
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                String time = format.format(date);
                                String[] split = time.split(":");
                                if (!TextUtils.isEmpty(startTime)) {
                                    String[] split1 = startTime.split(":");
                                    if (Long.parseLong(split[0] + split[1]) < Long.parseLong(split1[0] + split1[1])) {
                                        ToastUtils.show(context, "起始时间不能大于终止时间");
                                        return;
                                    } else {
                                        endTime = time;
                                    }
                                }
                                endTime = time;
                                binding.layoutEdit.workEndTimeText.setText(endTime);
                            }
                        }, false, false, false, true, true, false).show();
                        break;
                    case R.id.tv_eat:
                        hideOptionGrid();
                        // Meals, lodging and education each use a display array paired with a code
                        // array; the chosen code goes into ineInfo.
                        showCodedOptionPicker(R.array.select_eat, R.array.select_eat_code, binding.layoutEdit.eatWayText);
                        break;
                    case R.id.tv_live:
                        hideOptionGrid();
                        showCodedOptionPicker(R.array.select_live, R.array.select_live_code, binding.layoutEdit.liveWayText);
                        break;
                    case R.id.tv_education:
                        hideOptionGrid();
                        showCodedOptionPicker(R.array.select_education, R.array.select_education_code, binding.layoutEdit.educationText);
                        break;
                    case R.id.tv_experience:
                        hideOptionGrid();
                        // Work experience stores its code in ineInfo.isWorked through its own
                        // picker.
                        showWorkedPicker(R.array.select_experience, R.array.select_experience_code, binding.layoutEdit.workedText);
                        break;
                    case R.id.tv_pay_way:
                        hideOptionGrid();
                        // The pay method picker also sets the salary unit, the "面议" text and
                        // ineInfo.accountMethod.
                        showPayMethodPicker(R.array.select_setpay_way, binding.layoutEdit.accountMethodText);
                        break;
                    // Checks run in order: position, pay method, salary, phone present, area, then
                    // phone format. Only the first failing check shows a toast, and nothing is
                    // submitted.
                    case R.id.btn_temporary_confirm:
                        if (TextUtils.isEmpty(binding.layoutEdit.positionText.getText().toString())) {
                            ToastUtils.show(context, "请先选择期望岗位");
                        } else if (TextUtils.isEmpty(binding.layoutEdit.accountMethodText.getText().toString())) {
                            ToastUtils.show(context, "请先选择结算方式");
                        } else if (TextUtils.isEmpty(binding.layoutEdit.salaryInput.getText().toString())) {
                            ToastUtils.show(context, "请先选择或输入工资");
                        } else if (TextUtils.isEmpty(binding.layoutEdit.telInput.getText().toString())) {
                            ToastUtils.show(context, "请先输入手机号码");
                        } else if (TextUtils.isEmpty(binding.layoutEdit.salaryUnitLabel.getText().toString())) {
                            ToastUtils.show(context, "请先选择期望区域");
                        } else if (!PhoneUtils.isValidPhone(binding.layoutEdit.telInput.getText().toString())) {
                            ToastUtils.show(context, "请输入正确的手机号");
                        } else {
                            // Copies the form into ineInfo before submitting with "编辑", which
                            // makes submitWorkInfo read tel, area, address and remark from the
                            // edit form.
                            ineInfo.positionName = binding.layoutEdit.positionText.getText().toString().trim();
                            ineInfo.sal = binding.layoutEdit.salaryInput.getText().toString().trim();
                            ineInfo.salUnit = binding.layoutEdit.salaryUnitText.getText().toString().trim();
                            ineInfo.tel = binding.layoutEdit.telInput.getText().toString().trim();
                            ineInfo.area = binding.layoutEdit.salaryUnitLabel.getText().toString().trim();
                            ineInfo.address = binding.layoutEdit.addressInput.getText().toString().trim();
                            ineInfo.eatWayName = binding.layoutEdit.eatWayText.getText().toString().trim();
                            ineInfo.liveWayName = binding.layoutEdit.liveWayText.getText().toString().trim();
                            ineInfo.educationName = binding.layoutEdit.educationText.getText().toString().trim();
                            ineInfo.isWorkedName = binding.layoutEdit.workedText.getText().toString().trim();
                            ineInfo.amounts = binding.layoutEdit.amountInput.getText().toString().trim();
                            ineInfo.workStartTime = binding.layoutEdit.workStartTimeText.getText().toString().trim();
                            ineInfo.workEndTime = binding.layoutEdit.workEndTimeText.getText().toString().trim();
                            ineInfo.workStartDate = binding.layoutEdit.workStartDateText.getText().toString().trim();
                            ineInfo.workEndDate = binding.layoutEdit.workEndDateText.getText().toString().trim();
                            ineInfo.remark = binding.layoutEdit.remarkInput.getText().toString().trim();
                            submitWorkInfo("编辑");
                        }
                        break;
                }
            }
        });
        // Publishes straight from the summary without the form's checks. The "保存" argument makes
        // submitWorkInfo read tel, area, address and remark from the summary views.
        binding.layoutInfo.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWorkInfo("保存");
            }
        });
    }

    /**
     * 弹出选择框，选中后写入对应编码
     */
    private void showCodedOptionPicker(int itemsId, int itemsCodeId, TextView tv) {
        // Shows the display array in a popup wheel. On selection, the label at that index goes
        // into tv, and the code at the same index in the parallel code array goes to the ineInfo
        // field that matches tv. For example wheelIndex 2 shows items[2] and stores
        // itemsCodeStr[2], so the two arrays must line up.
        String[] items = getResources().getStringArray(itemsId);
        final String[] itemsCodeStr = getResources().getStringArray(itemsCodeId);
        CustomPopupWindow<String> builder = new CustomPopupWindow<>(this, items, getResources().getColor(R.color.c_golden),
                false, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int wheelIndex) {
                tv.setText(items[wheelIndex]);
                if (tv.equals(binding.layoutEdit.eatWayText)) {
                    ineInfo.eatWay = itemsCodeStr[wheelIndex];
                }
                if (tv.equals(binding.layoutEdit.liveWayText)) {
                    ineInfo.liveWay = itemsCodeStr[wheelIndex];
                }
                if (tv.equals(binding.layoutEdit.educationText)) {
                    ineInfo.education = itemsCodeStr[wheelIndex];
                }
            }
        });
        // Each of the three pickers anchors its popup to the tv_pay_way view, at the bottom
        // centre.
        builder.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Same as showCodedOptionPicker, but the selected code always goes to ineInfo.isWorked,
     * whichever tv is passed.
     */
    private void showWorkedPicker(int itemsId, int codeId, TextView tv) {
        String[] items = getResources().getStringArray(itemsId);
        final String[] itemsCodeStr = getResources().getStringArray(codeId);
        CustomPopupWindow<String> builder = new CustomPopupWindow<>(this, items, getResources().getColor(R.color.c_golden), false,
                new CustomPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int wheelIndex) {
                        tv.setText(items[wheelIndex]);
                        ineInfo.isWorked = itemsCodeStr[wheelIndex];
                    }
                });
        builder.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * This picker has no code array. The label is stored in accountMethodName, and the switch
     * below derives the code and the salary unit from that label.
     */
    private void showPayMethodPicker(int itemsId, TextView tv) {
        String[] items = getResources().getStringArray(itemsId);
        CustomPopupWindow<String> builder = new CustomPopupWindow<>(this, items, getResources().getColor(R.color.c_golden),
                false, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int wheelIndex) {
                tv.setText(items[wheelIndex]);
                ineInfo.accountMethodName = items[wheelIndex];
                switch (items[wheelIndex]) {
                    // "不限" (unlimited) gives code "5", an empty unit and a salary of "面议".
                    case "不限":
                        selectedIndex = -1;
                        binding.layoutEdit.salaryUnitText.setText("");
                        binding.layoutEdit.salaryInput.setText("面议");
                        if ("完工结算".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                            binding.layoutEdit.salaryInput.setText("");
                        }
                        ineInfo.accountMethod = "5";
                        break;
                    // Daily gives code "0" and the unit "元/日". When the salary already reads "面议",
                    // for example left over from choosing "不限", the unit stays empty, and a salary
                    // reading "完工结算" is cleared.
                    case "日结":
                        selectedIndex = -1;
                        if (!"面议".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                            binding.layoutEdit.salaryUnitText.setText("元/日");
                        } else {
                            binding.layoutEdit.salaryUnitText.setText("");
                        }
                        ineInfo.accountMethod = "0";
                        if ("完工结算".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                            binding.layoutEdit.salaryInput.setText("");
                        }
                        break;
                    // Monthly gives code "1" and the unit "元/月", with the same "面议" and "完工结算"
                    // handling as daily.
                    case "月结":
                        selectedIndex = -1;
                        if (!"面议".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                            binding.layoutEdit.salaryUnitText.setText("元/月");
                        } else {
                            binding.layoutEdit.salaryUnitText.setText("");
                        }
                        ineInfo.accountMethod = "1";
                        if ("完工结算".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                            binding.layoutEdit.salaryInput.setText("");
                        }
                        break;
                    // Completion settlement gives code "3", clears the unit and sets the salary to
                    // "面议". The salary focus listener then refuses to open the preset grid.
                    case "完工结算":
                        selectedIndex = -1;
                        binding.layoutEdit.salaryUnitText.setText("");
                        ineInfo.accountMethod = "3";
                        binding.layoutEdit.salaryInput.setText("面议");
                        break;
                    // Hourly gives code "2" and the unit "元/时", with the same handling as daily.
                    case "时结":
                        selectedIndex = -1;
                        if (!"面议".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                            binding.layoutEdit.salaryUnitText.setText("元/时");
                        } else {
                            binding.layoutEdit.salaryUnitText.setText("");
                        }
                        ineInfo.accountMethod = "2";
                        if ("完工结算".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                            binding.layoutEdit.salaryInput.setText("");
                        }
                        break;
                }
            }
        });
        builder.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens use request code 1. Result code 1 carries a position and 2 carries an
        // area, and any other result, or a null Intent, leaves the current values unchanged.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    if (data != null) {
                        positionList = (List<GetPositionListBean>) data.getSerializableExtra("positionList");
                        selectedPosition = (GetPositionListBean) data.getSerializableExtra("position");
                        // The form shows the position's pName, while only its pCode is stored for
                        // submission.
                        binding.layoutEdit.positionText.setText(selectedPosition.pName);
                        ineInfo.positionCode = selectedPosition.pCode;
                        Logger.debug("positionCode" + selectedPosition.pCode);
                    }
                    break;
                case 2:
                    if (data != null) {
                        String address = data.getStringExtra("area");
                        String addressCode = data.getStringExtra("areaCode");
                        // The area text is shown in salaryUnitLabel, and the copy-back code reads
                        // it from there as ineInfo.area and param.area; the area code goes to
                        // ineInfo.areaCode.
                        binding.layoutEdit.salaryUnitLabel.setText(address);
                        ineInfo.areaCode = addressCode;
                    }
                    break;
            }
        }
    }

    /**
     * Refills the shared options list from a string array, rebuilds the grid over it and makes the
     * grid visible. selectedIndex has already been reset by the pay method choice.
     */
    private void loadOptions(int resId) {
        options.clear();
        String[] ies = getResources().getStringArray(resId);
        String[] sals = ies;
        Collections.addAll(options, sals);
        setupOptionGrid();
        binding.layoutEdit.gradesGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Expects a grid item view that contains tv_train, and gives it the pressed background with
     * white text.
     */
    private void setTrainSelected(View convertView) {
        TextView tv = (TextView) convertView.findViewById(R.id.tv_train);
        tv.setBackgroundResource(R.drawable.btn_fe_press);
        tv.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.white));
    }

    /**
     * Restores the normal background and dark text on the item's tv_train.
     */
    private void setTrainNormal(View convertView) {
        TextView tv = (TextView) convertView.findViewById(R.id.tv_train);
        tv.setBackgroundResource(R.drawable.btn_fe_normal);
        tv.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.c_black_04));
    }

    /**
     * Only onTextChanged does any work, branching on which of the three inputs fired it.
     */
    private void addInputWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.equals(binding.layoutEdit.remarkInput)) {
                    // Up to 300 characters the counter reads, for example, "120/300字符". Past that
                    // a toast is shown and the counter keeps its last value.
                    if (s.length() <= 300) {
                        binding.layoutEdit.tvNum.setText(s.length() + "/300字符");
                    } else {
                        ToastUtils.show(context, "只能输入300个字");
                    }
                } else if (editText.equals(binding.layoutEdit.salaryInput)) {
                    // The preset grid is hidden while the salary has text, when no pay method is
                    // chosen, or for "完工结算". Clearing the input under a preset-based method shows
                    // the grid again.
                    if (s.length() > 0 || TextUtils.isEmpty(binding.layoutEdit.accountMethodText.getText().toString())
                            || "完工结算".equals(binding.layoutEdit.accountMethodText.getText().toString())) {
                        binding.layoutEdit.gradesGrid.setVisibility(View.GONE);
                    } else {
                        binding.layoutEdit.gradesGrid.setVisibility(View.VISIBLE);
                    }
                } else if (editText.equals(binding.layoutEdit.telInput) && s.length() == 11) {
                    if (!PhoneUtils.isValidPhone(s.toString())) {
                        ToastUtils.show(context, "请输入正确的手机号码");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hides the salary grid if it is showing; it is called before any other picker or screen
     * opens.
     */
    private void hideOptionGrid() {
        if (binding.layoutEdit.gradesGrid.getVisibility() == View.VISIBLE) {
            binding.layoutEdit.gradesGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter and click listener over the current options each time presets load.
     * Unlike the first adapter in initData, it sets both the selected and the normal look, so each
     * item's appearance follows selectedIndex.
     */
    private void setupOptionGrid() {
        gridAdapter = new GenericAdapter<String>(context, options, R.layout.adapter_gridview_wege_item, 3) {

            @Override
            protected void onItemBound(View view, int position) {
                if (selectedIndex == position) {
                    setTrainSelected(view);
                } else {
                    setTrainNormal(view);
                }
            }
        };
        binding.layoutEdit.gradesGrid.setAdapter(gridAdapter);
        binding.layoutEdit.gradesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the selected item again is accepted when the salary input is empty, so a
                // cleared preset can be chosen again.
                if (selectedIndex != position || TextUtils.isEmpty(binding.layoutEdit.salaryInput.getText().toString())) {
                    setTrainSelected(parent.getChildAt(position));
                    // The old item is reset only when it exists and differs from the tapped one;
                    // otherwise the new highlight would be undone.
                    if (selectedIndex != -1 && selectedIndex != position) setTrainNormal(parent.getChildAt(selectedIndex));
                    selectedIndex = position;
                    binding.layoutEdit.salaryInput.setText(options.get(position));
                    // The unit is filled only when it is empty, based on the pay method: for
                    // example monthly with an empty unit gets "元/月".
                    if ("".equals(binding.layoutEdit.salaryUnitText.getText().toString())) {
                        switch (binding.layoutEdit.accountMethodText.getText().toString()) {
                            case "日结":
                                binding.layoutEdit.salaryUnitText.setText("元/日");
                                break;
                            case "月结":
                                binding.layoutEdit.salaryUnitText.setText("元/月");
                                break;
                            case "时结":
                                binding.layoutEdit.salaryUnitText.setText("元/时");
                                break;
                        }
                    }
                    // The "面议" preset clears any unit the switch above may have just set.
                    if ("面议".equals(options.get(position))) {
                        binding.layoutEdit.salaryUnitText.setText("");
                    }
                    binding.layoutEdit.gradesGrid.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showPublishSuccessDialog(String s) {
        // The success text is HTML, parsed so its coloured spans are shown.
        msgDialog = new DoubleButtonDialog.Builder(this).setContent(Html.fromHtml(s))
                .setLeftButton("招聘工人", onRecruitClickListener)
                .setRightButton("返回首页", onHomeClickListener)
                .create();
        msgDialog.show();
    }

    /**
     * 提交招聘信息
     */
    private void submitWorkInfo(String s) {
        // Identity fields come from CryptoStore, and queryType is always "1". The codes below come
        // from ineInfo, as filled by the pickers and activity results.
        CreateWorkParam param = new CreateWorkParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);
        param.queryType = "1";
        param.positionCode = ineInfo.positionCode;
        param.accountMethod = ineInfo.accountMethod;
        param.sal = ineInfo.sal;
        param.eatWay = ineInfo.eatWay;
        param.liveWay = ineInfo.liveWay;
        param.education = ineInfo.education;
        param.isWorked = ineInfo.isWorked;
        param.areaCode = ineInfo.areaCode;
        param.amounts = ineInfo.amounts;
        param.workStartDate = ineInfo.workStartDate;
        param.workEndDate = ineInfo.workEndDate;
        param.workEndTime = ineInfo.workEndTime;
        param.workStartTime = ineInfo.workStartTime;

        // The source of the four text fields depends on s: "保存" reads the summary views, and any
        // other value reads the edit form.
        if ("保存".equals(s)) {
            param.area = binding.layoutInfo.area.getText().toString().trim();
            param.address = binding.layoutInfo.address.getText().toString().trim();
            param.tel = binding.layoutInfo.tel.getText().toString().trim();
            // An empty remark is sent as an empty string and not as the summary text, because
            // initView puts the "未填" placeholder in tvRemark.
            param.remark = "".equals(ineInfo.remark) ? "" : binding.layoutInfo.tvRemark.getText().toString().trim();
        } else {
            param.area = binding.layoutEdit.salaryUnitLabel.getText().toString().trim();
            param.address = binding.layoutEdit.addressInput.getText().toString().trim();
            param.tel = binding.layoutEdit.telInput.getText().toString().trim();
            param.remark = binding.layoutEdit.remarkInput.getText().toString().trim();
        }
        // The request runs through a ProgressSubscriber. A reply with isSuccess opens the success
        // dialog; otherwise the server's message is shown as a toast.
        ApiManager.getInstance().createWork(param, new ProgressSubscriber(context,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) o;
                        if (replyBaseResultBean.isSuccess()) {
                            showPublishSuccessDialog("发布成功，为了尽快招到工人，记得在<font color='#f39800'> “记录”  </font>的列表点击<font color='#23ade5'> "
                                    + "“刷新”  </font>可再次提升您的排名，点击的次数多多益善哦！");
                        } else {
                            ToastUtils.show(context, replyBaseResultBean.message);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }
        ));
    }
}
