/*
 * Shows one hospital's summary and a two-level department picker, then hands the chosen department
 * on to doctor selection. initView reads the hospital id and name from the intent and binds the
 * top-level list. initData then requests the hospital detail and the top-level departments, which
 * are selected by passing the literal string "null" as deptCode. Tapping a top-level row marks it,
 * narrows that list to a third of the screen and requests its sub-departments into the second
 * list. Tapping a sub-department, or a top-level department whose request returns no data, starts
 * SelectDoctorActivity with the stored hospital picture.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.DeptmentListBean;
import com.pritator.mobileintegration.bean.GetHospitalDetailBean;
import com.pritator.mobileintegration.databinding.SelectDepartmentBinding;
import com.pritator.mobileintegration.param.HospitalParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectDepartmentActivity extends BaseActivity {

    private SelectDepartmentBinding binding;

    /**
     * Backs the top-level list; it is built once in initView over departments, so refills only
     * need notifyDataSetChanged.
     */
    private GenericAdapter departmentAdapter;
    /**
     * Null until the first sub-department request; loadDepartments replaces it on every such
     * request and attaches it to the child list only when data arrives.
     */
    private GenericAdapter subDepartmentAdapter;
    private String hospitalId;
    private String hospitalName;
    private List<DeptmentListBean> departments = new ArrayList<>();      //科室列表
    private List<DeptmentListBean> subDepartments = new ArrayList<>();   //子科室列表
    private int selectedIndex = -1;         //当前选中的科室位置，-1 表示未选中
    /**
     * Base64 hospital picture from the detail response; it stays null until that request succeeds
     * with data, and is forwarded as is to SelectDoctorActivity.
     */
    private String hospitalBase64;
    /**
     * Null until the detail request succeeds; while null, tapping the hospital info shows a toast
     * instead of opening HospitalDetailActivity.
     */
    private GetHospitalDetailBean hospitalDetail;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择科室");
    }

    @Override
    public void initView() {
        // Extras set by SelectHospitalActivity's item click; both are sent with every department
        // request.
        hospitalId = getIntent().getStringExtra("hospital_id");
        hospitalName = getIntent().getStringExtra("hospital_name");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_department);
        BaseApplication.addActivity(this);
        departmentAdapter = new GenericAdapter<DeptmentListBean>(context, departments, R.layout.layout_department_item, 3);
        binding.lvSectionParent.setAdapter(departmentAdapter);
    }

    @Override
    public void initData() {
        loadHospitalDetail();
        // The string "null", not a null reference, selects the top-level department list in
        // loadDepartments.
        loadDepartments("null");
    }

    @Override
    public void initListener() {
        binding.layoutHospitalInfo.setClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hospitalDetail == null) {
                    ToastUtils.show(context, "暂无医院简介");
                } else {
                    Intent intentDetail = new Intent(SelectDepartmentActivity.this, HospitalDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The serializable bean travels inside a Bundle stored under
                    // "hospital_detail", so the detail screen must unwrap that bundle to read
                    // "hospitaldata".
                    bundle.putSerializable("hospitaldata", hospitalDetail);
                    Logger.debug(hospitalDetail.appointment);
                    intentDetail.putExtra("hospital_detail", bundle);
                    startActivity(intentDetail);
                }
            }
        });
        binding.lvSectionParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the row that is already selected does nothing, so no duplicate
                // sub-department request is sent.
                if (selectedIndex != position) {
                    //设置控件item上高度或宽度
                    int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                    // Shrinks the parent list to one third of the display width, leaving room
                    // beside it for the child list that the request below fills.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.MATCH_PARENT);
                    binding.lvSectionParent.setLayoutParams(params);
                    //设置item的选中状态
                    departments.get(position).mIsSelected = true;
                    // Only one row carries mIsSelected: the new row is set first and the old one
                    // cleared, so moving from row 0 to row 2 leaves only row 2 marked.
                    if (selectedIndex != -1) {
                        departments.get(selectedIndex).mIsSelected = false;
                    }
                    departmentAdapter.notifyDataSetChanged();

                    selectedIndex = position;
                    //通过科室大类加载每个科室明细
                    loadDepartments(departments.get(position).deptCode);

                }
            }
        });
        binding.lvSectionChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectDepartmentActivity.this, SelectDoctorActivity.class);
                // Hospital id and name come from the sub-department bean rather than from this
                // activity's fields.
                intent.putExtra("hospital_id", subDepartments.get(position).hospitalId);
                intent.putExtra("hospital_name", subDepartments.get(position).hospitalName);
                intent.putExtra("deptCode", subDepartments.get(position).deptCode);
                intent.putExtra("hospitalBase64", hospitalBase64);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载科室列表和科室明细
     *
     * @param deptCode 科室编码，为 "null" 时加载科室大类
     */
    private void loadDepartments(final String deptCode) {
        // Emptying the child list and notifying its current adapter first keeps the previous
        // department's rows off screen while the new request runs.
        subDepartments.clear();
        if (subDepartmentAdapter != null) {
            subDepartmentAdapter.notifyDataSetChanged();
        }
        HospitalParam param = new HospitalParam();
        param.hospitalId = hospitalId;
        param.hospitalName = hospitalName;
        // Asks for up to 100 rows in one page; nothing here requests further pages.
        param.pagesize = 100L;
        // Any other code filters by that department and gets a fresh adapter over the same
        // subDepartments list.
        if (!"null".equals(deptCode)) {
            param.deptCode = deptCode;
            subDepartmentAdapter = new GenericAdapter<DeptmentListBean>(context, subDepartments, R.layout.layout_subdepartment_item, 3);
        }
        ApiManager.getInstance().getDeptmentList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ReplyBaseResultBean baseResultBean = (ReplyBaseResultBean) response;
                if (baseResultBean.isSuccess()) {
                    if (baseResultBean.data != null) {
                        // Top-level rows are appended to departments without clearing; initData
                        // requests them once.
                        if ("null".equals(deptCode)) {
                            departments.addAll((Collection) ((ReplyListResultBean) baseResultBean.data).data);
                            departmentAdapter.notifyDataSetChanged();
                        } else {
                            binding.lvSectionChild.setVisibility(View.VISIBLE);
                            subDepartments.addAll((Collection) ((ReplyListResultBean) baseResultBean.data).data);
                            // The adapter is attached only here, after the rows are added, so the
                            // child list shows the new department's rows.
                            binding.lvSectionChild.setAdapter(subDepartmentAdapter);
                        }
                    } else {
                        // A missing top-level list just leaves the parent list empty, with no
                        // message.
                        if ("null".equals(deptCode)) {
                            return;
                        }
                        // A department whose request comes back without data has no
                        // sub-departments, so its own deptCode goes straight to doctor selection.
                        binding.lvSectionChild.setVisibility(View.GONE);
                        Intent intent = new Intent(SelectDepartmentActivity.this, SelectDoctorActivity.class);
                        intent.putExtra("hospital_id", hospitalId);
                        intent.putExtra("hospital_name", hospitalName);
                        intent.putExtra("deptCode", deptCode);
                        intent.putExtra("hospitalBase64", hospitalBase64);
                        startActivity(intent);
                    }
                } else {
                    binding.lvSectionChild.setVisibility(View.GONE);
                    ToastUtils.show(context, baseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Reverts the selection only when the failed code is still the selected row's:
                // after selecting A then B, a late failure for A leaves B marked. Resetting
                // selectedIndex to -1 lets the same row be tapped again.
                if (!"null".equals(deptCode) && selectedIndex != -1
                        && deptCode.equals(departments.get(selectedIndex).deptCode)) {
                    departments.get(selectedIndex).mIsSelected = false;
                    selectedIndex = -1;
                    departmentAdapter.notifyDataSetChanged();
                }
                ToastUtils.show(context, "加载失败，请重试");
            }
        }));
    }

    /**
     * Fills the hospital header and stores hospitalDetail and hospitalBase64; on failure or empty
     * data, both fields stay null.
     */
    private void loadHospitalDetail() {
        HospitalParam param = new HospitalParam();
        param.hospitalId = hospitalId;
        ApiManager.getInstance().getHospitalDetail(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ReplyBaseResultBean baseResultBean = (ReplyBaseResultBean) response;
                if (baseResultBean.isSuccess()) {
                    if (baseResultBean.data != null) {
                        binding.setHospital((GetHospitalDetailBean) baseResultBean.data);
                        hospitalDetail = (GetHospitalDetailBean) baseResultBean.data;
                        // Prepends a grey label through HTML font markup, which Html.fromHtml
                        // renders as styled text.
                        String info = "<font color='#8a8a8a'>简介 : </font>" + ((GetHospitalDetailBean) baseResultBean.data).hospitalDes;
                        binding.layoutHospitalInfo.tvHospitalDes.setText(Html.fromHtml(info));
                        // The picture is decoded only when present; otherwise the layout's default
                        // icon stays.
                        if (((GetHospitalDetailBean) baseResultBean.data).hospitalPictureBase64 != null) {
                            Bitmap mBitmap = BitmapBase64Utils.base64ToBitmap(((GetHospitalDetailBean) baseResultBean.data).hospitalPictureBase64);
                            binding.layoutHospitalInfo.ivHospitalIcon.setImageBitmap(mBitmap);
                        }
                        hospitalBase64 = ((GetHospitalDetailBean) baseResultBean.data).hospitalPictureBase64;
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }
}
