package com.pritator.mobileintegration.api2.api;

import com.pritator.mobileintegration.bean.ApplyResultBean;
import com.pritator.mobileintegration.bean.OrcIdCardBean;
import com.pritator.mobileintegration.bean.PictureBean;
import com.pritator.mobileintegration.bean.ServiceBankBean;
import com.pritator.mobileintegration.bean.param.ApplyCardParam;
import com.pritator.mobileintegration.bean.param.BaseParam;
import com.pritator.mobileintegration.bean.param.CheckCardValidityParam;
import com.pritator.mobileintegration.bean.param.IdNameParam;
import com.pritator.mobileintegration.bean.param.PicParam;
import com.pritator.mobileintegration.param.PictureParam;
import com.pritator.tsb.network.bean.ReplyBaseResultBean;

import e.c.a_2;
import e.c.o;
import e.c.t;
import f.b_2;

import java.util.List;

/**
 * Every method sends the token under the name "tokenid"; ocrIdCard also sends "channelcode", which
 * CardService fixes to "App". The Java names uploadPicture and uploadPicInfo map crosswise to the
 * cssp/uploadPicInfo and comm/uploadPicture paths, so go by the path when changing either.
 */
public interface CardApi {
    /**
     * 申请证卡
     */
    @o(a = "/sisp/iface/cssp/applyCard")
    b_2<ReplyBaseResultBean<ApplyResultBean>> applyCard(@t(a = "tokenid") String userId, @a_2 ApplyCardParam param);

    /**
     * 获取申办机构
     */
    @o(a = "/sisp/iface/cssp/getBank")
    b_2<ReplyBaseResultBean<List<ServiceBankBean>>> getBank(@t(a = "tokenid") String userId, @a_2 BaseParam param);

    /**
     * 检查证书有效性
     */
    @o(a = "/sisp/iface/cssp/checkCertValidity")
    b_2<ReplyBaseResultBean> checkCardValidity(@t(a = "tokenid") String userId, @a_2 CheckCardValidityParam param);


    /**
     * 申请资格判断
     */
    @o(a = "/sisp/iface/cssp/canApply")
    b_2<ReplyBaseResultBean> canApply(@t(a = "tokenid") String userId, @a_2 IdNameParam param);


    /**
     *照片处理
     */
    @o(a = "/sisp/iface/cssp/fastProcessPic")
    b_2<ReplyBaseResultBean> processPic(@t(a = "tokenid") String userId, @a_2 PicParam param);

    /**
     *身份证认识别
     */
    @o(a = "/sisp/iface/comm/ocrIdCard")
    b_2<ReplyBaseResultBean<OrcIdCardBean>> ocrIdCard(@t(a = "tokenid") String userId,@t(a = "channelcode") String  channelcode, @a_2 PictureParam param);
    /**
     *上传照片
     */
    @o(a = "/sisp/iface/comm/uploadPicture")
    b_2<ReplyBaseResultBean<PictureBean>> uploadPicInfo(@t(a = "tokenid") String userId, @a_2 PicParam param);

    /**
     *上传图片
     */
    @o(a = "/sisp/iface/cssp/uploadPicInfo")
    b_2<ReplyBaseResultBean<PictureBean>> uploadPicture(@t(a = "tokenid") String userId, @a_2 PicParam param);

}
