/*
 * Shows a paged list of job fairs and opens a fair's company list when a row is tapped. initView
 * binds the layout, builds the adapter over the shared jobFairs list and wires pull-to-refresh, so
 * it must run before initData or initListener, which both use binding and adapter. initData
 * restarts at page 1 with an empty list, and load-more raises pageNo; both go through
 * loadJobFairs. Its callback appends the page, switches between the list and the no-news layout,
 * and turns load-more off once the rows held match the server's total. pageNo and jobFairs are the
 * state shared by these paths and the callback.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetJobFairListBean;
import com.pritator.mobileintegration.databinding.ActivityJobfairBinding;
import com.pritator.mobileintegration.param.GetJobListParam;
import com.pritator.mobileintegration.refresh.RefreshHelper;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JobFairActivity extends BaseActivity {

    private ActivityJobfairBinding binding;
    /**
     * Backing list owned by this activity and handed to the adapter. Rows are appended only in
     * loadJobFairs and removed only in initData, so adapter and click positions index straight
     * into it.
     */
    private List<GetJobFairListBean> jobFairs = new ArrayList<>();
    private GenericAdapter adapter;
    /**
     * Page number sent with each request, counted from 1. initData sets it, load-more raises it
     * and onFailure lowers it again.
     */
    private int pageNo;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("招聘会信息");
    }


    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jobfair);
        adapter = new GenericAdapter<GetJobFairListBean>(context, jobFairs, R.layout.item_job_fair, 3) {
            @Override
            protected void onItemBound(View view, int position) {
                TextView statusView = (TextView) view.findViewById(R.id.tv_status);
                // Both branches set the colour, so a view bound again for another row never keeps
                // the colour from its earlier bind.
                if (jobFairs.get(position).status.equals("进行中")) {
                    statusView.setTextColor(getResources().getColor(R.color.c_golden));
                } else {
                    statusView.setTextColor(getResources().getColor(R.color.c_gray_02));
                }
                TextView time = (TextView) view.findViewById(R.id.time);
                // A beginTime of A and an endTime of B show as "A至B".
                time.setText(jobFairs.get(position).beginTime + "至" + jobFairs.get(position).endTime);
            }
        };

        binding.listView.setAdapter(adapter);

        // Pull-down starts again from the first page through initData, while load-more asks for
        // the page after the current one.
        RefreshHelper.setupRefresh(binding.xrvRefresh, true, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean pullDown) {
                initData();
            }

            @Override
            public void onLoadMore(boolean pullDown) {
                // Raised before the request so that loadJobFairs sends the new page number.
                pageNo++;
                // Clears any earlier "all loaded" state that setLoadComplete(true) left before
                // more rows are requested.
                binding.xrvRefresh.setLoadComplete(false);
                loadJobFairs();
            }
        });
    }

    @Override
    public void handleEvent(EventMessage event) {
    }


    @Override
    public void initData() {
        // Order matters: the page and the list are reset and the adapter is told before the
        // request is sent. Otherwise the first page's rows would be appended after stale ones.
        pageNo = 1;
        jobFairs.clear();
        adapter.notifyDataSetChanged();
        // Turns load-more back on in case an earlier full load switched it off.
        binding.xrvRefresh.setLoadComplete(false);
        loadJobFairs();
    }

    @Override
    public void initListener() {
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped fair's id goes under the key "id", which JobFairCompnyListActivity
                // reads as jobFairId.
                Intent intent = new Intent(JobFairActivity.this, JobFairCompnyListActivity.class);
                intent.putExtra("id", jobFairs.get(position).id);
                startActivity(intent);
            }
        });
    }

    private void loadJobFairs() {
        GetJobListParam param = new GetJobListParam();
        param.pageno = pageNo;
        ApiManager.getInstance().queryJobList(param, new ProgressSubscriber(context, new ResultCallback() {

            @Override
            public void onSuccess(final Object object) {
                // This runs for every reply, successful or not, because the same callback serves
                // both refresh and load-more.
                binding.xrvRefresh.stopRefresh();
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) object;
                if (replyBaseResultBean.isSuccess()) {
                    // A total count of 0 means the server has no fairs at all, so the empty layout
                    // takes the place of the list.
                    if (((ReplyListResultBean) replyBaseResultBean.data).count != 0) {
                        binding.rlNoNews.setVisibility(View.GONE);
                        binding.xrvRefresh.setVisibility(View.VISIBLE);
                        // Rows are appended, so page 2 follows page 1 in the same list.
                        jobFairs.addAll((Collection) ((ReplyListResultBean) replyBaseResultBean.data).data);
                        adapter.notifyDataSetChanged();
                        // Example: with a count of 25 and pages bringing 10, 10 and 5 rows, the
                        // list holds 25 after the third page and load-more is switched off. After
                        // the second page it holds 20, so only the indicator stops.
                        int totalCount = ((ReplyListResultBean) replyBaseResultBean.data).count;
                        // 当前数量等于总数量，就没有更多数据
                        if (jobFairs.size() == totalCount) {
                            binding.xrvRefresh.setLoadComplete(true);
                        } else {
                            binding.xrvRefresh.stopLoadMore();
                        }
                    } else {
                        binding.xrvRefresh.setVisibility(View.GONE);
                        binding.rlNoNews.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the reply is unsuccessful, the list is hidden if it has no rows and the
                    // server's message is shown. rlNoNews is not touched here.
                    if (jobFairs.isEmpty()) {
                        binding.xrvRefresh.setVisibility(View.GONE);
                    }
                    binding.xrvRefresh.stopLoadMore();
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed load-more page is requested again on the next load-more.
                if (pageNo > 1) {
                    pageNo--;
                }
                // Both indicators are stopped because the failed request may have come from either
                // a refresh or a load-more.
                binding.xrvRefresh.stopRefresh();
                binding.xrvRefresh.stopLoadMore();
            }
        }));
    }
}
