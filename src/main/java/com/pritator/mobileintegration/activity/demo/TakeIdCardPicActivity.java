/*
 * Takes photos of both sides of an ID card with TakeIdCardActivity, uploads them and shows the
 * recognized card details. Each side's shot comes back through onActivityResult, and submitting
 * needs both bitmaps. Submitting starts a chain of callbacks: upload 103, upload 104, recognize
 * 103, recognize 104. Each step starts the next from its success callback and stores a picture ID
 * or result in fields that later steps read. A failure at any step shows a message and stops the
 * chain there.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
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
import com.pritator.mobileintegration.bean.param.PicParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.mobileintegration.refresh.ImageEncoder;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

/**
 * 拍摄身份证样例：用TakeIdCardActivity拍下身份证两面，上传（103、104）后逐面识别，显示识别出的身份证信息。
 */
public class TakeIdCardPicActivity extends BaseActivity {
    private ImageView idFrontImage;
    private ImageView idBackImage;
    private TextView frontCameraHint;
    private TextView backCameraHint;
    /**
     * The two bitmaps are held for the whole screen life, since submitting re-encodes them, and
     * are recycled in onDestroy.
     */
    private Bitmap frontBitmap;
    private Bitmap backBitmap;
    /**
     * Picture IDs returned by the two uploads; the recognition steps send them back to identify
     * the stored images.
     */
    private String frontPicId;
    private String backPicId;
    // 103面识别出的签发机关和有效期限，104面识别后一起显示
    private OrcIdCardBean frontInfo;

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("拍摄身份证");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_take_id_card_pic);
        BaseApplication.addActivity(this);
    }

    @Override
    public void initData() {
        idFrontImage = (ImageView) findView(R.id.iv_id_positive_pic);
        idBackImage = (ImageView) findView(R.id.iv_id_negative_pic);
        frontCameraHint = (TextView) findView(R.id.ll_positive_camera);
        backCameraHint = (TextView) findView(R.id.ll_negative_camera);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakeIdCardActivity hands the photo over through the application cache; its result code
        // is the side taken: 1 the front, 2 the back.
        if (requestCode == 1) {
            // The cached bitmap is read for every result from request 1, but it is kept only when
            // the result code names a side.
            Bitmap bitmap = ((BaseApplication) getApplication()).getCachedBitmap();
            if (resultCode == 1) {
                frontBitmap = bitmap;
                if (frontBitmap != null) {
                    idFrontImage.setImageBitmap(frontBitmap);
                }
                // The camera hint is hidden even if the cached bitmap was null, so that side can
                // look taken while its bitmap is still empty and submitting will refuse it.
                frontCameraHint.setVisibility(View.GONE);
            } else if (resultCode == 2) {
                backBitmap = bitmap;
                if (backBitmap != null) {
                    idBackImage.setImageBitmap(backBitmap);
                }
                backCameraHint.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Both bitmaps are recycled only if still live, so a bitmap already recycled elsewhere is
        // not recycled twice.
        if (frontBitmap != null && !frontBitmap.isRecycled()) {
            frontBitmap.recycle();
            frontBitmap = null;
        }
        if (backBitmap != null && !backBitmap.isRecycled()) {
            backBitmap.recycle();
            backBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * Request code 1 is the one onActivityResult checks; the side number goes in as an extra and
     * comes back as the result code.
     */
    private void launchTakeIdCard(int source) {
        Intent intent = new Intent(this, TakeIdCardActivity.class);
        intent.putExtra("take_id_source", source);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing is launched when the permission is denied; codes 321 and 322 map back to the
        // front and back sides.
        if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
            if (requestCode == 321) {
                launchTakeIdCard(1);
            } else if (requestCode == 322) {
                launchTakeIdCard(2);
            }
        }
    }

    public void takeIdPositivePic(View v) {
        // Request code 321 opens the front side once the camera permission is granted.
        if (!PermissionUtils.isMarshmallowOrLater()
                || PermissionUtils.requestPermissions(this, PermissionUtils.cameraPermissions, 321)) {
            launchTakeIdCard(1);
        }
    }

    public void takeIdNegativePic(View v) {
        // Same flow as the front side, with request code 322 and side 2.
        if (!PermissionUtils.isMarshmallowOrLater()
                || PermissionUtils.requestPermissions(this, PermissionUtils.cameraPermissions, 322)) {
            launchTakeIdCard(2);
        }
    }

    /**
     * Uploads the front (103), then the back (104), then recognizes 103 and 104 in turn.
     */
    public void applySubmit(View v) {
        // The front is checked first, so with neither side taken only the front prompt shows.
        if (frontBitmap == null) {
            ToastUtils.show(context, "请先拍摄身份证头像面");
            return;
        }
        if (backBitmap == null) {
            ToastUtils.show(context, "请先拍摄身份证国徽面");
            return;
        }
        uploadPhoto("103", frontBitmap);
    }

    /**
     * One method serves both uploads: picType picks which ID field the reply fills and what runs
     * next. For example, a 103 reply with picId A stores A and uploads 104; a 104 reply with picId
     * B stores B and starts recognizing A.
     */
    private void uploadPhoto(final String picType, Bitmap bitmap) {
        PicParam param = new PicParam();
        param.picType = picType;
        // The bitmap is sent as a Base64 string in the request body rather than as a file.
        param.picBase64 = ImageEncoder.encodeToBase64(bitmap);
        CardService.getInstance().uploadPicInfo(param, new ProgressSubscriber<>(
                false, "正在上传身份证照片，请稍候", this, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean<PictureBean> response = (ReplyBaseResultBean<PictureBean>) result;
                // A null reply is treated as a network error; a failed reply or one with no data
                // shows the server's message, or the default upload-failure text when that message
                // is empty.
                if (response == null) {
                    DialogUtils.showMessageDialog(context, R.string.tip_network_error, null);
                } else if (!response.isSuccess() || response.data == null) {
                    DialogUtils.showConfirmDialog(context, TextUtils.isEmpty(response.message) ?
                            getString(R.string.tip_pic_upload_failed) : response.message, null);
                } else if ("103".equals(picType)) {
                    frontPicId = response.data.picId;
                    uploadPhoto("104", backBitmap);
                } else {
                    backPicId = response.data.picId;
                    recognizeIdCard("103", frontPicId);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                DialogUtils.showMessageDialog(context, R.string.tip_network_error, null);
            }
        }));
    }

    /**
     * Recognition runs in the same order as the uploads: the 103 result is saved in frontInfo,
     * then 104 is recognized with backPicId. Both therefore need the IDs stored by the upload
     * chain.
     */
    private void recognizeIdCard(final String picType, String picId) {
        PictureParam param = new PictureParam();
        param.picType = picType;
        param.picId = picId;
        CardService.getInstance().ocrIdCard(param, new ProgressSubscriber(true, "正在识别，请稍候", context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean<OrcIdCardBean> response = (ReplyBaseResultBean<OrcIdCardBean>) result;
                if (!response.isSuccess() || response.data == null) {
                    // A failed or empty recognition only toasts the server message and stops the
                    // chain, so no dialog is shown.
                    ToastUtils.show(context, response.message);
                } else if ("103".equals(picType)) {
                    frontInfo = response.data;
                    recognizeIdCard("104", backPicId);
                } else {
                    // The dialog takes name, gender, nation, birth date, address and number from
                    // the 104 result, and the issuing authority and validity from the 103 result
                    // saved earlier.
                    OrcIdCardBean info = response.data;
                    DialogUtils.showConfirmDialog(context, "姓名：" + info.name + "\n性别：" + info.gender
                            + "\n民族：" + info.nation + "\n出生：" + info.birthdate + "\n住址：" + info.address
                            + "\n身份证号：" + info.idno + "\n签发机关：" + frontInfo.issuedby
                            + "\n有效期限：" + frontInfo.validthru, null);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                DialogUtils.showMessageDialog(context, R.string.tip_network_error, null);
            }
        }));
    }
}
