/*
 * Shows the details of one job record and lets the user either invite on it or delete it. The
 * record is fetched from prepareWork using the id passed in the intent. The "isApply" extra picks
 * the mode. When it is present, the bottom button opens a popup that collects a phone number and
 * calls prepareWorkAlt. When it is absent, the button confirms and then calls
 * deletePersonalRecord. recruitInfo and tel are filled only by a successful detail load, and the
 * invite path waits for recruitInfo to be set.
 */
package com.pritator.mobileintegration.activity.individuallabor;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.TextFormatUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.PhoneUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.databinding.JobRecordDetailBinding;
import com.pritator.mobileintegration.param.PrepareWorkParam;
import com.pritator.mobileintegration.widget.CustomPopupWindow;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

/**
 * Each network call passes a ProgressSubscriber wrapping a ResultCallback; only the success branch
 * updates the screen, and every onFailure body is empty.
 */
public class JobRecordDetailActivity extends BaseActivity {

    private JobRecordDetailBinding binding;
    private String infoId;
    /**
     * Acts purely as a mode switch, tested for null and never for its content: non-null means
     * invite mode, null means delete mode.
     */
    private String applyFlag;
    private String phone;
    /**
     * Stays null until loadDetail succeeds, then is reused as the invite payload, so the entered
     * phone is written into this same object.
     */
    private GetIneInfoListBean recruitInfo;
    private String recordId;
    private CustomPopupWindow recruitDialog;
    /**
     * Full number from the loaded record, used for dialing, while the text view shows only a
     * masked copy.
     */
    private String tel;
    private DoubleButtonDialog messageDialog;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar mTitleBar) {
        mTitleBar.setTitle("求职详情");
    }

    @Override
    public void initView() {
        // initListener dereferences binding, so it relies on this method having created it first.
        infoId = getIntent().getStringExtra("id");
        recordId = getIntent().getStringExtra("recordId");
        applyFlag = getIntent().getStringExtra("isApply");
        phone = getIntent().getStringExtra("phone");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_record_detail);
    }

    @Override
    public void initData() {
        loadDetail();
    }

    @Override
    public void initListener() {
        binding.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (applyFlag != null) {
                    // Ignores taps in invite mode until the detail request has returned and set
                    // recruitInfo.
                    if (recruitInfo == null) {
                        return;
                    }
                    showPhoneDialog();
                } else {
                    // Delete mode asks for confirmation first; the cancel button gets a null
                    // listener, so it only closes the dialog.
                    DialogUtils.showTitleTwoButtonDialog(context, "", getResources().getColor(R.color.red), "确定删除此邀请记录吗？",
                            R.string.btn_confirm, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteRecord();
                                }
                            }, null);
                }

            }
        });
    }

    private void loadDetail() {
        PrepareWorkParam param = new PrepareWorkParam();
        param.sfzh = CryptoStore.getIdCard(context);
        // Same query shape as the invite request: the stored ID-card value, query type "0", and
        // the record id.
        param.queryType = "0";
        param.infoId = infoId;
        ApiManager.getInstance().prepareWork(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                ReplyBaseResultBean result = (ReplyBaseResultBean) obj;
                if (result.isSuccess()) {
                    // Fills each missing display field with "未選" so the bound layout shows a
                    // placeholder; this also keeps the isWorkedName.equals check below from
                    // hitting null.
                    if (((GetIneInfoListBean) result.data).eatWayName == null) {
                        ((GetIneInfoListBean) result.data).eatWayName = "未选";
                    }
                    if (((GetIneInfoListBean) result.data).liveWayName == null) {
                        ((GetIneInfoListBean) result.data).liveWayName = "未选";
                    }
                    if (((GetIneInfoListBean) result.data).educationName == null) {
                        ((GetIneInfoListBean) result.data).educationName = "未选";
                    }
                    if (((GetIneInfoListBean) result.data).isWorkedName == null) {
                        ((GetIneInfoListBean) result.data).isWorkedName = "未选";
                    }
                    if (((GetIneInfoListBean) result.data).remark == null) {
                        ((GetIneInfoListBean) result.data).remark = "未选";
                    }
                    // The years row becomes visible only for the value "有"; otherwise it keeps
                    // whatever visibility the layout gives it.
                    if (((GetIneInfoListBean) result.data).isWorkedName.equals("有")) {
                        binding.llYear.setVisibility(View.VISIBLE);
                    }
                    binding.setIneInfo((GetIneInfoListBean) result.data);
                    // The unit is appended except for the two text-only pay values, e.g. sal "200"
                    // and salUnit "元/天" give "200元/天", while "面议" is shown alone.
                    if (!"面议".equals(((GetIneInfoListBean) result.data).sal) && !"完工结".equals(((GetIneInfoListBean) result.data).sal)) {
                        binding.tvSalary.setText(((GetIneInfoListBean) result.data).sal + ((GetIneInfoListBean) result.data).salUnit);
                    } else {
                        binding.tvSalary.setText(((GetIneInfoListBean) result.data).sal);
                    }
                    recruitInfo = (GetIneInfoListBean) result.data;
                    // Copies the intent's phone onto the bean handed to the invite popup, so it
                    // carries that value unless the user enters another.
                    recruitInfo.phone = phone;
                    tel = ((GetIneInfoListBean) result.data).tel;
                    binding.tvPhone.setText(TextFormatUtils.maskPhone(((GetIneInfoListBean) result.data).tel));
                    if (applyFlag != null) {
                        // A record marked as the user's own gets a grey, unclickable "我的" button.
                        // Otherwise opType is used as the label, and only "邀请" keeps the button
                        // active.
                        if ("我的".equals(((GetIneInfoListBean) result.data).isOwn)) {
                            binding.btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_gray_normal));
                            binding.btnSubmit.setText("我的");
                            binding.btnSubmit.setClickable(false);
                        } else {
                            if (((GetIneInfoListBean) result.data).opType.equals("邀请")) {
                                binding.btnSubmit.setText(((GetIneInfoListBean) result.data).opType);
                                binding.btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg_selector));
                            } else {
                                binding.btnSubmit.setText(((GetIneInfoListBean) result.data).opType);
                                binding.btnSubmit.setClickable(false);
                                binding.btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_gray_normal));
                            }

                        }
                    } else {
                        // Delete mode always shows a red "删除" button, whatever the record's opType
                        // is.
                        binding.btnSubmit.setText("删除");
                        binding.btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_red_bg_selector));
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


    private void showPhoneDialog() {
        recruitDialog = new CustomPopupWindow<>(this, R.layout.dialog_job_recruitment, recruitInfo, new CustomPopupWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view, EditText editText) {
                // Checks for an empty value first, then validity with PhoneUtils. Only input that
                // passes both overwrites recruitInfo.phone and sends the invite.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.show(context, "请先输入手机号码");
                } else if (!PhoneUtils.isValidPhone(editText.getText().toString().trim())) {
                    ToastUtils.show(context, "请输入正确的手机号码");
                } else {
                    recruitInfo.phone = editText.getText().toString().trim();
                    invite(recruitInfo);
                }
            }
        });
        // Anchors the popup at the bottom centre over the view with id ll.
        recruitDialog.showAtLocation((View) findView(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void invite(final GetIneInfoListBean recruitInfo) {
        PrepareWorkParam param = new PrepareWorkParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);
        param.queryType = "0";
        // The invite identifies the record by its ineCode rather than the id extra, and sends the
        // phone number from the popup.
        param.infoId = recruitInfo.ineCode;
        param.tel = recruitInfo.phone;

        ApiManager.getInstance().prepareWorkAlt(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                ReplyBaseResultBean result = (ReplyBaseResultBean) obj;
                if (result.isSuccess()) {
                    // On success the popup closes and the button is locked as "已邀请", so this
                    // screen cannot send a second invite for the record.
                    recruitDialog.dismiss();
                    binding.btnSubmit.setText("已邀请");
                    binding.btnSubmit.setClickable(false);
                    binding.btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_gray_normal));
                    // The dial button in the result dialog uses the record's own tel, not the
                    // number the user just typed.
                    showInviteResult("邀请成功", "继续邀请", recruitInfo.tel);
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
     * message is the dialog text, string labels the right button, and phone is the number the left
     * button dials. An EventMessage with code 1 and infoId is posted before the dialog appears.
     */
    private void showInviteResult(String message, String string, final String phone) {
        postEvent(new EventMessage(1, infoId));
        messageDialog = new DoubleButtonDialog.Builder(this)
                .setContent(message)
                .setLeftButton("直接拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // messageDialog is assigned only when create() returns, so both buttons
                        // check for null before cancelling.
                        if (null != messageDialog) {
                            messageDialog.cancel();
                        }
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                    }
                })
                .setRightButton(string, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != messageDialog) {
                            messageDialog.cancel();
                        }
                        // The right button leaves the screen after closing the dialog.
                        finish();
                    }
                }).create();
        messageDialog.show();
    }

    private void deleteRecord() {
        PrepareWorkParam param = new PrepareWorkParam();
        // Deletion sends only the recordId extra; none of the identity fields used by the other
        // requests are set.
        param.recordId = recordId;


        ApiManager.getInstance().deletePersonalRecord(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                ReplyBaseResultBean result = (ReplyBaseResultBean) obj;
                if (result.isSuccess()) {
                    ToastUtils.show(context, "删除成功");
                    // Result code 1 tells the calling screen that the record was deleted. A
                    // non-success reply leaves the screen open and shows no message.
                    setResult(1);
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        }));
    }
}
