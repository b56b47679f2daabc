/*
 * Shows a captured or picked portrait for confirmation and, once it is confirmed, sends it through
 * three network calls before opening ApplyTwoActivity. initData picks the image source from the
 * static TakePhotoActivity.isFromCamera flag. It uses either a camera file path from the intent,
 * rotated and possibly mirrored, or a bitmap cached on the application. photoConfirm chains
 * uploadPicture, processPic and CardService.uploadPicture; each call starts from the previous
 * success callback and passes the picture id on. A failed response shows a dialog whose only
 * button closes the screen, and a gallery repick restarts this activity with the new bitmap
 * cached.
 */
package com.pritator.mobileintegration.activity.apply;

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

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.activity.ceritification.TakePhotoActivity;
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

/**
 *  照片确认页面
 */
public class PhotoConfirmActivity extends BaseActivity {

    private ImageView photoView;
    /**
     *  待确认的照片
     */
    private Bitmap photoBitmap;
    /**
     *  从相册选择的图片
     */
    private Bitmap pickedBitmap;
    private Button cancelButton;
    // 将原生照片提交服务端进行处理后返回的照片ID
    private String picId;
    /**
     * Base64 form of photoBitmap, built in uploadPhoto and cleared in onDestroy.
     */
    private String base64Photo;
    /**
     * Tip from the intent, used both as the cancel button label and as the error dialog's button
     * text.
     */
    private String tipText;
    /**
     * userName and idNumber are copied from the application's ApplyCardParam in initData.
     */
    private String userName;
    private String idNumber;

    private CountDownTimer countdownTimer = new CountDownTimer(3*1000,1*1000) {
        @Override
        public void onTick( long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    };


    @Override
    public void handleEvent(EventMessage eventMessage) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle( R.string.photo_confirm );
    }

    @Override
    public void initView() {
        setContentView( R.layout.activity_photo_confirm );
        tipText = getIntent().getStringExtra("take_photo_tip");
        BaseApplication.addActivity(this);
        photoView = (ImageView) findView( R.id.iv_confirm_photo );
        cancelButton = (Button) findView(R.id.btn_cancel);
        cancelButton.setText(tipText);
    }

    @Override
    public void initData() {
        // The flag is static and set by the caller: PhotoStandardActivity sets it true before the
        // camera and false before the gallery, and the repick below sets it false.
        if (TakePhotoActivity.isFromCamera) {
            Intent intent = getIntent();
            // The camera position defaults to 0 when the extra is absent; the image file path
            // comes from the "apa" extra.
            int cameraPosition = intent.getIntExtra("cameraposition", 0);
            photoBitmap = BitmapFactory.decodeFile(intent.getStringExtra("apa"));
            Matrix m = new Matrix();

            // Position 0 rotates 90 degrees on the listed boards and 270 elsewhere. Any other
            // position rotates 270 on the listed boards and 90 elsewhere, then mirrors
            // horizontally. For example, position 1 on an unlisted board gives rotate 90 followed
            // by scale(-1, 1).
            if (cameraPosition == 0) {
                if ("mx4pro".equals(Build.BOARD) || "MSM8916".equals(Build.BOARD) || "2014502".equals(Build.BOARD)|| "MSM8976".equals(Build.BOARD)|| "msm8998".equals(Build.BOARD)) {
                    m.setRotate(90);
                } else {
                    m.setRotate(270);
                }
            } else {
                if ("mx4pro".equals(Build.BOARD) || "MSM8916".equals(Build.BOARD) || "2014502".equals(Build.BOARD)|| "MSM8976".equals(Build.BOARD)|| "msm8998".equals(Build.BOARD)) {
                    m.setRotate(270);
                } else {
                    // On the still-identity matrix, postRotate gives the same result as setRotate.
                    m.postRotate(90);
                }
                m.postScale(-1, 1); // 镜像水平翻转

            }

            // createBitmap applies the matrix with filtering; a 90 or 270 degree turn swaps width
            // and height in the result.
            photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(),
                    photoBitmap.getHeight(), m, true);
        } else {

            Logger.debug("重新选择照片");
            // Gallery or repick path: the bitmap comes from the application cache, and on the one
            // listed board it is turned 180 degrees first.
            if ("2014502".equals(Build.BOARD)) {
                photoBitmap = ((BaseApplication) getApplication()).getCachedBitmap();
                Matrix m = new Matrix();
                m.postRotate(180);
                photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), m, true);
            } else {
                photoBitmap = ((BaseApplication) getApplication()).getCachedBitmap();
            }

        }
        photoView.setImageBitmap(photoBitmap);
        // The name and ID number are read from the application param only after the image is
        // shown.
        ApplyCardParam applyParam = ((BaseApplication) getApplication()).getApplyCardParam();
        userName = applyParam.xm;
        idNumber= applyParam.sfzh;
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from phoneImages; any other outcome, including a cancelled pick,
        // reaches the toast in the else branch.
        if (1 == requestCode && RESULT_OK == resultCode && data != null) {

            Uri uri = data.getData();
            // Frees the previous pick before it is replaced.
            if ( pickedBitmap != null ) {
                pickedBitmap.recycle();
            }
            pickedBitmap = ImagePicker.getInstance().getBitmapFromUri(this, uri);
            // On a failed decode, super is called before the return, so it still runs once.
            if (pickedBitmap == null) {
                ToastUtils.show(this, "请重新选择图片");
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Intent intent = new Intent(this, PhotoConfirmActivity.class);
            // Compressed with 80 and cached on the application; the new instance reads it in
            // initData because the flag is set false just below.
            pickedBitmap = BitmapUtils.compressBitmap(pickedBitmap, 80 );
            ((BaseApplication) getApplication()).setCachedBitmap(pickedBitmap);
            intent.putExtra( "take_photo_tip", "重新选择" );
            TakePhotoActivity.isFromCamera = false;
            // Finishing before startActivity replaces this screen with a fresh one that shows the
            // new picture.
            finish();
            startActivity(intent);
        } else {
            ToastUtils.show(this, "请重新选择图片");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        // The isRecycled check avoids recycling the same bitmap twice.
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        base64Photo = null;
        super.onDestroy();
    }

    /**
     * Opens a chooser for any openable image; the result returns to onActivityResult with request
     * code 1.
     */
    public void phoneImages() {
        //启动手机像册
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择图片"), 1);
    }

    /**
     * Starts the three-step upload chain.
     */
    public void photoConfirm(View view) {
        uploadPhoto();
    }

    public void photoConfirmCancel(View view) {
        finish();
    }

    /**
     * First step: encodes photoBitmap to Base64 and uploads it with picType 101. On success it
     * stores the returned picId and passes it to verifyPhoto; otherwise it shows the server
     * message.
     */
    private void uploadPhoto(){
        PictureParam param = new PictureParam();
        base64Photo  = ImageEncoder.encodeToBase64(photoBitmap);
        param.picType = "101";
        param.picBase64 = base64Photo;
        ApiManager.getInstance().uploadPicture(
                param,
                new ProgressSubscriber(
                        false,
                        "照片检测中，请稍候",
                        this.context,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                ReplyBaseResultBean<PictureBean> resBean =
                                        (ReplyBaseResultBean<PictureBean>) o;
                                if ( resBean.isSuccess() ){
                                    picId = resBean.data.picId;
                                    verifyPhoto( picId );
                                } else {
                                    showErrorDialog( resBean.message );
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        }
                )
        );
    }

    /**
     * Second step: asks CardService to process the uploaded picture by id with picType 01, and
     * hands the response to handleVerifyResult.
     */
    private void verifyPhoto( String picId ){
        final PicParam param = new PicParam();
        param.picType = "01";
        param.picId = picId;
        String tip = "照片检测中，请稍候";
        CardService.getInstance().processPic(
                param,
                new ProgressSubscriber( false, tip, this, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleVerifyResult(o);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                })
        );
    }

    /**
     * A null response shows the network error string, an unsuccessful one shows the server
     * message, and only success moves on to submitPhotoId.
     */
    private void handleVerifyResult( Object resObj ){
        if ( resObj == null ){
            showErrorDialog( R.string.tip_network_error );
        } else {
            ReplyBaseResultBean resBean = (ReplyBaseResultBean) resObj;
            if ( resBean.isSuccess() ){
                submitPhotoId();
            } else {
                showErrorDialog(  resBean.message );
            }
        }
    }

    /**
     * Third step: sends the applicant's ID number and name from the application param together
     * with the same picId and picType 01.
     */
    private void submitPhotoId(){
        PicParam param = new PicParam();
        param.sfzh = ((BaseApplication) getApplication()).getApplyCardParam().sfzh;
        param.xm = ((BaseApplication) getApplication()).getApplyCardParam().xm;
        param.picType = "01";
        param.picId = picId;
        // This local shadows the tipText field, so the error dialog still uses the label from the
        // intent.
        String tipText = "照片提交中，请稍候";
        Logger.error(param.sfzh);
        CardService.getInstance().uploadPicture(
                param,
                new ProgressSubscriber<ReplyBaseResultBean<PictureBean>>(
                        false,
                        tipText,
                        this,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                handleUploadResult(o);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        }
                )
        );
    }

    /**
     * On success with data, it stores the returned picId on the application param as photoBuzId
     * and opens ApplyTwoActivity. Success with null data does nothing, and failure shows the
     * message.
     */
    private void handleUploadResult( Object resObj ){
        if ( resObj == null ){
            showErrorDialog( R.string.tip_network_error);
        } else {
            ReplyBaseResultBean<PictureBean> resBean = (ReplyBaseResultBean<PictureBean>) resObj;
            if ( resBean.isSuccess()) {
                // 上传成功
                PictureBean pictureBean = resBean.data;
                if ( pictureBean != null ) {
                    ((BaseApplication)getApplication()).
                            getApplyCardParam().photoBuzId = pictureBean.picId;
                    picId = (pictureBean.picId);
                    startNewActivity( ApplyTwoActivity.class );
                }
            } else {
                showErrorDialog( resBean.message );
            }
        }
    }

    /**
     * Takes either a message String or a string resource id. Null falls back to
     * tip_pic_upload_failed, for example when a failed response carries no message. The single
     * button shows the intent's tip and closes this screen.
     */
    private void showErrorDialog( Object resourceId ){
        Object tip = resourceId != null ? resourceId : R.string.tip_pic_upload_failed;
        SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(this);
        SingleButtonDialog dialog = builder.setContent(tip)
                .setButtonText(tipText)
                .setConfirmListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).create();
        dialog.show();
    }

}
