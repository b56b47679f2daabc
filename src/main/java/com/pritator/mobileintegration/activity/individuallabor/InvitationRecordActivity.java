/*
 * Shows one job posting's details and lets the user either sign up for it or delete an existing
 * sign-up record, share the posting, and dial its contact number. The mode comes from the intent
 * extras read in initView: a non-null "isApply" extra means apply mode, where the confirm button
 * opens a phone-entry popup and then signUp; otherwise the confirm button asks for confirmation
 * and then calls deleteRecord. loadRecordDetail fills infoBean and tel. The confirm, share and
 * dial handlers later read those fields, so they depend on that request having returned. After a
 * successful sign-up, showResultDialog posts an event carrying the info id and offers to dial the
 * contact or close the screen.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.util.TextFormatUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.databinding.ActivityInvitationRecordBinding;
import com.pritator.mobileintegration.param.PrepareWorkParam;
import com.pritator.mobileintegration.refresh.WxShareUtils;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class InvitationRecordActivity extends BaseActivity {

    /**
     * Posting id from the "id" extra; sent as infoId when loading the detail, and posted in the
     * event after a sign-up.
     */
    private String infoId;
    private ActivityInvitationRecordBinding binding;
    /**
     * Record id from the "recordId" extra; only deleteRecord uses it.
     */
    private String recordId;
    /**
     * Link from the "infoUrl" extra, passed as the web page address to both share targets.
     */
    private String infoUrl;
    /**
     * Only tested against null, so any value, including an empty string, selects apply mode
     * instead of delete mode.
     */
    private String applyFlag;
    /**
     * Phone from the "phone" extra; copied into infoBean.phone after loading, then overwritten by
     * the number typed in the popup.
     */
    private String phone;
    /**
     * Loaded detail; null until loadRecordDetail succeeds, and in apply mode the confirm button
     * does nothing while it is null.
     */
    private GetIneInfoListBean infoBean;
    /**
     * Kept in a field so the signUp callback can dismiss the popup after a successful reply.
     */
    private CustomPopupWindow phonePopup;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("岗位详情");

    }

    @Override
    public void initView() {
        infoId = getIntent().getStringExtra("id");
        recordId = getIntent().getStringExtra("recordId");
        infoUrl = getIntent().getStringExtra("infoUrl");
        applyFlag = getIntent().getStringExtra("isApply");
        phone = getIntent().getStringExtra("phone");
        // initListener and the load callbacks all reach views through binding, so they need this
        // assignment to have run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invitation_record);
    }

    @Override
    public void initData() {
        loadRecordDetail();
    }

    @Override
    public void initListener() {
        //拨打电话
        binding.phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials tel, which loadRecordDetail sets from the server reply; ACTION_DIAL only
                // opens the dialer with the number filled in and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // One listener serves both bottom buttons, told apart by view id.
        binding.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_comfir:
                        // Apply mode opens the phone popup, but only once the detail has loaded;
                        // delete mode first asks for confirmation.
                        if (applyFlag != null) {
                            if (infoBean != null) {
                                showPhonePopup();
                            }
                        } else {
                            DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red),
                                    "确定删除此报名记录吗？", R.string.btn_confirm, R.string.btn_cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            deleteRecord();
                                        }
                                    }, null);
                        }
                        break;
                    case R.id.btn_reset: //分享
                        // The share title needs the bound bean's positionName, so nothing happens
                        // before the detail has loaded.
                        if (binding.getBean() == null) {
                            break;
                        }
                        CustomPopupWindow sharePopup = new CustomPopupWindow<>(InvitationRecordActivity.this, new CustomPopupWindow.OnShareItemClickListener() {
                            @Override
                            public void onShareClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_wechat://分享微信好友
                                        if (WxShareUtils.getWxApi(context).isWXAppInstalled()) {
                                            // Target 0 is used for the friend item and target 1
                                            // for the timeline item; both share infoUrl, titled
                                            // with a fixed prefix followed by the position name.
                                            WxShareUtils.shareWebpageToWx(context, 0, R.mipmap.ic_share, infoUrl, "职位分享:"+binding.getBean().positionName, "");
                                        } else {
                                            ToastUtils.show(context, "您还没有安装微信，请先安装微信客户端");
                                        }
                                        break;
                                    case R.id.tv_friend://分享微信朋友圈
                                        if (WxShareUtils.getWxApi(context).isWXAppInstalled()) {
                                            WxShareUtils.shareWebpageToWx(context, 1, R.mipmap.ic_share, infoUrl, "职位分享:" + binding.getBean().positionName, "");
                                        } else {
                                            ToastUtils.show(context, "您还没有安装微信，请先安装微信客户端");
                                        }
                                        break;
                                }
                            }
                        });
                        // The share popup and the phone popup are both anchored at the bottom
                        // centre of ll_record.
                        sharePopup.showAtLocation((View) InvitationRecordActivity.this.findView(R.id.ll_record), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        break;
                }
            }
        });
    }



    //加载记录详情
    private String tel;
    /**
     * Requests the posting detail using the stored id card number, infoId and queryType "1", then
     * fills the screen from the reply; tel, declared just above, holds the full contact number
     * used by the dial handler.
     */
    private void loadRecordDetail() {
        PrepareWorkParam p = new PrepareWorkParam();
        p.sfzh = CryptoStore.getIdCard(context);
        p.queryType = "1";
        p.infoId = infoId;
        ApiManager.getInstance().prepareWork(p,
                new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        ReplyBaseResultBean<GetIneInfoListBean> result = (ReplyBaseResultBean<GetIneInfoListBean>) obj;
                        // A reply that is not a success shows its message in a toast, while
                        // onFailure leaves network errors silent.
                        if (result.isSuccess()) {
                            // Null optional fields get placeholder text before binding, so the
                            // layout shows "未选" (not chosen) or "未填" (not filled) instead of an
                            // empty value.
                            if (result.data.eatWayName == null) {
                                result.data.eatWayName = "未选";
                            }
                            if (result.data.liveWayName == null) {
                                result.data.liveWayName = "未选";
                            }
                            if (result.data.educationName == null) {
                                result.data.educationName = "未选";
                            }
                            if (result.data.isWorkedName == null) {
                                result.data.isWorkedName = "未选";
                            }
                            if (result.data.remark == null) {
                                result.data.remark = "未填";
                            }
                            binding.setBean(result.data);
                            // The "面议" marker is shown alone with no unit; any other value is
                            // joined with its unit, e.g. sal "3000" and salUnit "元/月" show
                            // "3000元/月".
                            if ("面议".equals(result.data.sal)) {
                                binding.salaryText.setText(result.data.sal);
                            } else {
                                binding.salaryText.setText(result.data.sal + result.data.salUnit);
                            }
                            binding.setBean(result.data);
                            // Dates and times are each shown as "start - end".
                            binding.dateText.setText(result.data.workStartDate + " - " + result.data.workEndDate);
                            binding.timeText.setText(result.data.workStartTime + " - " + result.data.workEndTime);
                            // infoBean is the same object that was bound, so setting phone here
                            // also changes the bound bean.
                            infoBean = result.data;
                            infoBean.phone = phone;
                            tel = result.data.tel;
                            // The label shows the masked form while the dial handler uses the full
                            // tel.
                            binding.phoneText.setText(TextFormatUtils.maskPhone(infoBean.tel));
                            // In apply mode the button always gets the apply icon. It is greyed
                            // and contactLayout made unclickable when isOwn is "我的" or opType is
                            // "已報名"; otherwise it shows opType on a blue background. In delete
                            // mode it turns red and reads "删除".
                            if (applyFlag != null) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_apply);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                binding.deleteText.setCompoundDrawables(drawable, null, null, null);
                                if ("我的".equals(result.data.isOwn)) {
                                    binding.deleteText.setText("我的");
                                    binding.contactLayout.setClickable(false);
                                    binding.contactLayout.setBackground(getResources().getDrawable(R.drawable.btn_gray_rightngle));
                                } else {
                                    if (result.data.opType.equals("已报名")) {
                                        binding.deleteText.setText(result.data.opType);
                                        binding.contactLayout.setClickable(false);
                                        binding.contactLayout.setBackground(getResources().getDrawable(R.drawable.btn_gray_rightngle));
                                    } else {
                                        binding.deleteText.setText(result.data.opType);
                                        binding.contactLayout.setBackground(getResources().getDrawable(R.drawable.btn_blue_angle_bg_selector));
                                    }
                                }
                            } else {
                                binding.contactLayout.setBackground(getResources().getDrawable(R.drawable.btn_red_angle_bg_selector));
                                binding.deleteText.setText("删除");
                            }
                        } else {
                            ToastUtils.show(context, result.message);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }


    //删除式职通车
    private void deleteRecord() {
        // Sends only recordId. On success it toasts, sets result code 2 for the calling screen and
        // finishes; a reply that is not a success gives no feedback.
        PrepareWorkParam p = new PrepareWorkParam();
        p.recordId = recordId;
        ApiManager.getInstance().deletePersonalRecord(p,
                new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        ReplyBaseResultBean<Object> result = (ReplyBaseResultBean<Object>) obj;
                        if (result.isSuccess()) {
                            ToastUtils.show(context, "删除成功");
                            setResult(2);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    //增加电话弹窗
    private void showPhonePopup() {
        // The popup receives infoBean. On confirm, an empty number prompts for input and a number
        // rejected by PhoneUtils.isValidPhone prompts for a valid one. Otherwise the trimmed
        // number goes into infoBean.phone and signUp runs. Trimming before each check means
        // surrounding spaces never count.
        phonePopup = new CustomPopupWindow<GetIneInfoListBean>(this, infoBean, new CustomPopupWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v, EditText phone) {
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    ToastUtils.show(context, "请先输入手机号码");
                } else if (!PhoneUtils.isValidPhone(phone.getText().toString().trim())) {
                    ToastUtils.show(context, "请输入正确的手机号码");
                } else {
                    infoBean.phone = phone.getText().toString().trim();
                    signUp(infoBean);
                }
            }
        });
        phonePopup.showAtLocation((View) InvitationRecordActivity.this.findView(R.id.ll_record), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //立即报名
    private void signUp(GetIneInfoListBean bean) {
        // Sends the stored id card number and name, queryType "1", the posting's ineCode as infoId
        // (not the infoId extra), and the typed phone number to prepareWorkAlt.
        PrepareWorkParam p = new PrepareWorkParam();
        p.sfzh = CryptoStore.getIdCard(context);
        p.xm = CryptoStore.getName(context);
        p.queryType = "1";
        p.infoId = bean.ineCode;
        p.tel = bean.phone;
        ApiManager.getInstance().prepareWorkAlt(p,
                new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        ReplyBaseResultBean<Integer> result = (ReplyBaseResultBean<Integer>) obj;
                        // On success it applies the same greyed "已报名" state that loadRecordDetail
                        // would show, without refetching. It then dismisses the popup and shows
                        // the server message, offering the posting's tel as the number to dial.
                        if (result.isSuccess()) {
                            binding.deleteText.setText("已报名");
                            binding.contactLayout.setClickable(false);
                            binding.contactLayout.setBackground(getResources().getDrawable(R.drawable.btn_gray_rightngle));
                            phonePopup.dismiss();
                            showResultDialog(result.message, "继续报名",bean.tel);
                        } else {
                            ToastUtils.show(context, result.message);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Held in a field so its own button handlers can cancel it.
     */
    private DoubleButtonDialog dialog3;

    //显示弹窗
    private void showResultDialog(String text, String btnText, final String p) {
        // Event code 1 with infoId is posted before the dialog appears, so subscribers learn of
        // the sign-up whichever button the user then presses; this activity's handleEvent ignores
        // it.
        postEvent(new EventMessage(1, infoId));
        dialog3 = new DoubleButtonDialog.Builder(this)
                .setContent(text)
                .setLeftButton("直接拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dial button cancels the dialog and opens the dialer with p but keeps
                        // this screen open; the right button cancels and finishes the activity.
                        if (dialog3 != null) dialog3.cancel();
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + p));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setRightButton(btnText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog3 != null) dialog3.cancel();
                        finish();
                    }
                }).create();
        dialog3.show();
    }
}
