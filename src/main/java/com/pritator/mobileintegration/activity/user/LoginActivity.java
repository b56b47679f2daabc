/*
 * Runs the face-scan login screen: it loads the stored identity and the liveness-action
 * preferences, and offers buttons that switch to account login, registration or password recovery.
 * A face login goes through several steps. After the camera permission check, doCheckPhoto queries
 * the person's photo record. startDetectAction then starts the SDK, and
 * fetchConfigAndStartDetection builds the action sequence and opens the detection screen. That
 * screen's result comes back as a local broadcast to XSFaceResultReceiverm, which uploads the face
 * image; doComparePhoto then compares it and stores the user on success. mIsFaceResultReceived is
 * shared by the receiver and the request callbacks and lets only one result per attempt through.
 */
package com.pritator.mobileintegration.activity.user;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solvodor.facedetectlib.XSDetectFaceActivity;
import com.solvodor.facedetectlib.callback.HandleCallback;
import com.solvodor.facedetectlib.model.DetectConfig;
import com.solvodor.facedetectlib.util.FaceApi;
import com.solvodor.facedetectlib.util.FaceSdkHelper;
import com.solvodor.facedetectlib.util.ImageUtil;
import com.pritator.base.BaseActivity;
import com.pritator.base.dialog.DialogUtils;
import com.pritator.base.event.EventMessage;
import com.pritator.base.util.BitmapBase64Utils;
import com.pritator.base.util.CryptoStore;
import com.pritator.base.util.DateUtils;
import com.pritator.base.util.IdCardUtils;
import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.ComparePhotoBean;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;
import com.pritator.mobileintegration.bean.UserInfoBean;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.databinding.ActivityLoginBinding;
import com.pritator.mobileintegration.param.ComparePhotoParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.mobileintegration.refresh.ArrayShuffler;
import com.pritator.mobileintegration.refresh.ObjectFileStore;
import com.pritator.mobileintegration.refresh.PermissionUtils;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    //改变图标、字的颜色，提示信息
    public static String lefticon_id = "leftBackIcon";
    /**
     * These keys, with lefticon_id above, are the extra names put on the intent that opens the
     * detection screen in fetchConfigAndStartDetection.
     */
    public static String title_text = "titleBarText";
    public static String title_bg_color = "titleBarBGColor"; //纯色或者渐变色 例如：#141b25
    public static String right_sound_on_icon = "rightSoundOnIcon";
    public static String right_sound_off_icon = "rightSoundOffIcon";
    public static String actions = "sequence";

    private ActivityLoginBinding binding;
    //是否已收到人脸识别结果的消息
    private boolean mIsFaceResultReceived = false;
    //本地保存的身份信息
    private String name;
    /**
     * Null when nothing is stored; name is then not read either, and both nulls go as they are
     * into the photo query and the compare request.
     */
    private String idCard;
    //人员相片ID
    private String imgTreatCheck;

    /**
     * 头上下
     */
    private String headUpDownConfig;

    /**
     * 头左右
     */
    private String headRightLeftConfig;
    /**
     * 嘴
     */
    private String mouthConfig;
    /**
     * 眼
     */
    private String eyeConfig;

    /**
     * 0 gives a fixed two-step sequence, 1 the enabled actions in a fixed order, and any other
     * value, including a missing pref read as whatever getInt returns, a shuffled order of the
     * enabled actions.
     */
    private int actionWay;
    //各动作的配置值，未配置为-1
    private int headUpDownAction;
    private int headRightLeftAction;
    private int mouthAction;
    private int eyeAction;

    /**
     * Built with the activity, registered in initScanFace and unregistered in onDestroy; as an
     * inner class it reads and writes this activity's fields directly.
     */
    XSFaceResultReceiverm faceResultReceiver = new XSFaceResultReceiverm();

    @Override
    public void initTitleBar(TitleBar titleBar) {
        titleBar.setTitle("登录");
        titleBar.setActionTextColor(getResources().getColor(R.color.white));
        titleBar.setLeftVisible(false);
    }

    @Override
    public void handleEvent(EventMessage msg) {

    }

    @Override
    public void initView() {
        // initListener dereferences binding, so this call has to have run before the click
        // listener is attached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        //身份证号
        idCard = CryptoStore.getIdCard(context);
        if (idCard != null) {
            // Only the masked form is shown; the full number stays in idCard for the requests.
            binding.tvIdcardNo.setText(IdCardUtils.maskIdCard(idCard));
            //姓名
            name = CryptoStore.getName(context);
        }
        // All four are set to -1 explicitly because Java's default of 0 equals the value that
        // enables the eye action, which would switch it on without any pref.
        eyeAction = -1;
        mouthAction = -1;
        headRightLeftAction = -1;
        headUpDownAction = -1;
        headUpDownConfig = PrefsUtils.getString(context, "head_up_down");
        headRightLeftConfig = PrefsUtils.getString(context, "head_right_left");
        mouthConfig = PrefsUtils.getString(context, "mouth");
        eyeConfig = PrefsUtils.getString(context, "eye");
        actionWay = PrefsUtils.getInt(context, "action_way");
        Logger.debug("actionWay========" + actionWay);
        // An action is enabled only when its pref matches this exact string. Any other value, or
        // no value, leaves it at -1.
        if (headUpDownConfig != null && "2".equals(headUpDownConfig)) {
            headUpDownAction = 2;
        }
        if (headRightLeftConfig != null && "1".equals(headRightLeftConfig)) {
            headRightLeftAction = 1;
        }
        if (eyeConfig != null && "0".equals(eyeConfig)) {
            eyeAction = 0;
        }
        if (mouthConfig != null && "3".equals(mouthConfig)) {
            mouthAction = 3;
        }
        // Registering here lets BaseApplication.finishActivities close this screen together with
        // the others after a successful login.
        BaseApplication.addActivity(this);
    }

    @Override
    public void initData() {
        initScanFace();
    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_face:
                        // When requestPermissions returns true, doCheckPhoto runs at once;
                        // otherwise the flow resumes in onRequestPermissionsResult with the same
                        // request code 321. Below Marshmallow no runtime check is made.
                        if (PermissionUtils.isMarshmallowOrLater()) {
                            //检测应用是否已经获得摄像头使用权限，如果没有获得则向系统请求
                            if (PermissionUtils
                                    .requestPermissions(LoginActivity.this,
                                            PermissionUtils.cameraPermissions,
                                            321)) {
                                doCheckPhoto();
                            }else{
                                Logger.debug("没有权限");
                            }
                        } else {
                            doCheckPhoto();
                        }
                        break;
                    case R.id.btn_idcard://账号登录
                        startNewActivity(UserLoginActivity.class);
                        break;
                    // Unlike the other buttons, registration also finishes this screen, so going
                    // back from registration does not return here.
                    case R.id.tv_register://注册
                        startNewActivity(RegisterActivity.class);
                        finish();
                        break;
                    case R.id.tv_find_pwd://忘记密码
                        startNewActivity(ForgetPwdActivity.class);
                        break;
                    // Same target as the account-login button, but with the update_account extra
                    // set.
                    case R.id.tv_cut_account://切换其他账号
                        Intent it1 = new Intent(LoginActivity.this, UserLoginActivity.class);
                        it1.putExtra("update_account", "update_account");
                        startActivity(it1);
                        break;
                }
            }
        });
    }

    /*************************************活体刷脸**************************************/
    /**
     * 初始化人脸扫描功能
     */
    private void initScanFace() {
        // The install result arrives in the callback; on failure the dialog's confirm button
        // closes the screen, and its cancel button leaves it open.
        FaceSdkHelper.installModels(this, new FaceSdkHelper.InstallCallback() {
            @Override
            public void onInstalled(boolean result) {
                if (!result) {
                    showAlertDialog("授权文件有问题，请联系发行商", LoginActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });
        //注册刷脸结果广播
        IntentFilter filter = new IntentFilter();
        // The receiver is registered right after installModels is called, without waiting for the
        // install callback, so it is ready before any scan can start.
        filter.addAction(XSDetectFaceActivity.broadcastAction);
        LocalBroadcastManager.getInstance(this).registerReceiver(faceResultReceiver, filter);
    }

    /**
     * 初始化SDK
     */
    private void startDetectAction() {
        // 1 is treated as success; any other code is shown to the user in the error dialog.
        int code = FaceSdkHelper.initSdk();
        if (code == 1) {
            fetchConfigAndStartDetection();
        } else {
            // fetchConfigAndStartDetection shows its own loading dialog, and the fetch callback
            // dismisses it.
            dismissProgressDialog();
            showAlertDialog("初始化SDK失败，请联系供应商，错误码为:" + code, this, null);
        }
    }

    /**
     * 获取活体检测配置并启动活体检测
     */
    private void fetchConfigAndStartDetection() {
        // The loading dialog opened here is closed at the start of the fetch callback, whatever
        // result arrives.
        showDefaultProgressDialog();
        //动作参数配置类
        DetectConfig detectConfig = new DetectConfig();
        detectConfig.detection = 0;
        detectConfig.timeout = 10;
        detectConfig.title = "活体识别";
        detectConfig.tracking = 1;
        detectConfig.drawPoint = 1;
        detectConfig.threshold = 5;
        detectConfig.sound = 1;
        detectConfig.animation = 2;
        detectConfig.waitSeconds = 6;
        detectConfig.sequence = new ArrayList<>();

        // Example for 1: with head_up_down "2" and mouth "3" and the other prefs unset, the
        // sequence is [2, 3]. The order is always head up/down, head left/right, eye, mouth, and
        // with no action enabled the list stays empty.
        if (actionWay == 0) {//固定动作
            detectConfig.sequence.add(0);
            detectConfig.sequence.add(3);
        } else if (actionWay == 1) {//按配置的动作
            if (headUpDownAction == 2) {
                detectConfig.sequence.add(headUpDownAction);
            }
            if (headRightLeftAction == 1) {
                detectConfig.sequence.add(headRightLeftAction);
            }
            if (eyeAction == 0) {
                detectConfig.sequence.add(eyeAction);
            }
            if (mouthAction == 3) {
                detectConfig.sequence.add(mouthAction);
            }

        } else {//动作随机
            // Example: head up/down and eye enabled gives [2, -1, 0, -1]; after shuffling, the -1
            // slots are skipped, giving [2, 0] or [0, 2].
            int[] data = new int[]{headUpDownAction, headRightLeftAction, eyeAction, mouthAction};
            // 随机动作
            data = ArrayShuffler.shuffle(data);
            for (int i = 0; i < data.length; i++) {
                if (data[i] != -1) {
                    detectConfig.sequence.add(data[i]);
                }
            }
        }
        // The built config is handed to the SDK first; fetchLivingParams then returns the config
        // the SDK will use, and only that returned config is checked.
        FaceApi.setLivingParams(detectConfig);
        FaceApi.fetchLivingParams(new HandleCallback() {
            @Override
            public void onResult(final DetectConfig fetchData) {
                dismissProgressDialog();
                if (fetchData != null) {
                    // Only detection 0 in the returned config opens the detection screen; this
                    // code always sets 0 above, so another value means the SDK changed it.
                    if (fetchData.detection == 0) {
                        ArrayList params = new ArrayList<Integer>();
                        params.add(0);
                        Intent it = new Intent(LoginActivity.this, XSDetectFaceActivity.class);
                        it.putExtra(title_text, "刷脸");
                        it.putExtra(lefticon_id, R.drawable.back_green);
                        it.putExtra(right_sound_off_icon, R.drawable.ic_voice_close);
                        it.putExtra(right_sound_on_icon, R.drawable.ic_voice_open);
                        // The scan result does not come back through this intent; it arrives as a
                        // broadcast handled by XSFaceResultReceiverm.
                        startActivity(it);
                    } else {
                        showAlertDialog("自动检测活体，无需进入活体检测页面", LoginActivity.this, null);
                    }
                } else {
                    showAlertDialog("获取检测配置信息失败", LoginActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            }
        });
    }

    /*******************************请求权限START**************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.isPermissionGranted(this, permissions, grantResults)) {
            // Only request code 321 resumes the face login; a grant for any other code is just
            // logged.
            if (requestCode == 321) {
                doCheckPhoto();
            } else {
                Logger.debug("没有权限");
            }
        } else {
            Logger.debug("没有权限1");
        }
    }

    /*******************************请求权限END**************************************/
    @Override
    protected void onDestroy() {
        if (faceResultReceiver != null) {
            //注销刷脸结果广播
            LocalBroadcastManager.getInstance(this).unregisterReceiver(faceResultReceiver);
        }
        super.onDestroy();
    }

    /*******************************比对图片START**************************************/
    private void doComparePhoto(String picId) {
        ComparePhotoParam param = new ComparePhotoParam();
        // The identity comes from the values initView read from CryptoStore, not from the compare
        // response.
        param.sfzh = idCard;
        param.xm = name;
        // Same picture type that the receiver passes to doUploadFacePhoto.
        param.picType = "001";
        param.verifyAddress = "";
        param.verifyBus = "020";//业务类型
        param.verifyChannel = "App";//核身调用渠道
        param.verifyTime = DateUtils.getDateTime();//核身调用时间
        param.verifyType = "01";//核身类型
        param.verifyData = picId;
        // The device id field is filled with the ID card number as well.
        param.deviceid = idCard;
        ApiManager.getInstance().comparePhoto(param,
                new ProgressSubscriber(false, "人脸比对中，请稍候",
                        context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The raw result is cast unchecked; the generic type is taken on trust
                        // from comparePhoto.
                        ReplyBaseResultBean<ComparePhotoBean> r = (ReplyBaseResultBean<ComparePhotoBean>) result;
                        if (r.isSuccess()) {
                            //登录成功，返回个人信息实体
                            ComparePhotoBean bean = r.data;
                            UserInfoBean userInfo = new UserInfoBean();
                            userInfo.company = bean.company;
                            userInfo.sfzh = bean.sfzh;
                            userInfo.accountName = bean.accountName;
                            userInfo.address = bean.address;
                            userInfo.phone = bean.phone;
                            userInfo.accountId = bean.accountId;
                            userInfo.sex = bean.sex;
                            userInfo.roleCode = bean.roleCode;
                            userInfo.status = bean.status;
                            //区分个人和人社用户
                            if (!"person".equals(bean.roleCode)) {
                                //人社用户
                                PrefsUtils.putBoolean(context, "iswork_login", true);
                            }else {
                                //普通用户
                                PrefsUtils.putBoolean(context, "iswork_login", false);
                            }
                            if (userInfo != null) {
                                // The user object is written to the file store under "user_info",
                                // and the login flag is set right after it.
                                ObjectFileStore.writeObject(LoginActivity.this, userInfo, "user_info");
                                PrefsUtils.putBoolean(context, "login", true);
                                //数据安全存储
                                CryptoStore.saveName(context, userInfo.accountName);
                                // The stored ID card becomes the account id from the response, and
                                // the next initView loads it as idCard.
                                CryptoStore.saveIdCard(context, userInfo.accountId);
                                CryptoStore.savePhone(context, userInfo.phone);
                                //照片解码存储
                                if (userInfo.pic != null) {
                                    BitmapBase64Utils.saveBitmap(BitmapBase64Utils.base64ToBitmap(userInfo.pic), "userPic");
                                }

                                // Login success is announced twice, once through postEvent with
                                // the "isLogin" marker and once on EventBus with code 1005, before
                                // all registered activities, this one included, are closed.
                                ApplyCardParam param = new ApplyCardParam();
                                param.xm = "isLogin";
                                postEvent(param);
                                EventBus.getDefault().post(new EventMessage(1005));
                                BaseApplication.finishActivities();
                            }
                        } else {
                            // A rejected comparison goes through showIdentityFailDialog, which
                            // also clears the result flag so the user can scan again.
                            showIdentityFailDialog("系统检测相片认证失败，请重新刷脸或切换登录方式。",
                                    "身份证号登录", "关闭");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Clearing the flag on a network failure lets the next broadcast from a
                        // new scan be handled.
                        mIsFaceResultReceived = false;
                        ToastUtils.showCustom(LoginActivity.this, "系统认证失败，请重新扫描脸部或切换登录方式！", Toast.LENGTH_LONG);
                    }
                }));
    }

    private void doUploadFacePhoto(String imgBase64, String deviceId, final String picType) {
        PictureParam param = new PictureParam();
        param.picBase64 = imgBase64;
        param.picType = picType;
        ApiManager.getInstance().uploadPicture(param, new ProgressSubscriber(false,
                "正在上传活体检测图片，请稍候", context, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                final ReplyBaseResultBean r = (ReplyBaseResultBean) result;
                if (r.isSuccess()) {
                    // The server's picture id links the upload to the comparison; the raw reply is
                    // cast without a generic check.
                    PictureBean pictureBean = (PictureBean) r.data;
                    //请求比对人脸图片
                    doComparePhoto(pictureBean.picId);
                } else {
                    // A rejected upload shows the server message, and confirming closes this
                    // screen.
                    DialogUtils.showConfirmDialog(context, r.message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mIsFaceResultReceived = false;
                ToastUtils.showCustom(LoginActivity.this, "系统认证失败，请重新扫描脸部或切换登录方式！", Toast.LENGTH_LONG);
            }
        }));
    }

    private void showIdentityFailDialog(String msg, String title1, String title2) {
        // Every path that shows this dialog reopens the receiver for a new scan result.
        mIsFaceResultReceived = false;
        DialogUtils.showIconTwoButtonDialog(context, msg, R.drawable.ic_failed, title1, title2,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The first button switches to account login and leaves this screen open;
                        // the second only closes the dialog.
                        startNewActivity(UserLoginActivity.class);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
    /*******************************比对图片END**************************************/

    /**
     * 查询人员相片信息，成功后启动活体检测
     */
    private void doCheckPhoto() {
        IdNameParam param = new IdNameParam();
        // name and idCard may be null when nothing was stored, and they are sent as they are.
        param.xm = name;
        param.sfzh = idCard;

        ApiManager.getInstance().queryTreatPersonInfo(param,
                new ProgressSubscriber(context, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ReplyBaseResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>> r = (ReplyBaseResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>>) result;
                        if (r.isSuccess() && r.data != null && r.data.data != null && !r.data.data.isEmpty()) {
                            // Only the first record's photo id is kept; an empty list is handled
                            // like a person without a photo.
                            imgTreatCheck = r.data.data.get(0).personPicId;
                            // The photo id is kept in imgTreatCheck; liveness detection starts
                            // only after a photo record is found.
                            startDetectAction();
                        } else {
                            showIdentityFailDialog("系统未检测到该身份相片请到窗口办理或核实！",
                                    "身份证号登录", "关闭");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    protected void showAlertDialog(String message, Context context, DialogInterface.OnClickListener clickListener) {
        // The positive button runs clickListener, or simply closes the dialog when it is null; the
        // neutral button always just closes it.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", clickListener)
                .setNeutralButton("取消", null).create().show();
    }

    /**
     * 刷脸结果广播接收
     */
    public class XSFaceResultReceiverm extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent data) {
            Logger.debug("mIsFaceResultReceived为：" + mIsFaceResultReceived);
            // Only the first result of each attempt is handled and repeated broadcasts are
            // dropped. The flag is cleared again on a failed scan or request, or in
            // showIdentityFailDialog, so those paths allow a new scan.
            if (!mIsFaceResultReceived) {
                mIsFaceResultReceived = true;
                String message = data.getStringExtra("message");
                // Only result 0 counts as a successful scan; every other value shows the failure
                // toast and clears the flag.
                int result = data.getIntExtra("result", -1);
                Log.i("消息接收", message + ":" + result);
                if (result == 0) {
                    byte[] face = data.getByteArrayExtra("face");
                    // A null or undecodable byte array gives a null bitmap, which is handled like
                    // a failed scan rather than uploaded.
                    Bitmap faceBmp = ImageUtil.decodeBytes(face);
                    if (faceBmp != null) {
                        //提交识别图片
                        doUploadFacePhoto(BitmapBase64Utils.bitmapToBase64(faceBmp), "" + result, "001");
                    } else {
                        mIsFaceResultReceived = false;
                        ToastUtils.showCustom(LoginActivity.this, "系统认证失败，请重新扫描脸部或切换登录方式！", Toast.LENGTH_LONG);
                    }
                }else {
                    mIsFaceResultReceived = false;
                    ToastUtils.showCustom(LoginActivity.this, "系统认证失败，请重新扫描脸部或切换登录方式！", Toast.LENGTH_LONG);
                }
            }
        }
    }
}
