/*
 * Opens the face authentication screen: it shows the current user's basic person info and photo,
 * lists which biometric kinds have already been collected, and starts TakePhotoActivity from the
 * start button. initData fires two independent queries keyed by the stored name and id number.
 * Their callbacks update the binding in whichever order they return. The start button and
 * onRequestPermissionsResult build the same intent. Capture therefore starts at once when camera
 * permissions are held, or after the user grants them under request code 321.
 */
package com.pritator.mobileintegration.activity.ceritification;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.View;

import com.pritator.base.BaseActivity;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.Logger;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.CollectionBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;
import com.pritator.mobileintegration.databinding.FragmentStartCeritificationBinding;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.List;

public class StartCeritificationActivity extends BaseActivity {

    private FragmentStartCeritificationBinding binding;

    /**
     * Set to true from collection type codes in showCollectedInfo and never reset in this class,
     * so a later call keeps earlier flags.
     */
    private boolean hasFaceInfo;
    private boolean hasFingerprintInfo;
    private boolean hasVeinInfo;
    private StringBuffer collectedInfo;
    /**
     * Picture id of the first person returned by loadPersonInfo; null until that call succeeds
     * with a non-empty list.
     */
    private String personPicId;

    /**
     * Type 01 sets the face flag, 03 the fingerprint flag and 04 the finger-vein flag; other types
     * are ignored, and duplicates just set a flag again. Labels are appended in fixed order, with
     * '、' only after the first one. Example: types 04, 01, 04 give '人脸、指静脉'. The text buffer is
     * rebuilt on each call.
     */
    private void showCollectedInfo(List<CollectionBean> beanArray) {
        collectedInfo = new StringBuffer();
        for (int i = 0; i < beanArray.size(); i++) {
            if (beanArray.get(i).type.equals("01")) {
                hasFaceInfo = true;
            } else if (beanArray.get(i).type.equals("03")) {
                hasFingerprintInfo = true;
            } else if (beanArray.get(i).type.equals("04")) {
                hasVeinInfo = true;
            }
        }

        if (hasFaceInfo) {
            if (collectedInfo.length() > 0) {
                collectedInfo.append("、").append("人脸");
            } else {
                collectedInfo.append("人脸");
            }
        }

        if (hasFingerprintInfo) {
            if (collectedInfo.length() > 0) {
                collectedInfo.append("、").append("指纹");
            } else {
                collectedInfo.append("指纹");
            }
        }

        if (hasVeinInfo) {
            if (collectedInfo.length() > 0) {
                collectedInfo.append("、").append("指静脉");
            } else {
                collectedInfo.append("指静脉");
            }
        }

        binding.typeView.setText("已采集的信息：" + collectedInfo.toString());

    }

    //调用相应接口，显示基本人员信息
    private void loadPersonInfo() {
        IdNameParam param = new IdNameParam();
        param.xm = CryptoStore.getName(context);
        param.sfzh = CryptoStore.getIdCard(context);

        // Only the first entry of the returned list is used. Its picture id is kept, it is bound
        // to the layout, and its Base64 photo, when non-empty, is decoded into the
        // face-verification icon. An empty list or a failed call leaves the screen unchanged,
        // while a non-success reply shows the server message.
        ApiManager.getInstance().queryTreatPersonInfo(
                param, new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        Logger.debug("解析成功");

                        ReplyBaseResultBean replyResultBean = (ReplyBaseResultBean) o;

                        if (replyResultBean.isSuccess()) {
                            List<TreatPersonInfoBean> personList = (List<TreatPersonInfoBean>) ((ReplyListResultBean) replyResultBean.data).data;
                            if (personList == null || personList.isEmpty()) {
                                return;
                            }
                            personPicId = ((List<TreatPersonInfoBean>) ((ReplyListResultBean) replyResultBean.data).data).get(0).personPicId;
                            binding.setTreatPersonInfo(((List<TreatPersonInfoBean>) ((ReplyListResultBean)
                                    replyResultBean.data).data).get(0));
                            String personPicPhoto = ((List<TreatPersonInfoBean>) ((ReplyListResultBean)
                                    replyResultBean.data).data).get(0).personPicPhoto;
                            if (personPicPhoto != null && !personPicPhoto.isEmpty()) {
                                Bitmap bitmap = BitmapBase64Utils.base64ToBitmap(((List<TreatPersonInfoBean>) ((ReplyListResultBean)
                                        replyResultBean.data).data).get(0).personPicPhoto);

                                binding.faceVerification.personIcon.setImageBitmap(bitmap);
                            }

                        } else {
                            ToastUtils.show(context, replyResultBean.message);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    //调用相应接口，显示已采集的信息
    private void loadCollectedInfo() {
        IdNameParam param = new IdNameParam();
        param.sfzh = CryptoStore.getIdCard(context);
        param.xm = CryptoStore.getName(context);

        // An empty list returns without touching typeView, whereas a non-success reply sets the
        // label with nothing after the colon.
        ApiManager.getInstance().queryCollectionList(param,
                new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ReplyBaseResultBean jsonresult = (ReplyBaseResultBean) o;
                        if (jsonresult.isSuccess()) {

                            List<CollectionBean> collectionBeanList =
                                    ((List<CollectionBean>) ((ReplyListResultBean) jsonresult.data).data);

                            if (collectionBeanList == null || collectionBeanList.size() == 0) {
                                return;
                            }

                            showCollectedInfo(collectionBeanList);
                        } else {
                            binding.typeView.setText("已采集的信息：" + "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("人脸认证");
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_start_ceritification);
        BaseApplication.addActivity(this);
    }

    @Override
    public void initData() {
        loadPersonInfo();

        loadCollectedInfo();
    }

    @Override
    public void initListener() {
        // The extra tells TakePhotoActivity which screen started it. requestPermissions returning
        // true means permissions are already held, so capture starts at once. Otherwise the system
        // dialog appears, and onRequestPermissionsResult continues.
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartCeritificationActivity.this, TakePhotoActivity.class);
                intent.putExtra("last_activity_photo", "ceritification_photo");

                if (PermissionUtils.isMarshmallowOrLater()) {
                    if (PermissionUtils.requestPermissions(StartCeritificationActivity.this,
                            PermissionUtils.cameraPermissions, 321)) {
                        Logger.debug("从这里去1");
                        startActivity(intent);
                    } else {
                        Logger.debug("没有权限");
                    }
                } else {
                    Logger.debug("从这里去2");
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Rebuilds the same intent as the start button and starts capture only when the grant
     * succeeded and the request code is 321; any other outcome is only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("last_activity_photo", "ceritification_photo");
        if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
            if (requestCode == 321) {
                Logger.debug("从这里去，3");
                startActivity(intent);
            } else {
                Logger.debug("没有权限");
            }
        } else {
            Logger.debug("没有权限1");
        }
    }

}
