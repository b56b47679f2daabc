/*
 * Request fields for an area lookup, with the channel fixed to "App".
 */
package com.pritator.mobileintegration.param;

public class GetAreaParam {
	
	public String areaCode;
	public String id;
	public String areaLevel;
	public String tokenid;
	public String deviceid;
	public String channelcode = "App";

}
