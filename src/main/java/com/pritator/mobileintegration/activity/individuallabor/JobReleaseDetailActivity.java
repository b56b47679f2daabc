/*
 * Shows one job-seeking record, identified by the "id" intent extra, and lets the user edit and
 * republish it. initView creates the binding and an empty jobInfo. loadJobDetail then fills the
 * read-only detail layout from prepareWork and replaces jobInfo with the server record. The
 * title-bar action switches between the detail and edit layouts. Popups, two child activities and
 * a salary option grid write labels into edit views and codes into jobInfo. submitWork builds a
 * CreateWorkParam from jobInfo plus either the detail or the edit views, sends it through
 * editIneInfo and shows a dialog on success.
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
import com.pritator.mobileintegration.databinding.ActivityJobReleaseDetailBinding;
import com.pritator.mobileintegration.param.CreateWorkParam;
import com.pritator.mobileintegration.param.PrepareWorkParam;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered in both BaseApplication activity lists in initView, so the success-dialog buttons can
 * finish it along with the screens before it.
 */
public class JobReleaseDetailActivity extends BaseActivity {

    private ActivityJobReleaseDetailBinding binding;


    /**
     * Both request codes equal 1, so onActivityResult takes position and area results through one
     * branch and tells them apart only by resultCode.
     */
    private static final int POSITION_REQUEST = 1;
    private static final int AREA_REQUEST = 1;

    /**
     * Result codes checked inside the POSITION_REQUEST branch: 1 for a position pick, 2 for an
     * area pick.
     */
    private static final int POSITION_RESULT = 1;
    private static final int AREA_RESULT = 2;
    /**
     * Last position selection returned by SelectPositionActivity; it stays null until the first
     * pick and is sent back on the next launch so the picker can start from it.
     */
    private List<GetPositionListBean> positionList;
    /**
     * Display names and codes of the selected positions, kept in matching order; onActivityResult
     * flattens them into the position text and jobInfo.positionCode.
     */
    private ArrayList<String> positionNames;
    private ArrayList<String> positionCodes;


    /**
     * Record id from the launching intent; loadJobDetail sends it as infoId and submitWork sends
     * it as ineCode.
     */
    private String infoId;
    /**
     * Shared working copy of the record. It starts as an empty bean, is replaced by server data
     * after a successful load, and is updated by the pickers and the title-bar save.
     */
    private GetIneInfoListBean jobInfo;


    /**
     * Success dialog; it stays null until showDialog runs, which is why both listeners check it
     * before cancelling.
     */
    private DoubleButtonDialog dialog5;

    /**
     * "返回" button: closes the dialog and finishes every activity in BaseApplication's main list,
     * which includes this one because of initView.
     */
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialog5 != null) {
                dialog5.cancel();
            }
            BaseApplication.finishActivities();
        }
    };

    /**
     * "附近岗位" button: finishes the secondary activities, this one included, then opens
     * RecruitmentListActivity with queryType "1".
     */
    View.OnClickListener nearbyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialog5 != null) {
                dialog5.cancel();
            }
            BaseApplication.finishSecondaryActivities();
            Intent intent = new Intent(JobReleaseDetailActivity.this, RecruitmentListActivity.class);
            intent.putExtra("queryType", "1");
            startActivity(intent);
        }
    };





    /**
     * The action's own label records the mode: "编辑" means the detail layout is showing and a tap
     * enters edit mode; "保存" means editing and a tap returns to detail.
     */
    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("求职详情");
        titleBar.setActionTextColor(getResources().getColor(R.color.white));
        titleBar.addAction(new TitleBar.TitleBarAction("编辑") {
            @Override
            public void performAction(View view) {
                TextView tvTitle = (TextView) view;
                if ("编辑".equals(tvTitle.getText().toString())) {
                    tvTitle.setText("保存");
                    binding.layoutDetail.getRoot().setVisibility(View.GONE);
                    binding.layoutEdit.getRoot().setVisibility(View.VISIBLE);
                    // A remark that equals the placeholder "未填" is blanked so the edit box does
                    // not open holding it as text.
                    if ("未填".equals(jobInfo.remark)) {
                        jobInfo.remark = "";
                    }
                    // With a negotiable salary ("面议") the unit is dropped, so the edit layout
                    // shows no "元/日"-style suffix beside it.
                    if ("面议".equals(jobInfo.sal)) {
                        jobInfo.salUnit = "";
                    }
                    // Binds jobInfo to the edit layout so its fields show the current values
                    // before the user changes them.
                    binding.layoutEdit.setItem(jobInfo);
                } else if ("保存".equals(tvTitle.getText().toString())) {
                    tvTitle.setText("编辑");
                    binding.layoutEdit.getRoot().setVisibility(View.GONE);
                    binding.layoutDetail.getRoot().setVisibility(View.VISIBLE);
                    // Copies the edit views back into jobInfo. Salary comes from
                    // releaseCompanyTel, its unit from releaseCompanyWage and the phone from
                    // releaseCompanyName. This step only updates local state; nothing is sent to
                    // the server here.
                    jobInfo.positionName=binding.layoutEdit.positionValue.getText().toString().trim();
                    jobInfo.sal=binding.layoutEdit.releaseCompanyTel.getText().toString().trim();
                    jobInfo.salUnit=binding.layoutEdit.releaseCompanyWage.getText().toString().trim();
                    jobInfo.tel=binding.layoutEdit.releaseCompanyName.getText().toString().trim();
                    jobInfo.area=binding.layoutEdit.areaValue.getText().toString().trim();
                    jobInfo.address=binding.layoutEdit.releaseCompanyAddress.getText().toString().trim();
                    jobInfo.eatWayName=binding.layoutEdit.eatValue.getText().toString().trim();
                    jobInfo.liveWayName=binding.layoutEdit.liveValue.getText().toString().trim();
                    jobInfo.educationName=binding.layoutEdit.educationValue.getText().toString().trim();
                    jobInfo.isWorkedName=binding.layoutEdit.isWorkedValue.getText().toString().trim();
                    // Years are copied and shown only when experience is "有". Otherwise the detail
                    // years row is cleared and hidden.
                    if ("有".equals(binding.layoutEdit.isWorkedValue.getText().toString().trim())){
                        jobInfo.years = binding.layoutEdit.yearText.getText().toString().trim();
                        binding.layoutDetail.textView5.setVisibility(View.VISIBLE);
                        binding.layoutDetail.years.setVisibility(View.VISIBLE);
                        binding.layoutDetail.years.setText(jobInfo.years);
                    } else {
                        jobInfo.years = "";
                        binding.layoutDetail.years.setText("");
                        binding.layoutDetail.textView5.setVisibility(View.GONE);
                        binding.layoutDetail.years.setVisibility(View.GONE);
                    }
                    jobInfo.remark=binding.layoutEdit.releaseCompanyRemark.getText().toString().trim();
                    // Salary display: "面议" is shown on its own, and any other value is joined with
                    // its unit, for example "150" and "元/日" give "150元/日".
                    if ("面议".equals(jobInfo.sal)) {
                        binding.layoutDetail.sal.setText(jobInfo.sal);
                    } else {
                        binding.layoutDetail.sal.setText(jobInfo.sal + jobInfo.salUnit);
                    }
                    binding.layoutDetail.liveWay.setText(jobInfo.liveWayName);
                    binding.layoutDetail.eatWay.setText(jobInfo.eatWayName);
                    binding.layoutDetail.education.setText(jobInfo.educationName);
                    binding.layoutDetail.remark.setText(jobInfo.remark);
                    binding.layoutDetail.isWorked.setText(jobInfo.isWorkedName);
                    binding.layoutDetail.sal.setText("面议".equals(jobInfo.sal) ? jobInfo.sal : jobInfo.sal+jobInfo.salUnit);
                    // Rebinds the detail layout to the updated jobInfo so fields filled by layout
                    // expressions refresh along with the ones set by hand above.
                    binding.layoutDetail.setBean(jobInfo);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Adds this screen to both lists that the success-dialog listeners later finish.
        BaseApplication.addActivity(this);
        BaseApplication.addSecondaryActivity(this);
        infoId = getIntent().getStringExtra("id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_release_detail);
        // Html.fromHtml puts an orange asterisk before the labels of the five fields that the
        // publish button requires.
        binding.layoutEdit.position.setText(Html.fromHtml("<font color='#ff8500'>*  </font>期望岗位："));
        binding.layoutEdit.payWay.setText(Html.fromHtml("<font color='#ff8500'>*  </font>结算方式："));
        binding.layoutEdit.wage.setText(Html.fromHtml("<font color='#ff8500'>*  </font>工资："));
        binding.layoutEdit.telText.setText(Html.fromHtml("<font color='#ff8500'>*  </font>手机号码："));
        binding.layoutEdit.areaText.setText(Html.fromHtml("<font color='#ff8500'>*  </font>期望区域："));

        // Both publish buttons get the same label, although the click handler routes them to
        // different submitWork modes.
        binding.layoutDetail.btnConfirm.setText("发布");
        binding.layoutEdit.editPublishBtn.setText("发布");
        // Placeholder so pickers and the title bar have an object to write into before
        // loadJobDetail returns, or if it fails.
        jobInfo = new GetIneInfoListBean();
    }

    /**
     * Backing list for the salary option grid; loadPayOptions clears and refills it from a string
     * array.
     */
    private List<String> payOptions = new ArrayList<>();
    /**
     * Index of the highlighted salary option; -1 means none, and every pay-way pick resets it to
     * -1.
     */
    private int selectedIndex = -1;

    private GenericAdapter<String> gridAdapter;

    @Override
    public void initData() {
        // Asynchronous; the detail views and jobInfo are filled later, in its success callback.
        loadJobDetail();


        // Initial adapter over the still-empty option list. It only highlights the selected item
        // and is replaced by setupGridAdapter on the first loadPayOptions call.
        gridAdapter = new GenericAdapter<String>(context, payOptions, R.layout.adapter_gridview_wege_item, 3) {
            @Override
            protected void onItemBound(View view, int position) {
                if (selectedIndex == position) {
                    setTagSelected(view);
                }
            }
        };
        binding.layoutEdit.gradesGv.setAdapter(gridAdapter);
        binding.layoutEdit.gradesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on a new item highlights it, un-highlights the previous one, writes the
                // option into the salary field and hides the grid; a repeat click on the same item
                // does nothing.
                if (selectedIndex!=position){
                    setTagSelected(parent.getChildAt(position));
                    if (selectedIndex!=-1){
                        setTagNormal(parent.getChildAt(selectedIndex));
                    }
                    selectedIndex=position;
                    binding.layoutEdit.releaseCompanyTel.setText(payOptions.get(position));
                    binding.layoutEdit.gradesGv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // One watcher type covers the remark counter, salary-grid toggling and phone checking; it
        // branches on which EditText it was given.
        addInputWatcher(binding.layoutEdit.releaseCompanyRemark);
        addInputWatcher(binding.layoutEdit.releaseCompanyName);
        addInputWatcher(binding.layoutEdit.releaseCompanyTel);
        // When the salary field gains focus, the pay-way text picks the option array by substring:
        // for example "日结" contains "日" and loads select_setpay_day. An empty pay way shows a
        // toast and drops focus.
        binding.layoutEdit.releaseCompanyTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    if (TextUtils.isEmpty(binding.layoutEdit.releaseCompanyYes.getText().toString().trim())){
                        ToastUtils.show(context, "请先选择结算方式");
                        binding.layoutEdit.releaseCompanyTel.clearFocus();
                    }else if (binding.layoutEdit.releaseCompanyYes.getText().toString().contains("日")){
                        loadPayOptions(R.array.select_setpay_day);
                    }else if (binding.layoutEdit.releaseCompanyYes.getText().toString().contains("月")){
                        loadPayOptions(R.array.select_setpay_month);
                    }else if (binding.layoutEdit.releaseCompanyYes.getText().toString().contains("时")){
                        loadPayOptions(R.array.select_setpay_hour);
                    }else if (binding.layoutEdit.releaseCompanyYes.getText().toString().contains("完工结")){
                        binding.layoutEdit.releaseCompanyTel.clearFocus();
                    }
                    else if (binding.layoutEdit.releaseCompanyYes.getText().toString().contains("不限")){
                        binding.layoutEdit.releaseCompanyTel.clearFocus();
                    }
                }
            }
        });


        // One listener serves every clickable view bound to the layout and dispatches on the view
        // id.
        binding.setClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_position://期望岗位
                                // Most pickers close the salary grid first so it does not stay
                                // open under the popup or the next screen.
                                hidePayGrid();
                                Intent mIntent = new Intent(JobReleaseDetailActivity.this, SelectPositionActivity.class);
                                // Passes the previous selection so the picker can show it; all
                                // three extras are null before the first pick.
                                mIntent.putExtra("positionList", (Serializable) positionList);
                                mIntent.putStringArrayListExtra("position", positionNames);
                                mIntent.putStringArrayListExtra("positionCode", positionCodes);
                                startActivityForResult(mIntent, POSITION_REQUEST);
                                break;
                            case R.id.tv_area://期望区域
                                Intent intent = new Intent(JobReleaseDetailActivity.this, SelectAddressActivity.class);
                                // Uses code 1, the same value as POSITION_REQUEST; the area result
                                // is recognised by resultCode AREA_RESULT.
                                startActivityForResult(intent, AREA_REQUEST);
                                break;
                            case R.id.tv_pay_way://结算方式
                                hidePayGrid();
                                showAccountMethodPicker(R.array.select_setpay_way, binding.layoutEdit.releaseCompanyYes);
                                break;
                            case R.id.tv_eat://吃
                                hidePayGrid();
                                // Eat, live and education use coded pickers that store a code in
                                // jobInfo alongside the label shown.
                                showCodedPicker(R.array.select_eat, R.array.select_eat_code,binding.layoutEdit.eatValue);
                                break;
                            case R.id.tv_live://住
                                hidePayGrid();
                                showCodedPicker(R.array.select_live, R.array.select_live_code,binding.layoutEdit.liveValue);
                                break;
                            case R.id.tv_education:
                                hidePayGrid();
                                showCodedPicker(R.array.select_education, R.array.select_education_code,binding.layoutEdit.educationValue);
                                break;
                            case R.id.tv_experience:
                                hidePayGrid();
                                // Experience uses its own picker because it also shows or hides
                                // the years row.
                                showWorkedPicker(R.array.select_experience, R.array.select_experience_code,binding.layoutEdit.isWorkedValue);
                                break;
                            case R.id.tv_year:
                                hidePayGrid();
                                showCodedPicker(R.array.select_year, R.array.select_year_code,binding.layoutEdit.yearText);
                                break;
                            // Checks run in order and stop at the first failure with a toast:
                            // position, pay way, salary, phone present, area, phone format, then
                            // years only when experience is "有".
                            case R.id.btn_temporary_confirm://发布
                                if (TextUtils.isEmpty(binding.layoutEdit.positionValue.getText().toString())) {
                                    ToastUtils.show(context, "请先选择期望岗位");
                                } else if (TextUtils.isEmpty(binding.layoutEdit.releaseCompanyYes.getText().toString())) {
                                    ToastUtils.show(context, "请先选择结算方式");
                                } else if (TextUtils.isEmpty(binding.layoutEdit.releaseCompanyTel.getText().toString())) {
                                    ToastUtils.show(context, "请先选择或输入工资");
                                } else if (TextUtils.isEmpty(binding.layoutEdit.releaseCompanyName.getText().toString())) {
                                    ToastUtils.show(context, "请先输入手机号码");
                                } else if (TextUtils.isEmpty(binding.layoutEdit.areaValue.getText().toString())) {
                                    ToastUtils.show(context, "请先选择期望区域");
                                } else if (!PhoneUtils.isValidPhone(binding.layoutEdit.releaseCompanyName.getText().toString())) {
                                    ToastUtils.show(context, "请输入正确的手机号");
                                } else if("有".equals(binding.layoutEdit.isWorkedValue.getText().toString().trim())&&TextUtils.isEmpty(binding.layoutEdit.yearText.getText().toString().trim())){
                                    ToastUtils.show(context, "请选择经验年数");
                                } else {
                                    // "编辑" mode makes submitWork read area, salary, address,
                                    // phone, years and remark from the edit views.
                                    submitWork("编辑");
                                }
                                break;
                            case R.id.btn_comfir:
                                // "保存" mode runs no checks and makes submitWork read these fields
                                // from the detail views.
                                submitWork("保存");
                                break;
                        }
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == POSITION_REQUEST) {
            switch (resultCode) {
                case POSITION_RESULT:
                    if (data != null) {
                        // Stored so they can be passed back to SelectPositionActivity on the next
                        // pick.
                        positionList = (List<GetPositionListBean>) data.getSerializableExtra("positionList");
                        positionNames = data.getStringArrayListExtra("position");
                        positionCodes = data.getStringArrayListExtra("positionCode");
                        // Strips the brackets from ArrayList.toString. For example, ["A", "B"]
                        // prints as "[A, B]"; dropping the first character gives "A, B]", and the
                        // next line drops the last character, giving "A, B".
                        String name = positionNames.toString().substring(1, positionNames.toString().length());
                        String newName = name.substring(0, name.length() - 1);
                        // Codes get the same treatment, so ["01", "02"] becomes "01, 02" with the
                        // ", " separator kept.
                        String code = positionCodes.toString().substring(1, positionCodes.toString().length());
                        String newCode = code.substring(0, code.length() - 1);
                        binding.layoutEdit.positionValue.setText(newName);
                        jobInfo.positionCode=newCode;
                        Logger.debug("positionCode" + jobInfo.positionCode);

                    }
                    break;
                // Reached only because both request codes equal 1; the area name is shown and its
                // code is kept in jobInfo.
                case AREA_RESULT:
                    if (data != null) {
                        String area = data.getStringExtra("area");
                        String areaCode = data.getStringExtra("areaCode");
                        binding.layoutEdit.areaValue.setText(area);
                        jobInfo.areaCode =areaCode;
                    }
                    break;
            }
        }
    }

    /**
     * Incoming events are ignored by this screen.
     */
    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    //结算方式
    private void showAccountMethodPicker(int res, final TextView textView) {
        // Shows the pay-way options in a popup. The chosen label goes to the given TextView and to
        // jobInfo.accountMethodName, and each case sets the accountMethod code and the salary
        // unit.
        final String[] items = getResources().getStringArray(res);
        CustomPopupWindow<String> accountMethodPopup = new CustomPopupWindow<String>(this, items, getResources().getColor(R.color.c_golden), false, new CustomPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(int i) {
                textView.setText(items[i]);//直接设置显示上面
                jobInfo.accountMethodName = items[i];
                // Codes set below: "日结" to "0", "月结" to "1", "时结" to "2", "完工结算" to "3", "不限" to
                // "5". Any other label changes only the text and the name.
                switch (items[i]) {
                    case "日结":
                        selectedIndex = -1;
                        // The unit is set only when the salary is not "面议", which keeps a
                        // negotiable salary free of a "元/日" suffix.
                        if (!"面议".equals(binding.layoutEdit.releaseCompanyTel.getText().toString())){
                            binding.layoutEdit.releaseCompanyWage.setText("元/日");
                        }else{
                            binding.layoutEdit.releaseCompanyWage.setText("");
                        }
                        jobInfo.accountMethod="0";
                        // A salary left as "完工结算" is cleared, so the user must choose or type an
                        // amount for the new pay way.
                        if ("完工结算".equals(binding.layoutEdit.releaseCompanyTel.getText().toString())){
                            binding.layoutEdit.releaseCompanyTel.setText("");
                        }
                        break;
                    case "时结":
                        selectedIndex = -1;
                        if (!"面议".equals(binding.layoutEdit.releaseCompanyTel.getText().toString())){
                            binding.layoutEdit.releaseCompanyWage.setText("元/时");
                        }else{
                            binding.layoutEdit.releaseCompanyWage.setText("");
                        }
                        jobInfo.accountMethod="2";
                        if ("完工结算".equals(binding.layoutEdit.releaseCompanyTel.getText().toString())){
                            binding.layoutEdit.releaseCompanyTel.setText("");
                        }
                        break;
                    case "月结":
                        selectedIndex = -1;
                        if (!"面议".equals(binding.layoutEdit.releaseCompanyTel.getText().toString())){
                            binding.layoutEdit.releaseCompanyWage.setText("元/月");
                        }else{
                            binding.layoutEdit.releaseCompanyWage.setText("");
                        }
                        jobInfo.accountMethod="1";
                        if ("完工结算".equals(binding.layoutEdit.releaseCompanyTel.getText().toString())){
                            binding.layoutEdit.releaseCompanyTel.setText("");
                        }
                        break;
                    // "完工结算" forces the salary to "面议" with no unit; the focus listener then keeps
                    // the option grid from opening for it.
                    case "完工结算":
                        selectedIndex = -1;
                        binding.layoutEdit.releaseCompanyWage.setText("");
                        jobInfo.accountMethod="3";
                        binding.layoutEdit.releaseCompanyTel.setText("面议");
                        break;
                    case "不限":
                        selectedIndex = -1;
                        binding.layoutEdit.releaseCompanyWage.setText("");
                        binding.layoutEdit.releaseCompanyTel.setText("面议");
                        if ("完工结算".equals(binding.layoutEdit.releaseCompanyTel.getText().toString())){
                            binding.layoutEdit.releaseCompanyTel.setText("");
                        }
                        jobInfo.accountMethod="5";
                        break;
                }
            }
        });
        // Anchored to the pay-way row and shown at the bottom centre of the screen; the two
        // pickers below use the same anchor.
        accountMethodPopup.showAtLocation(
                (View) findView(R.id.tv_pay_way),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showCodedPicker(int labelsRes, int valuesRes, final TextView textView) {
        // labels and values are parallel arrays: the label at an index is shown, and the value at
        // the same index is the code stored.
        final String[] labels = getResources().getStringArray(labelsRes);
        final String[] values = getResources().getStringArray(valuesRes);
        CustomPopupWindow<String> codedPopup = new CustomPopupWindow<String>(this, labels,
                getResources().getColor(R.color.c_golden), false,
                new CustomPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        textView.setText(labels[position]);//直接设置显示上面
                        // The target field is chosen by which TextView was passed. For yearText
                        // none match, so years keep only the label, which submitWork later reads
                        // as text.
                        if (textView.equals(binding.layoutEdit.eatValue)){
                            jobInfo.eatWay = values[position];
                        }
                        if (textView.equals(binding.layoutEdit.liveValue)){
                            jobInfo.liveWay = values[position];
                        }
                        if (textView.equals(binding.layoutEdit.educationValue)){
                            jobInfo.education = values[position];
                        }
                    }
                }
        );
        codedPopup.showAtLocation(
                (View) findView(R.id.tv_pay_way),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showWorkedPicker(int labelsRes, int valuesRes, final TextView textView) {
        // Same parallel-array scheme as showCodedPicker, always writing jobInfo.isWorked.
        final String[] labels = getResources().getStringArray(labelsRes);
        final String[] values = getResources().getStringArray(valuesRes);
        CustomPopupWindow<String> experiencePopup = new CustomPopupWindow<String>(this, labels,
                getResources().getColor(R.color.c_golden), false,
                new CustomPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        textView.setText(labels[position]);//直接设置显示上面
                        jobInfo.isWorked = values[position];
                        // Only the label "有" shows the years row; any other choice hides it, and a
                        // label left in yearText stays there.
                        if ("有".equals(labels[position])) {
                            setExperienceVisibility(View.VISIBLE);
                        } else {
                            setExperienceVisibility(View.GONE);
                        }
                    }
                }
        );
        experiencePopup.showAtLocation(
                (View) findView(R.id.tv_pay_way),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //提交
    private void submitWork(String type) {

        // Builds the request from the stored identity, the record id and jobInfo codes; the type
        // argument picks which layout supplies the free-text fields.
        CreateWorkParam param = new CreateWorkParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);
        param.ineCode = infoId;
        // queryType "0" matches the value loadJobDetail uses for the same record.
        param.queryType = "0";
        // Wraps the code list in commas, for example "01, 02" becomes ",01, 02,"; if no new pick
        // was made, the code loaded from the server is used.
        param.positionCode =","+jobInfo.positionCode+",";//岗位码

        param.accountMethod = jobInfo.accountMethod;
        param.sal = jobInfo.sal;
        param.eatWay = jobInfo.eatWay;
        param.liveWay = jobInfo.liveWay;
        param.education = jobInfo.education;
        param.isWorked = jobInfo.isWorked;
        // "保存" reads the displayed detail text. Any other type reads the edit views and also
        // replaces sal with the typed salary, so the jobInfo value set above only survives in "保存"
        // mode.
        if ("保存".equals(type)) {
            param.area = binding.layoutDetail.area.getText().toString().trim();
            param.address = binding.layoutDetail.areaDetail.getText().toString().trim();
            param.tel = binding.layoutDetail.tel.getText().toString().trim();
            param.years = binding.layoutDetail.years.getText().toString().trim();
            param.remark = binding.layoutDetail.remark.getText().toString().trim();
        } else {
            param.area = binding.layoutEdit.areaValue.getText().toString().trim();
            param.sal = binding.layoutEdit.releaseCompanyTel.getText().toString().trim();
            param.address = binding.layoutEdit.releaseCompanyAddress.getText().toString().trim();
            param.tel = binding.layoutEdit.releaseCompanyName.getText().toString().trim();
            param.years = binding.layoutEdit.yearText.getText().toString().trim();
            param.remark = binding.layoutEdit.releaseCompanyRemark.getText().toString().trim();
        }

        // The area code always comes from jobInfo, set either by the server load or by an area
        // pick.
        param.areaCode =jobInfo.areaCode;
        // ProgressSubscriber wraps the call; a successful reply opens the dialog, while a failed
        // reply or error leaves the screen unchanged and silent.
        ApiManager.getInstance().editIneInfo(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) o;
                if (replyBaseResultBean.isSuccess()) {
                    // The message carries inline font colours, rendered by Html.fromHtml in
                    // showDialog.
                    showDialog("发布成功，为了尽快找到工作，" +
                            "记得在<font color='#f39800'> “记录”  </font>的列表点击<font color='#23ade5'> “刷新”  </font>" +
                            "可再次提升您的排名，点击的次数多多益善哦！");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }));
    }
    private void showDialog(String message) {
        // Kept in dialog5 so both button listeners can cancel it before finishing activities.
        dialog5 = new DoubleButtonDialog.Builder(this)
                .setContent(Html.fromHtml(message))
                .setLeftButton("附近岗位", nearbyListener)
                .setRightButton("返回", cancelListener)
                .create();
        dialog5.show();
    }
    private void loadPayOptions(int res) {
        // Clears the previous options, so switching pay way replaces the list rather than
        // appending to it.
        payOptions.clear();
        String[] items = getResources().getStringArray(res);
        Collections.addAll(payOptions, items);
        // Builds a fresh adapter and click listener each time, so the grid rebinds to the new list
        // with all highlights recomputed from selectedIndex.
        setupGridAdapter();
        binding.layoutEdit.gradesGv.setVisibility(View.VISIBLE);
    }
    private void setExperienceVisibility(int visibility) {
        // The years row is made of these three views, toggled together.
        binding.layoutEdit.yearText.setVisibility(visibility);
        binding.layoutEdit.year.setVisibility(visibility);
        binding.layoutEdit.view11.setVisibility(visibility);
    }

    private void setupGridAdapter() {
        // Unlike the initial adapter, this one also resets unselected items to the normal style,
        // so reused item views do not keep an old highlight.
        gridAdapter = new GenericAdapter<String>(context, payOptions, R.layout.adapter_gridview_wege_item, 3) {
            @Override
            protected void onItemBound(View view, int position) {
                if (selectedIndex == position) {
                    setTagSelected(view);
                } else {
                    setTagNormal(view);
                }
            }
        };
        binding.layoutEdit.gradesGv.setAdapter(gridAdapter);
        binding.layoutEdit.gradesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Also accepts a second click on the current item when the salary field is empty,
                // so the user can pick the same option again after clearing the text.
                if (selectedIndex != position || TextUtils.isEmpty(binding.layoutEdit.releaseCompanyTel.getText().toString())) {
                    setTagSelected(parent.getChildAt(position));
                    // The old item is un-highlighted only when it differs from the clicked one;
                    // otherwise it would lose the highlight just applied.
                    if (selectedIndex != -1 && selectedIndex != position) {
                        setTagNormal(parent.getChildAt(selectedIndex));
                    }
                    selectedIndex = position;
                    binding.layoutEdit.releaseCompanyTel.setText(payOptions.get(position));

                    // Restores a missing unit from the exact pay-way label, for example after "面议"
                    // blanked it; "完工结算" and "不限" match no case and leave it blank.
                    if ("".equals(binding.layoutEdit.releaseCompanyWage.getText().toString())) {
                        switch (binding.layoutEdit.releaseCompanyYes.getText().toString()) {
                            case "日结":
                                binding.layoutEdit.releaseCompanyWage.setText("元/日");
                                break;
                            case "月结":
                                binding.layoutEdit.releaseCompanyWage.setText("元/月");
                                break;
                            case "时结":
                                binding.layoutEdit.releaseCompanyWage.setText("元/时");
                                break;
                        }
                    }
                    // A "面议" option always ends with an empty unit, even if one was just restored
                    // above.
                    if ("面议".equals(payOptions.get(position))) {
                        binding.layoutEdit.releaseCompanyWage.setText("");
                    }
                    binding.layoutEdit.gradesGv.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadJobDetail() {
        // Requests the record by id with the same identity and queryType that submitWork later
        // sends.
        PrepareWorkParam param = new PrepareWorkParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.queryType = "0";
        param.infoId = infoId;
        ApiManager.getInstance().prepareWork(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ReplyBaseResultBean<GetIneInfoListBean> replyBaseResultBean = (ReplyBaseResultBean<GetIneInfoListBean>) o;
                if (replyBaseResultBean.isSuccess()) {
                    // Missing remark, eat, live and education values show placeholders ("未填" or
                    // "未选") in the detail layout; jobInfo itself keeps the nulls.
                    if (null == replyBaseResultBean.data.remark) {
                        binding.layoutDetail.remark.setText("未填");
                    } else {
                        binding.layoutDetail.remark.setText(replyBaseResultBean.data.remark);
                    }
                    if (null == replyBaseResultBean.data.eatWayName) {
                        binding.layoutDetail.eatWay.setText("未选");
                    } else {
                        binding.layoutDetail.eatWay.setText(replyBaseResultBean.data.eatWayName);
                    }
                    if (null == replyBaseResultBean.data.liveWayName) {
                        binding.layoutDetail.liveWay.setText("未选");
                    } else {
                        binding.layoutDetail.liveWay.setText(replyBaseResultBean.data.liveWayName);
                    }
                    if (null == replyBaseResultBean.data.educationName) {
                        binding.layoutDetail.education.setText("未选");
                    } else {
                        binding.layoutDetail.education.setText(replyBaseResultBean.data.educationName);
                    }
                    // No experience name, or "无": the view shows "未选" when the isWorked code is
                    // also null and "无" otherwise, and the years row is hidden in both layouts.
                    if (null == replyBaseResultBean.data.isWorkedName || "无".equals(replyBaseResultBean.data.isWorkedName)) {
                        if (null==replyBaseResultBean.data.isWorked){
                            binding.layoutDetail.isWorked.setText("未选");
                        }else {
                            binding.layoutDetail.isWorked.setText("无");
                        }
                        binding.layoutDetail.years.setVisibility(View.GONE);
                        binding.layoutEdit.yearText.setVisibility(View.GONE);
                        binding.layoutDetail.textView5.setVisibility(View.GONE);
                        binding.layoutEdit.year.setVisibility(View.GONE);
                    } else {
                        // Any other experience name is shown as "有" along with the years, and the
                        // years row is made visible in both layouts.
                        binding.layoutDetail.isWorked.setText("有");
                        binding.layoutDetail.years.setText(replyBaseResultBean.data.years);
                        binding.layoutDetail.years.setVisibility(View.VISIBLE);
                        binding.layoutEdit.yearText.setVisibility(View.VISIBLE);
                        binding.layoutDetail.textView5.setVisibility(View.VISIBLE);
                        binding.layoutEdit.year.setVisibility(View.VISIBLE);
                    }

                    // Binds the whole record; the fields set by hand above and below cover the
                    // cases the layout binding does not format.
                    binding.setJobInfo(replyBaseResultBean.data);

                    // "面议" and "完工结" are shown without a unit; other salaries get the unit
                    // appended, as in the title-bar save.
                    if ("面议".equals(replyBaseResultBean.data.sal)||"完工结".equals(replyBaseResultBean.data.sal)) {
                        binding.layoutDetail.sal.setText(replyBaseResultBean.data.sal);
                    } else {
                        binding.layoutDetail.sal.setText(replyBaseResultBean.data.sal + replyBaseResultBean.data.salUnit);
                    }
                    // jobInfo is replaced only on success; after a failed load it stays the empty
                    // bean from initView.
                    jobInfo = replyBaseResultBean.data;
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }));

    }

    private void setTagSelected(View view) {
        // Each grid item holds a tv_train TextView; selection is shown by swapping its background
        // and text colour.
        TextView textView = (TextView) view.findViewById(R.id.tv_train);
        textView.setBackgroundResource(R.drawable.btn_fe_press);
        textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
    }

    private void setTagNormal(View view) {
        TextView textView = (TextView) view.findViewById(R.id.tv_train);
        textView.setBackgroundResource(R.drawable.btn_fe_normal);
        textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.c_black_04));
    }

    /**
     * 输入监听：备注字数统计、工资选项显示、手机号校验
     */
    private void addInputWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates the counter while the remark is 300 characters or fewer, for example
                // "120/300字符". Past 300 only a toast appears; the text is not cut and the counter
                // keeps its last value.
                if (editText.equals(binding.layoutEdit.releaseCompanyRemark)) {
                    if (charSequence.length() <= 300) {
                        binding.layoutEdit.gradesNumTv.setText(charSequence.length() + "/300字符");
                    } else {
                        ToastUtils.show(context, "只能输入300个字");
                    }
                } else if (editText.equals(binding.layoutEdit.releaseCompanyTel)) {
                    // An empty salary reopens the options grid, but only once a pay way is chosen
                    // and it is not exactly "完工结算". Any typed text hides the grid.
                    if (charSequence.length() <= 0 && !TextUtils.isEmpty(binding.layoutEdit.releaseCompanyYes.getText().toString())&&!"完工结算".equals(binding.layoutEdit.releaseCompanyYes.getText().toString())) {
                        binding.layoutEdit.gradesGv.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutEdit.gradesGv.setVisibility(View.GONE);
                    }
                } else if (editText.equals(binding.layoutEdit.releaseCompanyName)) {
                    // The phone is checked only at exactly 11 characters. Clearing an invalid
                    // number re-enters this watcher with length 0, which passes because it is not
                    // 11.
                    if (charSequence.length()==11&&!PhoneUtils.isValidPhone(charSequence.toString())){
                        ToastUtils.show(context,"请输入正确的手机号码");
                        editText.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void hidePayGrid() {
        // Called before opening most pickers; it only hides the grid and leaves selectedIndex
        // unchanged.
        if (binding.layoutEdit.gradesGv.getVisibility() == View.VISIBLE) {
            binding.layoutEdit.gradesGv.setVisibility(View.GONE);
        }
    }
}
