/*
 * Shows the current user's verification records as a paged list, with optional begin and end date
 * filters. loadRecords sends the stored id number and name, pageNo, page size 10 and whichever
 * date bounds are set. It appends each returned page to records, the list that backs the adapter.
 * reloadRecords resets to page 1 and clears the list; the load-more gesture increments pageNo
 * before loading, and a failure steps it back. The date pickers keep begin no later than end and
 * reload only when both bounds are set.
 */
package com.pritator.mobileintegration.activity.ceritification;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AbsListView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.NoMoreDataFooterView;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.util.StringUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.DatePickerDialog;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.VerifyRecordBean;
import com.pritator.mobileintegration.databinding.CertificationRecordBinding;
import com.pritator.mobileintegration.param.GetVerifyRecordParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CeritificationRecordActivity extends BaseActivity {
    private CertificationRecordBinding binding;
    private List<VerifyRecordBean> records = new ArrayList<>();
    private GenericAdapter<VerifyRecordBean> recordAdapter;
    /**
     * 1-based page index sent to the server. reloadRecords resets it, onLoadMore advances it, and
     * a failed load decrements it so the same page is requested again.
     */
    private int pageNo;
    private DatePickerDialog datePicker;    //提供日期选择器以选择日期
    /**
     * Picker date strings, split on '-' into year, month and day for comparison. They are null
     * until picked and sent as beginTime or endTime only when set.
     */
    private String beginDate;
    private String endDate;


    /**
     * Builds the query from current state; each date bound is added only when that date has been
     * picked.
     */
    private void loadRecords() {
        GetVerifyRecordParam param = new GetVerifyRecordParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);
        param.pageno = pageNo;
        param.type = "01";
        param.pagesize = 10;

        if (beginDate != null) {
            param.beginTime = beginDate;
        }

        if (endDate != null) {
            param.endTime = endDate;
        }

        ApiManager.getInstance().queryVerifyRecords(param,
                new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        binding.xrvRefresh.stopRefresh();

                        ReplyBaseResultBean<ReplyListResultBean<List<VerifyRecordBean>>> replyBaseResultBean =
                                (ReplyBaseResultBean<ReplyListResultBean<List<VerifyRecordBean>>>) o;
                        if (replyBaseResultBean.isSuccess()) {
                            binding.lvRecords.setVisibility(View.VISIBLE);
                            binding.xrvRefresh.setVisibility(View.VISIBLE);

                            // count is the server's total, and once the accumulated list reaches
                            // it exactly, the footer is marked complete. Example: with 23 records
                            // and page size 10, pages 1 and 2 bring the list to 10 and 20, so
                            // load-more stays open. Page 3 brings it to 23 and closes it.
                            int maxSize = replyBaseResultBean.data.count;
                            records.addAll(replyBaseResultBean.data.data);
                            recordAdapter.notifyDataSetChanged();

                            if (records.size() == maxSize) {
                                binding.xrvRefresh.setLoadComplete(true);
                            } else {
                                binding.xrvRefresh.stopLoadMore();
                            }
                        } else {
                            // A non-success reply hides the list and its refresh container. It
                            // also rolls back the page advance, so the next load-more asks for the
                            // same page.
                            binding.lvRecords.setVisibility(View.GONE);
                            binding.xrvRefresh.setVisibility(View.GONE);
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            ToastUtils.show(context, replyBaseResultBean.message);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed call keeps what is already loaded, rolls back pageNo unless it
                        // is still 1, and stops both the refresh and load-more spinners.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        binding.xrvRefresh.stopRefresh();
                        binding.xrvRefresh.stopLoadMore();
                    }
                }));
    }

    /**
     * Starts a fresh query: page 1, an empty list and load-more re-enabled. records is cleared in
     * place because the adapter holds this same list object.
     */
    private void reloadRecords() {
        pageNo = 1;
        records.clear();
        binding.xrvRefresh.setLoadComplete(false);
        loadRecords();
    }

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("认证记录");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ceritification_record);

        // The adapter is given the records list itself, so new pages appear by appending to that
        // list and calling notifyDataSetChanged.
        recordAdapter = new GenericAdapter<>(this, records, R.layout.item_certification_records,
                1);
        binding.lvRecords.setAdapter(recordAdapter);

        XRefreshView refreshView = binding.xrvRefresh;
        // 禁用下拉刷新
        refreshView.setPullRefreshEnable(false);
        // 启用上拉加载
        refreshView.setPullLoadEnable(true);
        // 禁用下拉刷新时不移动头部
        refreshView.setMoveHeadWhenDisablePullRefresh(false);
        // 不自动刷新
        refreshView.setAutoRefresh(false);
        // 设置无更多数据时的底部视图
        refreshView.setCustomFooterView(new NoMoreDataFooterView(this));
        // onRefresh reloads from page 1 through initData, although pull refresh is disabled above;
        // onLoadMore is the path that pages forward.
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                pageNo++;
                binding.xrvRefresh.setLoadComplete(false);
                loadRecords();
            }
        });
        //列表滚动事件
        refreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2,
                                 int paramInt3) {
                Logger.info("onScroll");
            }

            @Override
            public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
                Logger.info("onScrollStateChanged");
            }
        });
    }

    @Override
    public void initData() {
        reloadRecords();
    }

    @Override
    public void initListener() {
        // One listener serves both date fields. The chosen begin date is shown in tvRight and the
        // end date in tvLeft.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_start_time:
                        datePicker = new DatePickerDialog
                                .Builder(context, new DatePickerDialog.OnDateSelectedListener() {
                            @Override
                            public void onDateSelected(String year, String month, String day, String date) {
                                // With an end date set, the picked start is compared to it as
                                // numbers built by joining year, month and day. This orders
                                // correctly when each part has a fixed width. A start after the
                                // end is rejected and nothing changes; otherwise the list reloads
                                // before the label is updated. With no end date, the start is only
                                // stored and shown, and no reload happens.
                                if (!StringUtils.isEmpty(endDate)) {

                                    String[] split = endDate.split("-");
                                    long startTime = Long.parseLong(year + month + day);
                                    long endTime = Long.parseLong(split[0] + split[1] + split[2]);

                                    if (startTime > endTime) {
                                        ToastUtils.show(context, "起始日期不能大于终止日期");
                                        return;
                                    }

                                    beginDate = date;

                                    reloadRecords();
                                }


                                beginDate = date;
                                binding.tvRight.setText(beginDate);
                                Logger.debug(date);
                            }
                        })
                                .setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .create();
                        datePicker.show(CeritificationRecordActivity.this);

                        break;
                    case R.id.tv_end_time:
                        datePicker = new DatePickerDialog.Builder(context,
                                new DatePickerDialog.OnDateSelectedListener() {
                                    @Override
                                    public void onDateSelected(String year, String month, String day, String date) {
                                        // The check rejects an end date earlier than the begin
                                        // date.
                                        if (!StringUtils.isEmpty(beginDate)) {

                                            String[] split = beginDate.split("-");
                                            long pickedEnd = Long.parseLong(year + month + day);
                                            long storedBegin = Long.parseLong(split[0] + split[1] + split[2]);

                                            // Equal dates pass; only an end strictly before the
                                            // begin date is refused, with the same message the
                                            // begin picker uses.
                                            if (pickedEnd < storedBegin) {
                                                ToastUtils.show(context, "起始日期不能大于终止日期");
                                                return;
                                            }

                                            endDate = date;

                                            reloadRecords();
                                        }


                                        // Also reached after the reload branch, so endDate is
                                        // assigned twice there. With no begin date set, this only
                                        // records and shows the date.
                                        endDate = date;
                                        binding.tvLeft.setText(endDate);
                                        Logger.debug(date);
                                    }
                                })
                                .setCancelable(true)
                                .setConfirmColor(getResources().getColor(R.color.c_blue_01))
                                .setCancelColor(getResources().getColor(R.color.c_black_03))
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .create();
                        datePicker.show(CeritificationRecordActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
