/*
 * Lists the positions under one record, whose id arrives as the "id" intent extra, and opens a
 * detail screen for a tapped row. initView reads the id and binds positionList to the adapter.
 * initData calls loadPositions, which fetches the rows in a single request and appends them. There
 * is no paging or refresh.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetCoPosListBean;
import com.pritator.mobileintegration.databinding.PositionListBinding;
import com.pritator.mobileintegration.param.GetJobListParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 职位列表
 */
public class PositionListActivity extends BaseActivity {

    /**
     * Holds the "id" extra. It is sent as param.id, not in a jobId field.
     */
    private String jobId;
    private GenericAdapter adapter;
    private PositionListBinding binding;


    private List<GetCoPosListBean> positionList = new ArrayList<>();

    @Override
    public void handleEvent(EventMessage message) {

    }

    @Override
    public void initTitleBar(TitleBar bar) {
        bar.setTitle("招聘岗位列表");
    }

    @Override
    public void initView() {
        jobId = getIntent().getStringExtra("id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_position_list);

        adapter = new GenericAdapter<GetCoPosListBean>(context, positionList, R.layout.item_fair_position_list, 3) {
            @Override
            protected void onItemBound(View convertView, final int position) {

                TextView tvSalary = (TextView) convertView.findViewById(R.id.tv_salary);
                // Same range format as the collected list, e.g. 3000 and 5000 give "3000 -
                // 5000元/月".
                tvSalary.setText(positionList.get(position).salaryMin + " - " + positionList.get(position).salaryMax + "元/月");
            }
        };
        binding.lvPositions.setAdapter(adapter);


    }

    @Override
    public void initData() {
        loadPositions();
    }

    @Override
    public void initListener() {
        binding.lvPositions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(PositionListActivity.this, JobFairDetailTwoActivity.class);
                // Passes the position's own id, unlike the collect-record screen, which passes
                // jobId.
                intent.putExtra("id", positionList.get(i).id);
                startActivity(intent);
            }
        });
    }

    private void loadPositions() {
        GetJobListParam param = new GetJobListParam();
        param.id = jobId;
        // Only one page is ever requested, so 1000 is the largest number of rows this screen asks
        // for.
        param.pagesize = 1000L;

        ApiManager.getInstance().queryCoPosList(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) result;
                if (replyBaseResultBean.isSuccess()) {
                    // An empty successful reply shows the server message instead of rows. The
                    // reply's rows are appended to whatever positionList already holds.
                    if (((List) ((ReplyListResultBean) replyBaseResultBean.data).data).size() > 0) {
                        positionList.addAll((Collection) ((ReplyListResultBean) replyBaseResultBean.data).data);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(context, replyBaseResultBean.message);
                    }
                } else {
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            // A network failure is not reported, and the list stays as it was.
            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }
}
