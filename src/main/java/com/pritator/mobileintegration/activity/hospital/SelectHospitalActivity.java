/*
 * Pages through the hospital list, optionally filtered by a name from the search screen, and opens
 * department selection for the tapped hospital. resetAndLoad starts at page 1 with an empty list.
 * Each load-more from the XRefreshView footer increments pageNo and appends the next page.
 * loadHospitals compares the list size with the server's total count to decide whether more pages
 * remain, and steps pageNo back after a failure so the same page is requested again. onNewIntent
 * stores the search name and restarts paging.
 */
package com.pritator.mobileintegration.activity.hospital;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.view.NoMoreDataFooterView;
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
import com.pritator.mobileintegration.bean.GetAllHisInfoBean;
import com.pritator.mobileintegration.databinding.SelectHospitalBinding;
import com.pritator.mobileintegration.param.GetToPayListParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 选择医院，之后依次选择科室、医生、时间
 */
public class SelectHospitalActivity extends BaseActivity {

    private SelectHospitalBinding binding;
    /**
     * One-based number of the last page requested; resetAndLoad sets it back to 1.
     */
    private int pageNo;
    /**
     * Null until onNewIntent sets it; while it is non-null, it filters every page loaded.
     */
    private String searchName;
    /**
     * Accumulates all loaded pages; its size is compared with the server's count to end paging.
     */
    private List<GetAllHisInfoBean> hospitals;
    private GenericAdapter hospitalAdapter;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("选择医院");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_hospital);
        BaseApplication.addActivity(this);
        hospitals = new ArrayList<>();
        hospitalAdapter = new GenericAdapter<GetAllHisInfoBean>(context, hospitals, R.layout.layout_hospital_select_item, 3) {
            @Override
            protected void onItemBound(View view, int position) {
                ImageView ivHospital = (ImageView) view.findViewById(R.id.iv_hospital_icon);
                // A null picture falls back to the bundled hospital icon.
                if (hospitals.get(position).hospitalPictureBase64 != null) {
                    ivHospital.setImageBitmap(BitmapBase64Utils.base64ToBitmap(hospitals.get(position).hospitalPictureBase64));
                } else {
                    ivHospital.setImageResource(R.drawable.ic_hospital);
                }
            }
        };
        binding.lvHospital.setAdapter(hospitalAdapter);


        XRefreshView xRefreshView = binding.xrvRefresh;
        // Only load-more from the footer is enabled; pull-down refresh is off.
        xRefreshView.setPullRefreshEnable(false);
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
            public void onLoadMore(boolean isSilence) {
                // Advances before the request; onFailure undoes this step, so the next attempt
                // asks for the same page.
                pageNo++;
                binding.xrvRefresh.setLoadComplete(false);
                loadHospitals();
            }
        });
        xRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.info("onScrollStateChanged");
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Logger.info("onScroll");
            }
        });
    }

    private void resetAndLoad() {
        pageNo = 1;
        hospitals.clear();
        // Re-enables the load-more footer in case an earlier list set it to complete.
        binding.xrvRefresh.setLoadComplete(false);
        loadHospitals();
    }

    @Override
    public void initData() {
        resetAndLoad();
    }

    @Override
    public void initListener() {
        binding.setClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_search:
                        startNewActivity(SearchHospitalActivity.class);
                        break;
                }
            }
        });
        binding.lvHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectHospitalActivity.this, SelectDepartmentActivity.class);
                // SelectDepartmentActivity reads these two extras and sends them with every
                // department request.
                intent.putExtra("hospital_id", hospitals.get(position).hospitalId);
                intent.putExtra("hospital_name", hospitals.get(position).hospitalName);
                startActivity(intent);
            }
        });
    }

    private void loadHospitals() {
        GetToPayListParam param = new GetToPayListParam();
        param.pageno = pageNo;
        // Only a search result delivered through onNewIntent filters by name.
        if (searchName != null) {
            param.hospitalName = searchName;
            // A filtered first page also clears the list here, so a new search never appends to
            // previous results.
            if (pageNo == 1) {
                hospitals.clear();
            }
        }
        ApiManager.getInstance().getAllHisInfo(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                binding.xrvRefresh.stopRefresh();
                ReplyBaseResultBean baseResultBean = (ReplyBaseResultBean) response;
                if (baseResultBean.isSuccess() && baseResultBean.data != null) {
                    // A count of 0 means nothing matched, which the else branch handles.
                    if (((ReplyListResultBean) baseResultBean.data).count != 0) {
                        int totalCount = ((ReplyListResultBean) baseResultBean.data).count;
                        binding.lvHospital.setVisibility(View.VISIBLE);
                        binding.xrvRefresh.setVisibility(View.VISIBLE);
                        hospitals.addAll((Collection) ((ReplyListResultBean) baseResultBean.data).data);
                        hospitalAdapter.notifyDataSetChanged();
                        //当数据加载完毕，让加载更多处于完成状态
                        if (hospitals.size() == totalCount) {
                            binding.xrvRefresh.setLoadComplete(true);
                        } else {
                            binding.xrvRefresh.stopLoadMore();
                        }
                    } else {
                        // Still notifies, because resetAndLoad may have cleared the list before
                        // this empty reply.
                        hospitalAdapter.notifyDataSetChanged();
                        binding.xrvRefresh.setLoadComplete(true);
                    }
                } else {
                    // An unsuccessful or empty reply hides the whole list area and shows the
                    // server message.
                    binding.lvHospital.setVisibility(View.GONE);
                    binding.xrvRefresh.setVisibility(View.GONE);
                    ToastUtils.show(context, baseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Page 1 is never decremented, so pageNo stays at least 1. A failed page 3 sets it
                // back to 2, and the next load-more retries page 3.
                if (pageNo > 1) {
                    pageNo--;
                }
                binding.xrvRefresh.stopRefresh();
                binding.xrvRefresh.stopLoadMore();
            }
        }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // searchName is overwritten whatever the intent holds, so an intent without the extra
        // clears the filter.
        searchName = intent.getStringExtra("hospital_name");
        binding.tvTextSearch.setText(searchName);
        // Restarts from page 1, so the filtered results replace the current list.
        initData();
        Logger.debug("onNewIntent");
    }
}
