/*
 * Shows a job-seeking record received in the "IneinfoBean" intent extra, lets the user revise it
 * and submits it through ApiManager.createWork. The title bar action switches between a read-only
 * info layout and an edit layout; switching back copies the edit fields into ineInfo. Popup
 * pickers, a wage grid and two result-returning screens all write into the shared ineInfo object,
 * and submitWork sends it. The payOptions list and selectedIndex are shared between the wage
 * grid's adapter, its click handler and the settlement-method picker. The binding is only created
 * in initView, so every other callback relies on initView having run first.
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
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.databinding.ReleaseConfirmBinding;
import com.pritator.mobileintegration.param.CreateWorkParam;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself in both BaseApplication activity lists in initView, so either success-dialog
 * button can close it.
 */
public class JobReleaseConfirmActivity extends BaseActivity {

    /**
     * Assigned in initView; holds both the info layout and the edit layout as sub-bindings.
     */
    private ReleaseConfirmBinding binding;
    /**
     * Deserialized from the intent in initView and changed in place by the pickers,
     * onActivityResult and the title bar save step; submitWork reads its code fields.
     */
    private GetIneInfoListBean ineInfo;
    /**
     * Null until the first successful submit creates it in showSuccessDialog, which is why both
     * button listeners check it before cancelling.
     */
    private DoubleButtonDialog dialog4;
    // 记录职位列表
    private List<GetPositionListBean> positionList;
    // 记录选中的职位
    private ArrayList<String> positionNames;
    // 记录选中的职位Code
    private ArrayList<String> positionCodes;
    /**
     * Replaced by a new instance each time setupGridAdapter runs, so it only refers to the adapter
     * currently attached to the grid.
     */
    private GenericAdapter gridAdapter;

    // 返回首页按钮的监听
    View.OnClickListener returnHomeListener = new View.OnClickListener() {

        // Dismisses the success dialog if one exists, posts an EventMessage with code 1005 to the
        // default EventBus, and then calls BaseApplication.finishActivities, which this activity
        // joined in initView.
        @Override
        public void onClick(View v) {
            if (dialog4 != null) {
                dialog4.cancel();
            }
            EventBus.getDefault().post(new EventMessage(1005));
            BaseApplication.finishActivities();
        }
    };

    // 跳转到附近岗位界面按钮的监听
    View.OnClickListener nearbyJobListener = new View.OnClickListener() {
        // Dismisses the success dialog, closes the secondary activity list (this activity joined
        // it in initView), then opens RecruitmentListActivity with the extra queryType set to "1".
        @Override
        public void onClick(View v) {
            if (dialog4 != null) {
                dialog4.cancel();
            }
            BaseApplication.finishSecondaryActivities();
            Intent intent = new Intent(JobReleaseConfirmActivity.this, RecruitmentListActivity.class);
            intent.putExtra("queryType", "1");
            startActivity(intent);
        }
    };
    /**
     * Backing list for the wage grid; loadPayDayOptions clears and refills this same instance
     * instead of replacing it.
     */
    private List<String> payOptions = new ArrayList<>();
    /**
     * Index of the highlighted wage grid cell, or -1 when none is highlighted; every
     * settlement-method choice resets it to -1 because that choice means a different option list.
     */
    private int selectedIndex = -1;

    /**
     * 处理事件
     */
    @Override
    public void handleEvent(EventMessage eventMessage) {
    }

    /**
     * Adds a single action whose label also serves as the mode flag: "编辑" means the info layout is
     * showing, "保存" means the edit layout is showing.
     */
    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("确认信息");
        titleBar.setActionTextColor(getResources().getColor(R.color.white));
        titleBar.addAction(new TitleBar.TitleBarAction("编辑") {
            @Override
            public void performAction(View view) {
                TextView textView = (TextView) view;
                // Entering edit mode binds the current ineInfo to the edit layout so the fields
                // start with the saved values.
                if ("编辑".equals(textView.getText().toString())) {
                    textView.setText("保存");
                    binding.infoLayout.getRoot().setVisibility(View.GONE);
                    binding.editLayout.getRoot().setVisibility(View.VISIBLE);
                    binding.editLayout.setItem(ineInfo);
                    // The year row in the edit layout is only shown when the record already has a
                    // years value; a null years leaves it hidden.
                    if (ineInfo.years != null) {
                        binding.editLayout.yearText.setVisibility(View.VISIBLE);
                        binding.editLayout.year.setVisibility(View.VISIBLE);
                    }

                } else if ("保存".equals(textView.getText().toString())) {
                    // Leaving edit mode writes the edit fields back into ineInfo and redraws the
                    // info layout. Nothing is sent to the server here.
                    textView.setText("编辑");
                    binding.editLayout.getRoot().setVisibility(View.GONE);
                    binding.infoLayout.getRoot().setVisibility(View.VISIBLE);
                    // The view names don't match the fields they fill: releaseCompanyTel goes into
                    // sal, releaseCompanyWage into salUnit and releaseCompanyName into tel.
                    ineInfo.positionName = binding.editLayout.positionValue.getText().toString().trim();
                    ineInfo.sal = binding.editLayout.releaseCompanyTel.getText().toString().trim();
                    ineInfo.salUnit = binding.editLayout.releaseCompanyWage.getText().toString().trim();
                    ineInfo.tel = binding.editLayout.releaseCompanyName.getText().toString().trim();
                    ineInfo.area = binding.editLayout.areaValue.getText().toString().trim();
                    ineInfo.address = binding.editLayout.releaseCompanyAddress.getText().toString().trim();
                    ineInfo.eatWayName = binding.editLayout.eatValue.getText().toString().trim();
                    ineInfo.liveWayName = binding.editLayout.liveValue.getText().toString().trim();
                    ineInfo.educationName = binding.editLayout.educationValue.getText().toString().trim();
                    ineInfo.isWorkedName = binding.editLayout.isWorkedValue.getText().toString().trim();
                    // Years is only copied when the experience text is exactly "有"; otherwise the
                    // info year row is hidden and blanked, while ineInfo.years keeps its previous
                    // value.
                    if ("有".equals(binding.editLayout.isWorkedValue.getText().toString().trim())) {
                        ineInfo.years = binding.editLayout.yearText.getText().toString().trim();
                        binding.infoLayout.yearText.setVisibility(View.VISIBLE);
                        binding.infoLayout.tvYearText.setVisibility(View.VISIBLE);
                        binding.infoLayout.tvYearText.setText(ineInfo.years);
                    } else {
                        binding.infoLayout.yearText.setVisibility(View.GONE);
                        binding.infoLayout.tvYearText.setVisibility(View.GONE);
                        binding.infoLayout.tvYearText.setText("");
                    }
                    ineInfo.remark = binding.editLayout.releaseCompanyRemark.getText().toString().trim();
                    // After the rebind, the text views are set directly, and unlike initView,
                    // empty values here are not replaced with the "未选" or "未填" placeholders.
                    binding.infoLayout.setInfo(ineInfo);
                    binding.infoLayout.tvEatText.setText(ineInfo.eatWayName);
                    binding.infoLayout.tvLiveText.setText(ineInfo.liveWayName);
                    binding.infoLayout.tvEducationText.setText(ineInfo.educationName);
                    binding.infoLayout.tvExperienceText.setText(ineInfo.isWorkedName);
                    binding.infoLayout.tvRemarkText.setText(ineInfo.remark);
                    // Salary and unit are joined without a separator; for example, sal "5000" and
                    // salUnit "元/月" give "5000元/月".
                    binding.infoLayout.tvSalText.setText(ineInfo.sal + ineInfo.salUnit);
                }
            }
        });
    }


    @Override
    public void initView() {
        // Joining both lists lets returnHomeListener and nearbyJobListener each close this screen
        // through BaseApplication.
        BaseApplication.addActivity(this);
        BaseApplication.addSecondaryActivity(this);
        Intent intent = getIntent();
        // Every later line in this method dereferences ineInfo, so the caller must always supply
        // this extra.
        ineInfo = (GetIneInfoListBean) intent.getSerializableExtra("IneinfoBean");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_comfir);
        binding.setIneInfo(ineInfo);
        binding.infoLayout.tvSalText.setText(ineInfo.sal + ineInfo.salper);
        // The orange asterisk marks the five fields that the confirm button requires before it
        // submits: position, settlement method, wage, phone and area.
        binding.editLayout.position.setText(Html.fromHtml("<font color='#ff8500'>*  </font>期望岗位："));
        binding.editLayout.payWay.setText(Html.fromHtml("<font color='#ff8500'>*  </font>结算方式："));
        binding.editLayout.wage.setText(Html.fromHtml("<font color='#ff8500'>*  </font>工资："));
        binding.editLayout.telText.setText(Html.fromHtml("<font color='#ff8500'>*  </font>手机号码："));
        binding.editLayout.areaText.setText(Html.fromHtml("<font color='#ff8500'>*  </font>期望区域："));
        // Only a value that is exactly empty gets the "未选" placeholder; any other value, including
        // null, falls through to the else branch. The three blocks below follow the same rule.
        if ("".equals(ineInfo.eatWayName)) {
            binding.infoLayout.tvEatText.setText("未选");
        } else {
            binding.infoLayout.tvEatText.setText(ineInfo.eatWayName);
        }

        if ("".equals(ineInfo.liveWayName)) {
            binding.infoLayout.tvLiveText.setText("未选");
        } else {
            binding.infoLayout.tvLiveText.setText(ineInfo.liveWayName);
        }

        if ("".equals(ineInfo.educationName)) {
            binding.infoLayout.tvEducationText.setText("未选");
        } else {
            binding.infoLayout.tvEducationText.setText(ineInfo.educationName);
        }

        if ("".equals(ineInfo.isWorkedName)) {
            binding.infoLayout.tvExperienceText.setText("未选");
        } else {
            binding.infoLayout.tvExperienceText.setText(ineInfo.isWorkedName);
        }

        // The year row in the info layout stays in its default state unless the experience value
        // is exactly "有".
        if ("有".equals(ineInfo.isWorkedName)) {
            binding.infoLayout.yearText.setVisibility(View.VISIBLE);
            binding.infoLayout.tvYearText.setVisibility(View.VISIBLE);
            binding.infoLayout.tvYearText.setText(ineInfo.years);
        }
        // The remark uses "未填" rather than "未选"; submitWork checks ineInfo.remark so that this
        // placeholder is never sent as a remark.
        if ("".equals(ineInfo.remark)) {
            binding.infoLayout.tvRemarkText.setText("未填");
        } else {
            binding.infoLayout.tvRemarkText.setText(ineInfo.remark);
        }
        // Sets the final salary text as amount followed by unit, e.g. "300" plus "元/日" gives
        // "300元/日".
        binding.infoLayout.tvSalText.setText(ineInfo.sal + ineInfo.salUnit);

    }

    /**
     * Attaches a wage grid adapter over the still-empty payOptions; loadPayDayOptions later
     * replaces both this adapter and its click listener through setupGridAdapter.
     */
    @Override
    public void initData() {
        gridAdapter = new GenericAdapter<String>(context, payOptions, R.layout.adapter_gridview_wege_item, 3) {
            @Override
            protected void onItemBound(View convertView, int position) {
                // This first adapter only ever adds the highlight; it never restores the normal
                // look of a cell.
                if (selectedIndex == position) {
                    highlightTrainTag(convertView);
                }

            }
        };

        binding.editLayout.gradesGv.setAdapter(gridAdapter);
        //     列表点击item 设置选中
        binding.editLayout.gradesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on the cell that is already highlighted does nothing. Otherwise the
                // highlight moves, the option text goes into releaseCompanyTel and the grid hides.
                if (selectedIndex != position) {
                    highlightTrainTag(parent.getChildAt(position));
                    if (selectedIndex != -1) {
                        resetTrainTag(parent.getChildAt(selectedIndex));
                    }
                    selectedIndex = position;
                    binding.editLayout.releaseCompanyTel.setText(payOptions.get(position));
                    binding.editLayout.gradesGv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Wires text watchers, the wage field's focus rule and one shared click listener for all the
     * edit-layout buttons.
     */
    @Override
    public void initListener() {
        addInputWatchers(binding.editLayout.releaseCompanyRemark);
        addInputWatchers(binding.editLayout.releaseCompanyName);
        addInputWatchers(binding.editLayout.releaseCompanyTel);
        //   输入框监听事件
        binding.editLayout.releaseCompanyTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the wage field gains focus, the settlement method decides what happens.
                // Empty shows a toast and drops focus. "日结", "月结" or "时结" loads the matching
                // preset array and shows the grid. "完工结算" and "不限" just drop focus, because the
                // settlement picker has already set the wage to "面议" for those.
                if (hasFocus) {
                    if (TextUtils.isEmpty(binding.editLayout.releaseCompanyYes.getText().toString().trim())) {
                        ToastUtils.show(context, "请先选择结算方式");
                        binding.editLayout.releaseCompanyTel.clearFocus();
                    } else if ("日结".equals(binding.editLayout.releaseCompanyYes.getText().toString())) {
                        loadPayDayOptions(R.array.select_setpay_day);
                    } else if ("月结".equals(binding.editLayout.releaseCompanyYes.getText().toString())) {
                        loadPayDayOptions(R.array.select_setpay_month);
                    } else if ("时结".equals(binding.editLayout.releaseCompanyYes.getText().toString())) {
                        loadPayDayOptions(R.array.select_setpay_hour);
                    } else if ("完工结算".equals(binding.editLayout.releaseCompanyYes.getText().toString())) {
                        binding.editLayout.releaseCompanyTel.clearFocus();
                    } else if ("不限".equals(binding.editLayout.releaseCompanyYes.getText().toString())) {
                        binding.editLayout.releaseCompanyTel.clearFocus();
                    }
                }
            }
        });

        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatches on view id; every picker case first hides the wage grid so it is not
                // left open under the popup.
                switch (view.getId()) {
                    case R.id.tv_year://选择年份
                        hidePayOptions();
                        // For the year picker, showOptionPicker stores no code, because its field
                        // checks only match eat, live and education; only yearText changes, and it
                        // is read later at save or submit time.
                        showOptionPicker(R.array.select_year, R.array.select_year_code,
                                binding.editLayout.yearText);
                        break;

                    case R.id.btn_temporary_confirm://确认
                        // Checks run in order and stop at the first failure, so only one toast
                        // appears. The phone format check comes last, after the emptiness checks.
                        if (TextUtils.isEmpty(binding.editLayout.positionValue.getText().toString())) {
                            ToastUtils.show(context, "请先选择期望岗位");
                        } else if (TextUtils.isEmpty(binding.editLayout.releaseCompanyYes.getText().toString())) {
                            ToastUtils.show(context, "请先选择结算方式");
                        } else if (TextUtils.isEmpty(binding.editLayout.releaseCompanyTel.getText().toString())) {
                            ToastUtils.show(context, "请先选择或输入工资");
                        } else if (TextUtils.isEmpty(binding.editLayout.releaseCompanyName.getText().toString())) {
                            ToastUtils.show(context, "请先输入手机号码");
                        } else if (TextUtils.isEmpty(binding.editLayout.areaValue.getText().toString())) {
                            ToastUtils.show(context, "请先选择期望区域");
                        } else if (!PhoneUtils.isValidPhone(binding.editLayout.releaseCompanyName.getText().toString())) {
                            ToastUtils.show(context, "请输入正确的手机号");
                        } else {
                            // "编辑" makes submitWork read the area, address, phone, years and
                            // remark directly from the edit layout.
                            submitWork("编辑");
                        }

                        break;

                    case R.id.tv_experience://是否有工作经验
                        hidePayOptions();
                        showExperiencePicker(R.array.select_experience,
                                R.array.select_experience_code, binding.editLayout.isWorkedValue);
                        break;

                    case R.id.tv_area://期望区域
                        Intent intent = new Intent(JobReleaseConfirmActivity.this, SelectAddressActivity.class);
                        // Both this screen and the position picker use request code 1;
                        // onActivityResult tells them apart by result code, 2 for the area and 1
                        // for positions.
                        startActivityForResult(intent, 1);
                        break;

                    case R.id.tv_live://居住条件
                        hidePayOptions();
                        showOptionPicker(R.array.select_live, R.array.select_live_code,
                                binding.editLayout.liveValue);
                        break;

                    case R.id.tv_eat://提供就餐
                        hidePayOptions();
                        showOptionPicker(R.array.select_eat, R.array.select_eat_code,
                                binding.editLayout.eatValue);
                        break;

                    case R.id.btn_comfir://保存按钮
                        // "保存" makes submitWork read those fields from the info layout instead of
                        // the edit layout.
                        submitWork("保存");
                        break;

                    case R.id.tv_pay_way: //结算方式
                        hidePayOptions();
                        showAccountMethodPicker(R.array.select_setpay_way, binding.editLayout.releaseCompanyYes);
                        break;

                    case R.id.tv_position:   //选择职位
                        hidePayOptions();
                        // 跳转带参数
                        Intent intent1 = new Intent(JobReleaseConfirmActivity.this, SelectPositionActivity.class);
                        // Sends the previous position result back to the picker; all three values
                        // stay null until the first result arrives in onActivityResult.
                        intent1.putExtra("positionList", (Serializable) positionList);
                        intent1.putStringArrayListExtra("position", positionNames);
                        intent1.putStringArrayListExtra("positionCode", positionCodes);
                        startActivityForResult(intent1, 1);
                        break;

                    case R.id.tv_education://选择学历
                        hidePayOptions();
                        showOptionPicker(R.array.select_education,
                                R.array.select_education_code, binding.editLayout.educationValue);
                        break;

                }
            }
        });

    }

    //	用于输入框
    private void addInputWatchers(final EditText editText) {
        // One watcher is added per field, and the callback checks which EditText it belongs to, so
        // the same code serves all three inputs.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (editText.equals(binding.editLayout.releaseCompanyRemark)) {
                    // The counter only updates up to 300 characters. Longer input only shows a
                    // toast; the text is not cut, and the counter keeps its last value of 300 or
                    // less.
                    if (charSequence.length() <= 300) {
                        binding.editLayout.gradesNumTv.setText(charSequence.length() + "/300字符");
                    } else {
                        ToastUtils.show(context, "只能输入300个字");
                    }
                } else if (editText.equals(binding.editLayout.releaseCompanyTel)) {
                    // Emptying the wage field reopens the preset grid when a settlement method
                    // other than "完工结算" is set. For example, clearing the field under "日结" shows
                    // the daily options again.
                    if (charSequence.length() <= 0 && !TextUtils.isEmpty(binding.editLayout.releaseCompanyYes.getText().toString()) &&
                            !"完工结算".equals(binding.editLayout.releaseCompanyYes.getText().toString())) {
                        binding.editLayout.gradesGv.setVisibility(View.VISIBLE);
                    } else {
                        binding.editLayout.gradesGv.setVisibility(View.GONE);
                    }
                } else if (editText.equals(binding.editLayout.releaseCompanyName)) {
                    // 判断手机格式是否正确
                    if (charSequence.length() == 11 && !PhoneUtils.isValidPhone(charSequence.toString())) {
                        // The format check only runs once exactly 11 characters are typed, so
                        // shorter or longer input gets no warning here.
                        ToastUtils.show(context, "请输入正确的手机号码");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Stores the chosen experience code in ineInfo.isWorked. Choosing "有" shows the year row in
     * the edit layout, and any other choice hides it.
     */
    private void showExperiencePicker(int strArray, int codeArray, TextView textView) {
        String[] optionsList = getResources().getStringArray(strArray);
        String[] codeList = getResources().getStringArray(codeArray);
        CustomPopupWindow<String> popupWindow = new CustomPopupWindow<>(
                this,
                optionsList,
                getResources().getColor(R.color.c_golden),
                false,
                (position -> {
                    textView.setText(optionsList[position]);
                    ineInfo.isWorked = codeList[position];
                    if ("有".equals(optionsList[position])) {
                        setYearsVisibility(View.VISIBLE);
                    } else {
                        setYearsVisibility(View.GONE);
                    }
                }));
        // Every popup in this class is anchored to the tv_pay_way view and shown along the bottom
        // edge of its window.
        popupWindow.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The target TextView is compared against three edit fields to decide which ineInfo code field
     * gets the chosen code; any other target only gets its text set.
     */
    private void showOptionPicker(int strArray, int codeArray, TextView textView) {
        String[] optionsList = getResources().getStringArray(strArray);
        String[] optionsCodeList = getResources().getStringArray(codeArray);
        CustomPopupWindow<String> popupWindow = new CustomPopupWindow<>(
                this,
                optionsList,
                getResources().getColor(R.color.c_golden),
                false,
                (position -> {
                    textView.setText(optionsList[position]);
                    if (textView.equals(binding.editLayout.eatValue)) {
                        ineInfo.eatWay = optionsCodeList[position];
                    }

                    if (textView.equals(binding.editLayout.liveValue)) {
                        ineInfo.liveWay = optionsCodeList[position];
                    }

                    if (textView.equals(binding.editLayout.educationValue)) {
                        ineInfo.education = optionsCodeList[position];
                    }

                }));
        popupWindow.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Maps the chosen settlement label to an accountMethod code and a unit suffix, and adjusts the
     * wage field to match.
     */
    private void showAccountMethodPicker(int strArray, TextView textView) {
        String[] optionsList = getResources().getStringArray(strArray);
        CustomPopupWindow<String> popupWindow = new CustomPopupWindow<>(
                this,
                optionsList,
                getResources().getColor(R.color.c_golden),
                false,
                (position -> {
                    ineInfo.accountMethodName = optionsList[position];
                    textView.setText(optionsList[position]);
                    // Only these five labels are handled; any other label updates the name and
                    // text but leaves accountMethod and the wage fields as they were.
                    switch (optionsList[position]) {
                        case "月结":
                            selectedIndex = -1;
                            // A wage of "面议" (negotiable) takes no unit. For example, switching to
                            // "月结" with wage "4000" sets the unit "元/月", while with "面议" the unit
                            // is blanked.
                            if (!"面议".equals(binding.editLayout.releaseCompanyTel.getText().toString())) {
                                binding.editLayout.releaseCompanyWage.setText("元/月");
                            } else {
                                binding.editLayout.releaseCompanyWage.setText("");
                            }
                            ineInfo.accountMethod = "1";
                            // A wage field that holds the text "完工结算" is cleared when switching to
                            // this method.
                            if ("完工结算".equals(binding.editLayout.releaseCompanyTel.getText().toString())) {
                                binding.editLayout.releaseCompanyTel.setText("");
                            }
                            break;
                        case "日结":
                            selectedIndex = -1;
                            if (!"面议".equals(binding.editLayout.releaseCompanyTel.getText().toString())) {
                                binding.editLayout.releaseCompanyWage.setText("元/日");
                            } else {
                                binding.editLayout.releaseCompanyWage.setText("");
                            }
                            ineInfo.accountMethod = "0";
                            if ("完工结算".equals(binding.editLayout.releaseCompanyTel.getText().toString())) {
                                binding.editLayout.releaseCompanyTel.setText("");
                            }
                            break;
                        case "时结":
                            selectedIndex = -1;
                            if (!"面议".equals(binding.editLayout.releaseCompanyTel.getText().toString())) {
                                binding.editLayout.releaseCompanyWage.setText("元/时");
                            } else {
                                binding.editLayout.releaseCompanyWage.setText("");
                            }
                            ineInfo.accountMethod = "2";
                            if ("完工结算".equals(binding.editLayout.releaseCompanyTel.getText().toString())) {
                                binding.editLayout.releaseCompanyTel.setText("");
                            }
                            break;

                        // Both "完工结算" and "不限" fix the wage to "面议" with no unit; the wage field's
                        // focus listener then keeps the grid closed for them.
                        case "完工结算":
                            selectedIndex = -1;
                            binding.editLayout.releaseCompanyWage.setText("");
                            ineInfo.accountMethod = "3";
                            binding.editLayout.releaseCompanyTel.setText("面议");
                            break;

                        case "不限":
                            selectedIndex = -1;
                            binding.editLayout.releaseCompanyWage.setText("");
                            ineInfo.accountMethod = "5";
                            binding.editLayout.releaseCompanyTel.setText("面议");
                            break;
                    }

                }));
        popupWindow.showAtLocation((View) findView(R.id.tv_pay_way), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The year label, year field and the separator view always change visibility together.
     */
    private void setYearsVisibility(int visibility) {
        binding.editLayout.yearText.setVisibility(visibility);
        binding.editLayout.year.setVisibility(visibility);
        binding.editLayout.view11.setVisibility(visibility);
    }

    /**
     * 提交信息
     */
    private void submitWork(String str) {
        // The national ID and name come from CryptoStore, and all code fields come from ineInfo.
        // The str argument only decides which layout supplies the free-text fields.
        CreateWorkParam createWorkParam = new CreateWorkParam();
        createWorkParam.sfzh = CryptoStore.getIdCard(context);
        createWorkParam.xm = CryptoStore.getName(context);
        createWorkParam.queryType = "0";
        // The joined code string is wrapped in commas; for example, codes [A, B] become "A, B" in
        // onActivityResult and ",A, B," here.
        createWorkParam.positionCode = "," + ineInfo.positionCode + ",";
        createWorkParam.accountMethod = ineInfo.accountMethod;
        // The salary, like the codes above, is taken from ineInfo rather than from either layout.
        createWorkParam.sal = ineInfo.sal;
        createWorkParam.eatWay = ineInfo.eatWay;
        createWorkParam.liveWay = ineInfo.liveWay;
        createWorkParam.education = ineInfo.education;
        createWorkParam.isWorked = ineInfo.isWorked;
        createWorkParam.areaCode = ineInfo.areaCode;
        if (str.equals("保存")) {
            createWorkParam.area = binding.infoLayout.areaText.getText().toString().trim();
            createWorkParam.address = binding.infoLayout.addressText.getText().toString().trim();
            createWorkParam.tel = binding.infoLayout.telText.getText().toString().trim();
            createWorkParam.years = binding.infoLayout.tvYearText.getText().toString().trim();
            // If ineInfo.remark is empty, the info view is showing "未填", so an empty string is
            // sent instead of the placeholder.
            createWorkParam.remark = "".equals(ineInfo.remark) ? "" : binding.infoLayout.tvRemarkText.getText().toString().trim();
        } else {
            createWorkParam.area = binding.editLayout.areaValue.getText().toString().trim();
            createWorkParam.address = binding.editLayout.releaseCompanyAddress.getText().toString().trim();
            createWorkParam.tel = binding.editLayout.releaseCompanyName.getText().toString().trim();
            createWorkParam.years = binding.editLayout.yearText.getText().toString().trim();
            createWorkParam.remark = binding.editLayout.releaseCompanyRemark.getText().toString().trim();
        }

        // The request goes through a ProgressSubscriber around the callback below; the reply
        // object is cast to ReplyBaseResultBean.
        ApiManager.getInstance().createWork(createWorkParam, new ProgressSubscriber(context, new ResultCallback() {

            @Override
            public void onSuccess(Object object) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) object;
                // A successful reply opens the two-button dialog; otherwise the server's message
                // is shown as a toast.
                if (replyBaseResultBean.isSuccess()) {
                    showSuccessDialog("发布成功，为了尽快找到工作，记得在<font color='#f39800'> “记录”  </font>的列表点击<font color='#23ade5'> “刷新”  </font>可再次提升您的排名，点击的次数多多益善哦！");
                } else {
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }));
    }

    /**
     * Refills the shared payOptions in place from the given string array, rebuilds the adapter and
     * shows the grid.
     */
    private void loadPayDayOptions(int strArray) {
        payOptions.clear();
        String[] optionsList = getResources().getStringArray(strArray);
        Collections.addAll(payOptions, optionsList);
        // Rebuilding the adapter redraws every cell, so after selectedIndex is reset to -1 no cell
        // stays highlighted.
        setupGridAdapter();
        binding.editLayout.gradesGv.setVisibility(View.VISIBLE);
    }

    /**
     * Both tag helpers expect a cell view that contains a tv_train TextView and switch its
     * background and text color.
     */
    private void highlightTrainTag(View view) {
        TextView tvTrain = (TextView) view.findViewById(R.id.tv_train);
        tvTrain.setBackgroundResource(R.drawable.btn_fe_press);
        tvTrain.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
    }

    private void resetTrainTag(View view) {
        TextView tvTrain = (TextView) view.findViewById(R.id.tv_train);
        tvTrain.setBackgroundResource(R.drawable.btn_fe_normal);
        tvTrain.setTextColor(ContextCompat.getColor(view.getContext(), R.color.c_black_04));
    }

    /**
     * Called before each popup picker so that the preset grid and the popup are never open
     * together.
     */
    private void hidePayOptions() {
        if (binding.editLayout.gradesGv.getVisibility() == View.VISIBLE) {
            binding.editLayout.gradesGv.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the adapter built in initData, this one sets every cell to either the highlighted or
     * the normal look on each bind. The click listener below replaces the one attached in
     * initData.
     */
    private void setupGridAdapter() {
        gridAdapter = new GenericAdapter<String>(context, payOptions, R.layout.adapter_gridview_wege_item, 3) {
            @Override
            protected void onItemBound(View convertView, int position) {
                if (selectedIndex == position) {
                    highlightTrainTag(convertView);
                } else {
                    resetTrainTag(convertView);
                }
            }
        };
        binding.editLayout.gradesGv.setAdapter(gridAdapter);
        //      设置点击item 高亮选中
        binding.editLayout.gradesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same cell can be picked again when the wage field is empty, which refills
                // the field after the user has cleared it.
                if (selectedIndex != position || TextUtils.isEmpty(binding.editLayout.releaseCompanyTel.getText().toString())) {
                    highlightTrainTag(parent.getChildAt(position));
                    // The old cell is only reset when it is a different cell, so picking the same
                    // cell again keeps its highlight.
                    if (selectedIndex != -1 && selectedIndex != position) {
                        resetTrainTag(parent.getChildAt(selectedIndex));
                    }
                    selectedIndex = position;
                    binding.editLayout.releaseCompanyTel.setText(payOptions.get(position));
                    // The unit is restored only when it is blank. For example, after "面议" cleared
                    // it, choosing a number under "日结" puts back "元/日".
                    if ("".equals(binding.editLayout.releaseCompanyWage.getText().toString())) {
                        switch (binding.editLayout.releaseCompanyYes.getText().toString()) {
                            case "时结":
                                binding.editLayout.releaseCompanyWage.setText("元/时");
                                break;
                            case "日结":
                                binding.editLayout.releaseCompanyWage.setText("元/日");
                                break;
                            case "月结":
                                binding.editLayout.releaseCompanyWage.setText("元/月");
                                break;
                        }
                    }
                    // Choosing the "面议" option always leaves the unit blank, whatever the step
                    // above set.
                    if ("面议".equals(payOptions.get(position))) {
                        binding.editLayout.releaseCompanyWage.setText("");
                    }
                    binding.editLayout.gradesGv.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 选择岗位或地区的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 covers both child screens; result code 1 carries the position picker's
        // lists and 2 carries the area.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case 1: {
                    if (data != null) {
                        positionList = (List<GetPositionListBean>) data.getSerializableExtra("positionList");
                        positionNames = data.getStringArrayListExtra("position");
                        positionCodes = data.getStringArrayListExtra("positionCode");
                        // 转成字符串
                        String position = positionNames.toString().substring(1, positionNames.toString().length());
                        position = position.substring(0, position.length() - 1);
                        String positionCode = positionCodes.toString().substring(1, positionCodes.toString().length());
                        positionCode = positionCode.substring(0, positionCode.length() - 1);
                        binding.editLayout.positionValue.setText(position);
                        // The stored code string is wrapped in commas later by submitWork.
                        ineInfo.positionCode = positionCode;
                        Logger.debug("positionCode" + positionCode);
                    }
                    break;
                }
                case 2: {
                    if (data != null) {
                        // Only the area name and code are returned; the name is shown in the edit
                        // layout and the code is kept on ineInfo for submission.
                        String area = data.getStringExtra("area");
                        String areaCode = data.getStringExtra("areaCode");
                        binding.editLayout.areaValue.setText(area);
                        ineInfo.areaCode = areaCode;
                    }
                    break;
                }
            }

        }
    }

    /**
     * The message is HTML so that parts of it can be colored; the dialog is kept in dialog4 so
     * that both button listeners can cancel it.
     */
    private void showSuccessDialog(String information) {
        dialog4 = new DoubleButtonDialog.Builder(this)
                .setContent(Html.fromHtml(information))
                .setLeftButton("附近岗位", nearbyJobListener)
                .setRightButton("返回首页", returnHomeListener)
                .create();
        dialog4.show();
    }
}
