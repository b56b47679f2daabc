/*
 * Declares the client's HTTP endpoints as a Retrofit service interface, so callers never build
 * requests by hand. Every method except fetchUrl sends a session token as the tokenid query
 * parameter, and many also send a channelcode parameter. Request objects go in the body and are
 * serialized by whatever converter the Retrofit instance carries. Typed replies arrive wrapped in
 * ReplyBaseResultBean, and paged or list replies add a ReplyListResultBean layer. fetchUrl and
 * postUrl instead take a caller-supplied path and return the raw ResponseBody, for endpoints not
 * modelled here. Each call yields an RxJava 1 Observable, so nothing is sent until a caller
 * subscribes.
 */
package com.pritator.mobileintegration.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.pritator.mobileintegration.bean.AccountInfoBean;
import com.pritator.mobileintegration.bean.AccountInfoParam;
import com.pritator.mobileintegration.bean.AllOrgInfoBean;
import com.pritator.mobileintegration.bean.AnswerQuestionsBean;
import com.pritator.mobileintegration.bean.BalanceOfMIAccountBean;
import com.pritator.mobileintegration.bean.BasicInsuredInfoBean;
import com.pritator.mobileintegration.bean.BasicMsgBean;
import com.pritator.mobileintegration.bean.CardProgressBean;
import com.pritator.mobileintegration.bean.CollectionBean;
import com.pritator.mobileintegration.bean.ComparePhotoBean;
import com.pritator.mobileintegration.bean.DeptmentListBean;
import com.pritator.mobileintegration.bean.DoctorScheduleBean;
import com.pritator.mobileintegration.bean.ExceptJobBean;
import com.pritator.mobileintegration.bean.FaceVerificationBean;
import com.pritator.mobileintegration.bean.GetAllHisInfoBean;
import com.pritator.mobileintegration.bean.GetBranchBean;
import com.pritator.mobileintegration.bean.GetCityBean;
import com.pritator.mobileintegration.bean.GetCoDetailBean;
import com.pritator.mobileintegration.bean.GetCoPosListBean;
import com.pritator.mobileintegration.bean.GetDeptmentDetailBean;
import com.pritator.mobileintegration.bean.GetDoctorListBean;
import com.pritator.mobileintegration.bean.GetHisOrderRecordBean;
import com.pritator.mobileintegration.bean.GetHospitalDetailBean;
import com.pritator.mobileintegration.bean.GetIneInfoListBean;
import com.pritator.mobileintegration.bean.GetJobCoListBean;
import com.pritator.mobileintegration.bean.GetJobDetailBean;
import com.pritator.mobileintegration.bean.GetJobFairListBean;
import com.pritator.mobileintegration.bean.GetJobListBean;
import com.pritator.mobileintegration.bean.GetNoticeListBean;
import com.pritator.mobileintegration.bean.GetPositionListBean;
import com.pritator.mobileintegration.bean.GetResumeBean;
import com.pritator.mobileintegration.bean.GetToPayListBean;
import com.pritator.mobileintegration.bean.GradesBean;
import com.pritator.mobileintegration.bean.IncureTypeListBean;
import com.pritator.mobileintegration.bean.InsertVerifyResultBean;
import com.pritator.mobileintegration.bean.OpenAlipayBean;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.bean.QueryCollectInfoBean;
import com.pritator.mobileintegration.bean.SelectConditionBean;
import com.pritator.mobileintegration.bean.SelectMessageDetailBean;
import com.pritator.mobileintegration.bean.SelectMessageListBean;
import com.pritator.mobileintegration.bean.SendCaptchaBean;
import com.pritator.mobileintegration.bean.TreatPersonInfoBean;
import com.pritator.mobileintegration.bean.VerifyRecordBean;
import com.pritator.mobileintegration.bean.getDoctorDetailBean;
import com.pritator.mobileintegration.bean.param.BaseParam;
import com.pritator.mobileintegration.param.AddApplyParam;
import com.pritator.mobileintegration.param.AnswerQuestionsParam;
import com.pritator.mobileintegration.param.CheckAccountPwdParam;
import com.pritator.mobileintegration.param.ClinicAppointsParam;
import com.pritator.mobileintegration.param.ComparePhotoParam;
import com.pritator.mobileintegration.param.CreateFlowNumParam;
import com.pritator.mobileintegration.param.CreateWorkParam;
import com.pritator.mobileintegration.param.FaceCollectionParam;
import com.pritator.mobileintegration.param.FaceVerificationParam;
import com.pritator.mobileintegration.param.FeedbackParam;
import com.pritator.mobileintegration.param.GetAreaParam;
import com.pritator.mobileintegration.param.GetBranchParam;
import com.pritator.mobileintegration.param.GetIneInfoListParam;
import com.pritator.mobileintegration.param.GetJobListParam;
import com.pritator.mobileintegration.param.GetPositionListParam;
import com.pritator.mobileintegration.param.GetToPayListParam;
import com.pritator.mobileintegration.param.GetVerifyRecordParam;
import com.pritator.mobileintegration.param.HangingParam;
import com.pritator.mobileintegration.param.HisOrderRecordParam;
import com.pritator.mobileintegration.param.HospitalParam;
import com.pritator.mobileintegration.param.IncureTypeListParam;
import com.pritator.mobileintegration.param.JobFairParam;
import com.pritator.mobileintegration.param.JobFairParamList;
import com.pritator.mobileintegration.param.OpenAlipayParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.mobileintegration.param.PrepareWorkParam;
import com.pritator.mobileintegration.param.RecordsBean;
import com.pritator.mobileintegration.param.SaveAccountInfoParam;
import com.pritator.mobileintegration.param.SelectMessageDetailParam;
import com.pritator.mobileintegration.param.SelectMessageListParam;
import com.pritator.mobileintegration.param.SendCaptchaParam;
import com.pritator.mobileintegration.param.UpdateBasicMsgParam;
import com.pritator.mobileintegration.param.UpdateIneInfoParam;
import com.pritator.mobileintegration.param.UpdateWorkMsgParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;
import com.pritator.tsb.network.bean.ReplyListResultBean;
import com.pritator.tsb.network.bean.param.IdNameParam;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

public interface MobileIntegrationApi {

    /**
     * 获取资源信息
     *
     * @param url url
     */
    @GET("{url}")
    Observable<ResponseBody> fetchUrl(@Path(value = "url", encoded = true) String url);

    /**
     * 获取网络资源
     *
     * @param url      url
     * @param tokenid  tokenid
     * @param channel  channel
     * @param postBody postBody
     */
    @POST("{url}")
    Observable<ResponseBody> postUrl(@Path(value = "url", encoded = true) String url,
                    @Query("tokenid") String tokenid,
                    @Query("channelcode") String channel,
                    @Body RequestBody postBody);

    /**
     * 更新个人简历--个人导言
     *
     * @param tokenid
     * @param basicMsgBean
     * @return
     */
    @POST("/sisp/iface/resume/updateSumMsg")
    Observable<ReplyBaseResultBean> updateSummary(@Query("tokenid") String tokenid,
                                          @Body BasicMsgBean basicMsgBean);


    /**
     * 更新个人简历--期望职位
     *
     * @param tokenid
     * @param updateExperienceParam
     * @return
     */
    @POST("/sisp/iface/resume/updateExpMsg")
    Observable<ReplyBaseResultBean> updateExperience(@Query("tokenid") String tokenid,
                                             @Body ExceptJobBean updateExperienceParam);


    /**
     * 更新个人简历--专业技能
     *
     * @param tokenid
     * @param basicMsgBean
     * @return
     */
    @POST("/sisp/iface/resume/updateSkillMsg")
    Observable<ReplyBaseResultBean> updateSkillMsg(@Query("tokenid") String tokenid,
                                           @Body BasicMsgBean basicMsgBean);

    /**
     * Uses the common list shape: the outer envelope carries the status, ReplyListResultBean wraps
     * the collection, and the List holds one GetNoticeListBean per notice. Only tokenid is sent,
     * with no channelcode, so this call does not depend on a channel. The body is the plain
     * BaseParam, which means any paging or filter data must come from that type's own fields.
     * getGovernmentDetail returns the same GetNoticeListBean type for a single item. So an entry
     * shown from this list and its detail view can share one model class.
     */
    @POST("/sisp/iface/notice/getNoticeList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetNoticeListBean>>>> getNoticeList(@Query("tokenid") String tokenid,
                                                                                        @Body BaseParam baseParam);

    /**
     * 录用情况提交
     *
     * @param tokenid
     * @param createWorkParam
     * @return
     */
    @POST("/sisp/iface/ine/createWork")
    Observable<ReplyBaseResultBean> createWork(@Query("tokenid") String tokenid,
                                       @Body CreateWorkParam createWorkParam);

    /**
     * 城市区域查询
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/getArea")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>> getArea(@Query("tokenid") String tokenid,
                                                                                     @Body GetAreaParam param);

    @POST("/sisp/iface/ine/getIneInfoList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>> getIneInfoList(@Query("tokenid") String tokenid,
                                                                                           @Body GetIneInfoListParam param);

    /**
     * Takes the same CreateWorkParam as createWork. Which action runs, creating or editing,
     * depends only on the path chosen, not on the payload type. This is a separate call from
     * updateIneInfo, which sends an UpdateIneInfoParam instead. The reply is the raw
     * ReplyBaseResultBean, so callers get no typed payload and can only read the envelope.
     */
    @POST("/sisp/iface/ine/editIneInfo")
    Observable<ReplyBaseResultBean> editIneInfo(@Query("tokenid") String tokenid,
                                        @Body CreateWorkParam param);

    /**
     * Sits under the notice path but sends a GetAreaParam, the same body type that getArea uses.
     * It returns a single GetNoticeListBean rather than a list, so no ReplyListResultBean layer
     * needs unwrapping here. Callers can read the item directly from the envelope.
     */
    @POST("/sisp/iface/notice/getGovernmentDetail")
    Observable<ReplyBaseResultBean<GetNoticeListBean>> getGovernmentDetail(@Query("tokenid") String tokenid,
                                                                    @Body GetAreaParam param);

    /**
     * Has exactly the same signature shape as getIneInfoList and getPersonalRecordList: the same
     * param type, the same token-only query and the same reply type. A caller can switch between
     * the three lists by changing only the method it invokes. The parsing and display code behind
     * it can stay the same.
     */
    @POST("/sisp/iface/ine/getPersonalList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>> getPersonalList(@Query("tokenid") String tokenid,
                                                                                          @Body GetIneInfoListParam param);
    /**
     * 职位列表
     * @param tokenid
     * @param getJobListParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getJobVOList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>> getJobVoList(@Query("tokenid") String tokenid,
                                                                                     @Body GetJobListParam getJobListParam);

    /**
     * 招聘会列表
     *
     * @param tokenid
     * @param getJobListParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getJobFairList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetJobFairListBean>>>> getJobFairList(@Query("tokenid") String tokenid,
                                                                                           @Body GetJobListParam getJobListParam);

    /**
     * 城市职位列表查询
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/fairJob/getPositionList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>> getFairPositionList(@Query("tokenid") String tokenid,
                                                                                                 @Body GetPositionListParam param);

    /**
     * 职位列表查询
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/getPositionList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>> getPositionList(@Query("tokenid") String tokenid,
                                                                                             @Body GetPositionListParam param);

    /**
     * The PrepareWorkParam body is shared with getIneInfo, which reads one record, and
     * delPersonalRecord, which deletes one. Whatever identifying field that param carries selects
     * the record for all three calls. Filling it the same way for each call keeps them pointing at
     * the same entry. This call returns only the untyped envelope.
     */
    @POST("/sisp/iface/ine/prepareWork")
    Observable<ReplyBaseResultBean> prepareWork(@Query("tokenid") String tokenid,
                                        @Body PrepareWorkParam param);

    /**
     * 城市列表查询（二级）
     *
     * @param tokenid
     * @param baseParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getCity")
    Observable<ReplyBaseResultBean<GetCityBean>> getCity(@Query("tokenid") String tokenid,
                                                 @Body BaseParam baseParam);

    /**
     * 查询职位明细
     *
     * @param tokenid
     * @param getJobDetailParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getJobDetail")
    Observable<ReplyBaseResultBean<GetJobDetailBean>> getJobDetail(@Query("tokenid") String tokenid,
                                                           @Body JobFairParam getJobDetailParam);

    /**
     * 查询招聘会职位明细
     *
     * @param tokenid
     * @param jobFairParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getFairJobDetail")
    Observable<ReplyBaseResultBean<GetJobDetailBean>> getFairJobDetail(@Query("tokenid") String tokenid,
                                                               @Body JobFairParam jobFairParam);

    /**
     * 参加招聘会公司列表
     *
     * @param tokenid
     * @param getJobFairListParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getJobCoList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetJobCoListBean>>>> getJobCoList(@Query("tokenid") String tokenid,
                                                                                      @Body JobFairParamList getJobFairListParam);

    /**
     * 参加招聘会公司明细
     *
     * @param tokenid
     * @param getJobFairParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getCoDetail")
    Observable<ReplyBaseResultBean<GetCoDetailBean>> getCoDetail(@Query("tokenid") String tokenid,
                                                         @Body JobFairParam getJobFairParam);

    /**
     * 获取个人参保信息
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/rest/getUserCBInfoForApp")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<IncureTypeListBean>>>> getUserCbInfo(@Query("tokenid") String tokenid,
                                                                                          @Body IncureTypeListParam param);

    /**
     * 获取招聘会职位
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/fairJob/getCoPosList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetCoPosListBean>>>> getCoPosList(@Query("tokenid") String tokenid,
                                                                                       @Body GetJobListParam param);

    /**
     * 查询录用情况明细
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/getIneInfo")
    Observable<ReplyBaseResultBean<GetIneInfoListBean>> getIneInfo(@Query("tokenid") String tokenid,
                                                           @Body PrepareWorkParam param);

    /**
     * 账户信息变更
     *
     * @param tokenid
     * @param saveAccountInfoParam
     * @return
     */
    @POST("/sisp/iface/account/saveAccountInfo")
    Observable<ReplyBaseResultBean> saveAccountInfo(@Query("tokenid") String tokenid,
                                            @Body SaveAccountInfoParam saveAccountInfoParam);

    /**
     * 更新个人录入录情况
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/updateIneInfo")
    Observable<ReplyBaseResultBean> updateIneInfo(@Query("tokenid") String tokenid,
                                          @Body UpdateIneInfoParam param);

    /**
     * 发送验证码
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/account/sendCaptcha")
    Observable<ReplyBaseResultBean<SendCaptchaBean>> sendCaptcha(@Query("tokenid") String tokenid,
                                                         @Body SendCaptchaParam param);

    /**
     * 更新个人档案--基础信息
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/resume/updateBasicMsg")
    Observable<ReplyBaseResultBean> updateBasicMsg(@Query("tokenid") String tokenid,
                                           @Body UpdateBasicMsgParam param);

    /**
     * 更新个人档案--工作信息
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/resume/updateWorkMsg")
    Observable<ReplyBaseResultBean> updateWorkMsg(@Query("tokenid") String tokenid,
                                          @Body UpdateWorkMsgParam param);

    /**
     * 获取个人档案
     *
     * @param tokenid
     * @param idname
     * @return
     */
    @POST("/sisp/iface/resume/getResume")
    Observable<ReplyBaseResultBean<GetResumeBean>> getResume(@Query("tokenid") String tokenid,
                                                     @Body CreateWorkParam idname);

    /**
     * 企业历史账号
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/getPersonalRecordList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>> getPersonalRecordList(@Query("tokenid") String tokenid,
                                                                                                 @Body GetIneInfoListParam param);

    /**
     * 企业历史账号删除
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/delPersonalRecord")
    Observable<ReplyBaseResultBean> delPersonalRecord(@Query("tokenid") String tokenid,
                                              @Body PrepareWorkParam param);

    /**
     * 插入验证结果
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/treatment/insertVerifyResult")
    Observable<ReplyBaseResultBean<InsertVerifyResultBean>> insertVerifyResult(@Query("tokenid") String tokenid,
                                                                        @Body SendCaptchaParam param);

    /**
     * Sends the same SendCaptchaParam that sendCaptcha uses, so the usual flow is sendCaptcha
     * first, then this call with the code the user entered filled into the same param type.
     * insertVerifyResult and getAllOrgInfo also take this type. Unlike sendCaptcha, this call
     * returns no typed payload, so success can only be read from the envelope.
     */
    @POST("/sisp/iface/account/checkCaptcha")
    Observable<ReplyBaseResultBean> checkCaptcha(@Query("tokenid") String tokenid,
                                         @Body SendCaptchaParam param);


    /**
     * 获取账户信息
     *
     * @param tokenid
     * @param channelcode
     * @param accountId
     * @return
     */
    @POST("/sisp/iface/account/getAccountInfo")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<AccountInfoBean>>>> getAccountInfo(@Query("tokenid") String tokenid,
                                                                                        @Query("channelcode") String channelcode,
                                                                                        @Body AccountInfoParam accountId);

    /**
     * 添加培训申请
     *
     * @param tokenid
     * @param channelcode
     * @param addApplyParam
     * @return
     */
    @POST("/sisp/iface/train/addApply")
    Observable<ReplyBaseResultBean> addApply(@Query("tokenid") String tokenid,
                                     @Query("channelcode") String channelcode,
                                     @Body AddApplyParam addApplyParam);

    /**
     * 智能问答
     *
     * @param tokenid
     * @param channelcode
     * @param answerQuestionsParam
     * @return
     */
    @POST("/sisp/iface/intell/answerQuestions")
    Observable<ReplyBaseResultBean<AnswerQuestionsBean>> answerQuestions(@Query("tokenid") String tokenid,
                                                                  @Query("channelcode") String channelcode,
                                                                  @Body AnswerQuestionsParam answerQuestionsParam);

    /**
     * 校验账户密码
     *
     * @param tokenid
     * @param channelcode
     * @param checkAccountPwdParam
     * @return
     */
    @POST("/sisp/iface/account/checkAccountPwd")
    Observable<ReplyBaseResultBean> checkAccountPwd(@Query("tokenid") String tokenid,
                                             @Query("channelcode") String channelcode,
                                             @Body CheckAccountPwdParam checkAccountPwdParam);

    /**
     * The parameter list and body type are identical to checkAccountPwd, so the two calls differ
     * only by path. A single CheckAccountPwdParam instance can be built once and passed to either
     * call. Both send tokenid and channelcode. A null channelcode is simply left out of the query
     * string by Retrofit rather than sent as the text "null".
     */
    @POST("/sisp/iface/account/resetAccountPwd")
    Observable<ReplyBaseResultBean> resetAccountPwd(@Query("tokenid") String tokenid,
                                             @Query("channelcode") String channelcode,
                                             @Body CheckAccountPwdParam checkAccountPwdParam);

    /**
     * 门诊预约挂号
     *
     * @param tokenid
     * @param channelcode
     * @param clinicAppointsParam
     * @return
     */
    @POST("/sisp/iface/his/clinicAppoints")
    Observable<ReplyBaseResultBean> clinicAppoints(@Query("tokenid") String tokenid,
                                            @Query("channelcode") String channelcode,
                                            @Body ClinicAppointsParam clinicAppointsParam);

    /**
     * 比对照片信息
     *
     * @param tokenid
     * @param channelcode
     * @param comparePhotoParam
     * @return
     */
    @POST("/sisp/iface/comm/comparePhoto")
    Observable<ReplyBaseResultBean<ComparePhotoBean>> comparePhoto(@Query("tokenid") String tokenid,
                                                            @Query("channelcode") String channelcode,
                                                            @Body ComparePhotoParam comparePhotoParam);

    /**
     * The body type is generic with its type argument fixed to RecordsBean. Retrofit hands the
     * converter the parameter's full generic type, CreateFlowNumParam<RecordsBean>, rather than
     * the erased raw class. This lets a converter serialize the nested records as RecordsBean
     * fields. Changing the type argument here changes how the body is written on the wire.
     */
    @POST("/sisp/iface/sbjf/createFlowNum")
    Observable<ReplyBaseResultBean> createFlowNum(@Query("tokenid") String tokenid,
                                           @Query("channelcode") String channelcode,
                                           @Body CreateFlowNumParam<RecordsBean> createFlowNumParam);

    /**
     * 维护人脸特证数据
     *
     * @param tokenid
     * @param channelcode
     * @param faceCollectionParam
     * @return
     */
    @POST("/sisp/iface/face/faceCollection")
    Observable<ReplyBaseResultBean> faceCollection(@Query("tokenid") String tokenid,
                                            @Query("channelcode") String channelcode,
                                            @Body FaceCollectionParam faceCollectionParam);

    /**
     * 提交人员头像识别求证结果
     *
     * @param tokenid
     * @param channelcode
     * @param faceVerificationParam
     * @return
     */
    @POST("/sisp/iface/face/faceVerification")
    Observable<ReplyBaseResultBean<FaceVerificationBean>> faceVerification(@Query("tokenid") String tokenid,
                                                                    @Query("channelcode") String channelcode,
                                                                    @Body FaceVerificationParam faceVerificationParam);

    /**
     * 上传活体检测结果
     *
     * @param tokenid
     * @param channelcode
     * @param faceVerificationParam
     * @return
     */
    @POST("/sisp/iface/face/uploadLiveDetectResult")
    Observable<ReplyBaseResultBean> uploadLiveDetectResult(@Query("tokenid") String tokenid,
                                                    @Query("channelcode") String channelcode,
                                                    @Body FaceVerificationParam faceVerificationParam);

    /**
     * @param tokenid
     * @param channelcode
     * @param feedbackParam
     * @return
     */
    @POST("/sisp/iface/sbjf/feedback")
    Observable<ReplyBaseResultBean> feedback(@Query("tokenid") String tokenid,
                                      @Query("channelcode") String channelcode,
                                      @Body FeedbackParam feedbackParam);

    /**
     * @param tokenid
     * @param channelcode
     * @return 获取机构列表
     */
    @POST("/sisp/iface/comm/getBranch")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetBranchBean>>>> getBranch(@Query("tokenid") String tokenid,
                                                                                 @Query("channelcode") String channelcode,
                                                                                 @Body GetBranchParam getBranchParam);

    /**
     * This is the deepest reply type in the interface: envelope, then ReplyListResultBean, then a
     * List of GetToPayListBean, each of which is parameterized by a List of GradesBean. Retrofit
     * passes this whole generic type through the call adapter to the converter. As a result, the
     * inner grade lists can be parsed as GradesBean objects rather than generic maps.
     * getAllHisInfo also sends a GetToPayListParam body.
     */
    @POST("/sisp/iface/sbjf/getToPayList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>>>> getToPayList(@Query("tokenid") String tokenid,
                                                                                                         @Query("channelcode") String channelcode,
                                                                                                         @Body GetToPayListParam getToPayListParam);

    /**
     * 查询人员人脸识别信息
     *
     * @param tokenid
     * @param channelcode
     * @param getVerifyRecordParam
     * @return
     */
    @POST("/sisp/iface/treatment/getVerifyRecord")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<VerifyRecordBean>>>> getVerifyRecord(@Query("tokenid") String tokenid,
                                                                                          @Query("channelcode") String channelcode,
                                                                                          @Body GetVerifyRecordParam getVerifyRecordParam);

    /**
     * @param tokenid
     * @param channelcode
     * @param hangingParam
     * @return
     */
    @POST("/sisp/iface/card/setHanging")
    Observable<ReplyBaseResultBean> setHanging(@Query("tokenid") String tokenid,
                                        @Query("channelcode") String channelcode,
                                        @Body HangingParam hangingParam);

    /**
     * 门诊记录查询
     *
     * @param tokenid
     * @param channelcode
     * @param hisOrderRecordParam
     * @return
     */
    @POST("/sisp/iface/his/getHisOrderRecord")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetHisOrderRecordBean>>>> getHisOrderRecord(@Query("tokenid") String tokenid,
                                                                                                 @Query("channelcode") String channelcode,
                                                                                                 @Body HisOrderRecordParam hisOrderRecordParam);

    /**
     * HospitalParam is the shared body for getHospitalDetail, getDeptmentDetail, getDeptmentList,
     * getDoctorList, getDoctorSchedule and getDoctorDetail. Which level the server answers for,
     * hospital, department or doctor, depends on the path and on which fields of the param are
     * filled. Adding a field to HospitalParam changes the body sent by all six calls.
     */
    @POST("/sisp/iface/his/getHospitalDetail")
    Observable<ReplyBaseResultBean<GetHospitalDetailBean>> getHospitalDetail(@Query("tokenid") String tokenid,
                                                                      @Query("channelcode") String channelcode,
                                                                      @Body HospitalParam hospitalParam);

    /**
     * 开通支付宝
     *
     * @param tokenid
     * @param channelcode
     * @param openAlipayParam
     * @return 成功 返回 ，失败信息提示
     */
    @POST("/sisp/adapter/alipay/openAlipay")
    Observable<ReplyBaseResultBean<OpenAlipayBean>> openAlipay(@Query("tokenid") String tokenid,
                                                        @Query("channelcode") String channelcode,
                                                        @Body OpenAlipayParam openAlipayParam);

    /**
     * @param tokenid
     * @param channelcode
     * @param pictureParam
     * @return 图片上传接口
     */
    @POST("/sisp/iface/comm/uploadPicture")
    Observable<ReplyBaseResultBean<PictureBean>> uploadPicture(@Query("tokenid") String tokenid,
                                                        @Query("channelcode") String channelcode,
                                                        @Body PictureParam pictureParam);

    /**
     * Returns one SelectMessageDetailBean unwrapped, and its body is a separate
     * SelectMessageDetailParam. By contrast, selectMessageList and selectApply both take a
     * SelectMessageListParam and return a wrapped list of SelectMessageListBean. Those two list
     * calls differ only by path, so a list screen can show either the messages or the user's
     * applications with the same item model.
     */
    @POST("/sisp/iface/train/selectMessageDetail")
    Observable<ReplyBaseResultBean<SelectMessageDetailBean>> selectMessageDetail(@Query("tokenid") String tokenid,
                                                                          @Query("channelcode") String channelcode,
                                                                          @Body SelectMessageDetailParam selectMessageDetailParam);

    /**
     * 查询培训消息列表
     * @param tokenid
     * @param channelcode
     * @param selectMessageListParam
     * @return
     */
    @POST("/sisp/iface/train/selectMessageList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<SelectMessageListBean>>>> selectMessageList(@Query("tokenid") String tokenid,
                                                                                                 @Query("channelcode") String channelcode,
                                                                                                 @Body SelectMessageListParam selectMessageListParam);

    /**
     * 人员信息查询
     * @param tokenid
     * @param channelcode
     * @param idNameParam
     * @return
     */
    @POST("/sisp/iface/treatment/getTreatPersonInfo")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>>> getTreatPersonInfo(@Query("tokenid") String tokenid,
                                                                                                @Query("channelcode") String channelcode,
                                                                                                @Body IdNameParam idNameParam);

    /**
     * 查询医保账户余额
     * @param tokenid
     * @param channelcode
     * @param balanceOfMIAccountParam
     * @return
     */
    @POST("/sisp/iface/rest/getBalanceOfMIAccount")
    Observable<ReplyBaseResultBean<BalanceOfMIAccountBean>> getBalanceOfMIAccount(@Query("tokenid") String tokenid,
                                                                           @Query("channelcode") String channelcode,
                                                                           @Body IdNameParam balanceOfMIAccountParam);

    /**
     * 保存个人简历----工作经验
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/addWorkMsg")
    Observable<ReplyBaseResultBean> addWorkMsg(@Query("tokenid") String tokenid,
                                        @Body UpdateWorkMsgParam updateWorkMsgParam);


    /**
     * 保存个人项目经验
     *
     * @param tokenid       tokenid
     * @param updateWorkMsg updateWorkMsg
     */
    @POST("/sisp/iface/resume/addProMsg")
    Observable<ReplyBaseResultBean> addProMsg(@Query("tokenid") String tokenid,
                                       @Body UpdateWorkMsgParam updateWorkMsg);




    /**
     * 修改个人教育经历
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/updateEduMsg")
    Observable<ReplyBaseResultBean> updateEduMsg(@Query("tokenid") String tokenid,
                                          @Body UpdateWorkMsgParam updateWorkMsgParam);


    /**
     * 添加个人教育经历
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/addEduMsg")
    Observable<ReplyBaseResultBean> addEduMsg(@Query("tokenid") String tokenid,
                                       @Body UpdateWorkMsgParam updateWorkMsgParam);

    /**
     * 删除个人教育经历
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/delEduMsg")
    Observable<ReplyBaseResultBean> delEduMsg(@Query("tokenid") String tokenid,
                                       @Body UpdateWorkMsgParam updateWorkMsgParam);


    /**
     * 用户申请职位
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/fairJob/applyJob")
    Observable<ReplyBaseResultBean> applyJob(@Query("tokenid") String tokenid,
                                      @Body UpdateWorkMsgParam updateWorkMsgParam);

    /**
     * 删除录用情况
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/ine/deleteWork")
    Observable<ReplyBaseResultBean> deleteWork(@Query("tokenid") String tokenid,
                                        @Body UpdateWorkMsgParam updateWorkMsgParam);

    /**
     * Like addProMsg, updateProMsg and the work and education add, update and delete calls, this
     * sends an UpdateWorkMsgParam. The path alone decides whether a project, work or education
     * entry is added, changed or removed. applyJob and deleteWork also reuse this type. A delete
     * needs only whichever identifying fields the server reads, but the whole param object is
     * still serialized.
     */
    @POST("/sisp/iface/resume/delProMsg")
    Observable<ReplyBaseResultBean> delProMsg(@Query("tokenid") String tokenid,
                                       @Body UpdateWorkMsgParam updateWorkMsg);

    /**
     * 删除个人简历--工作经验
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/delWorkMsg")
    Observable<ReplyBaseResultBean> delWorkMsg(@Query("tokenid") String tokenid,
                                        @Body UpdateWorkMsgParam updateWorkMsgParam);

    /**
     * 保存人员识别信息
     *
     * @param tokenid
     * @param channelCode
     * @param faceVerificationParam
     * @return
     */
    @POST("/sisp/iface/treatment/saveVerifyResult")
    Observable<ReplyBaseResultBean> saveVerifyResult(@Query("tokenid") String tokenid,
                                              @Query("channelcode") String channelCode,
                                              @Body FaceVerificationParam faceVerificationParam);

    /**
     * 是否已验证
     *
     * @param tokenid
     * @param channelcode
     * @param faceVerificationParam
     * @return
     */
    @POST("/sisp/iface/treatment/isVerification")
    Observable<ReplyBaseResultBean> isVerification(@Query("tokenid") String tokenid,
                                            @Query("channelcode") String channelcode,
                                            @Body FaceVerificationParam faceVerificationParam);

    /**
     * 查询科室明细
     *
     * @param tokenid
     * @param channelcode
     * @param hospitalParam
     * @return
     */
    @POST("/sisp/iface/his/getDeptmentDetail")
    Observable<ReplyBaseResultBean<GetDeptmentDetailBean>> getDeptmentDetail(@Query("tokenid") String tokenid,
                                                                      @Query("channelcode") String channelcode,
                                                                      @Body HospitalParam hospitalParam);


    /**
     * 查询制卡流程
     *
     * @param tokenid
     * @param channelcode
     * @param idNameParam
     * @return
     */
    @POST("/sisp/iface/card/getCardProgress")
    Observable<ReplyBaseResultBean<CardProgressBean>> getCardProgress(@Query("tokenid") String tokenid,
                                                               @Query("channelcode") String channelcode,
                                                               @Body IdNameParam idNameParam);

    /**
     * 获取已经收藏的职位列表
     *
     * @param tokenid
     * @param getCollectJoblistParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getCollectJobList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>> getCollectJobList(@Query("tokenid") String tokenid,
                                                                                          @Body GetJobListParam getCollectJoblistParam);



    /**
     * 用户主动收藏职位
     *
     * @param tokenid
     * @param collectJobParam
     * @return
     */
    @POST("/sisp/iface/fairJob/collectJob")
    Observable<ReplyBaseResultBean> collectJob(@Query("tokenid") String tokenid,
                                        @Body JobFairParam collectJobParam);

    /**
     * 机构信息
     *
     * @param tokenid
     * @param sendCaptchaParam sendCaptchaParam
     */
    @POST("/sisp/iface/sssmbus/getAllOrgInfo")
    Observable<ReplyBaseResultBean<List<AllOrgInfoBean>>> getAllOrgInfo(@Query("tokenid") String tokenid,
                                                                 @Body SendCaptchaParam sendCaptchaParam);

    /**
     * 更新个人项目经验
     *
     * @param tokenid       tokenid
     * @param updateWorkMsg updateWorkMsg
     */
    @POST("/sisp/iface/resume/updateProMsg")
    Observable<ReplyBaseResultBean> updateProMsg(@Query("tokenid") String tokenid,
                                          @Body UpdateWorkMsgParam updateWorkMsg);

    /**
     * 查询采集信息
     *
     * @param tokenid
     * @param faceVerificationParam
     */
    @POST("/sisp/iface/treatment/queryCollectInfo")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<QueryCollectInfoBean>>>> queryCollectInfo(@Query("tokenid") String tokenid,
                                                                                               @Query("channelcode") String channelcode,
                                                                                               @Body FaceVerificationParam faceVerificationParam);



    /**
     * 获取医生列表
     *
     * @param tokenid
     * @param channelcode
     * @param hospitalParam
     * @return
     */
    @POST("/sisp/iface/his/getDoctorList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetDoctorListBean>>>> getDoctorList(@Query("tokenid") String tokenid,
                                                                                         @Query("channelcode") String channelcode,
                                                                                         @Body HospitalParam hospitalParam);

    /**
     * 获取参保基础信息
     *
     * @param tokenid
     * @param channelcode
     * @param idNameParam
     * @return
     */
    @POST("/sisp/iface/rest/getBasicInsuredInfo")
    Observable<ReplyBaseResultBean<BasicInsuredInfoBean>> getBasicInsuredInfo(@Query("tokenid") String tokenid,
                                                                       @Query("channelcode") String channelcode,
                                                                       @Body IdNameParam idNameParam);

    /**
     * 获取已经申请的职位列表
     *
     * @param tokenid
     * @param getJobListParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getApplyJobList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>> getApplyJobList(@Query("tokenid") String tokenid,
                                                                                        @Body GetJobListParam getJobListParam);


    /**
     * 用户主动取消收藏接口
     *
     * @param tokenid
     * @param JobFairParam
     * @return
     */
    @POST("/sisp/iface/fairJob/delCollectJob")
    Observable<ReplyBaseResultBean> delCollectJob(@Query("tokenid") String tokenid,
                                        @Body JobFairParam JobFairParam);


    /**
     * 查询筛选条件
     *
     * @param tokenid
     * @param channelcode
     * @param faceVerificationParam
     * @return
     */
    @POST("/sisp/iface/train/selectCondition")
    Observable<ReplyBaseResultBean<SelectConditionBean>> selectCondition(@Query("tokenid") String tokenid,
                                                                  @Query("channelcode") String channelcode,
                                                                  @Body FaceVerificationParam faceVerificationParam);


    /**
     * 查询医生排号信息
     *
     * @param tokenid
     * @param channelcode
     * @param hospitalParam
     * @return
     */
    @POST("/sisp/iface/his/getDoctorSchedule")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<DoctorScheduleBean>>>> getDoctorSchedule(@Query("tokenid") String tokenid,
                                                                                              @Query("channelcode") String channelcode,
                                                                                              @Body HospitalParam hospitalParam);

    /**
     * 门诊记录
     *
     * @param tokenid
     * @param getToPayListParam
     * @return
     */
    @POST("/sisp/iface/his/getAllHisInfo")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<GetAllHisInfoBean>>>> getAllHisInfo(@Query("tokenid") String tokenid,
                                                                                         @Query("channelcode") String channelcode,
                                                                                         @Body GetToPayListParam getToPayListParam);


    /**
     * 取消门诊预约
     *
     * @param tokenid
     * @param getToPayListParam
     * @return
     */
    @POST("/sisp/iface/his/cancelHisOrder")
    Observable<ReplyBaseResultBean> cancelHisOrder(@Query("tokenid") String tokenid,
                                            @Query("channelcode") String channelcode,
                                            @Body HisOrderRecordParam getToPayListParam);


    /**
     * 查询科室列表
     *
     * @param tokenid
     * @param channelcode
     * @param hospitalParam
     * @return
     */
    @POST("/sisp/iface/his/getDeptmentList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<DeptmentListBean>>>> getDeptmentList(@Query("tokenid") String tokenid,
                                                                                          @Query("channelcode") String channelcode,
                                                                                          @Body HospitalParam hospitalParam);

    /**
     * 查看报名记录
     *
     * @param tokenid
     * @param channelcode
     * @param selectApplyParam
     * @return
     */
    @POST("/sisp/iface/train/selectApply")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<SelectMessageListBean>>>> selectApply(@Query("tokenid") String tokenid,
                                                                                           @Query("channelcode") String channelcode,
                                                                                           @Body SelectMessageListParam selectApplyParam);


    /**
     * 查询用户签约情况
     *
     * @param tokenid
     * @param channelcode
     * @param collectionParam
     * @return
     */
    @POST("/sisp/iface/treatment/getCollection")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<CollectionBean>>>> getCollection(@Query("tokenid") String tokenid,
                                                                                      @Query("channelcode") String channelcode,
                                                                                      @Body IdNameParam collectionParam);


    /**
     * 查询医生详情
     *
     * @param tokenid
     * @param channelcode
     * @param hospitalParam
     * @return
     */
    @POST("/sisp/iface/his/getDoctorDetail")
    Observable<ReplyBaseResultBean<getDoctorDetailBean>> getDoctorDetail(@Query("tokenid") String tokenid,
                                                                  @Query("channelcode") String channelcode,
                                                                  @Body HospitalParam hospitalParam);


    /**
     * 挂失
     *
     * @param tokenid
     * @param channelcode
     * @param idNameParam
     * @return
     */
    @POST("/sisp/iface/card/setLoss")
    Observable<ReplyBaseResultBean> setLoss(@Query("tokenid") String tokenid,
                                     @Query("channelcode") String channelcode,
                                     @Body IdNameParam idNameParam);

    /**
     * 获取类型基础信息
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/rest/getIncureTypeList")
    Observable<ReplyBaseResultBean<ReplyListResultBean<List<IncureTypeListBean>>>> getIncureTypeList(@Query("tokenid") String tokenid,
                                                                                              @Body IncureTypeListParam param);


    /**
     * 更新个人档案--获奖信息
     *
     * @param tokenid
     * @param basicMsgBean
     * @return
     */
    @POST("/sisp/iface/resume/updatePrizesMsg")
    Observable<ReplyBaseResultBean> updateLicense(@Query("tokenid") String tokenid,
                                          @Body BasicMsgBean basicMsgBean);

}
