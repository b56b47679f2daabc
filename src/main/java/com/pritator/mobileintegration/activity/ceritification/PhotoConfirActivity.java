/*
 * Shows a captured photo for confirmation, then runs a chain of server calls and a face liveness
 * check to record an identity verification result. Confirming gets a verifyId, uploads the photo,
 * asks the server to verify the face, starts the face SDK and opens XSDetectFaceActivity with an
 * action sequence built from stored preferences. The detection result comes back as a local
 * broadcast. A passed check uploads the liveness image, compares it with the photo, submits the
 * liveness result and saves a final result whose dialog decides what comes next. verifyId, picId
 * and currentActivity are static, shared by these callbacks and cleared in onDestroy.
 */
package com.pritator.mobileintegration.activity.ceritification;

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
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
 * initView, initData and initListener set up state and the UI, and the verification chain starts
 * only from the confirm button, which is the only caller of requestVerifyId.
 */
public class PhotoConfirActivity extends BaseActivity {


    private ImageView imageView;
    /**
     * Holds the photo as rotated for display. Its Base64 form is what gets uploaded, and it is
     * recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Base64 of the rotated bitmap. uploadPhoto sends it with picture type 203 once a verifyId has
     * been obtained.
     */
    private String photoBase64;
    private PhotoConfirmBinding binding;
    private String userName;
    /**
     * Read from CryptoStore in initData and sent as both sfzh and deviceid in most requests.
     */
    private String idCard;
    /**
     * Static so that every callback sees the id returned by requestVerifyId. It is sent with the
     * face verification, comparison, liveness, final-result and abort reports, and it is nulled in
     * onDestroy.
     */
    private static String verifyId;
    /**
     * Server id of the confirmed photo, set by uploadPhoto. verifyFace, comparePhoto,
     * submitLivenessVerify and reportAbort send it as verifyData, and it is nulled in onDestroy.
     */
    private static String picId;
    /**
     * Intent extra keys passed to XSDetectFaceActivity to set its title bar text and icons.
     */
    public static String extraTitleBarText = "titleBarText";
    public static String extraTitleBarBgColor = "titleBarBGColor";
    public static String extraLeftBackIcon = "leftBackIcon";
    public static String extraRightSoundOnIcon = "rightSoundOnIcon";
    public static String extraRightSoundOffIcon = "rightSoundOffIcon";
    private static PhotoConfirActivity currentActivity;//当前Activity实例
    /**
     * Lets XSFaceResultReceiver handle only the first broadcast of a detection run. The confirm
     * button and the retry dialog reset it to false before a new run.
     */
    private boolean receiverHandled;

    /**
     * The raw preference strings. initView enables each action only when its string equals one
     * specific code.
     */
    private String headUpDownConfig;

    private String headRightLeftConfig;

    private String mouthConfig;

    private String eyeConfig;

    /**
     * Selects how startLivenessCheck orders the actions. Mode 0 runs all four, mode 1 runs the
     * enabled ones in a fixed order, and any other value runs the enabled ones in shuffled order.
     */
    private int actionWay;


    /**
     * The reason text for the latest failure. The receiver sets it when detection fails, and
     * comparePhoto sets it on a mismatch. Later submissions, the final result and reportAbort all
     * reuse it.
     */
    private String failMessage;
    /**
     * Kept in a field so that the button listeners created while building the dialog can dismiss
     * it.
     */
    private DoubleButtonDialog dialog2;


    /**
     * 活体检测顺序的配置
     */
    private int headUpDownAction;//点头

    /**
     * Like headUpDownAction, this holds -1 when the action is disabled and its own code when
     * enabled. The codes are 1 here, 2 for nodding, 3 for mouth and 0 for eyes, and the code is
     * the value added to the detection sequence.
     */
    private int headRightLeftAction;//摇头

    private int mouthAction;//张嘴

    private int eyeAction;//眨眼
    /**
     * Registered in registerFaceReceiver and unregistered in onDestroy. It receives the results
     * sent by XSDetectFaceActivity.
     */
    XSFaceResultReceiver faceResultReceiver = new XSFaceResultReceiver();

    @Override
    public void initTitleBar(TitleBar bar) {
        bar.setTitle("照片确认");
    }

    /**
     * 上传头像信息
     *
     * @param photoStr 头像Base64信息
     * @param picType  图片类型
     */
    private void uploadPhoto(String photoStr, String picType) {
        // On success this stores the returned picId and continues with verifyFace. A rejected
        // upload goes straight to uploadFinalResult with code 02.
        final PictureParam pictureParam = new PictureParam();
        pictureParam.picBase64 = photoStr;
        pictureParam.picType = picType;
        ApiManager.getInstance().uploadPicture(pictureParam,
                new ProgressSubscriber(false, "正在上传图片，请稍候", context,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                ReplyBaseResultBean r = (ReplyBaseResultBean) data;
                                if (r.isSuccess()) {
                                    // verifyFace reads this static field right away as verifyData,
                                    // so it has to be set before that call.
                                    picId = ((PictureBean) r.data).picId;
                                    //上传图片成功，则开始人脸识别，
                                    verifyFace();
                                } else {
                                    // This reason matches none of the special cases in
                                    // uploadFinalResult. A successful save therefore leads to
                                    // showRetryDialog, whose right button only finishes this
                                    // activity.
                                    uploadFinalResult("上传人脸认证图片失败", "02");
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // Every request here handles a network failure the same way: the
                                // dialog's only button posts event 1005 and finishes all
                                // activities registered with BaseApplication.
                                DialogUtils.showIconButtonDialog(currentActivity,
                                        getString(R.string.tip_network_error),
                                        R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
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
     * Uploads the image from the detection screen, and the returned picture id becomes the
     * comparison data for comparePhoto. The only caller passes action "1", which is passed through
     * to submitLivenessVerify.
     */
    private void uploadLivenessPhoto(String photoStr, final String action, String picType) {
        final PictureParam pictureParam = new PictureParam();
        pictureParam.picBase64 = photoStr;
        pictureParam.picType = picType;
        ApiManager.getInstance().uploadPicture(pictureParam,
                new ProgressSubscriber(false, "正在上传活体检测图片，请稍候", context,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                ReplyBaseResultBean r = (ReplyBaseResultBean) data;
                                if (r.isSuccess()) {
                                    String verifyData = ((PictureBean) r.data).picId;
                                    comparePhoto(action, verifyData);
                                } else {
                                    // A rejected upload shows the server message and closes only
                                    // this activity, and no result is reported.
                                    DialogUtils.showConfirmDialog(currentActivity, r.message,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    currentActivity.finish();
                                                }
                                            });

                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                DialogUtils.showIconButtonDialog(currentActivity,
                                        getString(R.string.tip_network_error),
                                        R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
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
     * isRetryHumanChecking is true when liveness passed but the photo comparison failed. The final
     * result is then "02" even if this request succeeds. "01" is sent only for result "1" with no
     * retry flag. A network failure shows the network error dialog, and no final result is uploaded.
     */
    private void submitLivenessVerify(final String livenessVerifyResult, final boolean isRetryHumanChecking) {
        FaceVerificationParam faceVerificationParam = new FaceVerificationParam();
        // The retry path also passes "1", so this request carries the success reason even after a
        // failed comparison. The comparison failure reaches the server later through
        // uploadFinalResult.
        if (livenessVerifyResult.equals("1")) {
            faceVerificationParam.failReason = "认证成功";
        } else {
            faceVerificationParam.failReason = failMessage;
        }
        faceVerificationParam.sfzh = idCard;
        faceVerificationParam.xm = userName;
        faceVerificationParam.verifyType = "05";
        faceVerificationParam.verifyChannel = "App";
        faceVerificationParam.verifyAddress = "";
        faceVerificationParam.verifyResult = livenessVerifyResult;//活体检测的结果
        // Date only, while verifyFace sends DateUtils.getDateTime().
        faceVerificationParam.verifyTime = DateUtils.getDate();
        // The id of the confirmed photo, not of the liveness image.
        faceVerificationParam.verifyData = picId;
        faceVerificationParam.verifyBus = "002";
        faceVerificationParam.verifyId = verifyId;
        faceVerificationParam.deviceid = idCard;

        ProgressSubscriber subscriber = new ProgressSubscriber(false, "提交活体检测，请稍候", context,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ReplyBaseResultBean r = (ReplyBaseResultBean) data;
                        if (r.isSuccess()) {
                            if (livenessVerifyResult.equals("1") && !isRetryHumanChecking) {
                                uploadFinalResult("认证成功", "01");
                            } else {
                                uploadFinalResult(failMessage, "02");
                            }
                        } else {
                            // If no failure text exists yet, the server message is appended to
                            // "提交认证失败：". That text matches no special case in uploadFinalResult,
                            // so it also ends in the retry dialog.
                            uploadFinalResult(failMessage != null ? failMessage : "提交认证失败：" + r.message, "02");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DialogUtils.showIconButtonDialog(currentActivity,
                                getString(R.string.tip_network_error),
                                R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post(new EventMessage(1005));
                                        BaseApplication.finishActivities();
                                    }
                                });
                    }

                }, false);
        ApiManager.getInstance().uploadLiveDetectResult(faceVerificationParam, subscriber);

    }


    /**
     * Asks the server to compare the confirmed photo (verifyData = picId) with the liveness image
     * (comparisonData). A match submits the liveness result unchanged. A mismatch stores a
     * failMessage starting with "活体认证成功，照片对比失败" and still submits "1" with the retry flag, so
     * uploadFinalResult sends 02 and recognises that prefix.
     */
    private void comparePhoto(final String action, String verifyData) {
        ComparePhotoParam comparePhotoParam = new ComparePhotoParam();
        comparePhotoParam.sfzh = idCard;
        comparePhotoParam.xm = userName;
        // The same picture type that requestVerifyId used when uploading the confirmed photo.
        comparePhotoParam.picType = "203";
        comparePhotoParam.verifyAddress = "";
        comparePhotoParam.verifyBus = "002";
        comparePhotoParam.verifyChannel = "App";
        comparePhotoParam.verifyTime = DateUtils.getDate();
        comparePhotoParam.comparisonData = verifyData;
        comparePhotoParam.verifyType = "01";
        comparePhotoParam.verifyData = picId;//现场照片
        comparePhotoParam.deviceid = idCard;

        ProgressSubscriber subscriber = new ProgressSubscriber(false, "人脸比对中，请稍候", context,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ReplyBaseResultBean r = (ReplyBaseResultBean) data;
                        if (r.isSuccess()) {
                            submitLivenessVerify(action, false);
                        } else {
                            failMessage = "活体认证成功，照片对比失败" + r.message;
                            // The toast only informs the user. The flow continues at once with the
                            // submission below.
                            ToastUtils.showCustom(PhotoConfirActivity.this.currentActivity,
                                    failMessage,
                                    Toast.LENGTH_SHORT);
                            submitLivenessVerify("1", true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DialogUtils.showIconButtonDialog(currentActivity,
                                getString(R.string.tip_network_error),
                                R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post(new EventMessage(1005));
                                        BaseApplication.finishActivities();
                                    }
                                });
                    }
                }, false);

        ApiManager.getInstance().comparePhoto(comparePhotoParam, subscriber);
    }

    /**
     * Does nothing when there is no message or the activity is gone. The right button restarts
     * detection only for liveness failures, recognised by the "活体检测失败" text that the receiver puts
     * in failMessage. Any other message closes this activity so that the photo can be retaken.
     */
    private void showRetryDialog(final String message) {
        if (message == null || currentActivity == null) {
            return;
        }

        dialog2 = new DoubleButtonDialog.Builder(currentActivity)
                .setContent(message)
                .setShowIcon(true)
                .setIconRes(R.drawable.ic_failed)
                .setRightButton("重新比对", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog2.dismiss();
                        if (message.contains("活体检测失败")) {
                            // Event 1002 is posted before relaunching. receiverHandled is cleared
                            // so that the broadcast from the new run is processed.
                            EventBus.getDefault().post(new EventMessage(1002));
                            receiverHandled = false;
                            launchDetectActivity();

                        } else {
                            currentActivity.finish();
                        }
                    }
                })
                .setLeftButton("返回首页", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog2.dismiss();
                        // Leaving through this button reports an abort instead of a final result.
                        reportAbort();
                    }
                })
                .create();
        dialog2.show();
    }

    /**
     * Saves the overall result (01 or 02) under verifyId. The follow-up is chosen from the text of
     * failReason, not from the result code or only from r.isSuccess().
     */
    private void uploadFinalResult(final String failReason, final String lastVerifyResult) {
        FaceVerificationParam faceVerificationParam = new FaceVerificationParam();
        faceVerificationParam.deviceid = idCard;
        faceVerificationParam.verifyResult = lastVerifyResult;
        faceVerificationParam.verifyId = verifyId;
        faceVerificationParam.failReason = failReason;
        ProgressSubscriber subscriber = new ProgressSubscriber(false, "上传最终结果，请稍候", context,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ReplyBaseResultBean r = (ReplyBaseResultBean) data;
                        // No dialog is shown once onDestroy has cleared currentActivity.
                        if (currentActivity != null) {
                            // This check must come before the success check. "活体认证成功，照片对比失败"
                            // contains "认证成功", so in the other order a comparison failure with a
                            // successful save would show the success dialog.
                            if (failReason.contains("活体认证成功，照片对比失败")) {
                                DialogUtils.showIconButtonDialog(currentActivity,
                                        "活体认证成功，照片对比失败,请重新认证！",
                                        R.drawable.ic_failure_dialog, "重新认证",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                currentActivity.finish();
                                            }
                                        });
                            } else if (failReason.contains("认证成功") && r.isSuccess()) {
                                DialogUtils.showConfirmDialog(currentActivity, "认证成功",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                EventBus.getDefault().post(new EventMessage(1005));
                                                BaseApplication.finishActivities();
                                            }
                                        });
                            } else if (failReason.contains("活体检测失败")) {
                                EventBus.getDefault().post(new EventMessage(1005));
                                BaseApplication.finishActivities();
                            } else {
                                // Any other reason, such as a failed photo upload or a rejected
                                // submission, opens the retry dialog.
                                showRetryDialog(failReason);

                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DialogUtils.showIconButtonDialog(currentActivity,
                                getString(R.string.tip_network_error),
                                R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post(new EventMessage(1005));
                                        BaseApplication.finishActivities();
                                    }
                                });
                    }
                }, false);

        ApiManager.getInstance().saveVerifyResult(faceVerificationParam, subscriber);
    }


    private void initFaceSdk() {
        // A return value of 1 counts as success and starts the liveness check. Any other value is
        // shown in the alert and the chain stops there.
        int result = FaceSdkHelper.initSdk();
        if (result != 1) {
            dismissProgressDialog();
            showAlert("初始化SDK失败，请联系供应商，错误码为:" + result, currentActivity, null);
        } else {
            startLivenessCheck();
        }
    }

    /**
     * First server step of the chain. It obtains verifyId and only then uploads the confirmed
     * photo, because every later request carries that id.
     */
    private void requestVerifyId() {
        SendCaptchaParam sendCodeParam = new SendCaptchaParam();
        sendCodeParam.channelcode = "App";
        ProgressSubscriber subscriber = new ProgressSubscriber(false, context, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ReplyBaseResultBean r = (ReplyBaseResultBean) data;
                if (r.isSuccess()) {
                    // Stored in the static field before the upload, since the face verification,
                    // comparison and result reports read it later.
                    verifyId = ((InsertVerifyResultBean) r.data).verifyId;
                    uploadPhoto(photoBase64, "203");
                } else {
                    DialogUtils.showConfirmDialog(currentActivity, r.message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    currentActivity.finish();
                                }
                            });
                }
            }

            @Override
            public void onFailure(Throwable e) {
                DialogUtils.showIconButtonDialog(currentActivity,
                        getString(R.string.tip_network_error),
                        R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new EventMessage(1005));
                                BaseApplication.finishActivities();
                            }
                        });
            }
        }, false);
        ApiManager.getInstance().insertVerifyResult(sendCodeParam, subscriber);
    }


    /**
     * 调用人脸认证接口
     */
    private void verifyFace() {
        // Asks the server to verify the uploaded photo against the stored identity. Only on
        // success is the face SDK started; otherwise the server message is shown and this activity
        // closes so the user can retake the photo.
        FaceVerificationParam faceVerificationParam = new FaceVerificationParam();
        faceVerificationParam.sfzh = idCard;
        faceVerificationParam.xm = userName;

        faceVerificationParam.verifyAddress = "";
        faceVerificationParam.verifyBus = "002";
        faceVerificationParam.verifyChannel = "App";
        faceVerificationParam.verifyId = verifyId;
        // Date and time here, while the comparison and liveness requests send DateUtils.getDate().
        faceVerificationParam.verifyTime = DateUtils.getDateTime();
        faceVerificationParam.verifyType = "01";
        faceVerificationParam.verifyData = picId;//上传的照片
        // The same value as the idCard field, read again from CryptoStore.
        faceVerificationParam.deviceid = CryptoStore.getIdCard(context);

        ProgressSubscriber subscriber = new ProgressSubscriber(false, "人脸认证中，请稍候", context,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ReplyBaseResultBean r = (ReplyBaseResultBean) data;
                        if (r.isSuccess()) {
                            initFaceSdk();
                        } else {
                            DialogUtils.showIconButtonDialog(currentActivity, r.message,
                                    R.drawable.ic_failed, "重新拍照", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            currentActivity.finish();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        DialogUtils.showIconButtonDialog(currentActivity,
                                getString(R.string.tip_network_error),
                                R.drawable.ic_failed, "返回首页", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post(new EventMessage(1005));
                                        BaseApplication.finishActivities();
                                    }
                                });

                    }
                }, false);
        ApiManager.getInstance().verifyFace(faceVerificationParam, subscriber);
    }

    /**
     * Installs the SDK models, and if that fails shows an alert whose confirm button closes this
     * activity. The receiver is registered whatever the install result. The LocalBroadcastManager
     * is taken from currentActivity, so initView must already have set it.
     */
    private void registerFaceReceiver() {
        FaceSdkHelper.installModels(this, new FaceSdkHelper.InstallCallback() {
            @Override
            public void onInstalled(boolean success) {
                if (!success) {
                    showAlert("授权文件有问题，请联系发行商", currentActivity, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            currentActivity.finish();
                        }
                    });
                }
            }
        });
        // 广播监听
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction(XSDetectFaceActivity.broadcastAction);
        LocalBroadcastManager.getInstance(currentActivity).registerReceiver(faceResultReceiver, itFilter);
    }

    /**
     * A null handler makes the positive button only dismiss the dialog. The neutral button never
     * does more than dismiss.
     */
    protected void showAlert(String message, Context ctx, DialogInterface.OnClickListener handler) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctx);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton("确定", handler);
        dialogBuilder.setNeutralButton("取消", null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }


    private void startLivenessCheck() {
        // This progress dialog stays up until the fetchLivingParams callback dismisses it.
        showDefaultProgressDialog();
        DetectConfig mDetectionConf = new DetectConfig();
        mDetectionConf.detection = 0;
        mDetectionConf.timeout = 10;
        mDetectionConf.title = "活体识别";
        mDetectionConf.tracking = 1;
        mDetectionConf.drawPoint = 1;
        mDetectionConf.threshold = 5;
        mDetectionConf.sound = 1;
        mDetectionConf.animation = 2;
        mDetectionConf.waitSeconds = 6;

        // The action codes are 0 for eye, 1 for head right-left, 2 for head up-down and 3 for
        // mouth, the same values initView assigns.
        mDetectionConf.sequence = new ArrayList<Integer>();
                /*************************
                 *按照服务器设置的方式与动作进行活体检测
                 * ************************/
        if (actionWay == 0) {
            // Mode 0 ignores the preferences and adds all four codes in order: [0, 1, 2, 3].
            for (int i = 0; i < 4; i++) {
                mDetectionConf.sequence.add(i);
            }
        } else if (actionWay == 1) {//固定顺序
            // Fixed order: head up-down, head right-left, eye, mouth, with enabled actions only.
            // With just nodding and eye enabled the sequence is [2, 0], and with none enabled it
            // stays empty.
            if (headUpDownAction == 2) {
                mDetectionConf.sequence.add(headUpDownAction);
            }
            if (headRightLeftAction == 1) {
                mDetectionConf.sequence.add(headRightLeftAction);
            }
            if (eyeAction == 0) {
                mDetectionConf.sequence.add(eyeAction);
            }
            if (mouthAction == 3) {
                mDetectionConf.sequence.add(mouthAction);
            }
        } else {
            // 打乱顺序，跳过未开启的动作(-1)
            int[] arr = {headUpDownAction, headRightLeftAction, eyeAction, mouthAction};
            // Entries equal to -1 are skipped after shuffling, so disabled actions never reach the
            // sequence.
            arr = ArrayShuffler.shuffle(arr);
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] != -1) {
                    mDetectionConf.sequence.add(arr[i]);
                }
            }
        }
        // The config is set first, and fetchLivingParams then reports a config back in its
        // callback. A null result means fetching the config failed.
        FaceApi.setLivingParams(mDetectionConf);
        FaceApi.fetchLivingParams(new HandleCallback() {
            @Override
            public void onResult(DetectConfig result) {
                dismissProgressDialog();
                if (result != null) {
                    // Only detection 0 opens the detection screen, with the title-bar extras. Any
                    // other value only shows an alert.
                    if (result.detection == 0) {
                        Intent intent = new Intent(currentActivity, XSDetectFaceActivity.class);
                        // 设置标题栏内容
                        intent.putExtra(extraTitleBarText, "活体检测");//标题栏标题
                        // 设置标题栏左侧按钮icon
                        intent.putExtra(extraLeftBackIcon, R.drawable.back_green);
                        // 设置标题栏右侧按钮icon
                        intent.putExtra(extraRightSoundOffIcon, R.drawable.ic_voice_close);
                        intent.putExtra(extraRightSoundOnIcon, R.drawable.ic_voice_open);
                        startActivity(intent);

                    } else {
                        showAlert("自动检测活体，无需进入活体检测页面", currentActivity, null);
                    }
                } else {
                    // The button handler is empty, so the flow simply stops after this alert.
                    showAlert("获取检测配置信息失败", currentActivity, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });

                }

            }
        });
    }

    /*******
     * 广播接收器，用于接收来自人脸识别页面的返回结果
     *******/
    public class XSFaceResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles one broadcast per detection run. Result 0 with face bytes leads to
            // uploadLivenessPhoto, and any other result leads to the retry dialog with a message
            // starting "活体检测失败,".
            if (receiverHandled) {
                return;
            }
            receiverHandled = true;
            String msg = intent.getStringExtra("message");
            // A missing result extra defaults to -1 and counts as a failure.
            int r = intent.getIntExtra("result", -1);
            Log.i("消息接收", msg + "msg\nresult:" + r);
            if (r == 0) {
                // 取出活体图片并上传
                byte[] faceData = intent.getByteArrayExtra("face");//byte[]格式数据
                Bitmap picsBitmap = ImageUtil.decodeBytes(faceData);
                // If the bytes do not decode, nothing is uploaded. receiverHandled stays true, so
                // later broadcasts are ignored until the confirm or retry button resets it.
                if (picsBitmap != null) {
                    String photoStr = BitmapBase64Utils.bitmapToBase64(picsBitmap);
                    // Action "1" is the liveness result submitted later, and "001" is the picture
                    // type used for the liveness image.
                    uploadLivenessPhoto(photoStr, "1", "001");
                }
            } else {
                failMessage = "活体检测失败," + msg;
                // No dialog is shown while the activity is finishing.
                if (!isFinishing()) {
                    showRetryDialog(failMessage);
                }
            }
        }
    }


    /**
     * Opens the detection screen with the same extras as startLivenessCheck, but without calling
     * FaceApi again.
     */
    private void launchDetectActivity() {
        Intent intent = new Intent(currentActivity, XSDetectFaceActivity.class);
        // 设置标题栏内容
        intent.putExtra(extraTitleBarText, "活体检测");//标题栏标题
        // 设置标题栏左侧按钮icon
        intent.putExtra(extraLeftBackIcon, R.drawable.back_green);
        // 设置标题栏右侧按钮icon
        intent.putExtra(extraRightSoundOffIcon, R.drawable.ic_voice_close);
        intent.putExtra(extraRightSoundOnIcon, R.drawable.ic_voice_open);
        currentActivity.startActivity(intent);
    }

    /**
     * Sends no request itself. It posts event 1006 carrying result 0 with failMessage, verifyId
     * and picId, then finishes all activities, which leaves any report to the subscribers of that
     * event.
     */
    private void reportAbort() {
        FaceVerificationParam faceVerificationParam = new FaceVerificationParam();
        faceVerificationParam.sfzh = idCard;
        faceVerificationParam.xm = userName;
        faceVerificationParam.failReason = failMessage;
        faceVerificationParam.verifyResult = "0";
        faceVerificationParam.verifyData = picId;
        faceVerificationParam.verifyId = verifyId;
        faceVerificationParam.deviceid = idCard;
        EventBus.getDefault().post(new EventMessage(1006, faceVerificationParam));
        BaseApplication.finishActivities();
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_confir);
        // Registered so that BaseApplication.finishActivities can close it. The static
        // currentActivity set next is used by the dialogs and the broadcast setup.
        BaseApplication.addActivity(this);
        currentActivity = this;
        imageView = binding.confirmPhoto;
        // All actions start disabled at -1, and each is enabled only when its preference equals
        // its own code. For example, head_up_down must be "2", while "1" or a missing value leaves
        // it at -1.
        eyeAction = -1;
        mouthAction = -1;
        headRightLeftAction = -1;
        headUpDownAction = -1;
        headUpDownConfig = PrefsUtils.getString(context, "head_up_down");//点头
        headRightLeftConfig = PrefsUtils.getString(context, "head_right_left");//摇头
        mouthConfig = PrefsUtils.getString(context, "mouth");
        eyeConfig = PrefsUtils.getString(context, "eye");
        // This int selects the ordering mode used in startLivenessCheck (0, 1 or other).
        actionWay = PrefsUtils.getInt(context, "action_way");//活体顺序方式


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
        // Sets up model installation and the broadcast receiver before the photo is processed.
        registerFaceReceiver();
        Intent intent = getIntent();
        int cameraposition = intent.getIntExtra("cameraposition", 0);
        // The photo is read from the file path in the apu extra.
        bitmap = BitmapFactory.decodeFile(intent.getStringExtra("apu"));
        Matrix m = new Matrix();
        // Position 0 (also the default) rotates by 90 on the listed boards and by 270 elsewhere.
        // Any other position rotates by 270 on the listed boards and by 90 elsewhere, then mirrors
        // the image.
        if (cameraposition == 0) {
            if ("mx4pro".equals(Build.BOARD) || "MSM8916".equals(Build.BOARD) || "2014502".equals(Build.BOARD) || "MSM8976".equals(Build.BOARD) || "msm8998".equals(Build.BOARD)) {
                m.setRotate(90);
            } else {
                m.setRotate(270);
            }
        } else {

            if ("mx4pro".equals(Build.BOARD) || "MSM8916".equals(Build.BOARD) || "2014502".equals(Build.BOARD) || "MSM8976".equals(Build.BOARD) || "msm8998".equals(Build.BOARD)) {
                m.setRotate(270);
            }else{
                // postRotate on the new identity matrix has the same effect as setRotate(90).
                m.postRotate(90);
            }

            // Applied after the rotation, so the rotated image is flipped left to right.
            m.postScale(-1, 1);
        }
        // The transformed copy replaces the decoded bitmap, and the true flag filters it while
        // transforming.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        imageView.setImageBitmap(bitmap);

        // Encoded from the rotated bitmap, so the uploaded photo matches what is displayed.
        photoBase64 = BitmapBase64Utils.bitmapToBase64(bitmap);


        // Name and id number come from CryptoStore and are sent as xm and sfzh in the server
        // requests.
        userName = CryptoStore.getName(context);
        idCard = CryptoStore.getIdCard(context);
        Logger.debug("宽为：" + bitmap.getWidth() + "高为：" + bitmap.getHeight() + "内存大小为：" + bitmap.getByteCount());
    }

    @Override
    public void initListener() {
        binding.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.btn_confirm:
                        // Cleared so that the broadcast from this new run is handled.
                        receiverHandled = false;
                        requestVerifyId();
                        break;

                    // Retaking the photo only finishes this activity; nothing is reported to the
                    // server.
                    case R.id.btn_reset_photo:
                        Logger.debug("c重新拍照");
                        if (currentActivity != null) {
                            currentActivity.finish();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void handleEvent(EventMessage event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check prevents recycling the bitmap twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (faceResultReceiver != null) {
            // Must run before currentActivity is cleared below, because the LocalBroadcastManager
            // is looked up through it.
            LocalBroadcastManager.getInstance(currentActivity).unregisterReceiver(faceResultReceiver);
        }
        currentActivity = null;
        // The static ids are cleared so that a later instance cannot send this run's verifyId or
        // picId.
        verifyId = null;
        picId = null;
    }
}
