/*
 * Wraps one payment SDK behind a singleton. init stores the activity and an id-to-alias map and
 * initializes the SDK. Pay looks up the alias for a game id and starts a purchase, and the SDK's
 * outcome goes to kgzszPay.sPayCallBack as 1 for success, 2 for failure or 3 for cancel. init must
 * run before Pay, because Pay reads the map that init sets. onPause and onResume forward lifecycle
 * events to the SDK's agent.
 */
package com.garromex.bubble;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * A lazily created singleton that is not synchronized, so the first call to GetInstance should come
 * from a single thread.
 */
public class IgamePay {
	Activity mActivity;
	public static IgamePay mPay;
	Map<Integer, String> iGameCodeMap;
	public static IgamePay GetInstance(){
		if(mPay==null){
			mPay=new IgamePay();
		}
		return mPay;
	}
	
	public void init(Activity _activity,Map<Integer, String> _codeMap){
		Log.v("zsz", "igame_init");
		mActivity=_activity;
		iGameCodeMap=_codeMap;

        EgamePay.init(_activity);
	}
	
   public void onPause(Activity _appActivity){
    	
    	EgameAgent.onPause(_appActivity);
    }

	public void onResume(Activity _appActivity) {
		
		EgameAgent.onResume(_appActivity);
	}
	
	public void onDestroy(){
		
	}
	
	public void Pay(final Activity _activity,int _id){
		String payAlias=iGameCodeMap.get(_id);
		Log.v("zsz","code is:"+payAlias);
		// An empty alias is reported at once as failure (2), and the SDK is never contacted.
		if(payAlias.length()==0){
			kgzszPay.sPayCallBack.PayCallback(2);
		}else{
			
			Map<String, String> payParams = new HashMap<String, String>();
	        // The SDK receives the alias under the key "toolsAlias".
	        payParams.put("toolsAlias", payAlias);  
	        Log.v("zsz", "payParams:"+payParams); 
	        EgamePay.pay(_activity, payParams, new EgamePayListener() {
				public void paySuccess(Map params) {
					// 支付成功
					kgzszPay.sPayCallBack.PayCallback(1);
				}

		        public void payFailed(Map params, int errorInt) {
		        	// 支付失败
		        	kgzszPay.sPayCallBack.PayCallback(2);
		        	Log.v("igame", "fail code:"+errorInt);
		        }

		        public void payCancel(Map params) {
		        	// 支付取消
		        	kgzszPay.sPayCallBack.PayCallback(3);
		        }
	        });

		}
	}
}
