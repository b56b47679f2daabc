/*
 * Declares the card endpoints as a Retrofit interface: every method is a POST whose request object
 * becomes the body through Retrofit's configured converter, with the session token sent as the
 * tokenid query parameter. Each returns an rx Observable that makes the request only when
 * subscribed, which CardService leaves to the HTTP client. Most calls reply with
 * ReplyBaseResultBean, typed with the expected data where one is parsed.
 */
package com.pritator.mobileintegration.api2.api;

import com.pritator.mobileintegration.bean.ApplyResultBean;
import com.pritator.mobileintegration.bean.OrcIdCardBean;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.bean.ServiceBankBean;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.bean.param.BaseParam;
import com.pritator.mobileintegration.bean.param.CheckCardValidityParam;
import com.pritator.tsb.network.bean.param.IdNameParam;
import com.pritator.mobileintegration.bean.param.PicParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

import java.util.List;

/**
 * The paths start with "/", so Retrofit resolves them against the host root of the base URL. The
 * parameter named userId carries the value that CardService passes from BaseApplication.tokenId.
 */
public interface CardApi {
    /**
     * 申请证卡
     */
    @POST("/sisp/iface/cssp/applyCard")
    Observable<ReplyBaseResultBean<ApplyResultBean>> applyCard(@Query("tokenid") String userId, @Body ApplyCardParam param);

    /**
     * 获取申办机构
     */
    @POST("/sisp/iface/cssp/getBank")
    Observable<ReplyBaseResultBean<List<ServiceBankBean>>> getBank(@Query("tokenid") String userId, @Body BaseParam param);

    /**
     * 检查证书有效性
     */
    @POST("/sisp/iface/cssp/checkCertValidity")
    Observable<ReplyBaseResultBean> checkCardValidity(@Query("tokenid") String userId, @Body CheckCardValidityParam param);


    /**
     * 申请资格判断
     */
    @POST("/sisp/iface/cssp/canApply")
    Observable<ReplyBaseResultBean> canApply(@Query("tokenid") String userId, @Body IdNameParam param);


    /**
     *照片处理
     */
    @POST("/sisp/iface/cssp/fastProcessPic")
    Observable<ReplyBaseResultBean> processPic(@Query("tokenid") String userId, @Body PicParam param);

    /**
     *身份证认识别
     */
    @POST("/sisp/iface/comm/ocrIdCard")
    Observable<ReplyBaseResultBean<OrcIdCardBean>> ocrIdCard(@Query("tokenid") String userId,@Query("channelcode") String  channelcode, @Body PictureParam param);
    /**
     *上传照片
     */
    @POST("/sisp/iface/comm/uploadPicture")
    Observable<ReplyBaseResultBean<PictureBean>> uploadPicInfo(@Query("tokenid") String userId, @Body PicParam param);

    /**
     *上传图片
     */
    @POST("/sisp/iface/cssp/uploadPicInfo")
    Observable<ReplyBaseResultBean<PictureBean>> uploadPicture(@Query("tokenid") String userId, @Body PicParam param);

}
