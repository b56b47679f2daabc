/*
 * Reports a liveness check in two requests through ApiManager. uploadVerifyResult copies identity
 * and result fields into a new parameter object, adds fixed type, channel and business codes plus
 * the current time, and sends it with uploadLiveDetectResult. When that call answers, uploadResult
 * sends a short second request through saveVerifyResult carrying "01" or "02". If the first call
 * ends in an error, only a log line is written and no second request is made. The instance is a
 * lazily created singleton behind a synchronized accessor.
 */
package com.pritator.mobileintegration.refresh;

import com.pritator.base.util.DateUtils;
import com.pritator.base.util.Logger;
import com.pritator.mobileintegration.api.ApiManager;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;

import rx.Subscriber;

/**
 * @Description: 人脸核验结果上传
 */
public class FaceVerifyUploader {
    private static FaceVerifyUploader instance;

    public synchronized static FaceVerifyUploader getInstance() {
        if (instance == null)
            instance = new FaceVerifyUploader();
        return instance;
    }

    /**
     * 上传活体认证结果
     *
     * @param faceParam  本地认证的返回结果
     * @param verifyFlag 为true且认证成功时上报成功结果，否则上报失败结果
     */
    public void uploadVerifyResult(final FaceVerificationParam faceParam, final boolean verifyFlag) {

        if (faceParam == null)
            return;

        //上传结果的参数
        FaceVerificationParam param = new FaceVerificationParam();
        // verifyResult must be non-null or this line throws. A local result of "1" replaces the
        // reason with the success text.
        if (faceParam.verifyResult.equals("1")) {
            param.failReason = "认证成功";
        } else {
            param.failReason = faceParam.failReason;
        }
        param.sfzh = faceParam.sfzh;
        param.xm = faceParam.xm;
        param.verifyType = "05";
        param.verifyChannel = "App";
        param.verifyAddress = "";
        param.verifyResult = faceParam.verifyResult;
        // verifyTime is the moment of upload and is not taken from faceParam.
        param.verifyTime = DateUtils.getDate();
        param.verifyData = faceParam.verifyData;
        param.verifyBus = "002";
        param.verifyId = faceParam.verifyId;
        param.deviceid = faceParam.deviceid;

        ApiManager.getInstance().uploadLiveDetectResult(param, new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                //上传失败
                Logger.debug("上传活体结果失败");
            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber delivers Object, so any response that is not a
                // ReplyBaseResultBean throws ClassCastException here.
                handleResult((ReplyBaseResultBean) o);
            }

            public void handleResult(ReplyBaseResultBean s) {
                // "01" needs all three conditions: server success, local result "1" and verifyFlag
                // true. For example, a server success with verifyFlag false still sends "02".
                if (s.isSuccess()) {
                    //success
                    if (faceParam.verifyResult.equals("1") && verifyFlag) {  //认证成功
                        // The first argument is faceParam.sfzh, which becomes the deviceid field
                        // of the second request.
                        uploadResult(faceParam.sfzh, "01", faceParam.verifyId, faceParam.failReason);
                    } else {
                        uploadResult(faceParam.sfzh, "02", faceParam.verifyId, faceParam.failReason);
                    }
                } else {
                    //failure
                    uploadResult(faceParam.sfzh, "02", faceParam.verifyId, faceParam.failReason);
                }
            }
        });
    }


    /**
     * 向第三方服务器上传认证结果
     *
     * @param deviceid
     * @param verifyResult
     * @param verifyId
     * @param failReason
     */
    public void uploadResult(String deviceid, String verifyResult, String verifyId, String failReason) {
        FaceVerificationParam param = new FaceVerificationParam();
        param.deviceid = deviceid;
        param.verifyResult = verifyResult;
        param.verifyId = verifyId;
        param.failReason = failReason;
        // The outcome of this request is only logged; nothing is retried or returned to the
        // caller.
        ApiManager.getInstance().saveVerifyResult(param, new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.debug("上传结果失败");
            }

            @Override
            public void onNext(Object o) {
                handleResult((ReplyBaseResultBean) o);
            }

            public void handleResult(ReplyBaseResultBean s) {
                if (s.isSuccess()) {
                    //success
                    Logger.debug("上传结果成功");

                } else {
                    //failure
                    Logger.debug("上传结果失败");
                }
            }
        });
    }
}
