/*
 * Loads one notice, whose id comes from the intent extra "newId", and fills the title, an author
 * line and the body text. On failure, or when the server reports no success, it switches to an
 * empty view instead. The body text is stored in a field and applied through a Handler message,
 * while the title and author are set straight from the callback.
 */
package com.pritator.mobileintegration.activity.query;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetNoticeListBean;
import com.pritator.mobileintegration.databinding.ActivityNewsDetailBinding;
import com.pritator.mobileintegration.param.GetAreaParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class NewsDetailActivity extends BaseActivity {

    private String newsId;
    private ActivityNewsDetailBinding binding;
    /**
     * content is written in the success callback and read when the handler processes its message.
     */
    private String content = null;
    private final int loadDoneWhat = 1000;
    /**
     * This Handler is created without a Looper, so it binds to the thread that constructs the
     * activity, and setText therefore runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // loadDoneWhat is a final field with a constant initializer, which lets it serve
                // as a case label.
                case loadDoneWhat:
                    binding.tvContent.setText(content);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }

        }
    };
    private void showEmptyState(boolean isShow) {
        // The null check lets this run safely even if a callback arrives before initView has bound
        // the layout.
        if (binding != null) {
            if (isShow) {
                binding.tvEmpty.setVisibility(View.VISIBLE);
                binding.tvTitle.setVisibility(View.GONE);
                binding.tvAuthor.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.GONE);
            } else {
                binding.tvEmpty.setVisibility(View.GONE);
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.tvAuthor.setVisibility(View.VISIBLE);
                binding.scrollView.setVisibility(View.VISIBLE);
            }
        }
    }
    private void loadNoticeDetail() {
        // GetAreaParam is reused here only to carry the notice id.
        GetAreaParam param = new GetAreaParam();
        param.id = newsId;
        ApiManager.getInstance().queryGovernmentDetail(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) bean;
                if (replyBaseResultBean.isSuccess()) {
                    binding.tvTitle.setText(((GetNoticeListBean) replyBaseResultBean.data).title);
                    String publisher = ((GetNoticeListBean) replyBaseResultBean.data).publisher;
                    String time = ((GetNoticeListBean) replyBaseResultBean.data).publishTime;

                    String part = getString(R.string.label_new_detail_author);
                    // Time goes first and publisher second, so the placeholders in
                    // label_new_detail_author must take them in that order.
                    part = String.format(part, time, publisher);
                    binding.tvAuthor.setText(part);

                    content = ((GetNoticeListBean) replyBaseResultBean.data).content;
                    handler.sendEmptyMessage(loadDoneWhat);
                    // The content view is made visible right after the body update is queued, and
                    // the text appears once the message is handled.
                    showEmptyState(false);
                } else {
                    showEmptyState(true);
                }
            }

            @Override
            public void onFailure(Throwable t) {

                // getMessage may be null, and the empty view is shown either way.
                ToastUtils.show(NewsDetailActivity.this, t.getMessage());
                showEmptyState(true);
            }
        }));
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("\u793e\u4fdd\u52a8\u6001");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        newsId = getIntent().getStringExtra("newId");
        Logger.debug("id:"+newsId);
        binding = DataBindingUtil.setContentView(NewsDetailActivity.this, R.layout.activity_news_detail);

        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);

    }

    @Override
    public void initData() {
        // initView must already have set newsId and the binding, since both are used by the
        // request and its callbacks.
        loadNoticeDetail();
    }

    @Override
    public void initListener() {

    }
}
