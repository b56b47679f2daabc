/*
 * Sends the card-related server requests: each public method builds an rx Observable from the
 * Retrofit-generated CardApi, passes the shared BaseApplication.tokenId as the tokenid query
 * parameter, and hands the Observable and the caller's Subscriber to BaseApplication's HTTP client
 * to run. The single instance is built eagerly when the class loads, and its constructor creates
 * the API proxy at that moment, so BaseApplication.getRetrofit() must already return a configured
 * Retrofit before getInstance is first touched. The methods return nothing; results and errors
 * reach the caller only through the Subscriber.
 */
package com.pritator.mobileintegration.api2;

import com.pritator.mobileintegration.BaseApplication;
import com.pritator.mobileintegration.api2.api.CardApi;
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

import rx.Observable;
import rx.Subscriber;

import java.util.List;

/**
 * 证卡service
 */

public class CardService {
    /**
     * Created during class initialization, so the first reference to CardService runs initApi.
     */
    private static CardService instance = new CardService();
    private CardApi api;
    private CardService(){
        initApi();
    }

    public static CardService getInstance() {
        return instance;
    }

    /**
     * 初始化api接口
     */
    private void initApi() {
        // Retrofit builds a proxy that turns each annotated CardApi method into an HTTP call; the
        // proxy is made once and reused by every request.
        api = BaseApplication.getRetrofit().create(CardApi.class);
    }

    /**
     * 申请证卡
     */
    public void applyCard(ApplyCardParam param, Subscriber<ReplyBaseResultBean<ApplyResultBean>> callback){
        // tokenId is read at call time, not cached, so a token set later is picked up by later
        // requests.
        Observable<ReplyBaseResultBean<ApplyResultBean>> call = api.applyCard(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }

    /**
     * 获取支行
     */
    public void getServiceBanks(BaseParam param ,Subscriber<ReplyBaseResultBean<List<ServiceBankBean>>> callback){
        Observable<ReplyBaseResultBean<List<ServiceBankBean>>> call = api.getBank(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }

    /**
     * 证书有效性检查
     */
    public void checkCardValidity(CheckCardValidityParam param, Subscriber<ReplyBaseResultBean> callback){
        Observable<ReplyBaseResultBean> call = api.checkCardValidity(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }

    /**
     * 判断申办资格
     */
    public void canApply(IdNameParam param, Subscriber<ReplyBaseResultBean> callback){
        Observable<ReplyBaseResultBean> call = api.canApply(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }

    /**
     * 照片处理
     */
    public void processPic(PicParam param,Subscriber<ReplyBaseResultBean> callback){
        Observable<ReplyBaseResultBean> call = api.processPic(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }

    /**
     * 身份证识别参数
     */
    public void ocrIdCard(PictureParam param, Subscriber<ReplyBaseResultBean<OrcIdCardBean>> callback){
        // The channelcode query parameter is always the fixed value "App" for this request.
        Observable<ReplyBaseResultBean<OrcIdCardBean>> call = api.ocrIdCard(BaseApplication.tokenId, "App" , param);
        BaseApplication.getHttpClient().execute(call, callback);
    }

    /**
     * 上传照片
     */
    public void uploadPicture(PicParam param, Subscriber<ReplyBaseResultBean<PictureBean>> callback){
        // Per CardApi, api.uploadPicture posts to the cssp/uploadPicInfo path, and uploadPicInfo
        // below posts to comm/uploadPicture.
        Observable<ReplyBaseResultBean<PictureBean>> call = api.uploadPicture(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }

    /**
     * 上传图片
     */
    public void uploadPicInfo(PicParam param, Subscriber<ReplyBaseResultBean<PictureBean>> callback){
        Observable<ReplyBaseResultBean<PictureBean>> call = api.uploadPicInfo(BaseApplication.tokenId, param);
        BaseApplication.getHttpClient().execute(call, callback);
    }
}
