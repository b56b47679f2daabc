/*
 * Shows a doctor's appointment slots for seven days starting the day after today, lets the user
 * pick a day and a slot, and opens AppointmentActivity with a filled ClinicAppointsParam. initView
 * reads the hospital, department and doctor ids from the intent, builds the week strip and creates
 * the slot adapter; building the strip also sets selectedDate and selectedIndex to the first day.
 * initData then requests the doctor detail and that first day's schedule. The replies write into
 * shared fields: doctorSchedules feeds the slot list, and appointParam gathers the ids, the names
 * from the detail reply and the fees of the tapped slot. loadSchedules uses scheduleAdapter and
 * selectedDate from initView, so initView must run before initData.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.adapter.binding.BindingAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.DoctorScheduleBean;
import com.pritator.mobileintegration.bean.WeekDay;
import com.pritator.mobileintegration.bean.getDoctorDetailBean;
import com.pritator.mobileintegration.databinding.ActivitySelectTimeBinding;
import com.pritator.mobileintegration.databinding.WeekDayItemBinding;
import com.pritator.mobileintegration.param.ClinicAppointsParam;
import com.pritator.mobileintegration.param.HospitalParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SelectTimeActivity extends BaseActivity {
    private ActivitySelectTimeBinding binding;
    /**
     * Backing list of the slot adapter; it is cleared and refilled in place, so the adapter keeps
     * the same list instance.
     */
    private List<DoctorScheduleBean> doctorSchedules = new ArrayList<>();
    private GenericAdapter<DoctorScheduleBean> scheduleAdapter;
    private String hospitalId;
    private String deptCode;
    private String doctorNo;
    private List<WeekDay> weekDays;
    /**
     * Index of the highlighted day in weekDays, or -1 when none; buildWeekDays sets it to 0.
     */
    private int selectedIndex = -1;
    private getDoctorDetailBean doctorDetail;
    private String selectedDate;
    /**
     * One shared request object, filled over time by the constructor-time ids, the doctor detail
     * reply and each slot tap, then handed on to AppointmentActivity.
     */
    private ClinicAppointsParam appointParam;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择时间");
    }

    @Override
    public void initView() {
        hospitalId = getIntent().getStringExtra("hospital_id");
        deptCode = getIntent().getStringExtra("deptCode");
        doctorNo = getIntent().getStringExtra("doctorNo");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_time);
        BaseApplication.addActivity(this);
        initWeekView();
        appointParam = new ClinicAppointsParam();
        appointParam.hospitalId = hospitalId;
        appointParam.deptCode = deptCode;
        appointParam.doctorNo = doctorNo;

        scheduleAdapter = new GenericAdapter<DoctorScheduleBean>(context, doctorSchedules, R.layout
                .layout_select_time_item, 3) {

            @Override
            protected void onItemBound(View view, final int position) {
                // Remaining places are the limit minus the booked count, kept as text; for example
                // a limit of 20 with 20 booked gives "0", which is the only value treated as full.
                String appoin = "" + (doctorSchedules.get(position).registrationlimits - doctorSchedules.get(position)
                        .appointAmount);
                TextView tvApp = (TextView) view.findViewById(R.id.tv_apporintAmount);
                final TextView tvClinic = (TextView) view.findViewById(R.id.tv_clinicLabel);
                tvApp.setText("余号:" + appoin);
                if (appoin.equals("0")) {
                    tvClinic.setText("已  满");
                    tvClinic.setBackground(getResources().getDrawable(R.drawable.btn_white_bg_press));
                    // Views are reused, so a listener set for an earlier bookable row may still be
                    // attached; turning off clickable keeps it from firing on a full slot.
                    tvClinic.setClickable(false);
                } else {
                    tvClinic.setText("预  约");
                    tvClinic.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg_selector));
                    tvClinic.setClickable(true);
                    tvClinic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The fees arrive as text and are parsed here, so a non-numeric value
                            // throws; for example registrationFee "5" and clinicFee "10" give
                            // amountFee 15 and mamountFee "￥15.00".
                            appointParam.clinicFee = Long.parseLong(doctorSchedules.get(position).clinicFee);
                            appointParam.registrationFee = Long.parseLong(doctorSchedules.get(position)
                                    .registrationFee);
                            appointParam.amountFee = appointParam.clinicFee + appointParam.registrationFee;

                            appointParam.mamountFee = "￥" + (Integer.parseInt(doctorSchedules.get(position)
                                    .registrationFee) + Integer.parseInt(doctorSchedules.get(position).clinicFee)
                            ) + ".00";
                            appointParam.mclinicFee = "￥" + doctorSchedules.get(position).clinicFee + ".00";
                            appointParam.mregistrationFee = "￥" + doctorSchedules.get(position).registrationFee +
                                    ".00";

                            //加时间段
                            appointParam.clinicDate = doctorSchedules.get(position).clinicDate;
                            appointParam.timeInterval = doctorSchedules.get(position).timeInterval;
                            appointParam.clinicDateAndTime = appointParam.clinicDate + "  " + appointParam
                                    .timeInterval;

                            //设置成1
                            appointParam.orderType = "1";
                            // Patient name and id number come from local storage, not from the
                            // schedule reply.
                            appointParam.patientName = CryptoStore.getName(context);
                            appointParam.patientIdcard = CryptoStore.getIdCard(context);
                            appointParam.clinicLabel = doctorSchedules.get(position).clinicLabel;
                            // The request object goes inside a Bundle that is itself stored under
                            // "doctor_detail", so the receiving screen must read the Bundle extra
                            // first and then the serializable inside it.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("doctor_detail", appointParam);
                            Intent intent = new Intent(SelectTimeActivity.this, AppointmentActivity.class);
                            intent.putExtra("doctor_detail", bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        };
        binding.rvSchedule.setAdapter(scheduleAdapter);
    }

    /**
     * Clears the current slots at once so the old day's rows are not shown while the request for
     * clinicDate is pending.
     */
    private void loadSchedules(final String clinicDate) {
        HospitalParam doctorParam = new HospitalParam();
        doctorParam.doctorNo = doctorNo;
        doctorParam.hospitalId = hospitalId;
        doctorParam.deptCode = deptCode;
        doctorParam.clinicDate = clinicDate;
        doctorSchedules.clear();
        scheduleAdapter.notifyDataSetChanged();
        ApiManager.getInstance().queryDoctorSchedule(doctorParam, new ProgressSubscriber(context, new ResultCallback
                () {
            @Override
            public void onSuccess(Object object) {
                // The reply is cast unchecked; the slot rows sit one level down, in
                // body.data.data.
                ReplyBaseResultBean<ReplyListResultBean<List<DoctorScheduleBean>>> body
                        = (ReplyBaseResultBean<ReplyListResultBean<List<DoctorScheduleBean>>>) object;
                // A reply for a day that is no longer selected is ignored.
                if (selectedIndex != -1 && !TextUtils.equals(clinicDate, weekDays.get(selectedIndex).clinicDate)) {
                    return;
                }
                // On success the list is shown and refilled; otherwise the server message is
                // toasted and the list is hidden.
                if (body.isSuccess() && body.data != null) {
                    binding.rvSchedule.setVisibility(View.VISIBLE);
                    doctorSchedules.clear();
                    doctorSchedules.addAll(body.data.data);
                    scheduleAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, body.message);
                    binding.rvSchedule.setVisibility(View.GONE);
                }
            }

            // On failure nothing changes, so the list stays empty because it was cleared before
            // the request.
            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    /**
     * Lays the seven days out as a horizontal strip; a tap moves the highlight and requests that
     * day's slots.
     */
    private void initWeekView() {
        weekDays = buildWeekDays();
        LinearLayoutManager m = new LinearLayoutManager(this);
        m.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvWeek.setLayoutManager(m);
        final BindingAdapter<WeekDay, WeekDayItemBinding> adapter = new BindingAdapter<>(weekDays, R.layout.item_week_day, 3);
        adapter.setOnItemClickListener(new BindingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewDataBinding binding, int position) {
                // Flags change only when a different day is tapped, but a tap on the already
                // selected day still reloads its slots.
                if (selectedIndex != position) {
                    weekDays.get(position).isSelected = true;
                    adapter.notifyItemChanged(position);
                    // The -1 guard covers the case where no day has been highlighted yet.
                    if (selectedIndex != -1) {
                        weekDays.get(selectedIndex).isSelected = false;
                        adapter.notifyItemChanged(selectedIndex);
                    }
                    selectedIndex = position;
                }
                // 根据日期获取排班
                loadSchedules(weekDays.get(position).clinicDate);
            }

            @Override
            public void onItemLongClick(ViewDataBinding binding, int position) {

            }
        });
        binding.rvWeek.setAdapter(adapter);
    }

    /**
     * Builds seven consecutive days starting the day after today by stepping DAY_OF_WEEK (Sunday 1
     * to Saturday 7) and moving to the next week after Saturday. Example for Wednesday (4): the
     * loop sets 5, 6 and 7, the week shift makes day -3, and then 1, 2, 3 and 4 follow, giving
     * Thursday through the next Wednesday.
     */
    private List<WeekDay> buildWeekDays() {
        // 构造数据项
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        List<WeekDay> weekDays = new ArrayList<>();
        // On Saturday tomorrow is already in the next week.
        if (day == 7) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
            day -= 7;
        }
        for (int i = 0; i < 7; i++) {
            calendar.set(Calendar.DAY_OF_WEEK, day + 1 + i);
            WeekDay weekDay = new WeekDay();
            // Weekday names are always produced in Chinese, whatever the device locale is.
            weekDay.week = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.CHINA);
            // "MM.dd" is only for display; the "yyyy-MM-dd" form is what the schedule request
            // sends and what loadSchedules compares to drop stale replies.
            weekDay.day = new SimpleDateFormat("MM.dd").format(calendar.getTime());
            weekDay.clinicDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            // The first day starts highlighted, and its date becomes selectedDate, which initData
            // loads.
            if (i == 0) {
                selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                Logger.debug("tomorrow" + selectedDate);
                weekDay.isSelected = true;
                selectedIndex = i;
            }
            weekDays.add(weekDay);
            // After Saturday is placed, the calendar moves one week ahead and day drops by 7 so
            // that day + 1 + i restarts at Sunday (1) on the next pass.
            if (day + i + 1 == 7) {
                int week = calendar.get(Calendar.WEEK_OF_MONTH);
                calendar.set(Calendar.WEEK_OF_MONTH, week + 1); // 跨周时需要重新设置
                day -= 7; // 跨周后要修改开始位置
            }
        }
        return weekDays;
    }

    /**
     * The two requests run independently; the schedule for the first day does not wait for the
     * doctor detail.
     */
    @Override
    public void initData() {
        loadDoctorDetail();
        loadSchedules(selectedDate);
    }

    /**
     * Fills the header from the doctor detail reply, keeps the bean for the doctor row's click,
     * and copies the hospital, department and doctor names into appointParam.
     */
    private void loadDoctorDetail() {
        HospitalParam param = new HospitalParam();
        param.hospitalId = hospitalId;
        param.deptCode = deptCode;
        param.doctorNo = doctorNo;
        ApiManager.getInstance().queryDoctorDetail(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                ReplyBaseResultBean<getDoctorDetailBean> body
                        = (ReplyBaseResultBean<getDoctorDetailBean>) object;
                if (body.isSuccess()) {
                    if (body.data != null) {
                        binding.setDoctorDetail(body.data);
                        // The description text goes into the HTML string as it is, after a grey
                        // label, and is rendered with Html.fromHtml.
                        String descHtml = "<font color='#8a8a8a'>简介 : </font>" + body.data.doctorDes;
                        binding.tvDoctorDes.setText(Html.fromHtml(descHtml));
                        // The photo is decoded only when a Base64 string is present; otherwise the
                        // view keeps its layout image.
                        if (!TextUtils.isEmpty(body.data.doctorPictBase64)) {
                            binding.ivDoctorPhoto.setImageBitmap(BitmapBase64Utils.base64ToBitmap
                                    (body.data.doctorPictBase64));
                        }
                        doctorDetail = body.data;

                        appointParam.hospitalName = body.data.hospitalName;
                        appointParam.deptName = body.data.deptName;
                        appointParam.doctorName = body.data.doctorName;
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }

    /**
     * One click listener bound through data binding handles every clickable view and picks the
     * action by view id.
     */
    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl_doctor:
                        // doctorDetail stays null until the detail reply succeeds with data, so a
                        // tap before then only shows a toast.
                        if (doctorDetail == null) {
                            ToastUtils.show(context, "暂无医生简介");
                        } else {
                            Intent intent = new Intent(SelectTimeActivity.this, DoctorDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("doctor_detail", doctorDetail);
                            intent.putExtra("doctor_detail", bundle);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_arrow_left:
                        // The arrows jump straight to the first or the last of the seven days
                        // instead of scrolling a step.
                        binding.rvWeek.scrollToPosition(0);
                        break;
                    case R.id.iv_arrow_right:
                        binding.rvWeek.scrollToPosition(weekDays.size() - 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
