/*
 * Shows a posted temporary-hire job loaded from the server and lets the user edit and resubmit it.
 * loadRecruitDetail fetches the record for the intent's id into recruitInfo and the read-only
 * pane. The title-bar action swaps between that pane and an edit pane, and copies the edit inputs
 * back into recruitInfo when it leaves the edit pane. Popups, a salary preset grid, date and time
 * pickers and two child activities write display text and code fields into recruitInfo. The four
 * work date and time fields hold the accepted picks, and each new pick is checked against them.
 * submitRecruit builds a CreateWorkParam from recruitInfo plus one pane's text views and sends it,
 * and on success a dialog opens whose buttons finish the registered activities.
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

import com.bigkoo.pickerview.TimePickerView;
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
import com.pritator.mobileintegration.param.PrepareWorkParam;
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
 * 临时用工详情信息表
 */
public class HireReleaseDetailActivity extends BaseActivity {

    /**
     * Root binding for the screen. Its layoutInfo and layoutEdit sub-bindings are the read-only
     * and edit panes, and the title action shows one while hiding the other.
     */
    private JobRecruitmentConfirmBinding binding;
    /**
     * Backing list for the salary grid adapter. loadGridItems clears and refills it in place from
     * a string-array resource, so any adapter built over it sees the new items.
     */
    private List<String> gridItems = new ArrayList<>();
    private GenericAdapter<String> gridAdapter;
    /**
     * Index of the highlighted salary grid item, or -1 for none. Every listed settlement choice
     * resets it to -1, so a rebuilt grid starts with nothing highlighted.
     */
    private int selectedGridIndex = -1;

    /**
     * Rebuilt on every start or end date tap, so it only ever holds the most recent picker.
     */
    private DatePickerDialog datePickerDialog;

    /**
     * Last accepted work dates (split on "-") and times ("HH:mm"). They are seeded from the loaded
     * record and used to reject a start after the end or an end before the start.
     */
    private String workStartDate, workStartTime, workEndDate, workEndTime;
    /**
     * Working copy of the record. It starts as an empty bean, is replaced by the server data on
     * load, and collects picker codes and edited text until submitRecruit reads it.
     */
    private GetIneInfoListBean recruitInfo;
    /**
     * Returned by the position picker and passed back to it on the next launch, together with
     * selectedPosition, so it can reopen with the earlier list and choice.
     */
    private List<GetPositionListBean> positionList;
    private GetPositionListBean selectedPosition;
    /**
     * Record id from the launching intent's "id" extra. It is sent as infoId when loading and as
     * ineCode when saving.
     */
    private String recruitId;

    /**
     * Success dialog, kept so that either of its button listeners can cancel it before leaving the
     * screen.
     */
    private DoubleButtonDialog confirmDialog;

    @Override
    public void handleEvent(EventMessage message) {

    }

    /**
     * Adds one action that toggles the panes by reading its own label. "编辑" opens the edit pane
     * and relabels the action "保存". "保存" copies the inputs into recruitInfo, refreshes the
     * read-only pane and relabels it back. Nothing is sent to the server here.
     */
    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("岗位详情");
        titleBar.setActionTextColor(getResources().getColor(R.color.white));
        titleBar.addAction(new TitleBar.TitleBarAction("编辑") {
            @Override
            public void performAction(View view) {
                // The clicked view is the action's TextView, and its label is the only state that
                // records which pane is open.
                TextView titleAction = (TextView) view;
                if ("编辑".equals(titleAction.getText().toString())) {
                    titleAction.setText("保存");
                    binding.layoutInfo.getRoot().setVisibility(View.GONE);
                    binding.layoutEdit.getRoot().setVisibility(View.VISIBLE);

                    // A "面议" salary has no unit, so the unit is blanked before the bean is bound
                    // into the edit pane. sal is compared directly, so it must be non-null when
                    // the edit pane is opened.
                    if (recruitInfo.sal.equals("面议")) {
                        recruitInfo.salUnit = "";
                    }
                    binding.layoutEdit.setIneInfo(recruitInfo);

                } else if ("保存".equals(titleAction.getText().toString())) {
                    titleAction.setText("编辑");
                    binding.layoutEdit.getRoot().setVisibility(View.GONE);
                    binding.layoutInfo.getRoot().setVisibility(View.VISIBLE);

                    // Copies every edit input into recruitInfo, so the read-only pane and a later
                    // submit both see the edited values.
                    recruitInfo.positionName = binding.layoutEdit.positionText.getText().toString().trim();
                    recruitInfo.sal = binding.layoutEdit.salaryInput.getText().toString().trim();
                    recruitInfo.salUnit = binding.layoutEdit.salaryUnitText.getText().toString().trim();
                    recruitInfo.tel = binding.layoutEdit.telInput.getText().toString().trim();


                    // The chosen area is kept in salaryUnitLabel. onActivityResult writes the area
                    // name there, and both the validation and submitRecruit read it from the same
                    // view.
                    recruitInfo.area = binding.layoutEdit.salaryUnitLabel.getText().toString().trim();
                    recruitInfo.address = binding.layoutEdit.addressInput.getText().toString().trim();

                    recruitInfo.eatWayName = binding.layoutEdit.eatWayText.getText().toString().trim();
                    recruitInfo.liveWayName = binding.layoutEdit.liveWayText.getText().toString().trim();
                    recruitInfo.educationName = binding.layoutEdit.educationText.getText().toString().trim();
                    recruitInfo.isWorkedName = binding.layoutEdit.workedText.getText().toString().trim();

                    recruitInfo.remark = binding.layoutEdit.remarkInput.getText().toString().trim();

                    // amounts is stored as typed. submitRecruit strips a trailing "人" later if one
                    // is present.
                    recruitInfo.amounts = binding.layoutEdit.amountInput.getText().toString().trim();

                    recruitInfo.workStartDate = binding.layoutEdit.workStartDateText.getText().toString().trim();
                    recruitInfo.workEndDate = binding.layoutEdit.workEndDateText.getText().toString().trim();

                    recruitInfo.workStartTime = binding.layoutEdit.workStartTimeText.getText().toString().trim();
                    recruitInfo.workEndTime = binding.layoutEdit.workEndTimeText.getText().toString().trim();


                    // Rebinding the bean is not enough on its own. The salary, option names,
                    // remark and the paired date and time ranges are also written straight into
                    // their text views.
                    binding.layoutInfo.setBean(recruitInfo);

                    binding.layoutInfo.tvSal.setText(recruitInfo.sal + recruitInfo.salUnit);
                    // Salary is shown with its unit appended, e.g. "200" + "元/日" gives "200元/日".
                    // The values "面议" and "完工结" are shown alone.
                    if (!"面议".equals(recruitInfo.sal) && !"完工结".equals(recruitInfo.sal)) {
                        binding.layoutInfo.tvSal.setText(recruitInfo.sal + recruitInfo.salUnit);
                    } else {
                        binding.layoutInfo.tvSal.setText(recruitInfo.sal);
                    }
                    binding.layoutInfo.tvLive.setText(recruitInfo.liveWayName);
                    binding.layoutInfo.tvEat.setText(recruitInfo.eatWayName);
                    binding.layoutInfo.tvEducation.setText(recruitInfo.educationName);
                    binding.layoutInfo.tvRemark.setText(recruitInfo.remark);
                    binding.layoutInfo.tvExperience.setText(recruitInfo.isWorkedName);
                    // Ranges are joined as start + " - " + end, e.g. "08:00 - 17:00".
                    binding.layoutInfo.tvWorkTime.setText(recruitInfo.workStartTime + " - " + recruitInfo.workEndTime);
                    binding.layoutInfo.tvWorkDate.setText(recruitInfo.workStartDate + " - " + recruitInfo.workEndDate);
                    binding.layoutInfo.setBean(recruitInfo);

                }
            }
        });
    }

    /**
     * Inflates the layout, reads the record id and marks each required edit label with a "*"
     * prefix in the highlight colour through Html.fromHtml.
     */
    @Override
    public void initView() {
        // Registers the activity in both BaseApplication lists that the success dialog's buttons
        // later finish.
        BaseApplication.addActivity(this);
        BaseApplication.addSecondaryActivity(this);
        recruitId = getIntent().getStringExtra("id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_recruitment_confirm);
        binding.layoutEdit.positionLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "招聘岗位："));
        binding.layoutEdit.payWayLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "结算方式："));
        binding.layoutEdit.wageLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "工资："));
        binding.layoutEdit.personLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "人数："));
        binding.layoutEdit.telLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "手机号码："));
        binding.layoutEdit.workDateLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "工作日期："));
        binding.layoutEdit.workTimeLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "工作时间："));
        binding.layoutEdit.areaText.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "工作地点："));
        // Both panes' buttons show "发布", but each one calls submitRecruit with a different action
        // value.
        binding.layoutInfo.btnConfirm.setText("发布");
        binding.layoutEdit.submitButton.setText("发布");
        // The empty bean lets picker and result callbacks store codes before the load completes.
        // loadRecruitDetail replaces it on success.
        recruitInfo = new GetIneInfoListBean();
    }

    /**
     * Starts the asynchronous detail load, then attaches an initial adapter and click listener to
     * the salary grid. loadGridItems later replaces both through setupGrid.
     */
    @Override
    public void initData() {
        loadRecruitDetail();


        gridAdapter = new GenericAdapter<String>(context, gridItems, R.layout.adapter_gridview_wege_item, 3) {
            // Only highlights the selected item. Unlike setupGrid's adapter, it never resets an
            // item to the normal style.
            @Override
            protected void onItemBound(View convertView, int position) {
                if (selectedGridIndex == position) {
                    selectGridItem(convertView);
                }

            }
        };
        binding.layoutEdit.gradesGrid.setAdapter(gridAdapter);
        binding.layoutEdit.gradesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the item that is already selected does nothing. Otherwise the new item
                // is highlighted and the old one is unhighlighted through parent.getChildAt, which
                // indexes the grid's attached child views. The item text then goes into the salary
                // input and the grid closes.
                if (selectedGridIndex != position) {
                    selectGridItem(parent.getChildAt(position));
                    if (selectedGridIndex != -1) {
                        deselectGridItem(parent.getChildAt(selectedGridIndex));
                    }
                    selectedGridIndex = position;
                    binding.layoutEdit.salaryInput.setText(gridItems.get(position));
                    binding.layoutEdit.gradesGrid.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Wires the text watchers, the salary focus rule, one shared click listener for the layout's
     * clickable views, and the read-only pane's submit button.
     */
    @Override
    public void initListener() {
        bindWatcher(binding.layoutEdit.remarkInput);
        bindWatcher(binding.layoutEdit.telInput);
        bindWatcher(binding.layoutEdit.salaryInput);

        // Focusing the salary input chooses which preset grid to show from the settlement label.
        // With no settlement chosen it shows a toast and drops focus. Labels containing "完工结" or
        // "不限" also drop focus, so those methods keep the fixed "面议" salary that
        // showSettlementPicker set.
        binding.layoutEdit.salaryInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(binding.layoutEdit.accountMethodText.getText().toString().trim())) {
                        ToastUtils.show(context, "请先选择结算方式");
                        binding.layoutEdit.salaryInput.clearFocus();
                    } else {
                        // The checks run in order with contains, so the first matching character
                        // wins. "日结" loads the daily presets, "月结" the monthly presets and "时结"
                        // the hourly presets.
                        if (binding.layoutEdit.accountMethodText.getText().toString().contains("日")) {
                            loadGridItems(R.array.select_setpay_day);
                        } else if (binding.layoutEdit.accountMethodText.getText().toString().contains("月")) {
                            loadGridItems(R.array.select_setpay_month);
                        } else if (binding.layoutEdit.accountMethodText.getText().toString().contains("时")) {
                            loadGridItems(R.array.select_setpay_hour);
                        } else if (binding.layoutEdit.accountMethodText.getText().toString().contains("完工结")) {
                            binding.layoutEdit.salaryInput.clearFocus();
                        } else if (binding.layoutEdit.accountMethodText.getText().toString().contains("不限")) {
                            binding.layoutEdit.salaryInput.clearFocus();
                        }
                    }

                }
            }
        });

        // A single listener serves every clickable view bound through the layout and dispatches on
        // the view id. The position, settlement and option cases first collapse the salary grid so
        // it is not left open under a popup or a new screen.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_position:
                        hideGrid();
                        Intent intent1 = new Intent(HireReleaseDetailActivity.this, SelectPositionForRecruitActivity.class);
                        intent1.putExtra("positionList", (Serializable) positionList);
                        intent1.putExtra("position", selectedPosition);
                        // Request code 1 is shared with the area picker. onActivityResult tells
                        // the two apart by result code: 1 for position, 2 for area.
                        startActivityForResult(intent1, 1);
                        break;
                    case R.id.tv_pay_way:
                        hideGrid();
                        showSettlementPicker(R.array.select_setpay_way, binding.layoutEdit.accountMethodText);
                        break;
                    case R.id.tv_eat:
                        hideGrid();
                        showOptionPicker(R.array.select_eat, R.array.select_eat_code, binding.layoutEdit.eatWayText);
                        break;
                    case R.id.tv_live:
                        hideGrid();
                        showOptionPicker(R.array.select_live, R.array.select_live_code, binding.layoutEdit.liveWayText);
                        break;
                    case R.id.tv_education:
                        hideGrid();
                        showOptionPicker(R.array.select_education, R.array.select_education_code, binding.layoutEdit.educationText);
                        break;
                    case R.id.tv_experience:
                        hideGrid();
                        showIsWorkedPicker(R.array.select_experience, R.array.select_experience_code, binding.layoutEdit.workedText);
                        break;
                    case R.id.tv_area:
                        Intent intent = new Intent(HireReleaseDetailActivity.this, SelectAddressActivity.class);
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.tv_date_start:
                        // Rejects a start date that falls after the stored end date. Year, month
                        // and day are concatenated into one yyyyMMdd number and compared with the
                        // end date split on "-". Numeric order matches date order when month and
                        // day are two digits.
                        datePickerDialog = new DatePickerDialog.Builder(context, new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day, String datesString) {
                                // With no end date stored, any start date is accepted. A rejected
                                // pick leaves both the field and the text view unchanged.
                                if (!TextUtils.isEmpty(workEndDate)) {
                                    String[] string = workEndDate.split("-");
                                    if (Long.parseLong(year + month + day) > Long.parseLong(string[0] + string[1] + string[2])) {
                                        ToastUtils.show(context, "起始日期不能大于终止日期");
                                        return;
                                    }
                                    workStartDate = datesString;
                                }
                                workStartDate = datesString;
                                binding.layoutEdit.workStartDateText.setText(workStartDate);
                            }
                        }).setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .create();
                        datePickerDialog.show(HireReleaseDetailActivity.this);

                        break;
                    case R.id.tv_date_end:
                        // Mirrors the start case. An end date earlier than the stored start date
                        // is rejected with a toast and nothing is stored.
                        datePickerDialog = new DatePickerDialog.Builder(context, new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day, String datesString) {
                                if (!TextUtils.isEmpty(workStartDate)) {
                                    String[] string = workStartDate.split("-");
                                    if (Long.parseLong(year + month + day) < Long.parseLong(string[0] + string[1] + string[2])) {
                                        ToastUtils.show(context, "起始日期不能大于终止日期");
                                        return;
                                    }
                                    workEndDate = datesString;
                                }
                                workEndDate = datesString;
                                binding.layoutEdit.workEndDateText.setText(workEndDate);
                                Logger.debug(datesString);
                            }
                        }).setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .create();
                        datePickerDialog.show(HireReleaseDetailActivity.this);
                        break;
                    case R.id.tv_time_start:
                        // Formats the picked time as 24-hour "HH:mm" and compares hour and minute
                        // as one number, e.g. "08:30" becomes 830 against "17:15" as 1715. A start
                        // later than the stored end time is rejected.
                        TimePickerHelper.buildPicker(HireReleaseDetailActivity.this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                String time = format.format(date);
                                String[] string = time.split(":");

                                if (!TextUtils.isEmpty(workEndTime)) {
                                    String[] endTime = workEndTime.split(":");
                                    if (Long.parseLong(string[0] + string[1]) > Long.parseLong(endTime[0] + endTime[1])) {
                                        ToastUtils.show(context, "起始时间不能大于终止时间");
                                        return;
                                    }
                                    workStartTime = time;
                                }
                                workStartTime = time;
                                binding.layoutEdit.workStartTimeText.setText(workStartTime);
                            }
                        }, false, false, false, true, true, false).show();
                        break;
                    case R.id.tv_time_end:
                        // Runs the same check the other way. An end time earlier than the stored
                        // start time is refused and the previous end time is kept.
                        TimePickerHelper.buildPicker(HireReleaseDetailActivity.this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                String time = format.format(date);
                                String[] string = time.split(":");

                                if (!TextUtils.isEmpty(workStartTime)) {
                                    String[] startTime = workStartTime.split(":");
                                    if (Long.parseLong(string[0] + string[1]) < Long.parseLong(startTime[0] + startTime[1])) {
                                        ToastUtils.show(context, "起始时间不能大于终止时间");
                                        return;
                                    }
                                    workEndTime = time;
                                }
                                workEndTime = time;
                                binding.layoutEdit.workEndTimeText.setText(workEndTime);
                            }
                        }, false, false, false, true, true, false).show();
                        break;
                    // Edit-pane submit. The checks run in a fixed order: position, settlement,
                    // salary, phone present, area present, then phone format. The first failure
                    // shows a toast and breaks out of the switch without sending.
                    case R.id.btn_temporary_confirm:

                        if (TextUtils.isEmpty(binding.layoutEdit.positionText.getText().toString())) {
                            ToastUtils.show(context, "请先选择期望岗位");
                            break;
                        }

                        if (TextUtils.isEmpty(binding.layoutEdit.accountMethodText.getText().toString())) {
                            ToastUtils.show(context, "请先选择结算方式");
                            break;
                        }

                        if (TextUtils.isEmpty(binding.layoutEdit.salaryInput.getText().toString())) {
                            ToastUtils.show(context, "请先选择或输入工资");
                            break;
                        }

                        if (TextUtils.isEmpty(binding.layoutEdit.telInput.getText().toString())) {
                            ToastUtils.show(context, "请先输入手机号码");
                            break;
                        }

                        if (TextUtils.isEmpty(binding.layoutEdit.salaryUnitLabel.getText().toString())) {
                            ToastUtils.show(context, "请先选择期望区域");
                            break;
                        }

                        if (!PhoneUtils.isValidPhone(binding.layoutEdit.telInput.getText().toString())) {
                            ToastUtils.show(context, "请输入正确的手机号");
                            break;
                        }

                        // Copies the edit inputs into recruitInfo before submitting, because
                        // submitRecruit reads salary, amounts, dates and times from recruitInfo
                        // rather than from the views.
                        recruitInfo.positionName = binding.layoutEdit.positionText.getText().toString().trim();
                        recruitInfo.sal = binding.layoutEdit.salaryInput.getText().toString().trim();
                        recruitInfo.salUnit = binding.layoutEdit.salaryUnitText.getText().toString().trim();
                        recruitInfo.tel = binding.layoutEdit.telInput.getText().toString().trim();


                        recruitInfo.area = binding.layoutEdit.salaryUnitLabel.getText().toString().trim();
                        recruitInfo.address = binding.layoutEdit.addressInput.getText().toString().trim();


                        recruitInfo.eatWayName = binding.layoutEdit.eatWayText.getText().toString().trim();
                        recruitInfo.liveWayName = binding.layoutEdit.liveWayText.getText().toString().trim();
                        recruitInfo.educationName = binding.layoutEdit.educationText.getText().toString().trim();
                        recruitInfo.isWorkedName = binding.layoutEdit.workedText.getText().toString().trim();

                        recruitInfo.amounts = binding.layoutEdit.amountInput.getText().toString().trim();

                        recruitInfo.workStartTime = binding.layoutEdit.workStartTimeText.getText().toString().trim();
                        recruitInfo.workEndTime = binding.layoutEdit.workEndTimeText.getText().toString().trim();
                        recruitInfo.workStartDate = binding.layoutEdit.workStartDateText.getText().toString().trim();
                        recruitInfo.workEndDate = binding.layoutEdit.workEndDateText.getText().toString().trim();

                        recruitInfo.remark = binding.layoutEdit.remarkInput.getText().toString().trim();

                        // Any action other than "保存" makes submitRecruit read area, address, phone
                        // and remark from the edit inputs.
                        submitRecruit("发布");
                        break;
                }

            }
        });

        // The read-only pane submits with "保存", so those four values come from its text views.
        binding.layoutInfo.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRecruit("保存");
            }
        });
    }

    /**
     * Collapses the salary grid if it is showing. It is called before another picker or screen
     * opens.
     */
    private void hideGrid() {
        if (binding.layoutEdit.gradesGrid.getVisibility() == View.VISIBLE) {
            binding.layoutEdit.gradesGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a popup of the display labels from itemArray. On a pick it writes the label into
     * textView and stores the code at the same index of codeArray, so the two arrays must be
     * parallel. The target field is chosen by which edit view was passed: eat way, live way or
     * education. Any other view only gets its text set.
     */
    private void showOptionPicker(int itemArray, int codeArray, TextView textView) {
        final String[] statusList = getResources().getStringArray(itemArray);
        final String[] statusCodeList = getResources().getStringArray(codeArray);
        CustomPopupWindow<String> picker = new CustomPopupWindow<>(this, statusList, getResources().getColor(R.color.c_golden), false,
                new CustomPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        textView.setText(statusList[position]);
                        if (textView.equals(binding.layoutEdit.eatWayText)) {
                            recruitInfo.eatWay = statusCodeList[position];
                        }
                        if (textView.equals(binding.layoutEdit.liveWayText)) {
                            recruitInfo.liveWay = statusCodeList[position];
                        }
                        if (textView.equals(binding.layoutEdit.educationText)) {
                            recruitInfo.education = statusCodeList[position];
                        }


                    }
                });
        // Every picker popup is anchored to the settlement view's window and opens at the bottom
        // centre.
        picker.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Works like showOptionPicker, except the picked code always goes to recruitInfo.isWorked,
     * whichever view is passed.
     */
    private void showIsWorkedPicker(int itemArray, int codeArray, TextView textView) {
        final String[] statusList = getResources().getStringArray(itemArray);
        final String[] statusCodeList = getResources().getStringArray(codeArray);
        CustomPopupWindow<String> picker = new CustomPopupWindow<>(this, statusList, getResources().getColor(R.color.c_golden), false,
                new CustomPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        textView.setText(statusList[position]);
                        recruitInfo.isWorked = statusCodeList[position];

                    }
                });
        picker.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Stores the picked label as accountMethodName and maps it to an accountMethod code: "日结" 0,
     * "月结" 1, "时结" 2, "完工结算" 3, "不限" 5. A label that is not listed leaves the code as it was.
     * Every listed case clears the grid selection and adjusts the salary and unit together.
     */
    private void showSettlementPicker(int itemArray, TextView textView) {
        final String[] statusList = getResources().getStringArray(itemArray);
        CustomPopupWindow<String> picker = new CustomPopupWindow<>(this, statusList, getResources().getColor(R.color.c_golden), false,
                new CustomPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        recruitInfo.accountMethodName = statusList[position];
                        textView.setText(statusList[position]);
                        switch (statusList[position]) {
                            // "完工结算" and "不限" force the salary to "面议" with no unit. The salary
                            // focus listener then refuses focus for both.
                            case "完工结算":
                                selectedGridIndex = -1;
                                binding.layoutEdit.salaryUnitText.setText("");
                                recruitInfo.accountMethod = "3";
                                binding.layoutEdit.salaryInput.setText("面议");
                                break;
                            case "月结":
                                selectedGridIndex = -1;
                                // The periodic methods set the matching unit unless the salary is
                                // "面议", which keeps the unit empty. They also blank a salary that
                                // was left at "完工结算".
                                if (!"面议".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                                    binding.layoutEdit.salaryUnitText.setText("元/月");
                                } else {
                                    binding.layoutEdit.salaryUnitText.setText("");
                                }

                                recruitInfo.accountMethod = "1";

                                if ("完工结算".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                                    binding.layoutEdit.salaryInput.setText("");
                                }
                                break;
                            case "日结":
                                selectedGridIndex = -1;
                                if (!"面议".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                                    binding.layoutEdit.salaryUnitText.setText("元/日");
                                } else {
                                    binding.layoutEdit.salaryUnitText.setText("");
                                }

                                recruitInfo.accountMethod = "0";

                                if ("完工结算".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                                    binding.layoutEdit.salaryInput.setText("");
                                }
                                break;
                            case "时结":
                                selectedGridIndex = -1;
                                if (!"面议".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                                    binding.layoutEdit.salaryUnitText.setText("元/时");
                                } else {
                                    binding.layoutEdit.salaryUnitText.setText("");
                                }

                                recruitInfo.accountMethod = "2";
                                if ("完工结算".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                                    binding.layoutEdit.salaryInput.setText("");
                                }
                                break;
                            case "不限":
                                selectedGridIndex = -1;
                                binding.layoutEdit.salaryUnitText.setText("");
                                recruitInfo.accountMethod = "5";
                                binding.layoutEdit.salaryInput.setText("面议");
                                if ("完工结算".equals(binding.layoutEdit.salaryInput.getText().toString())) {
                                    binding.layoutEdit.salaryInput.setText("");
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
        picker.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Refills the shared grid list in place from the given array, rebuilds the adapter and
     * listener through setupGrid, then shows the grid.
     */
    private void loadGridItems(int arrayResId) {
        gridItems.clear();
        String[] items = getResources().getStringArray(arrayResId);
        Collections.addAll(gridItems, items);
        setupGrid();
        binding.layoutEdit.gradesGrid.setVisibility(View.VISIBLE);
    }


    /**
     * Builds a fresh adapter whose binding highlights the selected index and resets every other
     * item, so reused item views do not keep an old highlight. Its click listener replaces the one
     * set in initData.
     */
    private void setupGrid() {
        gridAdapter = new GenericAdapter<String>(context, gridItems, R.layout.adapter_gridview_wege_item, 3) {
            @Override
            protected void onItemBound(View convertView, int position) {
                if (selectedGridIndex == position) {
                    selectGridItem(convertView);
                } else {
                    deselectGridItem(convertView);
                }
            }
        };
        binding.layoutEdit.gradesGrid.setAdapter(gridAdapter);
        binding.layoutEdit.gradesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A re-tap on the selected item is still honoured when the salary input is empty,
                // e.g. after the user cleared it and the watcher reopened the grid. The old item
                // is unhighlighted only when it differs from the new one.
                if (selectedGridIndex != position || TextUtils.isEmpty(binding.layoutEdit.salaryInput.getText().toString())) {
                    selectGridItem(parent.getChildAt(position));
                    if (selectedGridIndex != -1 && selectedGridIndex != position) {
                        deselectGridItem(parent.getChildAt(selectedGridIndex));
                    }
                    selectedGridIndex = position;
                    binding.layoutEdit.salaryInput.setText(gridItems.get(position));

                    // Fills a missing unit from the settlement label, e.g. an empty unit with "日结"
                    // becomes "元/日". A "面议" item then clears the unit again, because that salary
                    // has no unit.
                    if ("".equals(binding.layoutEdit.salaryUnitText.getText().toString())) {
                        switch (binding.layoutEdit.accountMethodText.getText().toString()) {
                            case "时结":
                                binding.layoutEdit.salaryUnitText.setText("元/时");
                                break;
                            case "日结":
                                binding.layoutEdit.salaryUnitText.setText("元/日");
                                break;
                            case "月结":
                                binding.layoutEdit.salaryUnitText.setText("元/月");
                                break;
                            default:
                                break;
                        }
                    }

                    if ("面议".equals(gridItems.get(position))) {
                        binding.layoutEdit.salaryUnitText.setText("");
                    }
                    binding.layoutEdit.gradesGrid.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Highlights a grid item by restyling its tv_train text view with the pressed background and
     * white text.
     */
    private void selectGridItem(View convertView) {
        TextView textView = convertView.findViewById(R.id.tv_train);
        textView.setBackgroundResource(R.drawable.btn_fe_press);
        textView.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.white));
    }

    /**
     * Restores the normal background and text colour that selectGridItem replaced.
     */
    private void deselectGridItem(View convertView) {
        TextView textView = convertView.findViewById(R.id.tv_train);
        textView.setBackgroundResource(R.drawable.btn_fe_normal);
        textView.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.c_black_04));
    }

    /**
     * Return-home button of the success dialog. It cancels the dialog so the dialog is not left on
     * a finishing activity, posts EventMessage 1005 on the default EventBus, then finishes the
     * activities registered through BaseApplication.addActivity, this one included.
     */
    View.OnClickListener homeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (confirmDialog != null) {
                confirmDialog.cancel();
            }
            EventBus.getDefault().post(new EventMessage(1005));
            BaseApplication.finishActivities();
        }
    };

    /**
     * Recruit-workers button. It cancels the dialog, finishes the activities registered as
     * secondary (this one included), then opens RecruitmentListActivity with queryType "0".
     */
    View.OnClickListener recruitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (confirmDialog != null) {
                confirmDialog.cancel();
            }
            BaseApplication.finishSecondaryActivities();
            Intent intent = new Intent(HireReleaseDetailActivity.this, RecruitmentListActivity.class);
            intent.putExtra("queryType", "0");
            startActivity(intent);
        }
    };

    /**
     * Requests the record by infoId with the stored id card number and queryType "1". On success
     * it fills placeholders for empty optional fields, binds the data, adopts it as recruitInfo
     * and seeds the date and time fields. An unsuccessful result and a transport failure are both
     * ignored, which leaves the screen unfilled.
     */
    private void loadRecruitDetail() {
        PrepareWorkParam param = new PrepareWorkParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.queryType = "1";
        param.infoId = recruitId;
        ApiManager.getInstance().prepareWork(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                ReplyBaseResultBean<GetIneInfoListBean> result = (ReplyBaseResultBean<GetIneInfoListBean>) object;
                if (result.isSuccess()) {

                    // A null optional field shows "未填" for the remark, or "未选" for a choice,
                    // instead of an empty line.
                    if (result.data.remark == null) {
                        binding.layoutInfo.tvRemark.setText("未填");
                    } else {
                        binding.layoutInfo.tvRemark.setText(result.data.remark);
                    }

                    if (result.data.eatWayName == null) {
                        binding.layoutInfo.tvEat.setText("未选");
                    } else {
                        binding.layoutInfo.tvEat.setText(result.data.eatWayName);

                    }

                    if (result.data.liveWayName == null) {
                        binding.layoutInfo.tvLive.setText("未选");
                    } else {
                        binding.layoutInfo.tvLive.setText(result.data.liveWayName);
                    }

                    if (result.data.educationName == null) {
                        binding.layoutInfo.tvEducation.setText("未选");
                    } else {
                        binding.layoutInfo.tvEducation.setText(result.data.educationName);
                    }

                    // Only null becomes "未选". Any other value, "无" included, is shown as received,
                    // so every non-null name ends up displayed unchanged.
                    if (result.data.isWorkedName == null || "无".equals(result.data.isWorkedName)) {
                        if (result.data.isWorkedName == null) {
                            binding.layoutInfo.tvExperience.setText("未选");
                        } else {
                            binding.layoutInfo.tvExperience.setText(result.data.isWorkedName);
                        }
                    } else {
                        binding.layoutInfo.tvExperience.setText(result.data.isWorkedName);
                    }

                    // drop the trailing "人" unit from the head count
                    if (result.data.amounts.contains("人")) {
                        // E.g. "5人" becomes "5", so both panes show a bare number.
                        result.data.amounts = result.data.amounts.substring(0, result.data.amounts.length() - 1);
                    }
                    binding.setIneInfo(result.data);
                    // From here on, the server bean is the working copy, so any codes the user
                    // does not change are resubmitted as they were loaded.
                    recruitInfo = result.data;

                    // Seeding these fields lets the date and time pickers check new picks against
                    // the saved range.
                    workStartDate = recruitInfo.workStartDate;
                    workEndDate = recruitInfo.workEndDate;
                    workStartTime = recruitInfo.workStartTime;
                    workEndTime = recruitInfo.workEndTime;

                    // Uses the same salary display rule as the title action: the unit is appended
                    // except for "面议" and "完工结".
                    if (!result.data.sal.equals("面议") && !result.data.sal.equals("完工结")) {
                        binding.layoutInfo.tvSal.setText(result.data.sal + result.data.salUnit);
                    } else {
                        binding.layoutInfo.tvSal.setText(result.data.sal);
                    }
                    binding.layoutInfo.tvWorkTime.setText(result.data.workStartTime + " - " + result.data.workEndTime);
                    binding.layoutInfo.tvWorkDate.setText(result.data.workStartDate + " - " + result.data.workEndDate);

                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }));
    }

    /**
     * Builds a CreateWorkParam from the stored identity and recruitInfo's codes, salary, amounts,
     * dates and times, plus the pane-dependent fields below. It sends the param through
     * editIneInfo with recruitId as ineCode. On success the publish dialog opens. A server-side
     * failure shows its message as a toast, and a transport failure is ignored.
     */
    private void submitRecruit(String action) {
        CreateWorkParam param = new CreateWorkParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);
        param.queryType = "1";
        param.positionCode = recruitInfo.positionCode;

        param.accountMethod = recruitInfo.accountMethod;

        param.sal = recruitInfo.sal;

        param.eatWay = recruitInfo.eatWay;
        param.liveWay = recruitInfo.liveWay;
        param.education = recruitInfo.education;
        param.isWorked = recruitInfo.isWorked;

        param.areaCode = recruitInfo.areaCode;

        // The display pane passes "保存", so area, address, tel and remark are read from the
        // display pane's text views. The edit pane passes another action value, which reads them
        // from the edit inputs. Every other field comes from recruitInfo.
        if ("保存".equals(action)) {
            param.area = binding.layoutInfo.area.getText().toString().trim();
            param.address = binding.layoutInfo.address.getText().toString().trim();
            param.tel = binding.layoutInfo.tel.getText().toString().trim();
            // A null remark in recruitInfo sends "" rather than the "未填" placeholder that
            // loadRecruitDetail put into tvRemark.
            param.remark = recruitInfo.remark == null ? "" : binding.layoutInfo.tvRemark.getText().toString().trim();
        } else {
            param.area = binding.layoutEdit.salaryUnitLabel.getText().toString().trim();
            param.address = binding.layoutEdit.addressInput.getText().toString().trim();
            param.tel = binding.layoutEdit.telInput.getText().toString().trim();
            param.remark = binding.layoutEdit.remarkInput.getText().toString().trim();
        }

        // Strips the trailing head-count unit before sending, e.g. "3人" becomes "3". The bean
        // keeps the stripped value.
        if (recruitInfo.amounts.contains("人")) {
            recruitInfo.amounts = recruitInfo.amounts.substring(0, recruitInfo.amounts.length() - 1);
            param.amounts = recruitInfo.amounts;
        } else {
            param.amounts = recruitInfo.amounts;
        }

        param.workStartDate = recruitInfo.workStartDate;
        param.workEndDate = recruitInfo.workEndDate;

        param.workEndTime = recruitInfo.workEndTime;
        param.workStartTime = recruitInfo.workStartTime;

        param.ineCode = recruitId;
        ApiManager.getInstance().editIneInfo(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                ReplyBaseResultBean<String> result = (ReplyBaseResultBean<String>) object;
                if (result.isSuccess()) {
                    showPublishSuccess("发布成功，为了招到工人，记得在<font color='#f39800'> “记录”  </font>的列表点击<font color='#23ade5'> “刷新”  </font>可再次提升您的排名，点击的次数多多益善哦！");
                } else {
                    ToastUtils.show(context, result.message);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }));
    }

    /**
     * Renders message as HTML in a two-button dialog, with the left button wired to
     * recruitListener and the right to homeListener. The dialog is kept in confirmDialog so those
     * listeners can cancel it.
     */
    private void showPublishSuccess(String message) {

        confirmDialog = new DoubleButtonDialog.Builder(this).setContent(Html.fromHtml(message))
                .setLeftButton("招聘工人", recruitListener)
                .setRightButton("返回首页", homeListener)
                .create();
        confirmDialog.show();
    }

    /**
     * Both child screens use request code 1. Result code 1 carries the position list and the
     * chosen position: its name fills the position view and its pCode becomes positionCode. Result
     * code 2 carries the area name and code. Null data or any other result code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    if (data != null) {
                        positionList = (List<GetPositionListBean>) data.getSerializableExtra("positionList");
                        selectedPosition = (GetPositionListBean) data.getSerializableExtra("position");
                        binding.layoutEdit.positionText.setText(selectedPosition.pName);
                        recruitInfo.positionCode = selectedPosition.pCode;
                        Logger.debug("positionCode" + selectedPosition.pCode);
                    }
                    break;
                case 2:
                    if (data != null) {
                        String area = data.getStringExtra("area");
                        String code = data.getStringExtra("areaCode");
                        // The area name goes into salaryUnitLabel, which is the view the area
                        // check and submit read.
                        binding.layoutEdit.salaryUnitLabel.setText(area);

                        recruitInfo.areaCode = code;
                    }
                    break;

            }


        }
    }

    /**
     * Attaches one watcher whose onTextChanged branches on which input it was added to.
     */
    private void bindWatcher(final EditText input) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (input.equals(binding.layoutEdit.remarkInput)) {
                    // The counter updates up to 300 characters. Past that, each change shows a
                    // toast and the counter keeps its last value.
                    if (s.length() <= 300) {
                        binding.layoutEdit.tvNum.setText(s.length() + "/300字符");
                    } else {
                        ToastUtils.show(context, "只能输入300个字");
                    }
                } else if (input.equals(binding.layoutEdit.salaryInput)) {
                    // An empty salary reopens the preset grid only when a settlement other than
                    // "完工结算" is chosen. Any text, or no settlement, hides the grid.
                    if (s.length() <= 0 && !TextUtils.isEmpty(binding.layoutEdit.accountMethodText.getText().toString())
                            && !"完工结算".equals(binding.layoutEdit.accountMethodText.getText().toString())) {
                        binding.layoutEdit.gradesGrid.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutEdit.gradesGrid.setVisibility(View.GONE);
                    }
                }else if(input.equals(binding.layoutEdit.telInput)){
                    // The number is checked only at exactly 11 characters. An invalid number is
                    // cleared, and the resulting empty text fails the length test, so the watcher
                    // does not loop.
                    if (s.length()==11&&!PhoneUtils.isValidPhone(s.toString())){
                        ToastUtils.show(context,"请输入正确的手机号码");
                        input.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
