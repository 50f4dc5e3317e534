package com.garromex.bubble;

/**
 * Shared by the pay classes: where results go, and the China Mobile app id and key that JiDiPay
 * puts in the cp parameter.
 */
public class kgzszPay {
	/**
	 * Set to the activity in AppActivity.onCreate.
	 */
	public static PayCallBack sPayCallBack;
	public static String gm_APPID="1001";
	public static String gm_APPKEY="bb";
}
