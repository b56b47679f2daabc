/*
 * Shows a paged list of the jobs the user has applied to, queried by the stored ID card number.
 * Pull-to-refresh resets pageNo to 1, clears jobList and loads again. Load-more raises pageNo and
 * appends the next page to the same jobList that the adapter reads. Paging stops once the list
 * size equals the total count the server reports, and a failed request steps pageNo back. Tapping
 * a row opens the job detail screen.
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
import com.pritator.mobileintegration.databinding.PositionApplyRecordBinding;
import com.pritator.mobileintegration.param.GetJobListParam;
import com.pritator.mobileintegration.refresh.RefreshHelper;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 招聘会-职位申请记录页面
 */

public class PositionApplyRecordActivity extends BaseActivity {

    private PositionApplyRecordBinding binding;
    private GenericAdapter<GetJobListBean> adapter;
    private List<GetJobListBean> jobList = new ArrayList<>();
    /**
     * One-based page index. onLoadMore raises it before the request, and onFailure lowers it
     * again.
     */
    private int pageNo = 1;

    /**
     * Sends the current pageNo and ID card number, then appends a successful page to jobList. It
     * never clears the list, so a refresh must clear it first.
     */
    private void loadJobList() {
        GetJobListParam param = new GetJobListParam();
        param.pageno = pageNo;
        param.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().queryAppliedJobList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                binding.xrvRefresh.stopRefresh();
                ReplyBaseResultBean bean = (ReplyBaseResultBean) o;
                if (bean.isSuccess()) {
                    // count is the server's total across all pages. Zero means no applications, so
                    // the empty view replaces the list.
                    if (((ReplyListResultBean) bean.data).count != 0) {
                        binding.xrvRefresh.setVisibility(View.VISIBLE);
                        binding.rlNoNews.setVisibility(View.GONE);
                        jobList.addAll((Collection) ((ReplyListResultBean) bean.data).data);
                        adapter.notifyDataSetChanged();

                        int totalCount = ((ReplyListResultBean) bean.data).count;
                        // For example, with a count of 25 and pages bringing 10, 10 and 5 rows,
                        // the list reaches 25 after page 3 and load-more is switched off. Before
                        // that, only the load-more spinner is stopped.
                        if (jobList.size() == totalCount) {
                            binding.xrvRefresh.setLoadComplete(true);
                        } else {
                            binding.xrvRefresh.stopLoadMore();
                        }
                    } else {
                        binding.xrvRefresh.setVisibility(View.GONE);
                        binding.rlNoNews.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On an error reply, the list stays visible if earlier pages are loaded, and
                    // pageNo is not rolled back.
                    if (jobList.isEmpty()) {
                        binding.xrvRefresh.setVisibility(View.GONE);
                    }
                    binding.xrvRefresh.stopLoadMore();
                    ToastUtils.show(context, bean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Rolling back lets the next load-more ask for the same page again. Page 1 is
                // never lowered below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                binding.xrvRefresh.stopRefresh();
                binding.xrvRefresh.stopLoadMore();
            }
        }));
}

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("职位申请记录");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_position_apply_record);

        // Each row shows the salary range per month, then area, education and working years
        // separated by spaces, then the apply time. The apply button is hidden because these jobs
        // are already applied for.
        adapter = new GenericAdapter<GetJobListBean>(context, jobList, R.layout.item_job_inforlayout, 3) {
            @Override
            protected void onItemBound(View v, int position) {
                TextView salaryTextView = (TextView) v.findViewById(R.id.tv_salary);
                TextView workTextView = (TextView) v.findViewById(R.id.tv_select);
                TextView timeTextView = (TextView) v.findViewById(R.id.tv_time);
                TextView applyTextView = (TextView) v.findViewById(R.id.tv_apply);

                salaryTextView.setText(jobList.get(position).salaryMin +
                        " - " + jobList.get(position).salaryMax + "元/月");

                workTextView.setText(
                        jobList.get(position).areaIdName + "         " +
                                jobList.get(position).educationName + "         " +
                                jobList.get(position).workingSeniorityName);

                timeTextView.setText(jobList.get(position).applyTime);

                applyTextView.setVisibility(View.GONE);

            }
        };
        binding.lvNews.setAdapter(adapter);

        RefreshHelper.setupRefresh(binding.xrvRefresh, true, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Reopens load-more, which an earlier last page may have closed, then reloads from
                // page 1 through initData.
                binding.xrvRefresh.setLoadComplete(false);
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raises pageNo before loading, so onFailure can step it back if the request
                // fails.
                pageNo++;
                binding.xrvRefresh.setLoadComplete(false);
                loadJobList();
            }
        });
    }

    @Override
    public void initData() {
        // 刷新时从第一页重新加载
        pageNo = 1;
        // Clearing the list and notifying the adapter before the request removes old rows, because
        // loadJobList only appends.
        jobList.clear();
        adapter.notifyDataSetChanged();
        loadJobList();
    }

    @Override
    public void initListener() {
        binding.lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(PositionApplyRecordActivity.this, JobFairDetailActivity.class);
                // position is used directly as a jobList index, which holds only while the list
                // view has no header rows. The "applyRecord" extra marks the detail screen as
                // opened from this list.
                intent.putExtra("id", jobList.get(position).id);
                intent.putExtra("applyRecord", "applyRecord");
                startActivity(intent);
            }
        });

        binding.xrvRefresh.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The floating title shows once the list has scrolled past its first row, and
                // hides again at the top.
                if (firstVisibleItem > 0) {
                    binding.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    binding.tvTitle.setVisibility(View.GONE);
                }
            }
        });

        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId())
                {
                    case R.id.tv_up:
                        // Tapping tv_up scrolls the list back to its first row.
                        binding.lvNews.smoothScrollToPosition(0);
                        break;
                }
            }
        });
    }
}
