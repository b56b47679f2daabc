/*
 * Shows the stored user's training registrations as a list that loads 10 rows per page. Pull-down
 * refresh starts again from page 1, and load-more asks for the next page. Every request goes
 * through loadRecords, which appends each page to records, the list the adapter also shows.
 * Tapping a row opens the detail screen for that row's trainId.
 */
package com.pritator.mobileintegration.activity.training;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.NoMoreDataFooterView;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.SelectMessageListBean;
import com.pritator.mobileintegration.databinding.LayoutLvBottomBinding;
import com.pritator.mobileintegration.databinding.TrainRecordBinding;
import com.pritator.mobileintegration.param.SelectMessageListParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TrainRecordActivity extends BaseActivity {

    private TrainRecordBinding binding;
    private GenericAdapter adapter;
    /**
     * Page being requested. It is raised before load-more and lowered again when that request
     * fails or returns nothing.
     */
    private int pageNo;
    /**
     * Shared with the adapter, so it is only changed in place.
     */
    private List<SelectMessageListBean> records = new ArrayList<>();
    private LayoutLvBottomBinding footerBinding;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("培训报名记录");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_train_record);
        adapter = new GenericAdapter<>(context, records, R.layout.item_train_record_layout, 1);
        binding.lvTrain.setAdapter(adapter);
        footerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_lv_bottom, null, false);
        final XRefreshView xRefreshView = binding.xrvRefresh;
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveHeadWhenDisablePullRefresh(false);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setCustomFooterView(new NoMoreDataFooterView(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                initData();
            }

            @Override
            public void onLoadMore(boolean isUp) {
                // The page number is raised before the request; loadRecords lowers it again if the
                // page does not arrive.
                pageNo++;
                binding.xrvRefresh.setLoadComplete(false);
                loadRecords();
            }
        });
    }

    @Override
    public void initData() {
        reloadRecords();
    }

    @Override
    public void initListener() {
        binding.lvTrain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TrainRecordActivity.this, TrainDetailActivity.class);
                intent.putExtra("trainId",records.get(position).trainId);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests page pageNo of the stored user's registrations with channel code App and page size
     * 10. A successful reply with a non-zero total count appends the page, and loading is marked
     * complete once records holds count rows: with count 15, this happens after pages of 10 and 5.
     */
    private void loadRecords() {
        SelectMessageListParam param = new SelectMessageListParam();
        param.xm = CryptoStore.getName(context);
        param.sfzh = CryptoStore.getIdCard(context);
        param.channelcode = "App";
        param.pageno = pageNo;
        param.pagesize = 10L;
        ApiManager.getInstance().queryTrainApplyList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onFailure(Throwable e) {
                if (pageNo > 1) {
                    pageNo--;
                }
                binding.xrvRefresh.stopRefresh();
                binding.xrvRefresh.stopLoadMore();
            }

            @Override
            public void onSuccess(Object data) {
                binding.xrvRefresh.stopRefresh();
                ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                if (resultBean.isSuccess() && ((ReplyListResultBean) resultBean.data).count != 0) {
                    binding.lvTrain.setVisibility(View.VISIBLE);
                    binding.xrvRefresh.setVisibility(View.VISIBLE);
                    binding.rlNoNews.setVisibility(View.GONE);
                    int len = ((ReplyListResultBean) resultBean.data).count;
                    records.addAll((Collection) ((ReplyListResultBean) resultBean.data).data);
                    adapter.notifyDataSetChanged();
                    if (records.size() == len) {
                        binding.xrvRefresh.setLoadComplete(true);
                    } else {
                        binding.xrvRefresh.stopLoadMore();
                    }
                } else if (pageNo > 1 && !records.isEmpty()) {
                    pageNo--;
                    binding.xrvRefresh.stopLoadMore();
                } else {
                    binding.lvTrain.setVisibility(View.GONE);
                    binding.xrvRefresh.setVisibility(View.GONE);
                    binding.rlNoNews.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    /**
     * Starts over from page 1 with an empty list and load-more re-enabled before the first
     * request.
     */
    private void reloadRecords() {
        pageNo = 1;
        records.clear();
        adapter.notifyDataSetChanged();
        binding.xrvRefresh.setLoadComplete(false);
        loadRecords();
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

}
