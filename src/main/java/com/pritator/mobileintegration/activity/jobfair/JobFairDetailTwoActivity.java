/*
 * Shows a read-only job detail for the id passed in the intent extra "id", with no buttons or
 * list. initView reads the id and binds the layout. initData then calls loadJobDetail, which sends
 * that id and the stored sfzh to queryJobFairDetailTwo and fills the binding from the reply.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetJobDetailBean;
import com.pritator.mobileintegration.databinding.JobFairDetail2Binding;
import com.pritator.mobileintegration.param.JobFairParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

/**
 *     招聘会   职位详情
 */
public class JobFairDetailTwoActivity extends BaseActivity {
    private JobFairDetail2Binding binding;
    private String jobId;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("职位详情");
    }

    @Override
    public void initView() {
        jobId = getIntent().getStringExtra("id");
        binding= DataBindingUtil.setContentView(this, R.layout.activity_job_fair_detail2);
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initData() {
        loadJobDetail();
    }

    @Override
    public void initListener() {
    }

    /**
     * 加载职位详情
     */
    private void loadJobDetail() {
        JobFairParam param=new JobFairParam();
        param.id=jobId;
        param.sfzh= CryptoStore.getIdCard(context);
        ApiManager.getInstance().queryJobFairDetailTwo(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(final Object object) {
                ReplyBaseResultBean<GetJobDetailBean> replyBaseResultBean = (ReplyBaseResultBean) object;
                // An unsuccessful reply and a failed request both leave the screen unfilled, with
                // no message shown.
                if (replyBaseResultBean.isSuccess()){
                    binding.setJobDetail(replyBaseResultBean.data);
                    // The HTML shown here comes from duty, whereas JobFairDetailActivity renders
                    // summary in the same view.
                    binding.summaryText.setText(Html.fromHtml(replyBaseResultBean.data.duty));
                    binding.salaryText.setText(replyBaseResultBean.data.salaryMin + " - " + replyBaseResultBean.data.salaryMax + "元/月");
                    //当有其他要求时，显示该布局
                    if ( replyBaseResultBean.data.language != null || replyBaseResultBean.data.certificate != null) {
                        binding.otherRequirements.setVisibility(View.VISIBLE);
                        binding.otherRequirementsText.setVisibility(View.VISIBLE);
                        binding.otherRequirementsText.setText( replyBaseResultBean.data.language == null ? replyBaseResultBean.data.certificate
                                : replyBaseResultBean.data.certificate == null ? replyBaseResultBean.data.language
                                : replyBaseResultBean.data.language + "\n" + replyBaseResultBean.data.certificate);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }));
    }

}
