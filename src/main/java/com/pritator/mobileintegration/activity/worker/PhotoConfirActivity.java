/*
 * Shows a just-captured photo for confirmation, then uploads it and records a face collection for
 * the person passed in. initData reads the file path, camera position, name and ID from the
 * intent, decodes the file, rotates it (and mirrors it for a nonzero position), displays the
 * result and encodes it to Base64 once. Confirm chains two requests: uploadPhoto sends the image,
 * and only a successful reply's picId reaches submitCollection. Retake simply finishes the screen.
 * The activity owns the transformed bitmap and recycles it in onDestroy.
 */
package com.pritator.mobileintegration.activity.worker;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.CameraUtils;
import com.pritator.base.util.DateUtils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.StatusBarUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.databinding.PhotoConfirmBinding;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.param.FaceCollectionParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

public class PhotoConfirActivity extends BaseActivity{

    private PhotoConfirmBinding binding;

    private ImageView photoView;

    /**
     * Holds the rotated copy once initData finishes; this is the bitmap displayed, encoded and
     * recycled in onDestroy.
     */
    private Bitmap photoBitmap;
    /**
     * Encoded once in initData so the confirm click sends it without re-encoding.
     */
    private String photoBase64;
    private String name;
    private String idNumber;

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("照片确认");
        titleBar.setTitleColor(getResources().getColor(R.color.c_black));
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar.setLeftImageResource(R.drawable.ic_back_work);
        titleBar.setDividerColor(getResources().getColor(R.color.c_gray_01));
    }

    @Override
    protected boolean isStatusBarImmersive() {
        return StatusBarUtils.setStatusBarDarkMode(this)!=0;
    }

    @Override
    public void initView() {
        binding= DataBindingUtil.setContentView(this,R.layout.activity_photo_confir);
        photoView=binding.confirmPhoto;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which selects the first rotation branch.
        int cameraposition = intent.getIntExtra("cameraposition",0);
        String apw = intent.getStringExtra("apw");
        name = intent.getStringExtra("collect_name");
        idNumber = intent.getStringExtra("collect_sfzh");
        photoBitmap=BitmapFactory.decodeFile(apw);

        android.graphics.Matrix m = new Matrix();

        // Position 0 rotates 90 degrees for a front camera and 270 otherwise; any other position
        // uses the reverse (270 front, 90 otherwise) and then mirrors, e.g. position 1 with a back
        // camera gives rotate 90 then scale(-1,1).
        if (cameraposition==0){

            if (CameraUtils.isFrontCamera()){

                 m.setRotate(90);

            }else {

                m.setRotate(270);
            }


        }else {

            if (CameraUtils.isFrontCamera()){

                 m.setRotate(270);

            }else {

                // On a fresh matrix postRotate(90) has the same effect as setRotate(90).
                m.postRotate(90);
            }

            // Applied after the rotation, so the already-rotated image is flipped left to right.
            m.postScale(-1,1);


        }


        //创建新的图片
        photoBitmap=Bitmap.createBitmap(photoBitmap,0,0,photoBitmap.getWidth(),photoBitmap.getHeight(),m,true);

        // A 90 or 270 degree turn swaps the dimensions, e.g. a 640x480 decode is shown as 480x640.
        photoView.setImageBitmap(photoBitmap);


        // Encodes the transformed bitmap, so the uploaded image matches what the user confirmed.
        photoBase64= BitmapBase64Utils.bitmapToBase64(photoBitmap);
        Logger.debug("宽为："+photoBitmap.getWidth()+"高为："+photoBitmap.getHeight()+"内存大小为："+photoBitmap.getByteCount());
    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.btn_reset_photo:
                        // Retake finishes this screen and returns to whichever activity started
                        // it.
                        finish();
                        break;
                    case R.id.btn_confirm:
                    //开始上传头像，后面获取数据后，继续上传
                        uploadPhoto(photoBase64);
                        break;

                }
            }
        });
    }

    /**
     * First of two chained requests: only a successful reply continues to submitCollection with
     * the returned picId. A non-success reply does nothing visible, while a request error shows
     * the network toast.
     */
    private void uploadPhoto(String photoBase64){
        PictureParam param = new PictureParam();
        param.picBase64 = photoBase64;
        param.picType = "202";
        ApiManager.getInstance().uploadPicture(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean<PictureBean> bean = (ReplyBaseResultBean<PictureBean>) result;
                if (bean.isSuccess()){
                    submitCollection(bean.data.picId);
                }



            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.show(context, R.string.tip_network_error);
            }
        }));
    }
    //提交数据
    private void submitCollection(String picId){
        // Links the uploaded picture to the person through colData = picId, with the name and ID
        // from the intent and the time from DateUtils.getDateTime(). colType is the same value
        // CollectedSearchActivity sends when it queries collection status.
        FaceCollectionParam param = new FaceCollectionParam();
        param.colAddress = "";
        param.colBus = "002";
        param.colChannel = "App";//信道来源
        param.colData = picId;
        param.colTime = DateUtils.getDateTime();
        param.colType = "01";
        param.sfzh = idNumber;
        param.xm = name;
        param.deviceid = idNumber;

        ApiManager.getInstance().collectFace(param, new ProgressSubscriber(context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ReplyBaseResultBean bean = (ReplyBaseResultBean) result;
                // Success and non-success both show a confirm dialog with the server's message,
                // and confirming either one opens CollectedSearchActivity.
                if (bean.isSuccess()){
                    DialogUtils.showConfirmDialog(context, bean.message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startNewActivity(CollectedSearchActivity.class);
                        }
                    });
                }else{

                    DialogUtils.showConfirmDialog(context, bean.message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startNewActivity(CollectedSearchActivity.class);
                        }
                    });

                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.show(context, R.string.tip_network_error);
            }
        }));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks for null and prior recycling so recycle is called at most once, freeing the
        // bitmap's pixel memory when the screen is destroyed.
        if (photoBitmap!=null&&!photoBitmap.isRecycled()){
            photoBitmap.recycle();
        }

    }
}
