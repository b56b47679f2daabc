/*
 * Lists, page by page, the companies taking part in one job fair, whose id arrives in the intent
 * extra "id". initView reads that id, binds the layout, builds an adapter over the shared
 * companies list and wires pull-to-refresh; it must run before initData, which uses both adapter
 * and binding. initData clears the list and restarts at page 1, load-more raises pageNo, and both
 * call loadCompanies. Its callback appends the page and decides between the list, the empty layout
 * and "all loaded". Tapping a row opens PositionListActivity; tapping the company name inside a
 * row opens CompanyDetailActivity. Both pass the company id.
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
import com.pritator.mobileintegration.bean.GetJobCoListBean;
import com.pritator.mobileintegration.databinding.ActivityJobFairCompnyBinding;
import com.pritator.mobileintegration.param.JobFairParamList;
import com.pritator.mobileintegration.refresh.RefreshHelper;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 招聘会   企业列表
 */
public class JobFairCompnyListActivity extends BaseActivity {
    private ActivityJobFairCompnyBinding binding;
    private List<GetJobCoListBean> companies = new ArrayList<>();
    private GenericAdapter adapter;
    /**
     * Fair id read from the intent and sent as param.id with every page request. It is null if the
     * extra is absent.
     */
    private String jobFairId;
    /**
     * Page counter starting at 1, shared by initData, load-more and the rollback in onFailure.
     */
    private int pageNo;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("招聘会列表");
    }

    @Override
    public void initView() {
        jobFairId = getIntent().getStringExtra("id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_fair_compny);
        adapter = new GenericAdapter<GetJobCoListBean>(context, companies, R.layout.item_fair_company_layout, 3) {
            @Override
            protected void onItemBound(View view, final int position) {
                TextView jobView = (TextView) view.findViewById(R.id.tv_job);
                TextView nameView = (TextView) view.findViewById(R.id.tv_name);
                // Text is set only when the company lists at least one position. With none,
                // jobView is left as it was.
                if (companies.get(position).fairPositionVos.size() > 0) {
                    String jobStr = "";
                    for (int i = 0; i < companies.get(position).fairPositionVos.size(); i++) {
                        // Each position becomes name(hireNum人) followed by 、. For example, "Clerk"
                        // hiring 2 and "Driver" hiring 1 build "Clerk(2人)、Driver(1人)、".
                        jobStr += companies.get(position).fairPositionVos.get(i).name + "(" + companies.get(position).fairPositionVos.get(i).hireNum + "人)" + "、";
                    }
                    // The loop ran at least once, so the string ends in one 、 and cutting its last
                    // character leaves "Clerk(2人)、Driver(1人)".
                    jobView.setText(jobStr.substring(0, jobStr.length() - 1));
                }
                // The name view has its own click handler, so a tap on the name opens company
                // details rather than the row's position list.
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(JobFairCompnyListActivity.this, CompanyDetailActivity.class);
                        intent.putExtra("id", companies.get(position).id);
                        startActivity(intent);
                    }
                });
            }
        };
        binding.listView.setAdapter(adapter);
        // Pull-down reloads from the first page; load-more fetches the next one.
        RefreshHelper.setupRefresh(binding.refreshView, true, new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean pullDown) {
                initData();
            }

            @Override
            public void onLoadMore(boolean pullDown) {
                pageNo++;
                // Clears a previous "all loaded" state before the next page is fetched.
                binding.refreshView.setLoadComplete(false);
                loadCompanies();
            }
        });
    }

    @Override
    public void initData() {
        // Clearing, notifying and resetting the page happen before the request, so the first
        // page's reply is not appended after old rows.
        companies.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        binding.refreshView.setLoadComplete(false);
        loadCompanies();
    }

    @Override
    public void initListener() {
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(JobFairCompnyListActivity.this, PositionListActivity.class);
                intent.putExtra("id", companies.get(position).id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    private void loadCompanies() {
        JobFairParamList param = new JobFairParamList();
        param.id = jobFairId;
        // Each page is 10 rows; pagesize is a long, hence the cast.
        param.pagesize = (long) 10;
        param.pageno = pageNo;
        ApiManager.getInstance().queryJobFairList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(final Object object) {
                // Stops the pull-down indicator on every reply, whichever path started the
                // request.
                binding.refreshView.stopRefresh();
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) object;
                if (replyBaseResultBean.isSuccess()) {
                    // A total of 0 shows emptyLayout in place of the list.
                    if (((ReplyListResultBean) replyBaseResultBean.data).count != 0) {
                        binding.refreshView.setVisibility(View.VISIBLE);
                        binding.emptyLayout.setVisibility(View.GONE);
                        companies.addAll((Collection) ((ReplyListResultBean) replyBaseResultBean.data).data);
                        adapter.notifyDataSetChanged();
                        // Example: with a count of 23 and pages of 10, the list grows to 10, 20
                        // and then 23 rows. Load-more is switched off only at 23.
                        int totalCount = ((ReplyListResultBean) replyBaseResultBean.data).count;
                        // 当前数量等于总数量，就没有更多数据
                        if (companies.size() == totalCount) {
                            binding.refreshView.setLoadComplete(true);
                        } else {
                            binding.refreshView.stopLoadMore();
                        }
                    } else {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.refreshView.setVisibility(View.GONE);
                    }
                } else {
                    // When the reply is unsuccessful, the list is hidden only if nothing has been
                    // loaded yet, so earlier pages stay visible. The server's message is shown in
                    // either case.
                    if (companies.isEmpty()) {
                        binding.refreshView.setVisibility(View.GONE);
                    }
                    binding.refreshView.stopLoadMore();
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed load-more page is given back, so the next load-more asks for the same
                // page again. Page 1 is never lowered to 0.
                if (pageNo > 1) {
                    pageNo--;
                }
                binding.refreshView.stopRefresh();
                binding.refreshView.stopLoadMore();
            }
        }));
    }
}
