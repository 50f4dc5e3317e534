/*
 * Routes purchases through the same pay SDK instance that BubbleApplication initializes. init
 * stores the activity and the id-to-code map. Pay looks up the code and starts payment with a new
 * paylistener. That listener reports 1, 2 or 3 through kgzszPay.sPayCallBack. The static onPause
 * and onResume forward lifecycle events to the SDK.
 */
package com.garromex.bubble;

import android.app.Activity;
import android.util.Log;

import com.unicom.dcLoader.Utils;

import java.util.Map;

public class WoPay {
	Activity mActivity;
	public static WoPay mPay;
	Map<Integer, String> WoShopCodeMap;
	
	String mItemName[]={"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd","\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd","\ufffd\ufffd\u02b1\ufffd\ufffd\ufffd","\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"};
	public static WoPay GetInstance(){
		if(mPay==null){
			mPay=new WoPay();
		}
		return mPay;
	}
	
	public void init(Activity _activity,Map<Integer, String> _codeMap){
		mActivity=_activity;
		WoShopCodeMap=_codeMap;
	}
	
    public static void onPause(Activity _appActivity){
    	
    	Utils.getInstances().onPause(_appActivity);
    }

	public static void onResume(Activity _appActivity) {
		Utils.getInstances().onResume(_appActivity);
	}
	
	public void onDestroy(){
		
	}
	
	public void Pay(final Activity _activity,int _id){
		String t_str=WoShopCodeMap.get(_id);
		Log.v("woShop","code is:"+t_str);
		// An empty code reports failure (2) at once, without calling the SDK.
		if(t_str.length()==0){
			kgzszPay.sPayCallBack.PayCallback(2);
		}else{
			
			Log.v("tmd","onPAY");

			Utils.getInstances().pay(_activity, t_str, new paylistener());
		}
	}
	private class paylistener implements Utils.UnipayPayResultListener{
		@Override
		public void PayResult(String orderID, int ret,
				int priceAmount, String msg) {
			Log.v("tmd","pay_ret_arg0:"+orderID+"   :"+ret+"   :"+priceAmount+"   :"+msg);
			// SDK results 1, 2 and 3 pass through as success, failure and cancel. Any other value
			// is reported as failure (2).
			switch(ret){
			case 1:
				//购买成功
				kgzszPay.sPayCallBack.PayCallback(1);
				break;
			case 2:
				//购买失败
				kgzszPay.sPayCallBack.PayCallback(2);
				break;
			case 3:
				//取消购买
				kgzszPay.sPayCallBack.PayCallback(3);
				break;
			default:
				kgzszPay.sPayCallBack.PayCallback(2);
				break;
			}
		}
	}

}
