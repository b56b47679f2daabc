/*
 * Shows a captured photo for confirmation and, on confirm, sends it through two chained server
 * calls. initData decodes the file named by the "apw" extra. It rotates the image by camera
 * position and device board, and mirrors it when the position is not 0. The result is shown and
 * Base64-encoded once. Confirming uploads that string as picture type "202" and passes the
 * returned picId to a face collection request, together with the name and ID number from the
 * intent. The collection reply then picks between a dialog that offers an immediate certification
 * photo and one that closes every tracked activity.
 */
package com.pritator.mobileintegration.activity.demo;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.DateUtils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.databinding.PhotoConfirmBinding;
import com.pritator.mobileintegration.param.FaceCollectionParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class PhotoConfirActivity extends BaseActivity {


    private PhotoConfirmBinding binding;
    private ImageView imageView;
    /**
     * After initData this holds the rotated bitmap, not the decoded original; onDestroy recycles
     * it.
     */
    private Bitmap bitmap;

    private String userName;
    private String idNumber;
    /**
     * Encoded once in initData from the rotated bitmap, so the upload sends the same orientation
     * the preview shows.
     */
    private String base64;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("照片确认");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_confir);
        imageView = binding.confirmPhoto;
    }

    @Override
    public void initData() {
        BaseApplication.addActivity(this);
        Intent receiveIntent = getIntent();
        // Defaults to 0 when absent, which selects the first rotation branch below.
        int cameraPosition = receiveIntent.getIntExtra("cameraposition", 0);
        String imagePath = receiveIntent.getStringExtra("apw");
        userName = receiveIntent.getStringExtra("collect_name");
        idNumber = receiveIntent.getStringExtra("collect_sfzh");
        // decodeFile returns null for a missing or unreadable path, and createBitmap below reads
        // its width with no check. The caller must therefore pass a decodable file.
        bitmap = BitmapFactory.decodeFile(imagePath);

        Matrix matrix = new Matrix();
        // For position 0 the listed boards turn 90 degrees and all other boards 270. For other
        // positions the two angles swap and a horizontal mirror is added.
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
                // The matrix is still identity here, so postRotate(90) gives the same result as
                // setRotate(90).
                matrix.postRotate(90);
            }
            // Post-concatenated after the rotation, so the flip mirrors the image about its
            // vertical axis in its already-turned orientation.
            matrix.postScale(-1, 1); //  水平翻转
        }
        // A 90 or 270 degree turn swaps the sides: a 640 by 480 decode comes out 480 by 640. The
        // true flag asks for filtering while the matrix is applied.
        Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap = rotaBitmap;
        imageView.setImageBitmap(bitmap);
        base64 = BitmapBase64Utils.bitmapToBase64(bitmap);

        Logger.debug("宽为：" + bitmap.getWidth() + "高为：" + bitmap.getHeight() + "内存大小为：" + bitmap.getByteCount());

    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_confirm:
                        uploadPhoto(base64);
                        break;
                    case R.id.btn_reset_photo:
                        Logger.debug("重新拍照");
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void handleEvent(EventMessage eventMessage) {


    }

    /**
     * 上传照片
     *
     * @param base64 照片的Base64编码
     */
    private void uploadPhoto(String base64) {
        final PictureParam param = new PictureParam();
        param.picBase64 = base64;
        param.picType = "202";
        ApiManager.getInstance().uploadPicture(param,
                new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {

                        ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                        // Only a success reply continues to submitCollection; this callback has no
                        // branch for the other case.
                        if (resultBean.isSuccess()) {
                            PictureBean bean = (PictureBean) resultBean.data;
                            // The picId from the upload links the two requests and becomes colData
                            // in the collection request.
                            submitCollection(bean.picId);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showCustom(PhotoConfirActivity.this, getString(R.string.tip_network_error), Toast.LENGTH_SHORT);
                    }
                }));
    }

    /**
     * 提交信息
     */
    private void submitCollection(String pid) {
        FaceCollectionParam param = new FaceCollectionParam();
        param.colAddress = "";
        param.colBus = "002";
        param.colChannel = "App";
        param.colData = pid;
        // Stamped when the collection is submitted, not when the photo was taken.
        param.colTime = DateUtils.getDateTime();
        param.colType = "01";
        param.sfzh = idNumber;
        param.xm = userName;
        param.deviceid = idNumber;
        ApiManager.getInstance().collectFace(param,
                new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                        if (resultBean.isSuccess()) {
                            // The positive button reopens the photo screen in demo mode and
                            // finishes this screen. The negative button closes every tracked
                            // activity, ending the flow.
                            DialogUtils.showTitleDialog(context, null, resultBean.message,
                                    R.string.btn_ceritification_right_away, R.string.btn_close, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(PhotoConfirActivity.this, TakePhotoActivity.class);
                                            intent.putExtra("last_activity_photo", "ceritification_photo_demo");
                                            startActivity(intent);
                                            PhotoConfirActivity.this.finish();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            BaseApplication.finishActivities();
                                        }
                                    });

                        } else {
                            // A rejected collection shows the server message, and its only button
                            // also closes every tracked activity, so no retry path starts here.
                            DialogUtils.showConfirmDialog(context, resultBean.message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    BaseApplication.finishActivities();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showCustom(PhotoConfirActivity.this, getString(R.string.tip_network_error), Toast.LENGTH_SHORT);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking isRecycled keeps recycle from running twice on the same bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
