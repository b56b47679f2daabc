/*
 * Wraps a Retrofit-built MobileIntegrationApi service in one process-wide instance, so screens can
 * make each backend call through one method. Nearly every method takes two steps. First it calls
 * one service method with the session token from BaseApplication.requestTokenId, often followed by
 * the literal "App", and with the caller's parameter object. Then it passes the resulting
 * Observable and the caller's Subscriber to BaseApplication.getHttpClient().execute. The methods
 * are void and keep no per-call state, so results reach the caller only through that Subscriber.
 * The only branching is in queryPositionList, and sendByTag is the only call that sends no token.
 */
package com.pritator.mobileintegration.api;

import okhttp3.RequestBody;

import com.pritator.mobileintegration.BaseApplication;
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
import rx.Subscriber;

import java.util.List;

/**
 * The service reference is the only state held here, and each method reads BaseApplication's token
 * and client afresh, so nothing in this class needs locking. For callers, each method's Subscriber
 * type argument declares the expected reply shape. The methods come in groups that share a
 * parameter class but call different endpoints, so choosing a wrapper means choosing an endpoint,
 * not just a parameter type.
 */
public class ApiManager {

    /**
     * Built eagerly when the class is first loaded, and the constructor binds the service at once.
     * BaseApplication.getRetrofit() must therefore already work before anything first touches
     * ApiManager. The JVM runs this initializer once, so every thread sees the same instance.
     */
    private static ApiManager instance = new ApiManager();

    /**
     * Assigned only in initService, from the constructor, and never reassigned here; every method
     * dereferences it without a null check.
     */
    private MobileIntegrationApi service;

    /**
     * Private, so the eager static instance is the only one and no code elsewhere can bind a
     * second service.
     */
    private ApiManager() {
        // If getRetrofit() throws here, the error escapes the static initializer. The first touch
        // of ApiManager then fails with ExceptionInInitializerError, and later touches fail with
        // NoClassDefFoundError instead of retrying.
        initService();
    }

    /**
     * No null check or lazy creation is needed, because the field is set during class
     * initialization, which finishes before this method can run.
     */
    public static ApiManager getInstance() {
        return instance;
    }

    /**
     * The service is bound once here, so a later replacement of BaseApplication's api service is
     * not seen. The token is not captured: each method reads BaseApplication.requestTokenId
     * when it is called, so changing that field affects the next request.
     */
    private void initService() {
        // Retrofit's create returns a proxy for the interface, so every endpoint used below must
        // be declared on MobileIntegrationApi; wrapper names need not match endpoint names, for
        // example queryJobFair calls getCoDetail.
        service = BaseApplication.getRetrofit().create(MobileIntegrationApi.class);
    }

    /**
     * General-purpose call for endpoints without a dedicated wrapper. The caller supplies the tag,
     * which postUrl takes ahead of the token and "App", and a ready-built okhttp RequestBody, so
     * encoding the body is the caller's job.
     */
    public void sendTaggedRequest(RequestBody params, Subscriber queryCallback, String tag) {
        Observable call = service.postUrl(tag, BaseApplication.requestTokenId, "App", params);
        // Because call and the Subscriber are raw here, and call is raw in every method, the
        // compiler never checks that a Subscriber's declared reply type matches what the service
        // method emits.
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询个人账号信息
    public void queryAccountInfo(AccountInfoParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<AccountInfoBean>>>> queryCallback) {
        // requestTokenId is read afresh on each call and passed to the service as is; no method
        // here checks it for null. Callers unwrap ReplyBaseResultBean, then ReplyListResultBean,
        // to reach the AccountInfoBean items.
        Observable call = service.getAccountInfo(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //提交基本信息
    public void submitBasicMsg(BasicMsgBean param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Unlike queryAccountInfo, updateSummary takes no "App" argument. When adding a wrapper,
        // copy the argument list of the matching service method, because the compiler enforces
        // that list but not which endpoints want the literal.
        Observable call = service.updateSummary(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void submitExceptJob(ExceptJobBean param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // ExceptJobBean goes to updateExperience with only the token. The reply declares no inner
        // type, so callers get just the ReplyBaseResultBean itself.
        Observable call = service.updateExperience(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询省市地区
    public void queryCity(BaseParam param, Subscriber<ReplyBaseResultBean<GetCityBean>> queryCallback) {
        // Takes the bare BaseParam, which queryNoticeList also uses; the reply is one GetCityBean,
        // not a list wrapper.
        Observable call = service.getCity(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //新增申请
    public void submitAddApply(AddApplyParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // AddApplyParam is used by this method alone, and its reply declares no inner type.
        Observable call = service.addApply(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //回答问题
    public void submitAnswerQuestions(AnswerQuestionsParam param, Subscriber<ReplyBaseResultBean<AnswerQuestionsBean>> queryCallback) {
        // The reply is typed AnswerQuestionsBean, unlike the untyped replies of most submit
        // methods in this class.
        Observable call = service.answerQuestions(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //验证账号密码
    public void checkAccountPassword(CheckAccountPwdParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Shares CheckAccountPwdParam and the untyped reply with resetAccountPwd; the two differ
        // only in endpoint, checkAccountPwd here and resetAccountPwd there.
        Observable call = service.checkAccountPwd(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //门诊预约挂号
    public void submitClinicAppoints(ClinicAppointsParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.clinicAppoints(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //比对照片
    public void comparePhoto(ComparePhotoParam param, Subscriber<ReplyBaseResultBean<ComparePhotoBean>> queryCallback) {
        Observable call = service.comparePhoto(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //生成流水号
    public void createFlowNumber(CreateFlowNumParam<RecordsBean> param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // The param is generic and fixed here to RecordsBean, so callers must build a
        // CreateFlowNumParam<RecordsBean>; any other element type will not compile against this
        // signature.
        Observable call = service.createFlowNum(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //创建简历
    public void createWork(CreateWorkParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // One of three methods taking CreateWorkParam, with editIneInfo and queryResume
        // (getResume); none of the three passes "App".
        Observable call = service.createWork(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //采集人脸
    public void collectFace(FaceCollectionParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // FaceCollectionParam is used only here. verifyFace, uploadLiveDetectResult,
        // saveVerifyResult, queryCollectInfo, checkVerification and querySelectCondition all take
        // FaceVerificationParam instead.
        Observable call = service.faceCollection(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //人脸识别
    public void verifyFace(FaceVerificationParam param, Subscriber<ReplyBaseResultBean<FaceVerificationBean>> queryCallback) {
        // Typed FaceVerificationBean reply; uploadLiveDetectResult and saveVerifyResult send the
        // same param class but declare untyped replies.
        Observable call = service.faceVerification(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //意见反馈
    public void submitFeedback(FeedbackParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.feedback(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryAreaList(GetAreaParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>> queryCallback) {
        // The reply items are GetPositionListBean, the same item type queryPositionList returns;
        // GetAreaParam is shared with queryGovernmentDetail.
        Observable call = service.getArea(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryBranchList(GetBranchParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetBranchBean>>>> queryCallback) {
        // GetBranchParam and GetBranchBean appear only here, and unlike queryAreaList this call
        // passes "App".
        Observable call = service.getBranch(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryIneInfoList(GetIneInfoListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>> queryCallback) {
        // Returns a list of GetIneInfoListBean, whereas prepareWork returns a single
        // GetIneInfoListBean from getIneInfo.
        Observable call = service.getIneInfoList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询招聘会列表
    public void queryJobList(GetJobListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetJobFairListBean>>>> queryCallback) {
        // Sends GetJobListParam to getJobFairList. queryJobListAlt, queryCollectedJobList,
        // queryAppliedJobList and queryCoPosList take the same param class but call other
        // endpoints and return other item types.
        Observable call = service.getJobFairList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询待缴费列表
    public void queryToPayList(GetToPayListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetToPayListBean<List<GradesBean>>>>>> queryCallback) {
        // The most deeply nested reply here: a ReplyBaseResultBean wrapping a list of
        // GetToPayListBean, each generic over a List<GradesBean>, so the Subscriber must spell out
        // every level. getAllHisInfo takes the same GetToPayListParam.
        Observable call = service.getToPayList(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询认证记录
    public void queryVerifyRecords(GetVerifyRecordParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<VerifyRecordBean>>>> queryCallback) {
        // GetVerifyRecordParam and VerifyRecordBean are used by this method alone, with "App"
        // passed as usual for the account calls.
        Observable call = service.getVerifyRecord(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //挂失功能
    public void submitHanging(HangingParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // HangingParam goes to setHanging. reportCardLoss sends an IdNameParam to setLoss instead,
        // so the two calls do not accept each other's parameters.
        Observable call = service.setHanging(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询HIS订单记录
    public void queryHisOrderRecords(HisOrderRecordParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetHisOrderRecordBean>>>> queryCallback) {
        // cancelHisOrder takes the same HisOrderRecordParam, so one param class serves both
        // listing and cancelling; only this call declares a typed list reply.
        Observable call = service.getHisOrderRecord(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询医院详情信息
    public void getHospitalDetail(HospitalParam param, Subscriber<ReplyBaseResultBean<GetHospitalDetailBean>> queryCallback) {
        // First of six calls taking HospitalParam: hospital detail, department list and detail,
        // and doctor list, detail and schedule. This class sets none of the param's fields itself.
        Observable call = service.getHospitalDetail(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询险种类型
    public void queryIncureTypeList(IncureTypeListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<IncureTypeListBean>>>> queryCallback) {
        // Goes to getUserCbInfo. queryIncureTypeListAlt sends the same param to getIncureTypeList
        // and declares the same reply, so pick between them by endpoint.
        Observable call = service.getUserCbInfo(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询企业详情
    public void queryJobFair(JobFairParam param, Subscriber<ReplyBaseResultBean<GetCoDetailBean>> queryCallback) {
        // Goes to getCoDetail. queryJobFairDetail, queryJobFairDetailTwo, addJobCollection and
        // removeJobCollection take the same JobFairParam for other endpoints.
        Observable call = service.getCoDetail(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询招聘企业列表
    public void queryJobFairList(JobFairParamList param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetJobCoListBean>>>> queryCallback) {
        // JobFairParamList, not JobFairParam, selects this endpoint, and the reply items are
        // GetJobCoListBean.
        Observable call = service.getJobCoList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //启用支付宝
    public void openAlipay(OpenAlipayParam param, Subscriber<ReplyBaseResultBean<OpenAlipayBean>> queryCallback) {
        Observable call = service.openAlipay(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //上传照片
    public void uploadPicture(PictureParam param, Subscriber<ReplyBaseResultBean<PictureBean>> queryCallback) {
        // PictureParam is passed to uploadPicture without change, as every param is in this class;
        // the reply is typed PictureBean.
        Observable call = service.uploadPicture(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //上岗准备
    public void prepareWork(PrepareWorkParam param, Subscriber<ReplyBaseResultBean<GetIneInfoListBean>> queryCallback) {
        // Calls getIneInfo and declares a single GetIneInfoListBean reply. prepareWorkAlt sends
        // the same PrepareWorkParam to the prepareWork endpoint with an untyped reply, and
        // deletePersonalRecord sends it to delPersonalRecord.
        Observable call = service.getIneInfo(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //添加/编辑信息
    public void saveAccountInfo(SaveAccountInfoParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // SaveAccountInfoParam goes out with the token only, unlike queryAccountInfo, which reads
        // account data with "App".
        Observable call = service.saveAccountInfo(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询消息详情
    public void queryMessageDetail(SelectMessageDetailParam param, Subscriber<ReplyBaseResultBean<SelectMessageDetailBean>> queryCallback) {
        Observable call = service.selectMessageDetail(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询消息列表
    public void queryMessageList(SelectMessageListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<SelectMessageListBean>>>> queryCallback) {
        // SelectMessageListParam and the SelectMessageListBean list reply are shared with
        // queryTrainApplyList, which calls selectApply instead.
        Observable call = service.selectMessageList(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //发送验证码
    public void sendCaptcha(SendCaptchaParam param, Subscriber<ReplyBaseResultBean<SendCaptchaBean>> queryCallback) {
        // SendCaptchaParam is also used by checkCaptcha, insertVerifyResult and queryAllOrgInfo;
        // of those four methods, only checkCaptcha declares an untyped reply.
        Observable call = service.sendCaptcha(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //修改基本信息
    public void updateBasicMsg(UpdateBasicMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // UpdateBasicMsgParam goes to updateBasicMsg, which is not the same path as
        // submitBasicMsg; that method sends a BasicMsgBean to updateSummary.
        Observable call = service.updateBasicMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void updateIneInfo(UpdateIneInfoParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Writes with UpdateIneInfoParam, while editIneInfo sends a CreateWorkParam to the
        // editIneInfo endpoint; neither method accepts the other's param.
        Observable call = service.updateIneInfo(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //修改简历
    public void updateWorkMsg(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.updateWorkMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryTreatPersonInfo(IdNameParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<TreatPersonInfoBean>>>> queryCallback) {
        // IdNameParam comes from com.pritator.tsb.network. queryCollectionList, queryCardProgress,
        // queryBasicInsuredInfo, reportCardLoss and queryBalanceOfMIAccount also take it, and all
        // of them pass "App".
        Observable call = service.getTreatPersonInfo(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    /**
     * Only the tag reaches fetchUrl. Neither requestTokenId nor "App" is added, so the tag is all
     * the request is built from. The callback is raw here too.
     */
    public void sendByTag(Subscriber queryCallback, String tag) {
        Observable call = service.fetchUrl(tag);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询岗位列表，type为"jobFair"时查询招聘会岗位
    public void queryPositionList(String type, GetPositionListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetPositionListBean>>>> queryCallback) {
        // Declared without a value so each branch must assign it; Java's definite-assignment check
        // rejects a branch that forgets.
        Observable call;
        // Putting the literal first makes a null type safe. Null, or any other spelling such as
        // "JobFair", falls through to getPositionList; only the exact "jobFair" picks
        // getFairPositionList.
        if ("jobFair".equals(type)) {
            call = service.getFairPositionList(BaseApplication.requestTokenId, param);
        } else {
            call = service.getPositionList(BaseApplication.requestTokenId, param);
        }
        // Both branches declare the same GetPositionListBean list reply, so one Subscriber type
        // serves either endpoint.
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    /**
     * Takes the same BasicMsgBean as submitBasicMsg (updateSummary) but sends it to
     * updateSkillMsg. submitPrizes sends it to updatePrizesMsg.
     */
    public void submitSkill(BasicMsgBean param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.updateSkillMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询公告列表
    public void queryNoticeList(BaseParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetNoticeListBean>>>> queryCallback) {
        // Uses the bare BaseParam shared with queryCity. The reply is a list of GetNoticeListBean,
        // while queryGovernmentDetail returns a single GetNoticeListBean.
        Observable call = service.getNoticeList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void resetAccountPwd(CheckAccountPwdParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.resetAccountPwd(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void editIneInfo(CreateWorkParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.editIneInfo(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void uploadLiveDetectResult(FaceVerificationParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Same FaceVerificationParam as verifyFace, but the reply is untyped, so only the base
        // result comes back.
        Observable call = service.uploadLiveDetectResult(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryGovernmentDetail(GetAreaParam param, Subscriber<ReplyBaseResultBean<GetNoticeListBean>> queryCallback) {
        // Shares GetAreaParam with queryAreaList; the reply is a single GetNoticeListBean, not a
        // list.
        Observable call = service.getGovernmentDetail(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    /**
     * Calls getPersonalList. queryIneInfoList (getIneInfoList) and queryPersonalRecordList
     * (getPersonalRecordList) use the same param and reply types.
     */
    public void queryIneInfoListAlt(GetIneInfoListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>> queryCallback) {
        Observable call = service.getPersonalList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询职位列表
    public void queryJobListAlt(GetJobListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>> queryCallback) {
        // Calls getJobVoList. queryCollectedJobList (getCollectJobList) and queryAppliedJobList
        // (getApplyJobList) return the same GetJobListBean items. queryJobList, despite the
        // similar name, returns GetJobFairListBean.
        Observable call = service.getJobVoList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void getAllHisInfo(GetToPayListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetAllHisInfoBean>>>> queryCallback) {
        // Same GetToPayListParam as queryToPayList, but the items are GetAllHisInfoBean, with no
        // nested grades list in the declared type.
        Observable call = service.getAllHisInfo(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void cancelHisOrder(HisOrderRecordParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.cancelHisOrder(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询科室列表
    public void getDeptmentList(HospitalParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<DeptmentListBean>>>> queryCallback) {
        // A list wrapper of DeptmentListBean; getDeptmentDetail returns one GetDeptmentDetailBean
        // for the same HospitalParam class.
        Observable call = service.getDeptmentList(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryIncureTypeListAlt(IncureTypeListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<IncureTypeListBean>>>> queryCallback) {
        Observable call = service.getIncureTypeList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询职位详情
    public void queryJobFairDetail(JobFairParam param, Subscriber<ReplyBaseResultBean<GetJobDetailBean>> queryCallback) {
        // Calls getJobDetail. queryJobFairDetailTwo sends the same JobFairParam to
        // getFairJobDetail and declares the same GetJobDetailBean reply.
        Observable call = service.getJobDetail(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //上岗准备
    public void prepareWorkAlt(PrepareWorkParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.prepareWork(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询消息列表
    public void queryTrainApplyList(SelectMessageListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<SelectMessageListBean>>>> queryCallback) {
        // Shares the message-list param and reply types with queryMessageList but targets
        // selectApply, so its rows also arrive as SelectMessageListBean.
        Observable call = service.selectApply(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void checkCaptcha(SendCaptchaParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // The reply is untyped, so a caller learns the outcome only from the ReplyBaseResultBean
        // itself.
        Observable call = service.checkCaptcha(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    /**
     * The UpdateWorkMsgParam methods differ only in endpoint: updateWorkMsg, addWorkMsg here,
     * delWorkMsg, updateProMsg, addProMsg, delProMsg, updateEduMsg, addEduMsg, delEduMsg, applyJob
     * and deleteWork.
     */
    public void addWorkMsg(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.addWorkMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryCollectionList(IdNameParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<CollectionBean>>>> queryCallback) {
        // Reads CollectionBean items with IdNameParam and "App", whereas addJobCollection and
        // removeJobCollection write with JobFairParam and no "App".
        Observable call = service.getCollection(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void submitPrizes(BasicMsgBean param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Sends the BasicMsgBean to updateLicense, so three endpoints accept this same bean class:
        // updateSummary, updateSkillMsg and this one.
        Observable call = service.updateLicense(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryResume(CreateWorkParam param, Subscriber<ReplyBaseResultBean<GetResumeBean>> queryCallback) {
        // Typed GetResumeBean reply, built from the same CreateWorkParam class that createWork
        // sends.
        Observable call = service.getResume(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void saveVerifyResult(FaceVerificationParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Another FaceVerificationParam call with an untyped reply, like uploadLiveDetectResult,
        // but sent to saveVerifyResult.
        Observable call = service.saveVerifyResult(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryPersonalRecordList(GetIneInfoListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetIneInfoListBean>>>> queryCallback) {
        Observable call = service.getPersonalRecordList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询企业招聘岗位信息
    public void queryCoPosList(GetJobListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetCoPosListBean>>>> queryCallback) {
        // GetJobListParam again, this time returning GetCoPosListBean items from getCoPosList.
        Observable call = service.getCoPosList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询科室详情
    public void getDeptmentDetail(HospitalParam param, Subscriber<ReplyBaseResultBean<GetDeptmentDetailBean>> queryCallback) {
        Observable call = service.getDeptmentDetail(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询职位详情
    public void queryJobFairDetailTwo(JobFairParam param, Subscriber<ReplyBaseResultBean<GetJobDetailBean>> queryCallback) {
        Observable call = service.getFairJobDetail(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void deletePersonalRecord(PrepareWorkParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Third use of PrepareWorkParam in this class, sent to delPersonalRecord with an untyped
        // reply.
        Observable call = service.delPersonalRecord(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void insertVerifyResult(SendCaptchaParam param, Subscriber<ReplyBaseResultBean<InsertVerifyResultBean>> queryCallback) {
        // Typed InsertVerifyResultBean reply. Nothing here ties this call to an earlier
        // sendCaptcha or checkCaptcha, so any ordering between them is up to callers.
        Observable call = service.insertVerifyResult(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void deleteWorkMsg(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.delWorkMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //卡办理进度
    public void queryCardProgress(IdNameParam param, Subscriber<ReplyBaseResultBean<CardProgressBean>> queryCallback) {
        // Returns a single CardProgressBean rather than a list, unlike most IdNameParam calls in
        // this class.
        Observable call = service.getCardProgress(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryCollectInfo(FaceVerificationParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<QueryCollectInfoBean>>>> queryCallback) {
        // Returns a list of QueryCollectInfoBean from a FaceVerificationParam, the only list reply
        // among that param's calls.
        Observable call = service.queryCollectInfo(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryCollectedJobList(GetJobListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>> queryCallback) {
        Observable call = service.getCollectJobList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询科室医生列表
    public void getDoctorList(HospitalParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetDoctorListBean>>>> queryCallback) {
        Observable call = service.getDoctorList(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void addJobCollection(JobFairParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Calls collectJob. removeJobCollection, with the same param, calls delCollectJob.
        Observable call = service.collectJob(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询所有机构信息
    public void queryAllOrgInfo(SendCaptchaParam param, Subscriber<ReplyBaseResultBean<List<AllOrgInfoBean>>> queryCallback) {
        // This reply skips the ReplyListResultBean layer that the other list calls use: the body
        // is declared as List<AllOrgInfoBean> directly, so a Subscriber written for the usual list
        // wrapper will not match.
        Observable call = service.getAllOrgInfo(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void updateProjectExp(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Method and endpoint names differ here: updateProjectExp calls updateProMsg,
        // addProjectExp calls addProMsg, and deleteProjectExp calls delProMsg.
        Observable call = service.updateProMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询参保信息
    public void queryBasicInsuredInfo(IdNameParam param, Subscriber<ReplyBaseResultBean<BasicInsuredInfoBean>> queryCallback) {
        Observable call = service.getBasicInsuredInfo(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void checkVerification(FaceVerificationParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Calls isVerification, and like checkCaptcha declares an untyped reply, so only the base
        // result reaches the caller.
        Observable call = service.isVerification(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void queryAppliedJobList(GetJobListParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<GetJobListBean>>>> queryCallback) {
        Observable call = service.getApplyJobList(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询医生详情
    public void queryDoctorDetail(HospitalParam param, Subscriber<ReplyBaseResultBean<getDoctorDetailBean>> queryCallback) {
        Observable call = service.getDoctorDetail(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void reportCardLoss(IdNameParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.setLoss(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void removeJobCollection(JobFairParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.delCollectJob(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void addProjectExp(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.addProMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void querySelectCondition(FaceVerificationParam param, Subscriber<ReplyBaseResultBean<SelectConditionBean>> queryCallback) {
        Observable call = service.selectCondition(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询医生号源
    public void queryDoctorSchedule(HospitalParam param, Subscriber<ReplyBaseResultBean<ReplyListResultBean<List<DoctorScheduleBean>>>> queryCallback) {
        // A list of DoctorScheduleBean for a HospitalParam, the same param class the hospital,
        // department and doctor calls take.
        Observable call = service.getDoctorSchedule(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void deleteProjectExp(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.delProMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    //查询账户余额
    public void queryBalanceOfMIAccount(IdNameParam param, Subscriber<ReplyBaseResultBean<BalanceOfMIAccountBean>> queryCallback) {
        // A single BalanceOfMIAccountBean, not a list, built from the shared IdNameParam.
        Observable call = service.getBalanceOfMIAccount(BaseApplication.requestTokenId, "App", param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void updateEduExp(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // updateEduExp, addEduExp and deleteEduExp map to updateEduMsg, addEduMsg and delEduMsg,
        // with the same param and untyped reply.
        Observable call = service.updateEduMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void addEduExp(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.addEduMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void deleteEduExp(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.delEduMsg(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void applyJob(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        Observable call = service.applyJob(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }

    public void deleteWork(UpdateWorkMsgParam param, Subscriber<ReplyBaseResultBean> queryCallback) {
        // Last of the eleven UpdateWorkMsgParam calls; all eleven send only the token and the
        // param, without "App".
        Observable call = service.deleteWork(BaseApplication.requestTokenId, param);
        BaseApplication.getHttpClient().execute(call, queryCallback);
    }
}
