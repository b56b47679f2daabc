/*
 * Shows the signed-in patient's hospital registration orders as a paged list, lets the user narrow
 * it by a start and end date, and lets them cancel an order from its row. refreshRecords resets
 * the page to 1, empties the shared records list and calls loadRecords, while the footer's
 * load-more raises pageNo and calls loadRecords to append the next page. Both paths query
 * queryHisOrderRecords with the name and ID card stored in CryptoStore. The adapter reads the same
 * records list, so each change to that list is followed by notifyDataSetChanged. initView must run
 * before initData, because loading uses the binding and adapter that initView creates.
 */
package com.pritator.mobileintegration.activity.hospital;

import com.pritator.base.util.StringUtils;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.NoMoreDataFooterView;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.DatePickerDialog;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetHisOrderRecordBean;
import com.pritator.mobileintegration.databinding.LayoutLvBottomBinding;
import com.pritator.mobileintegration.databinding.RegistrationRecordBinding;
import com.pritator.mobileintegration.param.HisOrderRecordParam;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RegistrationRecordActivity extends BaseActivity {

    private RegistrationRecordBinding binding;
    private LayoutLvBottomBinding footerBinding;
    private GenericAdapter adapter;
    /**
     * Backing list of the adapter: loadRecords appends pages to it, refreshRecords empties it, and
     * cancelRegistration edits its entries in place.
     */
    private List<GetHisOrderRecordBean> records=new ArrayList<>();
    private DatePickerDialog datePicker;
    /**
     * Set to 1 by refreshRecords, raised before each load-more, and lowered again when that
     * request fails.
     */
    private int pageNo; //页码
    /**
     * Hold the picker's time string, stay null until a date is picked, and are sent as the query
     * range only when set; the picker callbacks split them on '-' and read three parts.
     */
    private String startDate;
    private String endDate;
    /**
     * Holds the most recently built cancel dialog, so that its button listeners can close it.
     */
    private DoubleButtonDialog cancelDialog;


    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("挂号记录");

    }

    @Override
    public void initView() {
        binding= DataBindingUtil.setContentView(this, R.layout.activity_registration_record);
        footerBinding=DataBindingUtil.inflate(getLayoutInflater(),R.layout.layout_lv_bottom,null,false);
        // Each row shows the clinic date and time slot, the fee, and a status view that also
        // serves as the cancel button.
        adapter=new GenericAdapter<GetHisOrderRecordBean>(context, records, R.layout.layout_registration_record_item, 3) {
            @Override
            protected void onItemBound(View convertView, final int position) {
                final TextView status=(TextView) convertView.findViewById(R.id.tv_cancle);
                TextView timeInterval=(TextView) convertView.findViewById(R.id.tv_timeInterval);
                timeInterval.setText(records.get(position).clinicDate+"  "+records.get(position).timeInterval);
                TextView amountFee=(TextView) convertView.findViewById(R.id.tv_amountFee);
                amountFee.setText("￥"+records.get(position).amountFee);
                final String patientIdcard=records.get(position).patientIdcard;
                final String patientName=records.get(position).patientName;
                final String hospitalId=records.get(position).hospitalId;
                final String deptCode=records.get(position).deptCode;
                final String doctorNo=records.get(position).doctorNo;
                final String clinicLabel=records.get(position).clinicLabel;
                final String orderId=records.get(position).orderId;
                final String hisbusId=records.get(position).hisbusId;
                final String orderStatus=records.get(position).orderStatus;
                // Tags the status view with the bound record, because list views recycle row
                // views; cancelRegistration compares this tag with its record before it changes
                // the view after the reply arrives.
                status.setTag(R.id.tv_cancle, records.get(position));

                // Known orderStatus codes map to fixed labels, such as cancelled for 3 and
                // refunded for 7; any other code, including null, falls through to the
                // cancel-appointment label.
                if ("9".equals(records.get(position).orderStatus)){
                    status.setText("已取号");
                }else if ("3".equals(records.get(position).orderStatus)){
                    status.setText("已取消");
                }else if ("11".equals(records.get(position).orderStatus)){
                    status.setText("未就诊");
                }else if ("5".equals(records.get(position).orderStatus)){
                    status.setText("已缴费");
                }else if ("0".equals(records.get(position).orderStatus)){
                    status.setText("挂号失败");
                }else if ("10".equals(records.get(position).orderStatus)){
                    status.setText("取号失败");
                }else if ("2".equals(records.get(position).orderStatus)){
                    status.setText("预约失败");
                }else if ("4".equals(records.get(position).orderStatus)){
                    status.setText("取消失败");
                }else if ("6".equals(records.get(position).orderStatus)){
                    status.setText("缴费失败");
                }else if ("7".equals(records.get(position).orderStatus)){
                    status.setText("已退费");
                }else if ("8".equals(records.get(position).orderStatus)){
                    status.setText("退费失败");
                }else {
                    status.setText("取消预约");
                }
               status.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // orderStatus is the value captured when the row was bound, and cancelled
                       // (3) or refunded (7) orders open no dialog; after a successful cancel the
                       // record is set to 3, so the next bind of that row blocks the click too.
                       if ("3".equals(orderStatus)||"7".equals(orderStatus)){
                           return;
                       }
                       // A new dialog is built on every click and stored in cancelDialog,
                       // replacing any earlier one.
                       cancelDialog=new DoubleButtonDialog.Builder(RegistrationRecordActivity.this)
                               .setContent("是否确认取消挂号订单")
                               .setLeftButton("取消", new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               if (cancelDialog != null) {
                                   cancelDialog.cancel();
                               }
                           }
                       })
                               .setRightButton("确认", new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               if (cancelDialog != null) {
                                   cancelDialog.cancel();
                               }
                              // position is passed so that a successful cancel updates the record
                              // of the clicked row.
                              cancelRegistration(status,patientIdcard,patientName,hospitalId,deptCode,doctorNo,clinicLabel,orderId,hisbusId,position);
                           }
                       })
                               .setShowIcon(false)
                               .create();
                       cancelDialog.show();
                   }
               });

            }
        };
        binding.lvRecords.setAdapter(adapter);
        XRefreshView mRefreshView = binding.xrvRefresh;
        // Pull-to-refresh is off and only footer load-more is enabled; a reload from page 1
        // happens through refreshRecords instead, when initData runs or a valid date range is
        // picked.
        mRefreshView.setPullRefreshEnable(false);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        mRefreshView.setAutoRefresh(false);
        mRefreshView.setCustomFooterView(new NoMoreDataFooterView(this));
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isSilence) {
                initData();
            }


            @Override
            public void onLoadMore(boolean arg0) {

                // The page is raised before the request so that loadRecords asks for the next
                // page; loadRecords' onFailure lowers it again.
                pageNo++;
                binding.xrvRefresh.setLoadComplete(false);
                loadRecords();

            }

        });

        mRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                Logger.info("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                Logger.info("onScroll");
            }
        });
    }

    @Override
    public void initData() {
        // Loads the first page; onRefresh also calls this method.
        refreshRecords();
    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_start_time:
                        datePicker=new DatePickerDialog.Builder(context, new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day,String time) {
                                // with an end date chosen, check the range and reload
                                if (!StringUtils.isEmpty(endDate)){
                                    // The stored end date is split on '-', and both dates are
                                    // joined as year, month and day digits into one long each, so
                                    // numeric order follows calendar order for zero-padded month
                                    // and day.
                                    String[] yearmonth=endDate.split("-");
                                    long start=Long.parseLong(year+month+day);
                                    long end=Long.parseLong(yearmonth[0]+yearmonth[1]+yearmonth[2]);
                                    if (start>end){
                                        ToastUtils.show(context,"起始日期不能大于终止日期");
                                        return;
                                    }else {
                                        // The date is stored before refreshRecords because
                                        // loadRecords reads startDate to build the query.
                                        startDate=time;
                                        refreshRecords();
                                    }
                                }
                                // Reached after a valid range has been reloaded, or when no end
                                // date exists; in the second case the start date is only stored
                                // and shown, and no reload runs.
                                startDate=time;
                                binding.tvLeft.setText(startDate);
                                Logger.debug(time);
                            }
                        }).setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消")
                                .setConfirmText("确定").create();
                        datePicker.show(RegistrationRecordActivity.this);
                        break;
                    case R.id.tv_end_time:
                        datePicker=new DatePickerDialog.Builder(context, new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day,String time) {
                                // with a start date chosen, check the range and reload
                                if (!StringUtils.isEmpty(startDate)){
                                    // Mirrors the start-date check: the stored start date is
                                    // parsed the same way and compared with the picked end date.
                                    String[] yearmonth=startDate.split("-");
                                    long pickedEnd=Long.parseLong(year+month+day);
                                    long storedStart=Long.parseLong(yearmonth[0]+yearmonth[1]+yearmonth[2]);
                                    // An end date earlier than the start date is rejected.
                                    if (pickedEnd<storedStart){
                                        ToastUtils.show(context,"起始日期不能大于终止日期");
                                        return;
                                    }else {
                                        // Stored before refreshRecords so that the new range is
                                        // the one queried.
                                        endDate=time;
                                        refreshRecords();
                                    }
                                }
                                // With no start date, the end date is only stored and shown; the
                                // next refresh or load-more includes it in the query.
                                endDate=time;
                                binding.tvRight.setText(endDate);
                                Logger.debug(time);
                            }
                        }).setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消")
                                    .setConfirmText("确定").create();
                        datePicker.show(RegistrationRecordActivity.this);
                        break;

                }
            }
        });
    }

    /**
     * Sends the clicked row's order identifiers to cancelHisOrder; the record is looked up by
     * position now, before the request, so the callback edits that record even if the row view is
     * rebound in the meantime.
     */
    private void cancelRegistration(final TextView tv, String patientIdcard, String patientName, String hospitalId, String deptCode, String doctorNo, String clinicLabel, String orderId, String hisbusId, final int position) {
        HisOrderRecordParam param=new HisOrderRecordParam();
        param.patientIdcard=patientIdcard;
        param.patientName=patientName;
        param.hospitalId=hospitalId;
        param.deptCode=deptCode;
        param.doctorNo=doctorNo;
        param.clinicLabel=clinicLabel;
        param.orderId=orderId;
        param.hisbusId=hisbusId;
        final GetHisOrderRecordBean record=records.get(position);
        ApiManager.getInstance().cancelHisOrder(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                ReplyBaseResultBean bean= (ReplyBaseResultBean) obj;
                if(bean.isSuccess()){
                    // The view is updated only if it is still tagged with this record, so a
                    // recycled view now showing another row is left alone.
                    if (tv.getTag(R.id.tv_cancle) == record) {
                   tv.setText("已取消");
                    tv.setBackground(getResources().getDrawable(R.drawable.btn_white_bg_press));
                    tv.setClickable(false);
                    }
                    // The model changes even when the view does not, so the next bind shows the
                    // cancelled label and the click guard blocks a second cancel.
                    record.orderStatus="3";
                   ToastUtils.showWithIcon(context,bean.message,0,getResources().getDrawable(R.drawable.ic_cancle_sussed));
                }else {
                    // A reply without success shows the server message with a tip icon and leaves
                    // the status unchanged.
                    ToastUtils.showWithIcon(context,bean.message,0,getResources().getDrawable(R.drawable.ic_tip));
                }
            }

            // A failed request leaves the row and its record unchanged.
            @Override
            public void onFailure(Throwable t) {
            }
        }));
    }

    /**
     * Queries page pageNo for the patient stored in CryptoStore, within the date range if one is
     * set, and appends the result to records; it never clears the list itself, so a fresh load
     * needs the reset that refreshRecords does.
     */
    private void loadRecords(){
        HisOrderRecordParam param=new HisOrderRecordParam();
        param.pageno= pageNo;
        param.patientName= CryptoStore.getName(context);
        param.patientIdcard= CryptoStore.getIdCard(context);
        // An unset date leaves its param field at the default, so the query carries no bound for
        // that end.
        if (startDate != null) {
            param.startDate=startDate;
        }
        if (endDate != null) {
            param.endDate=endDate;
        }
        ApiManager.getInstance().queryHisOrderRecords(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // stopRefresh runs first, so the header stops on every reply, whatever its result.
                binding.xrvRefresh.stopRefresh();
                ReplyBaseResultBean bean= (ReplyBaseResultBean) obj;
                // count is the server's total number of matching orders, not the size of this
                // page.
                if (bean.isSuccess()&&bean.data!=null){
                    int totalNum=((ReplyListResultBean) bean.data).count;
                    binding.lvRecords.setVisibility(View.VISIBLE);
                    binding.xrvRefresh.setVisibility(View.VISIBLE);
                    records.addAll((Collection) ((ReplyListResultBean) bean.data).data);
                    adapter.notifyDataSetChanged();
                    // Load-more ends once the list holds every order. With count 25 and pages of
                    // 10, the size goes 10, 20, 25, and only the third reply sets load complete;
                    // the earlier replies just stop the footer so that more can be requested.
                    if (records.size()==totalNum){
                        binding.xrvRefresh.setLoadComplete(true);
                    }else {
                        binding.xrvRefresh.stopLoadMore();
                    }
                }else {
                    // An unsuccessful reply, or one without data, hides both the list and the
                    // refresh view, on later pages as well, and shows the server message.
                    binding.lvRecords.setVisibility(View.GONE);
                    binding.xrvRefresh.setVisibility(View.GONE);
                    ToastUtils.show(context,bean.message);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Undoes the pageNo++ from onLoadMore so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                // Both are stopped because the failed call may have come from either a refresh or
                // a load-more.
                binding.xrvRefresh.stopRefresh();
                binding.xrvRefresh.stopLoadMore();

            }
        }));
    }

    /**
     * Clears the list and notifies the adapter before the request so that old rows disappear at
     * once, and resets load complete so that load-more works again after an earlier end.
     */
    private void refreshRecords() {
        pageNo = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        binding.xrvRefresh.setLoadComplete(false);
        loadRecords();
    }
}
