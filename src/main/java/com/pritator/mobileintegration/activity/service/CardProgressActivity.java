/*
 * Looks up card-application progress for the stored name and ID card number as soon as the screen
 * loads, and draws it as a step timeline. Both the timeline and the empty-result panel start
 * hidden; the reply shows one of them, or a toast if the reply is unsuccessful. The empty-result
 * panel's action text doubles as a phone number, which a tap opens in the dialer.
 */
package com.pritator.mobileintegration.activity.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.CardProgressBean;
import com.pritator.mobileintegration.databinding.CardServiceBinding;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

/**
 * <p>领卡进度查询页面</p>
 */

public class CardProgressActivity extends BaseActivity {
    private CardServiceBinding binding;


    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("办卡进度查询");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_card_service);
        // Both panels stay hidden until the reply decides which one applies.
        binding.scheduleQueryInclude.llRoot.setVisibility(View.GONE);
        binding.llProgress.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Starts the query right away, with no user action needed.
        queryCardProgress();
    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_sb_num:
                        //调用拨打电话
                        String phoneCall = binding.scheduleQueryInclude.tvAction.getText().toString().trim();
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneCall));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * <p>查询卡进度</p>
     */
    private void queryCardProgress() {
        IdNameParam nameParam = new IdNameParam();
        nameParam.xm = CryptoStore.getName(context);
        nameParam.sfzh = CryptoStore.getIdCard(context);
        ApiManager.getInstance().queryCardProgress(nameParam, new ProgressSubscriber(context, new
                ResultCallback() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onSuccess(Object result) {
                ReplyBaseResultBean mBaseResultBean = (ReplyBaseResultBean) result;
                // Checked before the else-if below, so that branch is only reached by a successful
                // reply whose data is null.
                if (mBaseResultBean.isSuccess() && mBaseResultBean.data != null) {
                    binding.scheduleQueryInclude.llRoot.setVisibility(View.GONE);
                    binding.llProgress.setVisibility(View.VISIBLE);
                    // both icons take the size of the completed icon
                    Drawable completed = getResources().getDrawable(R.drawable.ic_complete);
                    Drawable uncompleted = getResources().getDrawable(R.drawable.ic_doing);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so both
                    // icons must be sized here before use.
                    completed.setBounds(0, 0, completed.getMinimumWidth(), completed.getMinimumHeight());
                    uncompleted.setBounds(0, 0, completed.getMinimumWidth(), completed.getMinimumHeight());
                    // Each of the four times marks one stage done and the next stage in progress.
                    // The blocks run in stage order, so a later block overwrites the in-progress
                    // icon an earlier block set. Example: with applytime and banktime set and
                    // citytime and gettime empty, commit and ceritificationSucceed end completed,
                    // makeCardCompete is in progress, and sendSucceed is untouched.
                    if (!TextUtils.isEmpty(((CardProgressBean) mBaseResultBean.data).applytime)) {
                        binding.commit.setCompoundDrawables(completed, null, null, null);
                        binding.tvCommitText.setText(((CardProgressBean) mBaseResultBean.data).applytime);
                        binding.ceritificationSucceed.setCompoundDrawables(uncompleted, null, null, null);
                        binding.ivCheck.setImageResource(R.drawable.ic_blue_dot);
                    }
                    // This block does not depend on the one before it, so a banktime with an empty
                    // applytime still marks its stages while commit keeps its layout default.
                    if (!TextUtils.isEmpty(((CardProgressBean) mBaseResultBean.data).banktime)) {
                        binding.ceritificationSucceed.setCompoundDrawables(completed, null, null, null);
                        binding.makeCardCompete.setCompoundDrawables(uncompleted, null, null, null);
                        binding.tvCheckSucceed.setText(((CardProgressBean) mBaseResultBean.data).banktime);
                        binding.ivMakeCard.setImageResource(R.drawable.ic_blue_dot);
                    }
                    if (!TextUtils.isEmpty(((CardProgressBean) mBaseResultBean.data).citytime)) {
                        binding.makeCardCompete.setCompoundDrawables(completed, null, null, null);
                        binding.sendSucceed.setCompoundDrawables(uncompleted, null, null, null);
                        binding.tvMakeCardComplete.setText(((CardProgressBean) mBaseResultBean.data).citytime);
                        binding.ivSend.setImageResource(R.drawable.ic_blue_dot);
                    }
                    // The last stage has no stage after it, so no in-progress icon or dot is set
                    // here.
                    if (!TextUtils.isEmpty(((CardProgressBean) mBaseResultBean.data).gettime)) {
                        binding.sendSucceed.setCompoundDrawables(completed, null, null, null);
                        binding.tvSendSucceed.setText(((CardProgressBean) mBaseResultBean.data).gettime);
                    }
                } else if (mBaseResultBean.isSuccess() && "null".equals("" + mBaseResultBean.data)) {
                    binding.scheduleQueryInclude.llRoot.setVisibility(View.VISIBLE);
                    binding.llProgress.setVisibility(View.GONE);
                } else {
                    // An unsuccessful reply only shows its message; both panels stay as they were.
                    ToastUtils.show(context, mBaseResultBean.message);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        }));
    }
}
