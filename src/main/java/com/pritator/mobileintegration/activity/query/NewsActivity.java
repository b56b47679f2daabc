/*
 * Shows a news item chosen from the home list. Items with a detailUrl load in the web view; the
 * rest are forwarded by newId to NewsDetailActivity, and this screen closes.
 */
package com.pritator.mobileintegration.activity.query;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.webkit.WebViewClient;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.ActivityNewsBinding;

/**
 * 公告页：首页公告列表点击进入。公告带detailUrl时在网页中打开，
 * 否则按newId交给NewsDetailActivity从服务器加载公告详情
 */
public class NewsActivity extends BaseActivity {
    private String detailUrl;
    private String newId;
    private ActivityNewsBinding binding;

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("社保动态");
    }

    @Override
    public void initView() {
        detailUrl = getIntent().getStringExtra("detailUrl");
        newId = getIntent().getStringExtra("newId");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news);
        binding.wbvNews.setWebViewClient(new WebViewClient());//采用自带的网页跳转逻辑
    }

    @Override
    public void initData() {
        // An empty or missing URL hands over to the detail screen and finishes this one, so going
        // back skips this blank page.
        if (TextUtils.isEmpty(detailUrl)) {
            Intent intent = new Intent(this, NewsDetailActivity.class);
            intent.putExtra("newId", newId);
            startActivity(intent);
            finish();
        } else {
            // Links followed inside the page stay in this web view because of the WebViewClient
            // set in initView.
            binding.wbvNews.loadUrl(detailUrl);
        }
    }

    @Override
    public void initListener() {

    }
}
