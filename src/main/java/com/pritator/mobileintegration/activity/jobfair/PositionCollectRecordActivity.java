/*
 * Shows the signed-in person's collected jobs as a paged list with pull-to-refresh and load-more,
 * and lets each row cancel its collection. initView builds the adapter over collectedJobs and
 * wires the refresh view. initData resets to page 1 and calls loadCollectedJobs, which appends
 * each returned page and uses the server's total count to decide whether more pages remain. pageNo
 * and collectedJobs are the shared state: load-more raises pageNo before its request, and a failed
 * request lowers it again. A successful cancel drops the row and then reloads from page 1.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetJobListBean;
import com.pritator.mobileintegration.databinding.PositionCollectBinding;
import com.pritator.mobileintegration.param.GetJobListParam;
import com.pritator.mobileintegration.param.JobFairParam;
import com.pritator.mobileintegration.refresh.RefreshHelper;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 职位收藏记录
 */
public class PositionCollectRecordActivity extends BaseActivity {
    private GenericAdapter adapter;
    /**
     * The adapter reads this list directly, so each change to it is followed by
     * adapter.notifyDataSetChanged() to refresh the rows.
     */
    private List<GetJobListBean> collectedJobs = new ArrayList<>();
    private PositionCollectBinding binding;
    /**
     * The 1-based page to request next. Only initData sets it back to 1.
     */
    private int pageNo = 1;

    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar bar) {
        bar.setTitle("职位收藏记录");

    }

    @Override
    public void initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_position_collect);
        adapter = new GenericAdapter<GetJobListBean>(context, collectedJobs, R.layout.item_job_collect, 3) {
            @Override
            protected void onItemBound(View convertView, final int position) {
                TextView tvSalary = (TextView) convertView.findViewById(R.id.tv_salary);
                TextView tvSelect = (TextView) convertView.findViewById(R.id.tv_select);
                final TextView applyView = (TextView) convertView.findViewById(R.id.tv_apply);

                // Builds the salary range from the row's bean, e.g. salaryMin 3000 and salaryMax
                // 5000 give "3000 - 5000元/月".
                tvSalary.setText(collectedJobs.get(position).salaryMin + " - " + collectedJobs.get(position).salaryMax + "元/月");
                tvSelect.setText(collectedJobs.get(position).areaIdName
                        + "         " + collectedJobs.get(position).educationName
                        + "         " + collectedJobs.get(position).workingSeniorityName);

                // Views are recycled, so a new listener is set on every bind, and each captures
                // the final position of the row it was bound for.
                applyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The tv_apply view in a collected-job row is the button that cancels this
                        // job's collection.
                        cancelCollect(collectedJobs.get(position).jobId, applyView, position);
                    }
                });
            }
        };
        binding.lvNews.setAdapter(adapter);
        RefreshHelper.setupRefresh(binding.xrvRefresh, true, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                initData();
            }

            @Override
            public void onLoadMore(boolean isPullDown) {
                // The page number is raised before the request. Both failure paths in
                // loadCollectedJobs step it back, so a retry asks for the same page again.
                pageNo++;
                binding.xrvRefresh.setLoadComplete(false);
                loadCollectedJobs();
            }
        });
    }

    /**
     * Depends on adapter and binding from initView. Clearing and notifying before the request
     * removes the old rows while page 1 loads. setLoadComplete(false) turns load-more back on
     * after an earlier run reached the end.
     */
    @Override
    public void initData() {
        pageNo = 1;
        collectedJobs.clear();
        adapter.notifyDataSetChanged();
        binding.xrvRefresh.setLoadComplete(false);
        loadCollectedJobs();
    }

    @Override
    public void initListener() {
        binding.lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(PositionCollectRecordActivity.this, JobFairDetailActivity.class);
                // The detail screen reads a job id: the record's jobId, not the record's own id.
                intent.putExtra("id", collectedJobs.get(position).jobId);
                startActivity(intent);
            }
        });
        binding.xrvRefresh.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The title bar strip appears once the first row has scrolled off, and hides again
                // back at the top.
                if (firstVisibleItem > 0) {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.GONE);
                }
            }
        });

        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // The tv_up control smooth-scrolls the list back to its first row.
                    case R.id.tv_up:
                        binding.lvNews.smoothScrollToPosition(0);
                        break;
                }
            }
        });

    }

    private void cancelCollect(String jobId, final TextView tvApply, final int position) {
        JobFairParam param = new JobFairParam();
        param.jobId = jobId;
        // channelcode is sent explicitly as null. Only jobId and the stored ID card number
        // identify the record to remove.
        param.channelcode = null;
        param.sfzh = CryptoStore.getIdCard(context);
        // The bean is taken before the request, so the removal below targets this object rather
        // than an index that may point to another row by the time the reply arrives.
        final GetJobListBean job = collectedJobs.get(position);

        ApiManager.getInstance().removeJobCollection(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                if (replyBaseResultBean.isSuccess()) {
                    ToastUtils.show(context, replyBaseResultBean.message);
                    collectedJobs.remove(job);
                    adapter.notifyDataSetChanged();
                    // initData clears the list and fetches page 1 again, so the remove above only
                    // changes the display until that reload lands.
                    initData();
                } else {
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            // A failed request gives no message and leaves the list unchanged.
            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }


    private void loadCollectedJobs() {
        GetJobListParam param = new GetJobListParam();
        param.pageno = pageNo;
        param.sfzh= CryptoStore.getIdCard(context);

        ApiManager.getInstance().queryCollectedJobList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The pull-down indicator is stopped for every reply, successful or not.
                binding.xrvRefresh.stopRefresh();
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                if (replyBaseResultBean.isSuccess()) {
                    // count is the total number of collected jobs across all pages, not the size
                    // of this page. A zero count switches to the empty-state view.
                    if (((ReplyListResultBean) replyBaseResultBean.data).count != 0) {
                        binding.rlNoNews.setVisibility(View.GONE);
                        binding.xrvRefresh.setVisibility(View.VISIBLE);
                        int count = ((ReplyListResultBean) replyBaseResultBean.data).count;
                        collectedJobs.addAll((Collection) ((ReplyListResultBean) replyBaseResultBean.data).data);
                        adapter.notifyDataSetChanged();

                        // With count 25, the list reaching 25 rows disables load-more. At 20 rows,
                        // stopLoadMore keeps it available for the next page.
                        if (collectedJobs.size() == count) {
                            binding.xrvRefresh.setLoadComplete(true);
                        } else {
                            binding.xrvRefresh.stopLoadMore();
                        }
                    } else {
                        binding.xrvRefresh.setVisibility(View.GONE);
                        binding.rlNoNews.setVisibility(View.VISIBLE);
                    }

                } else {
                    // When the reply to the first page is not a success, the list is hidden and the
                    // server message is shown. The empty-state view is not switched on.
                    if (pageNo > 1) {
                        pageNo--;
                        binding.xrvRefresh.stopLoadMore();
                    } else {
                        binding.xrvRefresh.setVisibility(View.GONE);
                    }
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Both indicators are stopped because a failure can follow either a refresh or a
                // load-more. The list itself is left as it was.
                binding.xrvRefresh.stopRefresh();
                binding.xrvRefresh.stopLoadMore();
                if (pageNo > 1) {
                    pageNo--;
                }

            }
        }));
    }

}
