/*
 * Shows a company's detail page. The id from the "id" extra is sent through
 * ApiManager.queryJobFair, and a successful reply's data is bound to the layout as a
 * GetCoDetailBean. initView must run before initData, because the request reads companyId and the
 * callback writes through binding.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.databinding.DataBindingUtil;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.databinding.ActivityCompanyDetailBinding;
import com.pritator.mobileintegration.bean.GetCoDetailBean;
import com.pritator.mobileintegration.param.JobFairParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class CompanyDetailActivity extends BaseActivity {
	private ActivityCompanyDetailBinding binding;
	private String companyId;
	
	@Override
	public void handleEvent(EventMessage msg) {

	}

	@Override
	public void initTitleBar(TitleBar titleBar) {
		titleBar.setTitle("公司简介");
	}

	@Override
	public void initView() {
		// A missing extra leaves companyId null, and that null is still sent as JobFairParam.id.
		companyId = getIntent().getStringExtra("id");
		binding = DataBindingUtil.setContentView(this, R.layout.activity_company_detail);
	}

	@Override
	public void initData() {
		//请求
		loadCompanyDetail();
	}
	
	/*****************获取公司详情*************************/
	private void loadCompanyDetail() {
		JobFairParam jobFairParam = new JobFairParam();
		jobFairParam.id = companyId;
		ApiManager.getInstance().queryJobFair(jobFairParam,new ProgressSubscriber(context,new ResultCallback(){
			@Override
			public void onSuccess(Object object) {
				ReplyBaseResultBean result = (ReplyBaseResultBean)object;
				if(result.isSuccess()){
					// data must be a GetCoDetailBean or this cast throws. When isSuccess is false,
					// the layout stays unbound and no message is shown.
					binding.setDetail((GetCoDetailBean)result.data);
				}
			}

			@Override
			public void onFailure(Throwable e) {

			}
		}));
		
	}

	@Override
	public void initListener() {

	}
}
