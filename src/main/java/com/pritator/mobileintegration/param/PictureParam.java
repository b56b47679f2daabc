/*
 * Request fields for a picture upload, with the channel fixed to "App".
 */
package com.pritator.mobileintegration.param;

//图片上传请求参数
public class PictureParam {
	public String picBase64;
	public String picId;
	public String  picType;
	public String tokenid;
	public String deviceid;
	public String channelcode="App";

	
}
