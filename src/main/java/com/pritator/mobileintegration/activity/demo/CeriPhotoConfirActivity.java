/*
 * Shows the photo just taken, turned upright, and on confirmation drives a chain of asynchronous
 * server calls and a liveness check whose result comes back as a local broadcast. Confirming
 * requests a verify ID, uploads the photo, runs server face verification, then initializes the
 * face SDK and opens its detection screen with an action sequence built from stored preferences.
 * XSFaceResultReceiver takes the first result of each attempt. A passed check uploads the captured
 * face, compares it with the photo, submits the liveness result and saves the final result, whose
 * reason text picks the closing dialog. The static picId and verifyId carry IDs between these
 * callbacks and are cleared in onDestroy.
 */
package com.pritator.mobileintegration.activity.demo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import com.pritator.base.util.Logger;
import com.pritator.base.util.PrefsUtils;
import com.pritator.base.util.ToastUtils;
import com.pritator.base.view.TitleBar;
import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.R;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.bean.InsertVerifyResultBean;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.databinding.PhotoConfirmBinding;
import com.pritator.mobileintegration.param.ComparePhotoParam;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.mobileintegration.param.SendCaptchaParam;
import com.pritator.mobileintegration.refresh.ArrayShuffler;
import com.pritator.mobileintegration.widget.dialog.DoubleButtonDialog;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.callback.ProgressSubscriber;
import com.pritator.tsb.network.callback.ResultCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍照确认页面
 */
public class CeriPhotoConfirActivity extends BaseActivity {
    //照片显示
    private ImageView photoView;
    //图片转换成base64
    private String photoBase64;

    /**
     * Set by initView; its confirmPhoto view receives the rotated photo, and initListener attaches
     * the single click listener for both buttons through it.
     */
    private PhotoConfirmBinding binding;
    /**
     * Built anew by each showErrorDialog call; its button handlers dismiss through this field, so
     * it must hold the dialog currently shown.
     */
    private DoubleButtonDialog errorDialog;//失败弹出框
    /**
     * Same pattern as errorDialog, but filled by showCompareDialog.
     */
    private DoubleButtonDialog retryDialog;//失败弹出框
    /**
     * Each of the four action fields holds either -1 or the action code that startFaceDetection
     * puts into the detection sequence; initView sets them from the matching preference strings.
     */
    private int eyeAction;//眨眼配置 -1表示不勾选 0表示勾选
    private int mouthAction;//张嘴闭嘴配置 -1表示不勾选 3表示勾选
    private int headRightLeftAction;//头部向左向右摇摆配置 -1表示不勾选 1表示勾选
    private int headUpDownAction;//头部上下摆动配置 -1表示不勾选 2表示勾选
    /**
     * Read from the action_way preference. 0 gives the fixed sequence [0, 3], 1 gives the enabled
     * actions in the order head up-down, head left-right, eye, mouth, and any other value gives
     * the enabled actions in shuffled order.
     */
    private int actionWay;//0表示固定动作，1表示按配置动作，其他表示按配置随机排序动作

    /**
     * Raw preference strings; only the exact codes "2", "1", "0" and "3" respectively enable an
     * action.
     */
    private String headUpDownConfig;//头部上下摆动配置
    private String headRightLeftConfig;//头部水平摆动配置
    private String eyeConfig;//眨眼配置
    private String mouthConfig;//张嘴配置

    /**
     * Lets each detection attempt be processed once: the receiver sets it on the first broadcast
     * and ignores later ones until the confirm button or a re-check button resets it to false.
     */
    private boolean resultHandled;//是否处理检测结果
    /**
     * Registered in initLicenseAndReceiver and unregistered in onDestroy.
     */
    private XSFaceResultReceiver faceResultReceiver = new XSFaceResultReceiver();//活体检测SDK回调监听器
    /**
     * Set when detection fails or the photo comparison fails; submitLivenessResult,
     * cancelVerification and saveVerifyResult read it, so it carries the last failure text across
     * callbacks.
     */
    private String failReason;//保存验证结果时的原因
    /**
     * Decoded in initData, replaced by its rotated copy, and recycled in onDestroy.
     */
    private Bitmap photoBitmap;	//拍摄的照片
    /**
     * Intent extra keys sent to XSDetectFaceActivity by startFaceDetection and
     * launchDetectActivity, each paired with a title string or a drawable resource ID.
     */
    public static String leftIconExtra = "leftBackIcon";
    public static String titleExtra = "titleBarText";
    public static String titleBgColorExtra = "titleBarBGColor";
    public static String soundOnIconExtra = "rightSoundOnIcon";
    public static String soundOffIconExtra = "rightSoundOffIcon";
    /**
     * Static so the nested callbacks and later steps share it. uploadPicture sets it, and
     * verifyFace, comparePhoto, submitLivenessResult and cancelVerification send it. onDestroy
     * resets it to null.
     */
    private static String picId;//人脸比对时上传照片的返回结果
    /**
     * Set from requestVerifyId's response and sent with every later request of the same attempt;
     * also reset in onDestroy.
     */
    private static String verifyId;//验证ID
    /**
     * idNumber and userName are read from CryptoStore in initData; idNumber is sent both as the ID
     * number and as deviceid.
     */
    private String idNumber;
    private String userName;

    /**
     * Static reference to the live activity. Callbacks and dialogs use it as their context and as
     * the target of finish(). onDestroy clears it.
     */
    private static CeriPhotoConfirActivity instance = null;

    /**
     * No events are handled here; this screen only posts EventMessages.
     */
    @Override
    public void handleEvent(EventMessage event) {
    }

    @Override
    public void initTitleBar(TitleBar mTitleBar) {
        mTitleBar.setTitle("照片确认");
    }

    /**
     * The positive button runs clickListener, which some callers pass as null so that the button
     * only closes the alert; the neutral button only dismisses.
     */
    protected void showAlertDialog(String message,
                                   Context context,
                                   DialogInterface.OnClickListener clickListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", clickListener)
                .setNeutralButton("取消", null)
                .create().show();
    }

    @Override
    public void initView() {
        //视图绑定到活动
        binding = (PhotoConfirmBinding) DataBindingUtil.setContentView(this, R.layout.activity_photo_confir);

        BaseApplication.addActivity(this);
        // Must be set before initLicenseAndReceiver runs and before any dialog is built, since
        // both use it as their context.
        instance = this;
        photoView = binding.confirmPhoto;

        // Every action starts disabled (-1). Only a matching preference below enables one, so a
        // missing or different value leaves it off.
        eyeAction = -1;
        mouthAction = -1;
        headRightLeftAction = -1;
        headUpDownAction = -1;

        headUpDownConfig = PrefsUtils.getString(context, "head_up_down");
        headRightLeftConfig = PrefsUtils.getString(context, "head_right_left");
        mouthConfig = PrefsUtils.getString(context, "mouth");
        eyeConfig = PrefsUtils.getString(context, "eye");
        actionWay = PrefsUtils.getInt(context, "action_way");

        // Example: head_up_down = "2" and eye = "0" with the other two unset leaves
        // headUpDownAction = 2, eyeAction = 0 and the other two at -1.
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
    }

    @Override
    public void initData() {
        //初始化sdk并注册活体检测结果监听器
        initLicenseAndReceiver();
        // The camera screen passes cameraposition (0 when absent) and, under apu, the file path of
        // the shot.
        Intent intent = getIntent();
        int cameraPosition = intent.getIntExtra("cameraposition", 0);
        String apuPath = intent.getStringExtra("apu");
        photoBitmap = BitmapFactory.decodeFile(apuPath);
        // The matrix turns the raw frame upright. Position 0 only rotates; any other position
        // rotates and then mirrors horizontally.
        Matrix matrix = new Matrix();
        if (cameraPosition == 0) {
            // For the same camera position, these three boards get the opposite quarter turn from
            // other devices: 90 instead of 270 here.
            if ("mx4pro".equals(Build.BOARD) || "MSM8916".equals(Build.BOARD) || "2014502".equals(Build.BOARD)) {
                matrix.setRotate(90);
            } else {
                matrix.setRotate(270);
            }
        } else {
            if ("mx4pro".equals(Build.BOARD) || "MSM8916".equals(Build.BOARD) || "2014502".equals(Build.BOARD)) {
                matrix.setRotate(270);
            } else {
                // On a fresh identity matrix, postRotate(90) gives the same result as
                // setRotate(90).
                matrix.postRotate(90);
            }
            // Applied after the rotation, this flips the rotated image left to right.
            matrix.postScale(-1f, 1f);
        }

        // createBitmap applies the matrix with filtering, so a quarter turn swaps the dimensions:
        // a 640x480 frame becomes 480x640. The field then refers to the rotated copy.
        photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
        photoView.setImageBitmap(photoBitmap);
        // Encoded once here; requestVerifyId's success path uploads this string with picture type
        // "203".
        photoBase64 = BitmapBase64Utils.bitmapToBase64(photoBitmap);

        userName = CryptoStore.getName(context);
        idNumber = CryptoStore.getIdCard(context);

        Logger.debug("宽为：" + photoBitmap.getWidth() + "高为：" + photoBitmap.getHeight() + "内存大小为：" + photoBitmap.getByteCount());
    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Retake simply finishes this activity.
                    case R.id.btn_reset_photo://重新拍照
                        Logger.debug("重弄新拍照");
                        instance.finish();
                        break;
                    case R.id.btn_confirm:
                        // Reset so the receiver accepts the result of the detection this
                        // confirmation will start.
                        resultHandled = false;
                        // Entry to the chain requestVerifyId, then uploadPicture, verifyFace,
                        // checkSdkState and startFaceDetection; each step runs only from the
                        // previous step's success callback.
                        requestVerifyId();//获取验证ID
                        break;
                }
            }
        });
    }

    /**
     * 上传照片
     *
     * @param imgBase64 照片base64字符串
     * @param picType   图片类型
     */
    private void uploadPicture(String imgBase64, String picType) {
        // Uploads the confirmed photo. On success it stores the returned picId in the static field
        // before verifyFace, which reads it. A server-side rejection skips verification and saves
        // a failed result with code "02".
        PictureParam param = new PictureParam();
        param.picBase64 = imgBase64;
        param.picType = picType;

        ApiManager.getInstance().uploadPicture(param, new ProgressSubscriber(false, "正在上传图片，请稍候", context, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                if (resultBean.isSuccess()) {
                    picId = ((PictureBean) resultBean.data).picId;
                    Logger.debug("uploadPicture==" + picId);
                    verifyFace();//人脸认证
                } else {
                    saveVerifyResult("上传人脸认证图片失败", "02");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Network failure on any step of this screen shows a dialog like this one; its
                // button posts event 1005 and finishes the activities held by BaseApplication.
                DialogUtils.showIconButtonDialog(instance,
                        getString(R.string.tip_network_error),
                        R.drawable.ic_failed, "返回首页",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new EventMessage(1005));
                                BaseApplication.finishActivities();
                            }
                        });
            }
        }, false));
    }

    /**
     * 上传活体检测图片
     *
     * @param imgBase64 图片base64字符串
     * @param response  验证结果
     * @param picType   图片类型
     */
    private void uploadLivenessPicture(String imgBase64, String response, String picType) {
        // Uploads the face frame captured by the liveness SDK; response is passed on unchanged to
        // comparePhoto and then to submitLivenessResult.
        PictureParam param = new PictureParam();
        param.picBase64 = imgBase64;
        param.picType = picType;
        ApiManager.getInstance().uploadPicture(param, new ProgressSubscriber(false, "正在上传活体检测图片，请稍候", context, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                // The picId returned here identifies the liveness frame. It is passed as an
                // argument, which leaves the static picId of the confirmed photo intact for the
                // comparison.
                if (resultBean.isSuccess()) {
                    //先做照片比对，再提交活体检测结果
                    comparePhoto(response, ((PictureBean) resultBean.data).picId);
                } else {
                    // A rejected upload shows the server's message and closes this screen without
                    // saving a result.
                    DialogUtils.showConfirmDialog(instance, resultBean.message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            instance.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                DialogUtils.showIconButtonDialog(instance, getString(R.string.tip_network_error), R.drawable.ic_failed,
                        "返回首页", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new EventMessage(1005));
                                BaseApplication.finishActivities();
                            }
                        });
            }

        }, false));
    }

    /**
     * 提交活体检测结果
     */
    private void submitLivenessResult(String response, boolean compareFailed) {
        // Reports the liveness outcome with verification type "05". A response of "1" records
        // "认证成功" as its reason even when compareFailed is true, so failReason is only sent for
        // other responses.
        FaceVerificationParam param = new FaceVerificationParam();
        if (response.equals("1")) {
            param.failReason = "认证成功";
        } else {
            param.failReason = failReason;
        }
        param.sfzh = idNumber;
        param.xm = userName;
        param.verifyType = "05";//验证方式
        param.verifyChannel = "App";//验证来源
        param.verifyAddress = "";//认证地址
        param.verifyResult = response;//验证结果
        param.verifyTime = DateUtils.getDate();//验证时间
        // This is the confirmed photo's picId, not the liveness frame's.
        param.verifyData = picId;//上传照片的picId
        param.verifyBus = "002";//业务类型
        param.verifyId = verifyId;//验证ID
        param.deviceid = idNumber;//传身份证号
        Logger.debug("uploadLiveDetectResult=====" + picId + "verifyId==" + verifyId);

        ApiManager.getInstance().uploadLiveDetectResult(param, new ProgressSubscriber(false, "提交活体检测，请稍候", context,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                        if (resultBean.isSuccess()) {
                            // Only a passed check whose comparison also succeeded saves success.
                            // comparePhoto calls with ("1", true) after a failed comparison, which
                            // lands in the else branch with a failReason that begins
                            // "活体认证成功，照片对比失败".
                            if (response.equals("1") && !compareFailed) {
                                saveVerifyResult("认证成功！", "01");
                            } else {
                                saveVerifyResult(failReason, "02");
                            }
                        } else {
                            // When the server rejects the submission, the stored failReason is
                            // used if one exists, otherwise the generic text.
                            saveVerifyResult(failReason != null ? failReason : "提交活体检测结果失败", "02");//验证结果     01成功  02失败
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        DialogUtils.showIconButtonDialog(instance, getString(R.string.tip_network_error), R.drawable.ic_failed,
                                "返回首页", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post(new EventMessage(1005));
                                        BaseApplication.finishActivities();
                                    }
                                });
                    }
                }, false));
    }


    /**
     * 提交比对结果
     *
     * @param response 验证结果
     * @param picId    活体检测图片的picId
     */
    private void comparePhoto(String response, String picId) {
        // Asks the server to compare the liveness frame (comparisonData) with the confirmed photo
        // (verifyData).
        ComparePhotoParam param = new ComparePhotoParam();
        param.sfzh = idNumber;
        param.xm = userName;
        param.picType = "203";//图片类型
        param.verifyAddress = "";//认证地址
        param.verifyBus = "002";//业务类型
        param.verifyChannel = "App";//验证渠道
        param.verifyTime = DateUtils.getDate();//验证时间
        param.comparisonData = picId;//活体检测图片的picId
        param.verifyType = "01";//验证方式
        // Qualified with the class name because the parameter picId shadows the static field;
        // unqualified, it would send the liveness frame's ID twice.
        param.verifyData = CeriPhotoConfirActivity.picId;//上传照片的picId
        param.deviceid = idNumber;//传身份证号
        Logger.debug("comparePhoto=====" + CeriPhotoConfirActivity.picId);

        ApiManager.getInstance().comparePhoto(param, new ProgressSubscriber(false, "人脸比对中，请稍候", context,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                            if (resultBean.isSuccess()) {
                                // The comparison passed, so the liveness response is forwarded
                                // unchanged.
                                submitLivenessResult(response, false);//对比成功提交活体结果
                            } else {
                                // The server message is appended to a fixed prefix;
                                // saveVerifyResult later matches that prefix to pick the retake
                                // dialog. The toast shows the text at once.
                                failReason = "活体认证成功，照片对比失败" + resultBean.message;
                                ToastUtils.showCustom(instance, failReason, 0);
                                // Passes "1" with compareFailed = true, so the liveness result is
                                // still submitted as passed while the final saved result becomes
                                // "02".
                                submitLivenessResult("1", true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                    @Override
                    public void onFailure(Throwable throwable) {
                        DialogUtils.showIconButtonDialog(instance, getString(R.string.tip_network_error), R.drawable.ic_failed,
                                "返回首页", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post(new EventMessage(1005));
                                        BaseApplication.finishActivities();
                                    }
                                });
                    }
                }, false));

    }

    /**
     * 活体检测失败时弹此提示框
     *
     * @param message 提示内容
     */
    private void showErrorDialog(String message) {
        // Builds a new dialog on each call. The message may contain HTML, hence Html.fromHtml.
        // Nothing is shown once instance is null.
        if (instance != null) {
            errorDialog = new DoubleButtonDialog.Builder(instance)
                    .setContent(Html.fromHtml(message))
                    .setLeftButton(R.string.string_out, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                            // Leaving the check ends the attempt through cancelVerification, which
                            // sends no request from this screen.
                            cancelVerification();
                        }
                    })
                    .setRightButton(R.string.string_re_check, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errorDialog.dismiss();
                            // Cleared before relaunching so the receiver handles the new attempt's
                            // broadcast; verifyId and picId from the current attempt are kept.
                            resultHandled = false;
                            launchDetectActivity();
                        }
                    })
                    .setIconRes(R.drawable.ic_failed).create();
            errorDialog.show();
        }
    }


    /**
     * 保存最终验证结果
     *
     * @param reason       原因
     * @param verifyResult 验证结果
     */
    private void saveVerifyResult(String reason, String verifyResult) {
        //手机端认证
        FaceVerificationParam param = new FaceVerificationParam();

        // Final save of the attempt. Only deviceid, verifyResult ("01" success, "02" failure),
        // verifyId and the reason are sent.
        param.deviceid = idNumber;
        param.verifyResult = verifyResult;
        param.verifyId = verifyId;
        param.failReason = reason;
        Logger.debug("saveVerifyResult=====verifyId==" + verifyId);
        // The follow-up dialog is chosen from the reason text, not from verifyResult; only the
        // success branch also checks resultBean.
        ApiManager.getInstance().saveVerifyResult(param, new ProgressSubscriber(false, "上传最终结果，请稍候", context, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;

                // Must be tested first: "活体认证成功，照片对比失败..." also contains "认证成功", so swapping the
                // branches would report a failed comparison as success.
                if (reason.contains("活体认证成功，照片对比失败")) {
                    DialogUtils.showIconButtonDialog(instance, "活体认证成功，照片对比失败,请重新认证！",
                            R.drawable.ic_failure_dialog, "重新认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            instance.finish();
                        }
                    });
                } else if (reason.contains("认证成功") && resultBean.isSuccess()) {
                    // On success, the confirm button sends the handler message that goes home
                    // after a one-second delay.
                    DialogUtils.showConfirmDialog(instance, "认证成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            handler.sendEmptyMessageDelayed(homeMessageWhat, 1000);
                        }
                    });
                } else {
                    // Example: a reason starting "活体检测失败," goes home after one second with no
                    // dialog. Any other reason goes to showCompareDialog, including "上传人脸认证图片失败"
                    // and a success reason whose save the server rejected.
                    if (reason.contains("活体检测失败")) {
                        handler.sendEmptyMessageDelayed(homeMessageWhat, 1000);
                    } else {
                        showCompareDialog(reason);
                    }
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                // Unlike the other network-failure dialogs here, this one finishes the activities
                // without posting event 1005.
                DialogUtils.showIconButtonDialog(instance, getString(R.string.tip_network_error), R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseApplication.finishActivities();
                    }
                });
            }
        }, false));

    }

    /**
     * Message code used only with the handler below, for the delayed return home.
     */
    private final int homeMessageWhat = 1003;    //返回首页请求代码
    /**
     * Created with the default constructor while the activity is being built, so it handles its
     * messages on that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Posts event 1005 and finishes the activities held by BaseApplication; other message
            // codes only get the default handling.
            if (msg.what == homeMessageWhat) {
                EventBus.getDefault().post(new EventMessage(1005));
                BaseApplication.finishActivities();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 人脸比对失败的dialog
     *
     * @param message 提示内容
     */
    private void showCompareDialog(String message) {
        // Does nothing for a null message or when no instance is live.
        if (message != null && instance != null) {
            retryDialog = new DoubleButtonDialog.Builder(instance)
                    .setContent(message)
                    .setShowIcon(true)
                    .setIconRes(R.drawable.ic_failed)
                    .setRightButton("重新比对", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retryDialog.dismiss();
                            // "重新比对" restarts detection after posting event 1002 when the message
                            // reports a detection failure; otherwise it just finishes this screen.
                            if (message.contains("活体检测失败")) {
                                EventBus.getDefault().post(new EventMessage(1002));//重新进行活体检测
                                resultHandled = false;
                                launchDetectActivity();
                            } else {
                                instance.finish();
                            }

                        }
                    })
                    .setLeftButton("返回首页", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retryDialog.dismiss();
                            EventBus.getDefault().post(new EventMessage(1005));
                            BaseApplication.finishActivities();
                        }
                    }).create();
            retryDialog.show();
        }
    }


    /**
     * 检查活体SDK初始化情况
     */
    private void checkSdkState() {
        // A return code of 1 from initSdk counts as success and leads straight to
        // startFaceDetection; any other code is shown to the user in an alert.
        int stateCode = FaceSdkHelper.initSdk();
        if (stateCode == 1) {
            startFaceDetection();
        } else {
            dismissProgressDialog();
            showAlertDialog("初始化SDK失败，请联系供应商，错误码为:" + stateCode, this, null);
        }
    }

    /**
     * 请求验证id
     */
    private void requestVerifyId() {
        // Opens a verification record. The returned verifyId is stored in the static field before
        // the photo upload, since every later request sends it.
        SendCaptchaParam param = new SendCaptchaParam();
        param.channelcode = "App";

        ApiManager.getInstance().insertVerifyResult(param, new ProgressSubscriber(false, context, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;
                if (resultBean.isSuccess()) {
                    verifyId = ((InsertVerifyResultBean) resultBean.data).verifyId;
                    uploadPicture(photoBase64, "203");
                } else {
                    // A server rejection shows its message and closes this screen; nothing has
                    // been uploaded yet on this path.
                    DialogUtils.showConfirmDialog(instance, resultBean.message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            instance.finish();
                        }
                    });
                }


            }

            @Override
            public void onFailure(Throwable throwable) {
                DialogUtils.showIconButtonDialog(instance, getString(R.string.tip_network_error), R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new EventMessage(1005));
                        BaseApplication.finishActivities();
                    }
                });
            }
        }, false));
    }

    /**
     * 人脸认证
     */
    private void verifyFace() {
        //手机端认证
        FaceVerificationParam param = new FaceVerificationParam();
        // Server-side face verification of the confirmed photo, identified by the static picId set
        // in uploadPicture.
        param.sfzh = idNumber;
        param.xm = userName;
        param.verifyAddress = "";//认证地址
        param.verifyBus = "002";
        param.verifyChannel = "App";//验证来源
        param.verifyId = verifyId;//验证ID
        param.verifyTime = DateUtils.getDateTime();//验证时间
        param.verifyType = "01";//验证方式
        param.verifyData = picId;//上传照片的picId
        // deviceid is read from CryptoStore.getIdCard again, the same source initData used for
        // idNumber.
        param.deviceid = CryptoStore.getIdCard(context);
        Logger.debug("faceVerification=====" + picId + "verifyId==" + verifyId);

        ApiManager.getInstance().verifyFace(param, new ProgressSubscriber(false, "人脸认证中，请稍候",
                context, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean resultBean = (ReplyBaseResultBean) data;

                // Only a passed verification moves on to the SDK check and liveness detection; a
                // failure offers a retake that finishes this screen.
                if (resultBean.isSuccess()) {
                    checkSdkState();


                } else {
                    DialogUtils.showIconButtonDialog(instance, resultBean.message, R.drawable.ic_failed, "重新拍照", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            instance.finish();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                DialogUtils.showIconButtonDialog(instance, getString(R.string.tip_network_error), R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new EventMessage(1005));
                        BaseApplication.finishActivities();
                    }
                });
            }

        }, false));
    }


    /**
     * 初始化Sdk
     */
    private void initLicenseAndReceiver() {
        // The callback reports whether model installation worked; on failure an alert is shown
        // whose OK button closes this screen.
        FaceSdkHelper.installModels(instance, new FaceSdkHelper.InstallCallback() {
            @Override
            public void onInstalled(boolean result) {
                if (!result) {
                    showAlertDialog("授权文件有问题，请联系发行商", CeriPhotoConfirActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            instance.finish();
                        }
                    });
                }
            }
        });
        //注册活体检测结果监听器
        IntentFilter intentFilter = new IntentFilter();
        // XSDetectFaceActivity reports results as local broadcasts with this action; the receiver
        // is registered once here and removed in onDestroy.
        intentFilter.addAction(XSDetectFaceActivity.broadcastAction);
        LocalBroadcastManager.getInstance(instance).registerReceiver(faceResultReceiver, intentFilter);
    }

    /**
     * 设置活体参数并启动活体检测Activity
     */
    private void startFaceDetection() {
        // The progress dialog stays up until fetchLivingParams answers.
        showDefaultProgressDialog();
        final DetectConfig config = new DetectConfig();

        // detection = 0 is the value the callback below checks before it opens the detection
        // screen; the other settings are passed to the SDK as given.
        config.detection = 0;
        config.timeout = 10;
        config.title = "活体识别";//检测框标题
        config.tracking = 1;
        config.drawPoint = 1;
        config.threshold = 5;
        config.sound = 1;
        config.animation = 2;
        config.waitSeconds = 6;

        // Example with head_up_down = "2" and eye = "0": actionWay 0 gives [0, 3] whatever the
        // settings are, actionWay 1 gives [2, 0], and any other value gives the entries of the
        // shuffled [2, -1, 0, -1] that are not -1, in the order shuffle returns.
        config.sequence = new ArrayList<>();
        if (actionWay == 0) {//固定动作
            config.sequence.add(0);
            config.sequence.add(3);
        } else if (actionWay == 1) {//按配置动作
            // Each check repeats initView's rule, so only enabled actions enter the list; with
            // none enabled, the list stays empty.
            if (headUpDownAction == 2)
                config.sequence.add(headUpDownAction);
            if (headRightLeftAction == 1)
                config.sequence.add(headRightLeftAction);
            if (eyeAction == 0)
                config.sequence.add(eyeAction);
            if (mouthAction == 3)
                config.sequence.add(mouthAction);
        } else {//按配置随机排序动作
            int[] actions = ArrayShuffler.shuffle(new int[]{headUpDownAction, headRightLeftAction, eyeAction, mouthAction});
            for (int i = 0; i < actions.length; i++) {
                // -1 marks a disabled action and is dropped after shuffling.
                if (actions[i] != -1)
                    config.sequence.add(actions[i]);
            }

        }

        // The parameters are set first and then read back; the callback decides from the returned
        // config, not from the local one.
        FaceApi.setLivingParams(config);//设置活体参数
        FaceApi.fetchLivingParams(new HandleCallback() {
            @Override
            public void onResult(DetectConfig livingConfig) {
                dismissProgressDialog();
                if (livingConfig != null) {
                    // Builds the same intent as launchDetectActivity.
                    if (livingConfig.detection == 0) {
                        Intent intent = new Intent(instance, XSDetectFaceActivity.class);
                        intent.putExtra(titleExtra, "活体检测");
                        intent.putExtra(leftIconExtra, R.drawable.back_green);
                        intent.putExtra(soundOffIconExtra, R.drawable.ic_voice_close);
                        intent.putExtra(soundOnIconExtra, R.drawable.ic_voice_open);
                        instance.startActivity(intent);
                    } else {
                        // Any other detection value opens no screen and only shows an alert.
                        showAlertDialog("自动检测活体，无需进入活体检测页面", instance, null);
                    }
                } else {
                    // The empty listener makes the OK button only close the alert.
                    showAlertDialog("获取检测配置信息失败", instance, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }
            }
        });
    }


    /**
     * 启动活体检测Activity
     */
    private void launchDetectActivity() {
        // Used for re-checks; it skips the SDK initialization and parameter setup that
        // startFaceDetection performs on the first attempt.
        Intent intent = new Intent(instance, XSDetectFaceActivity.class);
        intent.putExtra(titleExtra, "活体检测");
        intent.putExtra(leftIconExtra, R.drawable.back_green);
        intent.putExtra(soundOffIconExtra, R.drawable.ic_voice_close);
        intent.putExtra(soundOnIconExtra, R.drawable.ic_voice_open);
        instance.startActivity(intent);
    }

    /**
     * 取消验证
     */
    private void cancelVerification() {
        // Collects the attempt's IDs with verifyResult "0" and the stored failReason, hands them
        // on through event 1006, then closes all activities; no request is sent from here.
        FaceVerificationParam param = new FaceVerificationParam();
        param.sfzh = idNumber;
        param.xm = userName;
        param.failReason = failReason;
        param.verifyResult = "0";//验证结果
        param.verifyData = CeriPhotoConfirActivity.picId;//上传照片的picId
        param.verifyId = verifyId;//验证ID
        param.deviceid = idNumber;//传身份证号

        EventBus.getDefault().post(new EventMessage(1006, param));
        BaseApplication.finishActivities();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoBitmap != null && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
        }
        if (faceResultReceiver != null) {
            // Uses instance, which still refers to this activity because it is set to null only
            // below.
            LocalBroadcastManager.getInstance(instance).unregisterReceiver(faceResultReceiver);
        }
        // The IDs are static, so they are cleared to keep a later instance from sending this
        // attempt's IDs.
        picId = null;
        verifyId = null;
        instance = null;
    }

    /**
     * 活体结果接收器
     */
    public class XSFaceResultReceiver extends BroadcastReceiver {
        /**
         * An inner class, so it can read and set the activity's fields and call its methods
         * directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The first broadcast of an attempt wins; duplicates return here until resultHandled
            // is reset.
            if (!resultHandled) {
                resultHandled = true;
            } else {
                return;
            }
            String message = intent.getStringExtra("message");
            // A result of 0 means the check passed; a missing extra defaults to -1 and is handled
            // as a failure.
            int action = intent.getIntExtra("result", -1);

            Log.i("消息接收", message + ":" + action);
            if (action == 0) {
                byte[] bytes = intent.getByteArrayExtra("face");
                // If no face can be decoded, nothing further happens for this attempt, since
                // resultHandled is already true.
                Bitmap bitmap = ImageUtil.decodeBytes(bytes);
                if (bitmap != null) {
                    String base64 = BitmapBase64Utils.bitmapToBase64(bitmap);
                    // "1" becomes the liveness response that comparePhoto and submitLivenessResult
                    // pass along; "001" is the picture type sent for the uploaded frame.
                    uploadLivenessPicture(base64, "1", "001");
                }
            } else {
                // No dialog appears once the activity is finishing. Otherwise the failure text,
                // prefixed with "活体检测失败,", is stored for later requests and shown with retry and
                // exit buttons.
                if (!isFinishing()) {
                    failReason = "活体检测失败," + message;
                    showErrorDialog(failReason);
                }
            }

        }
    }
}
