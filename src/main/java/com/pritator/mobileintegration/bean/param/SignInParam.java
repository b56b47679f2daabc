package com.pritator.mobileintegration.bean.param;

/**
 * 签到参数，只带基类的渠道编码
 */

public class SignInParam extends BaseParam {
}
