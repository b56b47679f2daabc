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

import f.b_2;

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
    b_2<ResponseBody> fetchUrl(@Path("url") String url);

    /**
     * 获取网络资源
     *
     * @param url      url
     * @param tokenid  tokenid
     * @param channel  channel
     * @param postBody postBody
     */
    @POST("{url}")
    b_2<ResponseBody> postUrl(@Path("url") String url,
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
    b_2<ReplyBaseResultBean> updateSummary(@Query("tokenid") String tokenid,
                                          @Body BasicMsgBean basicMsgBean);


    /**
     * 更新个人简历--期望职位
     *
     * @param tokenid
     * @param updateExperienceParam
     * @return
     */
    @POST("/sisp/iface/resume/updateExpMsg")
    b_2<ReplyBaseResultBean> updateExperience(@Query("tokenid") String tokenid,
                                             @Body ExceptJobBean updateExperienceParam);


    /**
     * 更新个人简历--专业技能
     *
     * @param tokenid
     * @param basicMsgBean
     * @return
     */
    @POST("/sisp/iface/resume/updateSkillMsg")
    b_2<ReplyBaseResultBean> updateSkillMsg(@Query("tokenid") String tokenid,
                                           @Body BasicMsgBean basicMsgBean);

    /**
     * Notice list query. The request sends only the tokenid and a BaseParam, with no channelcode.
     * The items use GetNoticeListBean, which getGovernmentDetail also returns as its single reply,
     * so a field change there affects both the list rows and the detail reply.
     */
    @POST("/sisp/iface/notice/getNoticeList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetNoticeListBean>>>> getNoticeList(@Query("tokenid") String tokenid,
                                                                                        @Body BaseParam baseParam);

    /**
     * 录用情况提交
     *
     * @param tokenid
     * @param createWorkParam
     * @return
     */
    @POST("/sisp/iface/ine/createWork")
    b_2<ReplyBaseResultBean> createWork(@Query("tokenid") String tokenid,
                                       @Body CreateWorkParam createWorkParam);

    /**
     * 城市区域查询
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/getArea")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>> getArea(@Query("tokenid") String tokenid,
                                                                                     @Body GetAreaParam param);

    /**
     * Employment-information list query. getPersonalList and getPersonalRecordList take the same
     * GetIneInfoListParam and return the same element type; the three methods differ only in their
     * path. The list comes inside ReplyListResultBean, so callers read it through that wrapper
     * rather than straight from the reply data.
     */
    @POST("/sisp/iface/ine/getIneInfoList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>> getIneInfoList(@Query("tokenid") String tokenid,
                                                                                           @Body GetIneInfoListParam param);

    /**
     * Edit request for an employment-information entry. It takes CreateWorkParam, the same body
     * type as createWork and getResume, so a field change in CreateWorkParam changes what all
     * three endpoints receive. The reply carries no typed data, so only the base result fields are
     * available.
     */
    @POST("/sisp/iface/ine/editIneInfo")
    b_2<ReplyBaseResultBean> editIneInfo(@Query("tokenid") String tokenid,
                                        @Body CreateWorkParam param);

    /**
     * Although this path sits under notice, the body is GetAreaParam, the same type the area query
     * takes. The reply is a single GetNoticeListBean, not a list wrapper, so a field added to that
     * bean for the notice list also appears here.
     */
    @POST("/sisp/iface/notice/getGovernmentDetail")
    b_2<ReplyBaseResultBean<GetNoticeListBean>> getGovernmentDetail(@Query("tokenid") String tokenid,
                                                                    @Body GetAreaParam param);

    /**
     * Personal employment list. It has the same body type and reply shape as getIneInfoList and
     * getPersonalRecordList. Only the path selects which set the server returns.
     */
    @POST("/sisp/iface/ine/getPersonalList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>> getPersonalList(@Query("tokenid") String tokenid,
                                                                                          @Body GetIneInfoListParam param);
    /**
     * 职位列表
     * @param tokenid
     * @param getJobListParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getJobVOList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>> getJobVoList(@Query("tokenid") String tokenid,
                                                                                     @Body GetJobListParam getJobListParam);

    /**
     * 招聘会列表
     *
     * @param tokenid
     * @param getJobListParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getJobFairList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetJobFairListBean>>>> getJobFairList(@Query("tokenid") String tokenid,
                                                                                           @Body GetJobListParam getJobListParam);

    /**
     * 城市职位列表查询
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/fairJob/getPositionList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>> getFairPositionList(@Query("tokenid") String tokenid,
                                                                                                 @Body GetPositionListParam param);

    /**
     * 职位列表查询
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/getPositionList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>> getPositionList(@Query("tokenid") String tokenid,
                                                                                             @Body GetPositionListParam param);

    /**
     * The body is PrepareWorkParam, which getIneInfo and delPersonalRecord also send. One param
     * shape therefore drives a query, a preparation step and a delete. The reply is an untyped
     * ReplyBaseResultBean, so the caller can only check the base result.
     */
    @POST("/sisp/iface/ine/prepareWork")
    b_2<ReplyBaseResultBean> prepareWork(@Query("tokenid") String tokenid,
                                        @Body PrepareWorkParam param);

    /**
     * 城市列表查询（二级）
     *
     * @param tokenid
     * @param baseParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getCity")
    b_2<ReplyBaseResultBean<GetCityBean>> getCity(@Query("tokenid") String tokenid,
                                                 @Body BaseParam baseParam);

    /**
     * 查询职位明细
     *
     * @param tokenid
     * @param getJobDetailParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getJobDetail")
    b_2<ReplyBaseResultBean<GetJobDetailBean>> getJobDetail(@Query("tokenid") String tokenid,
                                                           @Body JobFairParam getJobDetailParam);

    /**
     * 查询招聘会职位明细
     *
     * @param tokenid
     * @param jobFairParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getFairJobDetail")
    b_2<ReplyBaseResultBean<GetJobDetailBean>> getFairJobDetail(@Query("tokenid") String tokenid,
                                                               @Body JobFairParam jobFairParam);

    /**
     * 参加招聘会公司列表
     *
     * @param tokenid
     * @param getJobFairListParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getJobCoList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetJobCoListBean>>>> getJobCoList(@Query("tokenid") String tokenid,
                                                                                      @Body JobFairParamList getJobFairListParam);

    /**
     * 参加招聘会公司明细
     *
     * @param tokenid
     * @param getJobFairParam
     * @return
     */
    @POST("/sisp/iface/fairJob/getCoDetail")
    b_2<ReplyBaseResultBean<GetCoDetailBean>> getCoDetail(@Query("tokenid") String tokenid,
                                                         @Body JobFairParam getJobFairParam);

    /**
     * 获取个人参保信息
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/rest/getUserCBInfoForApp")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<IncureTypeListBean>>>> getUserCbInfo(@Query("tokenid") String tokenid,
                                                                                          @Body IncureTypeListParam param);

    /**
     * 获取招聘会职位
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/fairJob/getCoPosList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetCoPosListBean>>>> getCoPosList(@Query("tokenid") String tokenid,
                                                                                       @Body GetJobListParam param);

    /**
     * 查询录用情况明细
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/getIneInfo")
    b_2<ReplyBaseResultBean<GetIneInfoListBean>> getIneInfo(@Query("tokenid") String tokenid,
                                                           @Body PrepareWorkParam param);

    /**
     * 账户信息变更
     *
     * @param tokenid
     * @param saveAccountInfoParam
     * @return
     */
    @POST("/sisp/iface/account/saveAccountInfo")
    b_2<ReplyBaseResultBean> saveAccountInfo(@Query("tokenid") String tokenid,
                                            @Body SaveAccountInfoParam saveAccountInfoParam);

    /**
     * 更新个人录入录情况
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/updateIneInfo")
    b_2<ReplyBaseResultBean> updateIneInfo(@Query("tokenid") String tokenid,
                                          @Body UpdateIneInfoParam param);

    /**
     * 发送验证码
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/account/sendCaptcha")
    b_2<ReplyBaseResultBean<SendCaptchaBean>> sendCaptcha(@Query("tokenid") String tokenid,
                                                         @Body SendCaptchaParam param);

    /**
     * 更新个人档案--基础信息
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/resume/updateBasicMsg")
    b_2<ReplyBaseResultBean> updateBasicMsg(@Query("tokenid") String tokenid,
                                           @Body UpdateBasicMsgParam param);

    /**
     * 更新个人档案--工作信息
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/resume/updateWorkMsg")
    b_2<ReplyBaseResultBean> updateWorkMsg(@Query("tokenid") String tokenid,
                                          @Body UpdateWorkMsgParam param);

    /**
     * 获取个人档案
     *
     * @param tokenid
     * @param idname
     * @return
     */
    @POST("/sisp/iface/resume/getResume")
    b_2<ReplyBaseResultBean<GetResumeBean>> getResume(@Query("tokenid") String tokenid,
                                                     @Body CreateWorkParam idname);

    /**
     * 企业历史账号
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/getPersonalRecordList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>> getPersonalRecordList(@Query("tokenid") String tokenid,
                                                                                                 @Body GetIneInfoListParam param);

    /**
     * 企业历史账号删除
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/ine/delPersonalRecord")
    b_2<ReplyBaseResultBean> delPersonalRecord(@Query("tokenid") String tokenid,
                                              @Body PrepareWorkParam param);

    /**
     * 插入验证结果
     *
     * @param tokenid
     * @param param
     * @return
     */
    @POST("/sisp/iface/treatment/insertVerifyResult")
    b_2<ReplyBaseResultBean<InsertVerifyResultBean>> insertVerifyResult(@Query("tokenid") String tokenid,
                                                                        @Body SendCaptchaParam param);

    /**
     * Captcha check. It takes the same SendCaptchaParam as sendCaptcha, insertVerifyResult and
     * getAllOrgInfo. Like sendCaptcha, it sends tokenid only and no channelcode. The reply carries
     * no typed data, so success must be read from the base result fields.
     */
    @POST("/sisp/iface/account/checkCaptcha")
    b_2<ReplyBaseResultBean> checkCaptcha(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<AccountInfoBean>>>> getAccountInfo(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean> addApply(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<AnswerQuestionsBean>> answerQuestions(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean> checkAccountPwd(@Query("tokenid") String tokenid,
                                             @Query("channelcode") String channelcode,
                                             @Body CheckAccountPwdParam checkAccountPwdParam);

    /**
     * Password reset. It takes the same CheckAccountPwdParam as checkAccountPwd and, like it,
     * sends both tokenid and channelcode. Only the path separates the check from the reset.
     */
    @POST("/sisp/iface/account/resetAccountPwd")
    b_2<ReplyBaseResultBean> resetAccountPwd(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean> clinicAppoints(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ComparePhotoBean>> comparePhoto(@Query("tokenid") String tokenid,
                                                            @Query("channelcode") String channelcode,
                                                            @Body ComparePhotoParam comparePhotoParam);

    /**
     * The body type is fixed to CreateFlowNumParam<RecordsBean>. Retrofit passes this full generic
     * type to the body converter, so the records are written using RecordsBean's fields. Changing
     * the type argument here changes the JSON sent to the server. The reply carries no typed data.
     */
    @POST("/sisp/iface/sbjf/createFlowNum")
    b_2<ReplyBaseResultBean> createFlowNum(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean> faceCollection(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<FaceVerificationBean>> faceVerification(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean> uploadLiveDetectResult(@Query("tokenid") String tokenid,
                                                    @Query("channelcode") String channelcode,
                                                    @Body FaceVerificationParam faceVerificationParam);

    /**
     * @param tokenid
     * @param channelcode
     * @param feedbackParam
     * @return
     */
    @POST("/sisp/iface/sbjf/feedback")
    b_2<ReplyBaseResultBean> feedback(@Query("tokenid") String tokenid,
                                      @Query("channelcode") String channelcode,
                                      @Body FeedbackParam feedbackParam);

    /**
     * @param tokenid
     * @param channelcode
     * @return 获取机构列表
     */
    @POST("/sisp/iface/comm/getBranch")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetBranchBean>>>> getBranch(@Query("tokenid") String tokenid,
                                                                                 @Query("channelcode") String channelcode,
                                                                                 @Body GetBranchParam getBranchParam);

    /**
     * The reply is nested three levels deep. ReplyBaseResultBean wraps a ReplyListResultBean,
     * which holds a List of GetToPayListBean, and each of those is parameterised with a
     * List<GradesBean>. Callers unwrap all three levels to reach the grades. GetToPayListParam is
     * also the body of getAllHisInfo.
     */
    @POST("/sisp/iface/sbjf/getToPayList")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>>>> getToPayList(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<VerifyRecordBean>>>> getVerifyRecord(@Query("tokenid") String tokenid,
                                                                                          @Query("channelcode") String channelcode,
                                                                                          @Body GetVerifyRecordParam getVerifyRecordParam);

    /**
     * @param tokenid
     * @param channelcode
     * @param hangingParam
     * @return
     */
    @POST("/sisp/iface/card/setHanging")
    b_2<ReplyBaseResultBean> setHanging(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetHisOrderRecordBean>>>> getHisOrderRecord(@Query("tokenid") String tokenid,
                                                                                                 @Query("channelcode") String channelcode,
                                                                                                 @Body HisOrderRecordParam hisOrderRecordParam);

    /**
     * Hospital detail query. HospitalParam is the shared body for getDeptmentDetail,
     * getDeptmentList, getDoctorList, getDoctorDetail and getDoctorSchedule as well, so one param
     * type serves every hospital, department and doctor query. This reply is a single
     * GetHospitalDetailBean, not a list.
     */
    @POST("/sisp/iface/his/getHospitalDetail")
    b_2<ReplyBaseResultBean<GetHospitalDetailBean>> getHospitalDetail(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<OpenAlipayBean>> openAlipay(@Query("tokenid") String tokenid,
                                                        @Query("channelcode") String channelcode,
                                                        @Body OpenAlipayParam openAlipayParam);

    /**
     * @param tokenid
     * @param channelcode
     * @param pictureParam
     * @return 图片上传接口
     */
    @POST("/sisp/iface/comm/uploadPicture")
    b_2<ReplyBaseResultBean<PictureBean>> uploadPicture(@Query("tokenid") String tokenid,
                                                        @Query("channelcode") String channelcode,
                                                        @Body PictureParam pictureParam);

    /**
     * Training message detail. It returns one SelectMessageDetailBean directly inside the base
     * reply, whereas selectMessageList and selectApply return lists of SelectMessageListBean
     * inside ReplyListResultBean. The body is SelectMessageDetailParam and is not shared with the
     * list queries.
     */
    @POST("/sisp/iface/train/selectMessageDetail")
    b_2<ReplyBaseResultBean<SelectMessageDetailBean>> selectMessageDetail(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<SelectMessageListBean>>>> selectMessageList(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>>> getTreatPersonInfo(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<BalanceOfMIAccountBean>> getBalanceOfMIAccount(@Query("tokenid") String tokenid,
                                                                           @Query("channelcode") String channelcode,
                                                                           @Body IdNameParam balanceOfMIAccountParam);

    /**
     * 保存个人简历----工作经验
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/addWorkMsg")
    b_2<ReplyBaseResultBean> addWorkMsg(@Query("tokenid") String tokenid,
                                        @Body UpdateWorkMsgParam updateWorkMsgParam);


    /**
     * 保存个人项目经验
     *
     * @param tokenid       tokenid
     * @param updateWorkMsg updateWorkMsg
     */
    @POST("/sisp/iface/resume/addProMsg")
    b_2<ReplyBaseResultBean> addProMsg(@Query("tokenid") String tokenid,
                                       @Body UpdateWorkMsgParam updateWorkMsg);




    /**
     * 修改个人教育经历
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/updateEduMsg")
    b_2<ReplyBaseResultBean> updateEduMsg(@Query("tokenid") String tokenid,
                                          @Body UpdateWorkMsgParam updateWorkMsgParam);


    /**
     * 添加个人教育经历
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/addEduMsg")
    b_2<ReplyBaseResultBean> addEduMsg(@Query("tokenid") String tokenid,
                                       @Body UpdateWorkMsgParam updateWorkMsgParam);

    /**
     * 删除个人教育经历
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/delEduMsg")
    b_2<ReplyBaseResultBean> delEduMsg(@Query("tokenid") String tokenid,
                                       @Body UpdateWorkMsgParam updateWorkMsgParam);


    /**
     * 用户申请职位
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/fairJob/applyJob")
    b_2<ReplyBaseResultBean> applyJob(@Query("tokenid") String tokenid,
                                      @Body UpdateWorkMsgParam updateWorkMsgParam);

    /**
     * 删除录用情况
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/ine/deleteWork")
    b_2<ReplyBaseResultBean> deleteWork(@Query("tokenid") String tokenid,
                                        @Body UpdateWorkMsgParam updateWorkMsgParam);

    /**
     * Project-experience delete. UpdateWorkMsgParam is the body for many resume and job endpoints:
     * the add, update and delete calls for work, project and education entries, plus applyJob and
     * deleteWork. A field added to it is sent to all of them. The reply carries no typed data.
     */
    @POST("/sisp/iface/resume/delProMsg")
    b_2<ReplyBaseResultBean> delProMsg(@Query("tokenid") String tokenid,
                                       @Body UpdateWorkMsgParam updateWorkMsg);

    /**
     * 删除个人简历--工作经验
     *
     * @param tokenid            tokenid
     * @param updateWorkMsgParam updateWorkMsgParam
     */
    @POST("/sisp/iface/resume/delWorkMsg")
    b_2<ReplyBaseResultBean> delWorkMsg(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean> saveVerifyResult(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean> isVerification(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<GetDeptmentDetailBean>> getDeptmentDetail(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<CardProgressBean>> getCardProgress(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>> getCollectJobList(@Query("tokenid") String tokenid,
                                                                                          @Body GetJobListParam getCollectJoblistParam);



    /**
     * 用户主动收藏职位
     *
     * @param tokenid
     * @param collectJobParam
     * @return
     */
    @POST("/sisp/iface/fairJob/collectJob")
    b_2<ReplyBaseResultBean> collectJob(@Query("tokenid") String tokenid,
                                        @Body JobFairParam collectJobParam);

    /**
     * 机构信息
     *
     * @param tokenid
     * @param sendCaptchaParam sendCaptchaParam
     */
    @POST("/sisp/iface/sssmbus/getAllOrgInfo")
    b_2<ReplyBaseResultBean<List<AllOrgInfoBean>>> getAllOrgInfo(@Query("tokenid") String tokenid,
                                                                 @Body SendCaptchaParam sendCaptchaParam);

    /**
     * 更新个人项目经验
     *
     * @param tokenid       tokenid
     * @param updateWorkMsg updateWorkMsg
     */
    @POST("/sisp/iface/resume/updateProMsg")
    b_2<ReplyBaseResultBean> updateProMsg(@Query("tokenid") String tokenid,
                                          @Body UpdateWorkMsgParam updateWorkMsg);

    /**
     * 查询采集信息
     *
     * @param tokenid
     * @param faceVerificationParam
     */
    @POST("/sisp/iface/treatment/queryCollectInfo")
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<QueryCollectInfoBean>>>> queryCollectInfo(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetDoctorListBean>>>> getDoctorList(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<BasicInsuredInfoBean>> getBasicInsuredInfo(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>> getApplyJobList(@Query("tokenid") String tokenid,
                                                                                        @Body GetJobListParam getJobListParam);


    /**
     * 用户主动取消收藏接口
     *
     * @param tokenid
     * @param JobFairParam
     * @return
     */
    @POST("/sisp/iface/fairJob/delCollectJob")
    b_2<ReplyBaseResultBean> delCollectJob(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<SelectConditionBean>> selectCondition(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<DoctorScheduleBean>>>> getDoctorSchedule(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<GetAllHisInfoBean>>>> getAllHisInfo(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean> cancelHisOrder(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<DeptmentListBean>>>> getDeptmentList(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<SelectMessageListBean>>>> selectApply(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<CollectionBean>>>> getCollection(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<getDoctorDetailBean>> getDoctorDetail(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean> setLoss(@Query("tokenid") String tokenid,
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
    b_2<ReplyBaseResultBean<ReplyListResultBean<List<IncureTypeListBean>>>> getIncureTypeList(@Query("tokenid") String tokenid,
                                                                                              @Body IncureTypeListParam param);


    /**
     * 更新个人档案--获奖信息
     *
     * @param tokenid
     * @param basicMsgBean
     * @return
     */
    @POST("/sisp/iface/resume/updatePrizesMsg")
    b_2<ReplyBaseResultBean> updateLicense(@Query("tokenid") String tokenid,
                                          @Body BasicMsgBean basicMsgBean);

}
