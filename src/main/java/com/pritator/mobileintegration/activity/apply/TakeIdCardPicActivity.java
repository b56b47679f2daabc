/*
 * Lets the user photograph both sides of an ID card, uploads both pictures, and runs server-side
 * recognition to build the card application data. The take buttons check camera permission (codes
 * 321 and 322) and open TakeIdCardActivity with source 1 or 2. onActivityResult then reads the
 * captured bitmap from the application cache and uses the result code to pick the slot. Submitting
 * runs a strict chain: upload picture 103 and store its id, upload picture 104 and store its id,
 * recognize 103, then recognize 104. Each step starts from the previous step's success callback.
 * The shared ApplyCardParam collects the ids and recognized fields and is handed to the
 * application before ApplyOneActivity opens.
 */
package com.pritator.mobileintegration.activity.apply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api2.CardService;
import com.pritator.mobileintegration.bean.OrcIdCardBean;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.bean.param.PicParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.mobileintegration.refresh.ImageEncoder;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

/**
 * 类描述：点击拍照，判定是否有权限，有则启动TakeIdCardActivity，若无则申请相应权限后启动TakeIdCardActivity;
 *             提交时先上传人像照(103)，再上传国徽照(104)，然后解析身份证图片内的数据。
 */
public class TakeIdCardPicActivity extends BaseActivity {
    private ImageView idFrontImage;
    private ImageView idBackImage;
    private TextView backCameraHint;
    private TextView frontCameraHint;
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    /**
     * Created in initView and filled in chain order: picupId, then picdownId, then issuing org and
     * validity, then the personal fields.
     */
    private ApplyCardParam applyCardParam;    //用来存储申请社保卡时身份证信息的对象

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("社保卡申领");
    }

    /**
     * Entry point for the submit button. Both bitmaps must exist, and the back side is checked
     * first, so its message wins when neither has been taken. Only the front upload is started
     * here; every later step is triggered from the previous callback.
     */
    public void applySubmit(View v) {

        if (backBitmap == null) {
            ToastUtils.show(context, "请先拍摄身份证国徽面");
            return;
        }

        if (frontBitmap == null) {
            ToastUtils.show(context, "请先拍摄身份证头像面");
            return;
        }

        uploadFrontPhoto();
    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_take_id_card_pic);
        BaseApplication.addActivity(this);
        applyCardParam = new ApplyCardParam();
    }

    @Override
    public void initData() {
        idFrontImage = (ImageView) findView(R.id.iv_id_positive_pic);
        idBackImage = (ImageView) findView(R.id.iv_id_negative_pic);
        backCameraHint = (TextView) findView(R.id.ll_negative_camera);
        frontCameraHint = (TextView) findView(R.id.ll_positive_camera);
    }

    @Override
    public void initListener() {

    }

    /**
     * Only request code 1, used by launchTakeIdCard, is handled. The result code, not the intent
     * data, tells which side was shot: 1 fills the front slot, 2 fills the back, and any other
     * code leaves both untouched. The hint is hidden even when the cache returned null;
     * applySubmit still blocks on the null field in that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            Log.e("onActivityResult", resultCode + "");
            if (resultCode == 1) {
                frontBitmap = ((BaseApplication) getApplication()).getCachedBitmap();
                if(frontBitmap != null) {
                    idFrontImage.setImageBitmap(frontBitmap);
                }
                frontCameraHint.setVisibility(View.GONE);
            } else if (resultCode == 2) {
                backBitmap = ((BaseApplication) getApplication()).getCachedBitmap();
                if(backBitmap != null) {
                    idBackImage.setImageBitmap(backBitmap);
                }
                backCameraHint.setVisibility(View.GONE);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recycles both captured bitmaps as the activity is destroyed; the isRecycled check keeps a
     * bitmap from being recycled twice.
     */
    @Override
    protected void onDestroy() {
        if (backBitmap != null && !backBitmap.isRecycled()) {
            backBitmap.recycle();
            backBitmap = null;
        }

        if (frontBitmap != null && !frontBitmap.isRecycled()) {
            frontBitmap.recycle();
            frontBitmap = null;
        }

        super.onDestroy();
    }

    /**
     * source 1 is the portrait side and 2 is the emblem side; onActivityResult maps result code 1
     * to the front slot and 2 to the back slot, matching these values.
     */
    private void launchTakeIdCard(int source) {
        Intent intent = new Intent(this, TakeIdCardActivity.class);
        intent.putExtra("take_id_source", source);
        startActivityForResult(intent, 1);
    }


    /**
     * Resumes a take request after the system permission dialog. Code 321 came from
     * takeIdPositivePic and opens front capture; 322 came from takeIdNegativePic and opens back
     * capture. If the permissions were denied, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
            if (requestCode == 321) {

                launchTakeIdCard(1);

            } else if (requestCode == 322) {

                launchTakeIdCard(2);
            }
        }
    }

    /**
     * On Marshmallow or later, requestPermissions returning true means the camera permissions are
     * already held, so capture starts at once. Otherwise the launch waits for
     * onRequestPermissionsResult with code 322. On older platforms capture starts directly.
     */
    public void takeIdNegativePic(View v) {
        if (PermissionUtils.isMarshmallowOrLater()) {
            if (PermissionUtils.requestPermissions(this,
                    PermissionUtils.cameraPermissions, 322)) {
                launchTakeIdCard(2);
            }
        } else {
            launchTakeIdCard(2);
        }

    }

    /**
     * Same permission flow as takeIdNegativePic, using request code 321 and source 1.
     */
    public void takeIdPositivePic(View v) {
        if (PermissionUtils.isMarshmallowOrLater()) {
            if (PermissionUtils.requestPermissions(this,
                    PermissionUtils.cameraPermissions, 321)) {
                launchTakeIdCard(1);
            }
        } else {
            launchTakeIdCard(1);
        }
    }

    /**
     * 解析身份证图片内容
     * @param picType  图片类型，"103" 或 "104"
     * @param picdownId 已上传图片的编号
     */
    private void recognizeIdCard(final String picType, String picdownId) {

        PictureParam pictureParam = new PictureParam();
        pictureParam.picType = picType;
        pictureParam.picId = picdownId;
        pictureParam.channelcode = "App";
        pictureParam.deviceid = "1234";
        pictureParam.tokenid = BaseApplication.requestTokenId;

        // Recognition runs twice in sequence. The 103 pass stores issuing org and validity and,
        // only if issuedby came back non-empty, starts the 104 pass with picdownId. The 104 pass
        // stores name, id number, gender, address, nation and birth date, and fixes the
        // nationality. It publishes applyCardParam to the application before checking name, so the
        // param is stored even when the photo is rejected.
        CardService.getInstance().ocrIdCard(
                pictureParam, new ProgressSubscriber(true, "正在处理，请稍候", context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        final ReplyBaseResultBean<OrcIdCardBean> replyResultBean =
                                (ReplyBaseResultBean<OrcIdCardBean>) o;
                        if (replyResultBean.isSuccess() && replyResultBean.data != null) {

                            if ("103".equals(picType)) {
                                applyCardParam.certIssuingOrg = replyResultBean.data.issuedby;
                                applyCardParam.certValidity = replyResultBean.data.validthru;
                                // An empty issuedby stops the chain with a retake message, and the
                                // 104 pass never runs.
                                if (TextUtils.isEmpty(replyResultBean.data.issuedby)) {
                                    ToastUtils.show(context, "身份证件照拍摄有误！");

                                } else {
                                    recognizeIdCard("104", applyCardParam.picdownId);
                                }

                            } else if ("104".equals(picType)) {
                                applyCardParam.xm = replyResultBean.data.name;
                                applyCardParam.sfzh = replyResultBean.data.idno;
                                applyCardParam.sex = replyResultBean.data.gender;
                                applyCardParam.address = replyResultBean.data.address;
                                applyCardParam.nation = replyResultBean.data.nation;
                                applyCardParam.birthday = replyResultBean.data.birthdate;
                                applyCardParam.guoji = "中华人民共和国";
                                ((BaseApplication) getApplication()).setApplyCardParam(applyCardParam);
                                // Only a non-empty recognized name lets the user continue to
                                // ApplyOneActivity.
                                if (TextUtils.isEmpty(replyResultBean.data.name)) {
                                    ToastUtils.show(context, "身份证件照拍摄有误！");
                                    return;
                                } else {
                                    startNewActivity(ApplyOneActivity.class);
                                    return;
                                }
                            }
                        } else {
                            // A non-success reply or empty data shows the server message and ends
                            // the chain.
                            ToastUtils.show(context, replyResultBean.message);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DialogUtils.showMessageDialog(TakeIdCardPicActivity.this,
                                R.string.tip_network_error, null);
                    }
                }));
    }

    /*******************************************************    图片上传等   *********************************************************/


    private void uploadFrontPhoto() {
        // picType 103 marks the portrait side; the bitmap is Base64-encoded in memory before
        // sending.
        PicParam param = new PicParam();
        param.picBase64 = ImageEncoder.encodeToBase64(frontBitmap);
        param.picType = "103";
        CardService.getInstance().uploadPicInfo(param, new ProgressSubscriber<>(
                false, "正在上传人像照，请稍候", this, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleFrontUploadResult(response);
            }

            @Override
            public void onFailure(Throwable e) {
                DialogUtils.showMessageDialog(TakeIdCardPicActivity.this,
                        R.string.tip_network_error, null);
            }
        }));
    }

    /**
     * A null response is treated like a network error. On success the returned picId becomes
     * picupId, which later feeds the 103 recognition pass; if data is null, the chain stops with
     * no message. A failed reply shows the server message, or a default upload-failed text when
     * that message is empty.
     */
    private void handleFrontUploadResult(Object result) {
        if (result == null) {
            DialogUtils.showMessageDialog(this, R.string.tip_network_error, null);

            return;
        }

        ReplyBaseResultBean<PictureBean> response = (ReplyBaseResultBean<PictureBean>) result;
        if (response.isSuccess()) {
            PictureBean bean = response.data;
            if (bean != null) {
                applyCardParam.picupId = bean.picId;
                uploadBackPhoto();
            }
        } else {
            DialogUtils.showConfirmDialog(this, TextUtils.isEmpty(response.message) ?
                    getString(R.string.tip_pic_upload_failed) : response.message, null);
        }
    }



    /**
     * Second upload, started only after the front id was stored; type 104 carries the back bitmap.
     */
    private void uploadBackPhoto() {
        PicParam param = new PicParam();
        param.picType = "104";
        param.picBase64 = ImageEncoder.encodeToBase64(backBitmap);
        CardService.getInstance().uploadPicInfo(param, new ProgressSubscriber<>(
                true, "正在上传国徽照，请稍候", this, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleBackUploadResult(response);
            }

            @Override
            public void onFailure(Throwable e) {
                DialogUtils.showMessageDialog(TakeIdCardPicActivity.this, R.string.tip_network_error, null);
            }
        }));
    }

    /**
     * Mirrors handleFrontUploadResult, but stores the picId as picdownId. It then starts
     * recognition with the 103 pass on picupId, so both ids are known before any recognition call.
     */
    private void handleBackUploadResult(Object result) {
        if (result == null) {
            DialogUtils.showMessageDialog(this, R.string.tip_network_error, null);

            return;
        }

        ReplyBaseResultBean<PictureBean> response = (ReplyBaseResultBean<PictureBean>) result;
        if (response.isSuccess()) {
            PictureBean bean = response.data;
            if (bean != null) {
                applyCardParam.picdownId = bean.picId;
                recognizeIdCard("103", applyCardParam.picupId);
            }
        } else {
            DialogUtils.showConfirmDialog(this, TextUtils.isEmpty(response.message) ?
                    getString(R.string.tip_pic_upload_failed) : response.message, null);
        }
    }
}
