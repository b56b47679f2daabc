/*
 * Makes the voiceprint engine ready, registers a voiceprint from several recordings and verifies
 * one recording against it. checkLibrary should run first, since enroll and verify call the engine
 * directly and only log failure codes.
 */
package com.pritator.mobileintegration.activity.demo.vpr;

import android.content.Context;

import com.pritator.base.util.Logger;
import com.pritator.mobileintegration.activity.demo.engine.VoiceEngineHolder;
import com.velvalia.hcicloudsdk.api.vpr.HciCloudVpr;
import com.velvalia.hcicloudsdk.common.vpr.VprEnrollResult;
import com.velvalia.hcicloudsdk.common.vpr.VprVerifyResult;

/**
 * 声纹库：检查引擎可用，注册声纹，验证声纹
 */
public class VoiceLibraryChecker {

    /**
     * 引擎未初始化时先初始化
     *
     * @return 声纹库可用时为true
     */
    public static boolean checkLibrary(Context context) {
        VoiceEngineHolder holder = VoiceEngineHolder.getInstance();
        if (!holder.isInitialized()) {
            // The application context is passed, so the engine is not tied to one activity.
            holder.init(context.getApplicationContext());
        }
        return holder.isInitialized();
    }

    /**
     * 用几段录音注册声纹
     *
     * @return 注册失败时userId为null
     */
    public static VprEnrollResult enroll(byte[][] voices) {
        VprEnrollResult result = new VprEnrollResult();
        int code = HciCloudVpr.hciVprEnroll(voices, result);
        // A failed enrollment is only logged; the result object is still returned and the caller
        // must check its userId.
        if (code != HciCloudVpr.OK) {
            Logger.error("声纹注册失败，错误码:" + code);
        }
        return result;
    }

    /**
     * 验证一段录音是否为已注册的声纹
     *
     * @return status为0表示通过，否则为不通过或错误码
     */
    public static VprVerifyResult verify(VprEnrollResult enrollResult, byte[] voice) {
        VprVerifyResult result = new VprVerifyResult();
        int code = HciCloudVpr.hciVprVerify(enrollResult.getUserId(), voice, result);
        if (code != HciCloudVpr.OK) {
            Logger.error("声纹验证失败，错误码:" + code);
            // On failure the engine's error code replaces the status, so any non-zero status means
            // not passed, whatever the cause.
            result.setStatus(code);
        }
        return result;
    }
}
