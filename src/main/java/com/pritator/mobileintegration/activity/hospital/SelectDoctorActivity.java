/*
 * Lists the doctors of one department and opens time selection for a tapped doctor after
 * confirming that doctor's detail with the server. initView reads the hospital id, name,
 * department code and hospital picture passed in by SelectDepartmentActivity. initData then issues
 * the doctor-list and department-detail requests, whose callbacks fill separate fields. The
 * department detail populates the header and deptDetail, which the header click opens in
 * DepartmentDetailActivity. A tapped doctor triggers loadDoctorDetail, which starts
 * SelectTimeActivity only on a successful response with data.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetDeptmentDetailBean;
import com.pritator.mobileintegration.bean.GetDoctorListBean;
import com.pritator.mobileintegration.databinding.ActivitySelectDoctorBinding;
import com.pritator.mobileintegration.param.HospitalParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectDoctorActivity extends BaseActivity {

    private ActivitySelectDoctorBinding binding;
    private String hospitalName;
    private String deptCode;
    private String hospitalId;
    private GenericAdapter doctorAdapter;
    /**
     * Filled by loadDoctorList and read by position in both the adapter binding and the item
     * click.
     */
    private List<GetDoctorListBean> doctors = new ArrayList<>();
    /**
     * Null until the department detail loads; the header click checks it before opening the detail
     * screen.
     */
    private GetDeptmentDetailBean deptDetail;
    /**
     * Picture forwarded from SelectDepartmentActivity; it is drawn in the header only once the
     * department detail succeeds.
     */
    private String hospitalBase64;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择医生");
    }

    @Override
    public void initView() {
        hospitalName = getIntent().getStringExtra("hospital_name");
        deptCode = getIntent().getStringExtra("deptCode");
        hospitalId = getIntent().getStringExtra("hospital_id");
        hospitalBase64 = getIntent().getStringExtra("hospitalBase64");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_doctor);
        BaseApplication.addActivity(this);
        doctorAdapter = new GenericAdapter<GetDoctorListBean>(context, doctors, R.layout.layout_doctorlist_item, 3) {
            @Override
            protected void onItemBound(View view, int position) {
                ImageView ivDoctorIcon = (ImageView) view.findViewById(R.id.doctor_icon);

                // An empty value and the literal text "null" both fall back to the bundled doctor
                // icon.
                if (!TextUtils.isEmpty(doctors.get(position).doctorPictBase64)&&!"null".equals(doctors.get(position).doctorPictBase64)) {
                    ivDoctorIcon.setImageBitmap(BitmapBase64Utils.base64ToBitmap(doctors.get(position).doctorPictBase64));
                } else {
                    ivDoctorIcon.setImageResource(R.drawable.ic_doctor);
                }
            }
        };
        binding.lvDoctor.setAdapter(doctorAdapter);
    }

    @Override
    public void initData() {
        loadDoctorList();
        loadDepartmentDetail();
    }

    @Override
    public void initListener() {
        binding.setClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rl_depart is handled; clicks on any other id have no effect.
                switch (v.getId()) {
                    case R.id.rl_depart:
                        // Until the department detail request succeeds, the header click only
                        // shows a toast.
                        if (deptDetail == null) {
                            ToastUtils.show(context, "暂无科室简介");
                        } else {
                            Intent intent = new Intent(SelectDoctorActivity.this, DepartmentDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("deptmentDetailBean", deptDetail);
                            // Stores the Bundle itself as the extra, under the same key as the
                            // bean inside it.
                            intent.putExtra("deptmentDetailBean", bundle);
                            startActivity(intent);
                        }
                }
            }
        });
        binding.lvDoctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only doctorNo is taken from the row; hospital and department come from this
                // activity's fields.
                loadDoctorDetail(doctors.get(position).doctorNo);

            }
        });
    }

    /**
     * 查询医生明细，成功后进入选择时间页面
     *
     * @param doctorNo 医生编号
     */
    private void loadDoctorDetail(final String doctorNo) {
        HospitalParam param = new HospitalParam();
        param.doctorNo = doctorNo;
        param.hospitalId = hospitalId;
        param.deptCode = deptCode;
        ApiManager.getInstance().queryDoctorDetail(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ReplyBaseResultBean baseResultBean = (ReplyBaseResultBean) response;
                // Success alone is not enough: a reply without data shows the server message and
                // stays on this screen.
                if (baseResultBean.isSuccess() && baseResultBean.data != null) {
                    Intent intent = new Intent(SelectDoctorActivity.this, SelectTimeActivity.class);
                    intent.putExtra("hospital_id", hospitalId);
                    intent.putExtra("deptCode", deptCode);
                    intent.putExtra("doctorNo", doctorNo);
                    // SelectTimeActivity receives only the hospital id, department code and doctor
                    // number.
                    startActivity(intent);
                } else {
                    ToastUtils.show(context, baseResultBean.message);
                }
            }

            // The empty failure handler leaves the user on the list with no message from this
            // callback.
            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    private void loadDepartmentDetail() {
        HospitalParam param = new HospitalParam();
        param.deptCode = deptCode;
        param.hospitalName = hospitalName;
        param.hospitalId = hospitalId;
        ApiManager.getInstance().getDeptmentDetail(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ReplyBaseResultBean baseResultBean = (ReplyBaseResultBean) response;
                // Also rejects a body whose toString() yields the text "null", treating it like
                // missing data.
                if (baseResultBean.isSuccess() && baseResultBean.data != null
                        && !"null".equals(((GetDeptmentDetailBean) baseResultBean.data).toString())) {
                    binding.setHospital((GetDeptmentDetailBean) baseResultBean.data);
                    String info = "<font color='#8a8a8a'>简介 : </font>" + ((GetDeptmentDetailBean) baseResultBean.data).deptDes;
                    binding.tvDeptDes.setText(Html.fromHtml(info));

                    // The hospital icon is drawn only here, so it appears only after the
                    // department detail succeeds.
                    if (!TextUtils.isEmpty(hospitalBase64)){
                        binding.ivHospitalIcon.setImageBitmap(BitmapBase64Utils.base64ToBitmap(hospitalBase64));
                    }

                    deptDetail = (GetDeptmentDetailBean) baseResultBean.data;
                } else {
                    ToastUtils.show(context, baseResultBean.message);
                }

            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    private void loadDoctorList() {
        HospitalParam param = new HospitalParam();
        param.deptCode = deptCode;
        param.hospitalName = hospitalName;
        param.hospitalId = hospitalId;

        ApiManager.getInstance().getDoctorList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                ReplyBaseResultBean baseResultBean = (ReplyBaseResultBean) response;
                if (baseResultBean.isSuccess()) {
                    // A successful reply with no data is treated as an error, and its message is
                    // shown.
                    if (baseResultBean.data == null) {
                        ToastUtils.show(context, baseResultBean.message);
                    } else {
                        // Rows are appended without clearing, and only initData calls this method.
                        doctors.addAll((Collection) ((ReplyListResultBean) baseResultBean.data).data);
                        doctorAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(context, baseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }
}
