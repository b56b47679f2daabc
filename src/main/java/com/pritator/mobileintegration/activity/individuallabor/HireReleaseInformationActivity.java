/*
 * Collects the fields of a job-posting form, checks the required ones and passes a filled
 * GetIneInfoListBean to HireReleaseConfirmActivity. Picker pop-ups and the wage grid write the
 * visible text and, for coded choices, a code into the shared ineInfo bean as each choice is made.
 * The submit button copies the remaining display texts into the bean at the end. The settlement
 * choice drives the wage section: it sets the unit label, may force the wage to "面议", and decides
 * which preset wage list the grid shows when the wage field gains focus. Position and area come
 * back from child screens through onActivityResult, told apart by result code.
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
import com.pritator.base.util.Logger;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.DatePickerDialog;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.databinding.ActivityJobrecruitmentInformationBinding;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.TimePickerHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述:发布招工信息
 */
public class HireReleaseInformationActivity extends BaseActivity {

    /**
     * Assigned in initView, so every listener and helper below depends on initView having run
     * first.
     */
    private ActivityJobrecruitmentInformationBinding binding;

    /**
     * Last accepted work dates and times, kept so each new pick can be checked against the
     * opposite end. Dates are split on "-" into three parts, and times use "HH:mm".
     */
    private String startDate, endDate, startTime, endTime;

    /**
     * Bean being filled for the confirm screen. Codes are written into it as pickers fire, and
     * display texts only on submit.
     */
    private GetIneInfoListBean ineInfo;
    /**
     * Holds the most recently built date dialog, replaced on each tap of either date field.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * 职位
     **/
    private List<GetPositionListBean> positionList;

    /**
     * Position returned by the selection screen. It is sent back to that screen with positionList
     * on the next visit and dereferenced when a result arrives.
     */
    private GetPositionListBean selectedPosition;

    /**
     * Event messages get no handling on this screen.
     */
    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar bar) {
        bar.setTitle("发布招工信息");
    }

    @Override
    public void initView() {
        BaseApplication.addActivity(this);
        BaseApplication.addSecondaryActivity(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jobrecruitment_information);
        // Each required-field label is prefixed with an orange asterisk rendered through
        // Html.fromHtml.
        binding.tvLine3.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "招聘岗位：" ));
        binding.tvPayWay.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "结算方式：" ));
        binding.tvWageLabel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "工资：" ));
        binding.tvTel.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "手机号码：" ));
        binding.tvArea.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "工作地点：" ));
        binding.tvWorkDateValue.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "工作日期：" ));
        binding.tvWorkTimeValue.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "工作时间：" ));
        binding.tvPerson.setText(Html.fromHtml("<font color='#ff8500'>*  </font>" + "人数：" ));
        // A fresh bean for each screen instance. The pickers and the result handler write into it,
        // so it must exist before any of them fire.
        ineInfo = new GetIneInfoListBean();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // All three fields share one watcher factory, which tells them apart by identity. etName
        // gets the 300-character counter, etTel the 11-digit check, and etRemark the wage grid and
        // decimal trimming.
        addTextLimitWatcher(binding.etName);
        addTextLimitWatcher(binding.etTel);
        addTextLimitWatcher(binding.etRemark);
        // The wage field (etRemark) opens the preset wage grid on focus, with the list picked by
        // the settlement text in tvLine1.
        binding.etRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // With no settlement chosen, focus is dropped at once, so no wage can be typed
                    // before the unit is known.
                    if (TextUtils.isEmpty(binding.tvLine1.getText().toString().trim())) {
                        ToastUtils.show(context, "请先选择结算方式");
                        binding.etRemark.clearFocus();
                    } else if ("日结".equals(binding.tvLine1.getText().toString())) {
                        loadGridOptions(R.array.select_setpay_day);
                    } else if ("月结".equals(binding.tvLine1.getText().toString())) {
                        loadGridOptions(R.array.select_setpay_month);
                    } else if ("时结".equals(binding.tvLine1.getText().toString())) {
                        loadGridOptions(R.array.select_setpay_hour);
                    } else if ("完工结算".equals(binding.tvLine1.getText().toString())) {
                        // For "完工结算" and "不限", the settlement picker has already set the wage to
                        // "面议", so focus is released instead of showing a grid.
                        binding.etRemark.clearFocus();
                    } else if ("不限".equals(binding.tvLine1.getText().toString())) {
                        binding.etRemark.clearFocus();
                    }
                }
            }
        });
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Checks run in a fixed order and stop at the first failure, showing one
                    // toast: position, settlement, wage, phone present, phone valid, area. Only
                    // these are checked, and every other field is copied even when empty.
                    case R.id.btn_temporary_confirm:
                        if (TextUtils.isEmpty(binding.tvPosition.getText().toString())) {
                            ToastUtils.show(context, "请先选择期望岗位");
                        } else if (TextUtils.isEmpty(binding.tvLine1.getText().toString())) {
                            ToastUtils.show(context, "请先选择结算方式");
                        } else if (TextUtils.isEmpty(binding.etRemark.getText().toString())) {
                            ToastUtils.show(context, "请先选择或输入工资");
                        } else if (TextUtils.isEmpty(binding.etTel.getText().toString())) {
                            ToastUtils.show(context, "请先输入手机号码");
                        } else if (!PhoneUtils.isValidPhone(binding.etTel.getText().toString())) {
                            ToastUtils.show(context, "请输入正确的手机号码");
                            // An invalid number is cleared so it is re-entered from scratch.
                            binding.etTel.setText("");
                        } else if (TextUtils.isEmpty(binding.tvTip1.getText().toString())) {
                            ToastUtils.show(context, "请先选择期望区域");
                        } else if (!PhoneUtils.isValidPhone(binding.etTel.getText().toString())) {
                            ToastUtils.show(context, "请输入正确的手机号");
                        } else {
                            // All values are trimmed display texts. Their coded counterparts
                            // (eatWay, liveWay, education, isWorked, accountMethod, positionCode,
                            // areaCode) were already stored by the pickers and the result handler.
                            ineInfo.positionName = binding.tvPosition.getText().toString().trim();
                            ineInfo.sal = binding.etRemark.getText().toString().trim();
                            // This is the unit label set by the settlement picker or the grid, and
                            // it is empty when the wage is "面议".
                            ineInfo.salUnit = binding.tvLine2.getText().toString().trim();
                            ineInfo.tel = binding.etTel.getText().toString().trim();
                            ineInfo.area = binding.tvTip1.getText().toString().trim();
                            ineInfo.address = binding.etAreaDetail.getText().toString().trim();
                            // These read back where the pickers below write: tvWorkTime holds the
                            // meal choice, tvNum the housing choice, tvWage the education choice
                            // and tvPerNum the experience choice.
                            ineInfo.eatWayName = binding.tvWorkTime.getText().toString().trim();
                            ineInfo.liveWayName = binding.tvNum.getText().toString().trim();
                            ineInfo.educationName = binding.tvWage.getText().toString().trim();
                            ineInfo.isWorkedName = binding.tvPerNum.getText().toString().trim();
                            ineInfo.amounts = binding.etPerson.getText().toString().trim();
                            ineInfo.workStartTime = binding.tvLine5.getText().toString().trim();
                            ineInfo.workEndTime = binding.tvLine4.getText().toString().trim();
                            ineInfo.workStartDate = binding.tvWorkDate.getText().toString().trim();
                            ineInfo.workEndDate = binding.tvTip2.getText().toString().trim();
                            ineInfo.remark = binding.etName.getText().toString().trim();
                            Intent intent = new Intent(HireReleaseInformationActivity.this, HireReleaseConfirmActivity.class);
                            intent.putExtra("IneinfoBean", ineInfo);
                            // Request code 1 is shared with the position and area screens, and
                            // onActivityResult separates them only by result code.
                            startActivityForResult(intent, 1);
                        }
                        break;
                    case R.id.tv_education:
                        // Each picker hides the wage grid first so it does not stay open beneath
                        // the pop-up.
                        hideGridView();
                        showCodeOptionPicker(R.array.select_education, R.array.select_education_code, binding.tvWage);
                        break;
                    case R.id.tv_position:
                        hideGridView();
                        Intent intent3 = new Intent(HireReleaseInformationActivity.this, SelectPositionForRecruitActivity.class);
                        // The list and current selection are passed in for the selection screen to
                        // show, and they come back in onActivityResult under the same keys.
                        intent3.putExtra("positionList",(Serializable) positionList);
                        intent3.putExtra("position",selectedPosition);
                        startActivityForResult(intent3, 1);
                        break;
                    case R.id.tv_pay_way:
                        hideGridView();
                        showSettlementPicker(R.array.select_setpay_way, binding.tvLine1);
                        break;
                    case R.id.tv_area:
                        // The address screen opens only when requestPermissions returns true;
                        // otherwise nothing happens here.
                        if (PermissionUtils.requestPermissions(HireReleaseInformationActivity.this, PermissionUtils.locationPermissions, 1)) {
                            Intent intent2 = new Intent(HireReleaseInformationActivity.this, SelectAddressActivity.class);
                            startActivityForResult(intent2, 1);
                        }
                        break;
                    case R.id.tv_eat:
                        hideGridView();
                        showCodeOptionPicker(R.array.select_eat, R.array.select_eat_code, binding.tvWorkTime);
                        break;
                    case R.id.tv_live:
                        hideGridView();
                        showCodeOptionPicker(R.array.select_live, R.array.select_live_code, binding.tvNum);
                        break;
                    case R.id.tv_experience:
                        hideGridView();
                        showExperiencePicker(R.array.select_experience, R.array.select_experience_code, binding.tvPerNum);
                        break;
                    case R.id.tv_date_start:
                        // A start-date pick is rejected when it falls after the stored end date,
                        // and the same day is accepted.
                        datePickerDialog = new DatePickerDialog.Builder(context, new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day, String dateStr) {
                                if (!TextUtils.isEmpty(endDate)) {
                                    String[] date = endDate.split("-");
                                    // Year, month and day are joined into one number, so numeric
                                    // order matches calendar order only when month and day arrive
                                    // as two digits each. The stored end date is split on "-" and
                                    // joined the same way.
                                    long start = Long.parseLong(year + month + day);
                                    long end = Long.parseLong(date[0] + date[1] + date[2]);
                                    if (start > end) {
                                        ToastUtils.show(context, "起始日期不能大于终止日期");
                                        return;
                                    }
                                    startDate = dateStr;
                                }
                                // Reached for each accepted pick, whether or not an end date was
                                // set.
                                startDate = dateStr;
                                binding.tvWorkDate.setText(startDate);
                            }
                        }).setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消").setConfirmText("确定").create();
                        datePickerDialog.show(HireReleaseInformationActivity.this);
                        break;
                    case R.id.tv_date_end:
                        datePickerDialog = new DatePickerDialog.Builder(context, new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day, String dateStr) {
                                if (!TextUtils.isEmpty(startDate)) {
                                    String[] date = startDate.split("-");
                                    // A pick earlier than the start date is rejected, and the
                                    // same day is accepted.
                                    long pickedEnd = Long.parseLong(year + month + day);
                                    long storedStart = Long.parseLong(date[0] + date[1] + date[2]);
                                    if (pickedEnd < storedStart) {
                                        ToastUtils.show(context, "起始日期不能大于终止日期");
                                        return;
                                    }
                                    endDate = dateStr;
                                }
                                // Reached both when no start date is set and when the check
                                // passed.
                                endDate = dateStr;
                                binding.tvTip2.setText(endDate);
                                Logger.debug(dateStr);
                            }
                        }).setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消").setConfirmText("确定").create();
                        datePickerDialog.show(HireReleaseInformationActivity.this);
                        break;
                    case R.id.tv_time_start:
                        TimePickerHelper.buildPicker(HireReleaseInformationActivity.this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The picked time is formatted as "HH:mm" and its two parts joined
                                // into one number. For example, a start of "08:30" becomes 830 and
                                // a stored end of "17:05" becomes 1705, so the pick passes because
                                // 830 is not greater than 1705.
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                String timeStr = sdf.format(date);
                                String[] time = timeStr.split(":");
                                if (!TextUtils.isEmpty(endTime)) {
                                    String[] endT = endTime.split(":");
                                    long start = Long.parseLong(time[0] + time[1]);
                                    long end = Long.parseLong(endT[0] + endT[1]);
                                    // Equal times pass. Only a start strictly later than the end
                                    // is refused, which leaves startTime and the label unchanged.
                                    if (start > end) {
                                        ToastUtils.show(context, "起始时间不能大于终止时间");
                                        return;
                                    }
                                    startTime = timeStr;
                                }
                                startTime = timeStr;
                                binding.tvLine5.setText(startTime);
                            }
                        }, false, false, false, true, true, false).show();
                        break;
                    case R.id.tv_time_end:
                        TimePickerHelper.buildPicker(HireReleaseInformationActivity.this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                                String timeStr = sdf.format(date);
                                String[] time = timeStr.split(":");
                                if (!TextUtils.isEmpty(startTime)) {
                                    String[] startT = startTime.split(":");
                                    // As with the start time, but reversed: the pick is rejected
                                    // when it is earlier than the stored start time.
                                    long pickedEnd = Long.parseLong(time[0] + time[1]);
                                    long storedStart = Long.parseLong(startT[0] + startT[1]);
                                    if (pickedEnd < storedStart) {
                                        ToastUtils.show(context, "起始时间不能大于终止时间");
                                        return;
                                    }
                                    endTime = timeStr;
                                }
                                endTime = timeStr;
                                binding.tvLine4.setText(endTime);
                            }
                        }, false, false, false, true, true, false).show();
                        break;
                }
            }
        });
    }


    /**
     * Shows a list pop-up from a string-array resource, with a parallel code array at the same
     * indexes. The picked text goes to textView. When textView is tvWorkTime, tvNum or tvWage, the
     * code at that index goes to eatWay, liveWay or education; any other view gets only the text.
     */
    private void showCodeOptionPicker(int textArrayId, final int codeArrayId, final TextView textView) {
        final String[] arr = getResources().getStringArray(textArrayId);
        final String[] codeArr = getResources().getStringArray(codeArrayId);
        CustomPopupWindow<String> popWinList = new CustomPopupWindow<>(
                this, arr, getResources().getColor(R.color.c_golden), false,
                new CustomPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        textView.setText(arr[position]);
                        if (textView.equals(binding.tvWorkTime)) {
                            ineInfo.eatWay = codeArr[position];
                        }
                        if (textView.equals(binding.tvNum)) {
                            ineInfo.liveWay = codeArr[position];
                        }
                        if (textView.equals(binding.tvWage)) {
                            ineInfo.education = codeArr[position];
                        }
                    }
                });
        // Pop-ups on this screen anchor to the tv_pay_way view at bottom-centre.
        popWinList.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Like showCodeOptionPicker, but it writes the code into isWorked whichever view is passed.
     */
    private void showExperiencePicker(int textArrayId, final int codeArrayId, final TextView textView) {
        final String[] arr = getResources().getStringArray(textArrayId);
        final String[] codeArr = getResources().getStringArray(codeArrayId);
        CustomPopupWindow<String> popWinList = new CustomPopupWindow<>(
                this, arr, getResources().getColor(R.color.c_golden), false,
                new CustomPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        textView.setText(arr[position]);
                        ineInfo.isWorked = codeArr[position];
                    }
                });
        popWinList.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Stores the chosen text as accountMethodName and a code in accountMethod: "日结" gives 0, "月结"
     * 1, "时结" 2, "完工结算" 3 and "不限" 5. Any other text sets only the label and accountMethodName.
     */
    private void showSettlementPicker(int textArrayId, final TextView textView) {
        final String[] arr = getResources().getStringArray(textArrayId);
        CustomPopupWindow popWinList = new CustomPopupWindow(this, arr,
                getResources().getColor(R.color.c_golden), false,
                new CustomPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        textView.setText(arr[position]);
                        ineInfo.accountMethodName = arr[position];
                        switch (arr[position]) {
                            case "日结":
                                // Changing settlement drops the grid selection, since the grid
                                // list is rebuilt from a different array on the next focus.
                                selectedGridIndex = -1;
                                // The unit is shown only when the wage is not "面议"; with "面议" it
                                // stays blank.
                                if (!"面议".equals(binding.etRemark.getText().toString())) {
                                    binding.tvLine2.setText("元/日");
                                } else {
                                    binding.tvLine2.setText("");
                                }
                                ineInfo.accountMethod = "0";
                                // A wage text equal to "完工结算" is cleared.
                                if ("完工结算".equals(binding.etRemark.getText().toString())) {
                                    binding.etRemark.setText("");
                                }
                                break;
                            case "月结":
                                selectedGridIndex = -1;
                                if (!"面议".equals(binding.etRemark.getText().toString())) {
                                    binding.tvLine2.setText("元/月");
                                } else {
                                    binding.tvLine2.setText("");
                                }
                                ineInfo.accountMethod = "1";
                                if ("完工结算".equals(binding.etRemark.getText().toString())) {
                                    binding.etRemark.setText("");
                                }
                                break;
                            case "时结":
                                selectedGridIndex = -1;
                                if (!"面议".equals(binding.etRemark.getText().toString())) {
                                    binding.tvLine2.setText("元/时");
                                } else {
                                    binding.tvLine2.setText("");
                                }
                                ineInfo.accountMethod = "2";
                                if ("完工结算".equals(binding.etRemark.getText().toString())) {
                                    binding.etRemark.setText("");
                                }
                                break;
                            case "完工结算":
                                selectedGridIndex = -1;
                                binding.tvLine2.setText("");
                                ineInfo.accountMethod = "3";
                                // The wage is forced to "面议" with no unit. Setting the text runs
                                // the etRemark watcher, which hides the grid because the text is
                                // non-empty.
                                binding.etRemark.setText("面议");
                                break;
                            case "不限":
                                selectedGridIndex = -1;
                                binding.tvLine2.setText("");
                                binding.etRemark.setText("面议");
                                ineInfo.accountMethod = "5";
                                break;
                        }
                    }
                });
        popWinList.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Adds one watcher whose behaviour is chosen by comparing editText with the bound views. An
     * EditText that matches none of them gets a watcher that does nothing.
     */
    private void addTextLimitWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText.equals(binding.etName)) {
                    // Past 300 characters only a toast is shown. The text is not cut, and the
                    // counter keeps the last value it showed at or under the limit.
                    if (s.length() > 300) {
                        ToastUtils.show(context, "只能输入300个字");
                    } else {
                        binding.tvEdu1.setText(s.length() + "/300字符");
                    }
                } else if (editText.equals(binding.etRemark)) {
                    // An empty wage with a settlement that uses presets (set, and neither "完工结算"
                    // nor "不限") shows the grid again so a preset can be picked. Any other state
                    // hides it.
                    if (s.length() <= 0 && !TextUtils.isEmpty(binding.tvLine1.getText().toString())
                            && !"完工结算"
                            .equals(binding.tvLine1.getText().toString())
                            && !"不限".equals(binding.tvLine1.getText().toString())) {
                        binding.gvGrades.setVisibility(View.VISIBLE);
                    } else {
                        binding.gvGrades.setVisibility(View.GONE);
                        // Keeps at most one decimal digit by dropping the last character. Typing
                        // "12.55" leaves two digits after the dot, so the text is reset to "12.5"
                        // and the cursor moved to the end. That setText re-enters this watcher,
                        // which then finds one digit and stops.
                        if (s.toString().contains(".")) {
                            int index = s.toString().indexOf(".");
                            if (s.toString().substring(index + 1).length() > 1) {
                                binding.etRemark.setText(s.subSequence(0, s.length() - 1));
                                binding.etRemark.setSelection(binding.etRemark.getText().length());
                            }
                        }
                    }
                } else if (editText.equals(binding.etTel)) {
                    // The number is checked only once it reaches 11 characters. An invalid one is
                    // cleared at once, which runs the watcher again with length 0.
                    if (s.length() == 11) {
                        if (!PhoneUtils.isValidPhone(s.toString())) {
                            //提示
                            ToastUtils.show(context, "请输入正确的手机号码");
                            editText.setText("");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Position of the highlighted grid item, or -1 for none. The settlement picker resets it.
     */
    private int selectedGridIndex = -1;
    /**
     * Backing list for the grid, refilled in place by loadGridOptions.
     */
    private List<String> gridOptions = new ArrayList<>();
    private GenericAdapter<String> gridAdapter;

    /**
     * Builds a new adapter over gridOptions each time a list is loaded. Each bound item is styled
     * by comparing its position with selectedGridIndex, so the highlight is reapplied on
     * rebinding.
     */
    private void setupGridView() {
        gridAdapter = new GenericAdapter<String>(context, gridOptions, R.layout.adapter_gridview_wege_item, 3) {
            @Override
            protected void onItemBound(View convertView, int position) {
                if (selectedGridIndex == position) {
                    setSelectedGridStyle(convertView);
                } else {
                    setNormalGridStyle(convertView);
                }
            }
        };
        binding.gvGrades.setAdapter(gridAdapter);
        binding.gvGrades.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on the already selected item is ignored unless the wage field is empty,
                // so a cleared wage can be refilled from the same preset.
                if (selectedGridIndex != position || TextUtils.isEmpty(binding.etRemark.getText().toString())) {
                    // Styles are changed through parent.getChildAt, which indexes the grid's child
                    // views, so these calls rely on the child at each position being that item's
                    // view.
                    setSelectedGridStyle(parent.getChildAt(position));
                    if (selectedGridIndex != -1 && selectedGridIndex != position) {
                        setNormalGridStyle(parent.getChildAt(selectedGridIndex));
                    }
                    selectedGridIndex = position;
                    // Writing the wage text runs the etRemark watcher, which hides the grid
                    // because the text is now non-empty.
                    binding.etRemark.setText(gridOptions.get(position));
                    // The unit is filled from the settlement only if blank, for example after "面议"
                    // cleared it. Choosing "面议" itself blanks it again below.
                    if ("".equals(binding.tvLine2.getText().toString())) {
                        switch (binding.tvLine1.getText().toString()) {
                            case "日结":
                                binding.tvLine2.setText("元/日");
                                break;
                            case "月结":
                                binding.tvLine2.setText("元/月");
                                break;
                            case "时结":
                                binding.tvLine2.setText("元/时");
                                break;
                        }
                    }
                    if ("面议".equals(gridOptions.get(position))) {
                        binding.tvLine2.setText("");
                    }
                    binding.gvGrades.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called before each picker opens.
     */
    private void hideGridView() {
        if (binding.gvGrades.getVisibility() == View.VISIBLE) {
            binding.gvGrades.setVisibility(View.GONE);
        }
    }

    /**
     * Both style helpers restyle the tv_train TextView inside a grid item. The normal style uses
     * btn_fe_normal with c_black_04 text; the selected style uses btn_fe_press with white text.
     */
    private void setNormalGridStyle(View convertView) {
        TextView tv = (TextView) convertView.findViewById(R.id.tv_train);
        tv.setBackgroundResource(R.drawable.btn_fe_normal);
        tv.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.c_black_04));
    }

    private void setSelectedGridStyle(View convertView) {
        TextView tv = (TextView) convertView.findViewById(R.id.tv_train);
        tv.setBackgroundResource(R.drawable.btn_fe_press);
        tv.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.white));
    }

    /**
     * Replaces the grid contents with the given array, rebuilds the adapter and shows the grid. It
     * runs on each focus of the wage field, so the list matches the current settlement.
     */
    private void loadGridOptions(int arrayResId) {
        gridOptions.clear();
        String[] options = getResources().getStringArray(arrayResId);
        Collections.addAll(gridOptions, options);
        setupGridView();
        binding.gvGrades.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Result code 1 brings back a position and 2 an area;
        // other result codes are ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1://返回岗位
                    if (data != null) {
                        // The selected position's pName is shown and its pCode stored, and the
                        // full list is kept for the next visit.
                        positionList = (List<GetPositionListBean>) data.getSerializableExtra("positionList");
                        selectedPosition = (GetPositionListBean) data.getSerializableExtra("position");
                        binding.tvPosition.setText(selectedPosition.pName);
                        ineInfo.positionCode = selectedPosition.pCode;
                        Logger.debug("positionCode" + selectedPosition.pCode);
                    }
                    break;
                case 2:
                    if (data != null) {
                        String area = data.getStringExtra("area");
                        String areaCode = data.getStringExtra("areaCode");
                        // The area name shown here is copied to ineInfo.area on submit, while the
                        // code goes into ineInfo.areaCode now.
                        binding.tvTip1.setText(area);
                        ineInfo.areaCode = areaCode;
                    }
                    break;
            }
        }
    }
}
