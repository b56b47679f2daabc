/*
 * Shows a photo for confirmation during an ID card application and checks it with the server.
 * initData takes the picture from one of two sources. One is the camera file named by the "apa"
 * extra, turned and mirrored by camera position and board. The other is the bitmap cached in
 * BaseApplication after a gallery pick. initData also reads the applicant's name and ID number
 * from the application's stored ApplyCardParam. Confirming uploads the photo, passes the returned
 * picId to CardService.processPic, and reports the outcome in a single-button dialog. The
 * "take_photo_tip" extra labels the cancel button and also selects which dialog a result shows.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.api2.CardService;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.bean.param.PicParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.mobileintegration.refresh.BitmapUtils;
import com.pritator.mobileintegration.refresh.ImageEncoder;
import com.pritator.mobileintegration.refresh.ImagePicker;
import com.pritator.mobileintegration.widget.dialog.SingleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片确认
 */

public class PhotoConfirmActivity extends BaseActivity {

    private Bitmap photoBitmap;
    private ImageView previewView;
    private Button cancelButton;
    private String picId;
    private String base64;
    /**
     * showResultDialog compares this against "重新拍摄" and "重新选择" to choose the failure-style dialog,
     * so the launching screen must pass one of those exact strings for failures to show as
     * failures.
     */
    private String tipText;

    private String userName;
    private String idNumber;

    /**
     * Kept in its own field so a later gallery pick can recycle the previous pick before loading
     * the next one.
     */
    private Bitmap pickedBitmap;

    private CountDownTimer countDownTimer = new CountDownTimer(3000L, 1000L) {
        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    };


    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle(R.string.photo_confirm);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_photo_confirm);
        Intent receiveIntent = getIntent();
        // Null when the extra is absent, and showResultDialog later calls equals on it, so the
        // launching intent must carry this extra.
        tipText = receiveIntent.getStringExtra("take_photo_tip");
        BaseApplication.addActivity(this);
        previewView = (ImageView) findView(R.id.iv_confirm_photo);
        cancelButton = (Button) findView(R.id.btn_cancel);
        cancelButton.setText(tipText);

    }

    @Override
    public void initData() {
        // The static isFromCamera flag picks the source: a file from the camera, or the bitmap
        // cached in BaseApplication after a gallery pick.
        if (TakePhotoActivity.isFromCamera) {
            Intent receiveIntent = getIntent();
            int cameraPosition = receiveIntent.getIntExtra("cameraposition", 0);
            // Rotation below follows the same board and position rules as PhotoConfirActivity,
            // with the file path taken from "apa".
            String imagePath = receiveIntent.getStringExtra("apa");
            photoBitmap = BitmapFactory.decodeFile(imagePath);
            Matrix matrix = new Matrix();
            if (cameraPosition == 0) {
                if ("mx4pro".equals(Build.BOARD) || "MSM8916".equals(Build.BOARD) || "2014502".equals(Build.BOARD)
                        || "MSM8976".equals(Build.BOARD) || "msm8998".equals(Build.BOARD)) {
                    matrix.setRotate(90);
                } else {
                    matrix.setRotate(270);
                }
            } else {
                if ("mx4pro".equals(Build.BOARD) || "MSM8916".equals(Build.BOARD) || "2014502".equals(Build.BOARD)
                        || "MSM8976".equals(Build.BOARD) || "msm8998".equals(Build.BOARD)) {
                    matrix.setRotate(270);
                } else {
                    matrix.postRotate(90);
                }
                matrix.postScale(-1, 1); //  水平翻转
            }
            Bitmap rotaBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
                    photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
            photoBitmap = rotaBitmap;
        } else {
            Logger.debug("重新选择照片");
            // On this board alone the cached gallery bitmap is turned 180 degrees; on other boards
            // it is shown as cached.
            if ("2014502".equals(Build.BOARD)) {
                photoBitmap = ((BaseApplication) getApplication()).getCachedBitmap();
                Matrix matrix = new Matrix();
                matrix.postRotate(180);
                photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
                        photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
            } else {
                photoBitmap = ((BaseApplication) getApplication()).getCachedBitmap();
            }
        }

        previewView.setImageBitmap(photoBitmap);
        // The application must hold an ApplyCardParam before this screen opens, because its xm and
        // sfzh are read without a null check.
        ApplyCardParam param =
                ((BaseApplication) getApplication()).getApplyCardParam();
        userName = param.xm;
        idNumber = param.sfzh;
    }

    @Override
    public void initListener() {

    }

    //处理相册选择的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches phoneImages. A cancelled pick or missing data falls through to
        // the else branch and its toast.
        if ((requestCode == 1) && (resultCode == RESULT_OK) && (null != data)) {
            Uri pickedUri = data.getData();
            if (pickedBitmap != null) {
                pickedBitmap.recycle();
            }
            pickedBitmap = ImagePicker.getInstance().getBitmapFromUri(PhotoConfirmActivity.this, pickedUri);
            if (pickedBitmap == null) {
                ToastUtils.show(PhotoConfirmActivity.this, "请重新选择图片");
                // The return below skips the super call at the end of the method, so it is made
                // here first.
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // The target is this same class, so the new instance runs initData again and takes the
            // gallery branch.
            Intent intent = new Intent(PhotoConfirmActivity.this, PhotoConfirmActivity.class);
            // Compression runs before caching, so the restarted screen shows and uploads the
            // compressed bitmap.
            pickedBitmap = BitmapUtils.compressBitmap(pickedBitmap, 80);
            ((BaseApplication) getApplication()).setCachedBitmap(pickedBitmap);
            // This screen restarts itself in gallery mode. "重新选择" becomes the button text, and
            // isFromCamera is cleared so initData reads the cached bitmap.
            intent.putExtra("take_photo_tip", "重新选择");
            com.pritator.mobileintegration.activity.ceritification.TakePhotoActivity.isFromCamera = false;
            finish();
            startActivity(intent);
        } else {
            ToastUtils.show(PhotoConfirmActivity.this, "请重新选择图片");
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void handleEvent(EventMessage msg) {

    }

    /**
     * 确认
     *
     * @param v
     */
    public void photoConfirm(View v) {
        uploadPicture();
    }

    /**
     * 重新拍摄
     *
     * @param v
     */
    public void photoConfirmCancel(View v) {
        finish();
    }

    /**
     * 上传图片
     */
    private void uploadPicture() {
        // Encoded at confirm time from the bitmap currently shown. The upload (type "101") returns
        // a picId, which checkPicture sends on. A non-success upload reply shows the server message.
        PictureParam mParam = new PictureParam();
        base64 = ImageEncoder.encodeToBase64(photoBitmap);
        mParam.picType = "101";
        mParam.picBase64 = base64;
        ApiManager.getInstance()
                .uploadPicture(mParam, new ProgressSubscriber(false, "照片检测中，请稍候", context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ReplyBaseResultBean picResult = (ReplyBaseResultBean) data;
                        if (picResult.isSuccess()) {
                            PictureBean bean = (PictureBean) picResult.data;
                            picId = bean.picId;
                            checkPicture(picId);
                        } else {
                            showResultDialog(picResult.message, tipText);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger.debug("Throwable====" + t.getMessage());
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null to the toast.
                        ToastUtils.showCustom(PhotoConfirmActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT);
                    }
                }));
    }

    /**
     * 检测图片
     */
    private void checkPicture(String picId) {
        PicParam mParam = new PicParam();
        // Check type "01" pairs with the picId that uploadPicture received for a type "101"
        // upload.
        mParam.picType = "01";
        mParam.picId = picId;

        CardService.getInstance().processPic(mParam, new ProgressSubscriber(false, "照片检测中，请稍候", PhotoConfirmActivity.this, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleCheckResult(data);
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showCustom(PhotoConfirmActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT);
            }
        }));

    }

    /**
     * 处理检测结果
     */

    private void handleCheckResult(Object data) {
        // A null reply is treated as a network error and keeps tipText as the button label, so the
        // user gets the retake or reselect dialog.
        if (data == null) {
            showResultDialog(R.string.tip_network_error, tipText);
        } else {
            Logger.debug("manageFastPicResult  object=======" + data + "\nbtnsString==" + tipText);
            ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
            if (resultBean.isSuccess()) {
                // "返回首页" is neither retake string, so showResultDialog builds the success dialog
                // for it.
                showResultDialog("检测通过", "返回首页");
            } else {
                showResultDialog(resultBean.message, tipText);
            }
        }
    }

    /**
     * 检测结果的对话框
     *
     * @param text 成功失败 文字提示
     * @param btns 失败或成功 后退按钮点击事件的文字
     */
    private void showResultDialog(Object text, final String btns) {
        // text is typed as Object so it can carry either a server message String or a string
        // resource id such as R.string.tip_network_error. A null server message falls back to the
        // upload-failed resource.
        if (text == null) {
            text = R.string.tip_pic_upload_failed;
        }
        SingleButtonDialog dialog;
        // The dialog type depends only on btns, not on the outcome. The two retake strings give
        // the failed icon and a button that finishes just this screen, and any other text gives
        // the success icon.
        if (btns.equals("重新拍摄") || btns.equals("重新选择")) {
            dialog = new SingleButtonDialog.Builder(this)
                    .setContent(text)
                    .setButtonText(btns)
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (btns.equals("重新拍摄")) {
                                finish();
                            } else {
                                finish();
                            }
                        }
                    })
                    .setIconRes(R.drawable.ic_failed)
                    .create();
        } else {
            dialog = new SingleButtonDialog.Builder(this)
                    .setContent(text)
                    .setButtonText(btns)
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posts event 1005 on the default EventBus, then closes every activity
                            // registered through BaseApplication.addActivity.
                            EventBus.getDefault().post(new EventMessage(1005));
                            BaseApplication.finishActivities();

                        }
                    })
                    .setIconRes(R.drawable.ic_success)
                    .create();
        }
        dialog.show();
    }

    /**
     * 从相册选择照片
     */
    public void phoneImages() {
        // Lets the user pick any openable image content; the chooser result returns with request
        // code 1, which onActivityResult handles.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
    }

    /**
     * 带创建的bitmap释放
     */
    @Override
    protected void onDestroy() {
        // Nulling after recycle means a repeated pass finds null and skips the recycle; base64 is
        // dropped too, before super.onDestroy runs.
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        base64 = null;
        super.onDestroy();
    }
}
