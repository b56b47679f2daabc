/*
 * Shows one job's details, fetched by the id in the intent, and lets the user collect or uncollect
 * the job, share its link and apply for it. initView reads the extras, binds the layout and sets
 * up the welfare grid. initData then calls loadJobDetail, which fills the binding, the welfare
 * list, and the share url and name that the share popup uses later. One click listener set on the
 * binding dispatches by view id to collectJob or cancelCollect, the share popup, or applyForJob.
 * The collect state is held only in the collectText label: setStyledText rewrites its text, colour
 * and left icon after each successful call, so the next tap picks the opposite action.
 */
package com.pritator.mobileintegration.activity.jobfair;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.adapter.GenericAdapter;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetJobDetailBean;
import com.pritator.mobileintegration.databinding.JobFairDetailBinding;
import com.pritator.mobileintegration.param.JobFairParam;
import com.pritator.mobileintegration.param.UpdateWorkMsgParam;
import com.pritator.mobileintegration.refresh.WxShareUtils;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘会   职位详情
 */
public class JobFairDetailActivity extends BaseActivity {
    private JobFairDetailBinding binding;
    /**
     * Welfare names shown in the grid, filled from the detail reply's welfareName array.
     */
    private List<String> welfareList = new ArrayList<>();
    private GenericAdapter welfareAdapter;
    private String jobId;
    private String applyRecord; //判断投递记录中跳转
    /**
     * shareUrl and jobName stay null until loadJobDetail succeeds, and the share calls pass
     * whatever they hold at the time of the tap.
     */
    private String shareUrl; //分享路径
    private String jobName; //分享职位名称

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("职位详情");
    }

    @Override
    public void initView() {
        jobId = getIntent().getStringExtra("id");
        applyRecord = getIntent().getStringExtra("applyRecord");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_fair_detail);
        // Built over welfareList, so adding to that list and calling notifyDataSetChanged is all
        // the grid needs to update.
        welfareAdapter = new GenericAdapter<>(context, welfareList, R.layout.adapter_gridview_welfare_item, 3);
        binding.gridView.setAdapter(welfareAdapter);

        //投递记录中跳转至职位详情,隐藏申请按钮
        if (applyRecord != null && "applyRecord".equals(applyRecord)) {
            binding.llBottom.setVisibility(View.GONE);
        }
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
        // A single listener is handed to the layout binding, and each click is told apart by its
        // view id.
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_collect:
                        // The label text is the collect state. "收藏" means not yet collected, so
                        // the job is collected; any other text, such as "已收藏" after a collect,
                        // leads to cancelCollect.
                        if ("收藏".equals(binding.collectText.getText().toString())) {
                            collectJob();
                        } else {
                            cancelCollect();
                        }
                        break;
                    case R.id.tv_share://分享
                        // A new popup is built on each tap of tv_share. Its listener checks that
                        // the app is installed before sharing.
                        CustomPopupWindow mSharePop = new CustomPopupWindow(JobFairDetailActivity.this, new CustomPopupWindow.OnShareItemClickListener() {
                            @Override
                            public void onShareClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_wechat://微信好友
                                        // If the app is missing, the method returns early after
                                        // the toast and no share is attempted.
                                        if (!(WxShareUtils.getWxApi(context).isWXAppInstalled())) {
                                            ToastUtils.show(context, "您还没有安装微信，请先安装微信客户端");
                                            return;
                                        }
                                        // The two cases differ only in the second argument, 0 here
                                        // and 1 for tv_friend. The title is "职位分享:" plus jobName,
                                        // for example "职位分享:Clerk", and the description is empty.
                                        WxShareUtils.shareWebpageToWx(context, 0, R.mipmap.ic_share, shareUrl, "职位分享:" + jobName, "");
                                        break;
                                    case R.id.tv_friend://朋友圈
                                        if (!(WxShareUtils.getWxApi(context).isWXAppInstalled())) {
                                            ToastUtils.show(context, "您还没有安装微信，请先安装微信客户端");
                                            return;
                                        }

                                        WxShareUtils.shareWebpageToWx(context, 1, R.mipmap.ic_share, shareUrl, "职位分享:" + jobName, "");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        //设置layout在PopupWindow中显示的位置
                        mSharePop.showAtLocation((View) findView(R.id.rl_job_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                    case R.id.ll_apply://申请
                        // applyTypeText is passed in so the callback can relabel it once the
                        // application succeeds.
                        applyForJob(binding.applyTypeText);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 加载职位详情
     */
    private void loadJobDetail() {
        JobFairParam param = new JobFairParam();
        param.id = jobId;
        // The value from CryptoStore.getIdCard is sent as sfzh together with the job id.
        param.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().queryJobFairDetail(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(final Object object) {
                ReplyBaseResultBean<GetJobDetailBean> replyBaseResultBean = (ReplyBaseResultBean) object;
                if (replyBaseResultBean.isSuccess()) {
                    // Kept in fields so the share popup can use them after this callback has
                    // returned.
                    shareUrl = replyBaseResultBean.data.url;
                    jobName = replyBaseResultBean.data.name;
                    //添加福利待遇
                    for (int i = 0; i < replyBaseResultBean.data.welfareName.length; i++) {
                        welfareList.add(replyBaseResultBean.data.welfareName[i]);
                    }
                    welfareAdapter.notifyDataSetChanged();
                    binding.setJobDetail(replyBaseResultBean.data);
                    // summary holds HTML, so it is rendered with Html.fromHtml rather than set as
                    // plain text.
                    binding.summaryText.setText(Html.fromHtml(replyBaseResultBean.data.summary));
                    // Example: a salaryMin of 3000 and a salaryMax of 5000 show "3000 - 5000元/月".
                    binding.salaryText.setText(replyBaseResultBean.data.salaryMin + " - " + replyBaseResultBean.data.salaryMax + "元/月");
                    //当有其他要求时，显示该布局
                    if (replyBaseResultBean.data.language != null || replyBaseResultBean.data.certificate != null) {
                        binding.otherRequirements.setVisibility(View.VISIBLE);
                        binding.otherRequirementsText.setVisibility(View.VISIBLE);
                        binding.otherRequirementsText.setText(replyBaseResultBean.data.language + "\n" + replyBaseResultBean.data.certificate);
                        if (replyBaseResultBean.data.language == null) {
                            binding.otherRequirementsText.setText(replyBaseResultBean.data.certificate);
                        }
                        if (replyBaseResultBean.data.certificate == null) {
                            binding.otherRequirementsText.setText(replyBaseResultBean.data.language);
                        }
                    }

                } else {
                    // On an unsuccessful reply only the server message is shown, and the detail
                    // views are left unfilled.
                    ToastUtils.show(context, replyBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }));
    }

    /**
     * 申请职位
     */
    private void applyForJob(final TextView view) {
        // Sends the job id and the stored sfzh. On success the passed label reads "已申请", the apply
        // area turns gray and stops taking clicks, and the server message is shown.
        UpdateWorkMsgParam param = new UpdateWorkMsgParam();
        param.jobId = jobId;
        param.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().applyJob(param, new ProgressSubscriber<>(context, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                ReplyBaseResultBean replyBaseResultBean = (ReplyBaseResultBean) object;
                if (replyBaseResultBean.isSuccess()) {
                    view.setText("已申请");
                    binding.llApply.setBackground(getResources().getDrawable(R.drawable.btn_gray_rightngle));
                    binding.llApply.setClickable(false);
                    ToastUtils.show(context, replyBaseResultBean.message);
                    // Sets result code 1 with an empty intent, which a caller that started this
                    // screen for a result receives when it finishes.
                    setResult(1, new Intent());
                } else {
                    // Every unsuccessful reply is treated as an incomplete resume, and the server
                    // message is not shown. The dialog either opens PersonalResumeActivity or is
                    // dismissed.
                    DialogUtils.showDialogIfActive(null, "您的简历未完善哦，请完善后再来投递吧！", R.string.complete_resume, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startNewActivity(PersonalResumeActivity.class);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }, JobFairDetailActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }));
    }

    /**
     * 收藏职位
     */
    private void collectJob() {
        // On success the label becomes "已收藏" in c_golden with ic_is_collect, so the next tap calls
        // cancelCollect. On failure the label stays as it was and the server message is shown.
        JobFairParam param = new JobFairParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.jobId = jobId;
        ApiManager.getInstance().addJobCollection(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                ReplyBaseResultBean baseResultBean = (ReplyBaseResultBean) object;
                if (baseResultBean.isSuccess()) {
                    setStyledText("已收藏", binding.collectText, R.color.c_golden, R.drawable.ic_is_collect);
                    ToastUtils.show(context, baseResultBean.message);
                } else {
                    ToastUtils.show(context, baseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }));
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        JobFairParam jobFairParam = new JobFairParam();
        jobFairParam.jobId = jobId;
        jobFairParam.channelcode = null;
        jobFairParam.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().removeJobCollection(jobFairParam, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                ReplyBaseResultBean baseResultBean = (ReplyBaseResultBean) object;
                // Only a successful reply changes anything: the message is shown and the label
                // goes back to "收藏" with c_black_03 and ic_uncollect. An unsuccessful reply shows
                // nothing.
                if (baseResultBean.isSuccess()) {
                    ToastUtils.show(context, baseResultBean.message);
                    setStyledText("收藏", binding.collectText, R.color.c_black_03, R.drawable.ic_uncollect);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }));
    }

    /**
     * 设置自定义TextView
     *
     * @param content   文本
     * @param textView  控件
     * @param textColor 字体颜色
     * @param drawable  左边图标
     */
    private void setStyledText(String content, TextView textView, int textColor, int drawable) {
        textView.setText(content);
        textView.setTextColor(getResources().getColor(textColor));
        Drawable img = getResources().getDrawable(drawable);
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds are
        // first set to the drawable's intrinsic size.
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        textView.setCompoundDrawables(img, null, null, null);
    }
}
