/*
 * Routes purchases through a second billing SDK. init stores the activity and the id-to-pay-code
 * map and initializes the SDK. Pay builds a padded parameter string and starts billing. The static
 * listener li maps the SDK result onto codes 1, 2 or 3 for kgzszPay.sPayCallBack. Call init before
 * Pay, because Pay reads the map that init replaces.
 */
package com.garromex.bubble;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import java.util.HashMap;
import java.util.Map;

public class JiDiPay {
	Activity mActivity;
	
	Map<Integer,String> PayCodeMap=new HashMap<Integer,String>();
	
	public static JiDiPay _globalPointer=null;
	
	public static JiDiPay getInstance() {
		 if (_globalPointer == null)
				_globalPointer = new JiDiPay();
		  return _globalPointer;
    }
	
	Handler mHandler;

	  public void initMethod(Handler _Handler)
	  {
	    this.mHandler = _Handler;
	  }
	
	public void init(Activity _activity,Map<Integer,String> _PayCodeMap) {
		mActivity=_activity;
		PayCodeMap=_PayCodeMap;

		
		GameInterface.initializeApp(_activity);
		
	}

	/**
	 * li calls this through getInstance(), so each billing outcome reaches the shared game
	 * callback.
	 */
	public void PayCallback(int _ret) {
		kgzszPay.sPayCallBack.PayCallback(_ret);
	}
	
	public void destroy() {
		
	}
	
	final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback(){  
        public void onResult(int resultCode, String billingIndex, Object obj) {  
            String result = "";  
            switch (resultCode) { 
            case 1: 
                result = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u07e3\ufffd["+billingIndex+"] \ufffd\u0279\ufffd\ufffd\ufffd";  
                break;                  
            case 2:           	
                result = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u07e3\ufffd["+billingIndex+"] \u02a7\ufffd\u0723\ufffd";    
                break;                             
            default:                  
               result = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u07e3\ufffd["+billingIndex+"] \u0221\ufffd\ufffd";    
                break;  
            }                  
        }  
    };  
	
	public void Pay(Activity _activity,int _id,int _price) {
		String t_str=PayCodeMap.get(_id);
		Log.v("JiDiPay","code is:"+t_str);
		// An empty pay code fails at once with 2, and no billing call is made.
		if(t_str.length()==0){
			kgzszPay.sPayCallBack.PayCallback(2);
		}else{
			// Fields are pipe-separated: a leading 1, the app ID, the app key and the price,
			// ending with a pipe.
			String cpparam="1|"+kgzszPay.gm_APPID+"|"+kgzszPay.gm_APPKEY+"|"+_price+"|";
			int _len=cpparam.length();
			// pad the cp parameter with zeros to 16 characters
			for(int i=0;i<16-_len;i++)
			{
				cpparam+="0";
			}
			Log.i("JiDiPay","+++++++++++++++++++++++++"+cpparam);		
			GameInterface.doBilling(_activity, 2, 2, t_str, cpparam, li);
		}
		
	}
	
	     
	 private static GameInterface.IPayCallback li= new GameInterface.IPayCallback()
		{
		   @Override
          public void onResult(int resultCode, String billingIndex, Object obj) {
              // SDK result 1 becomes success (1) and 3 becomes cancel (3). Every other code is
              // reported as failure (2).
              if (resultCode == 1) {
            	  Log.i("JiDiPay", "SUCCESS ======");
            	  getInstance().PayCallback(1);
              } else if (resultCode == 3) {
            	  Log.i("JiDiPay", "CANCELLED ======");
            	  getInstance().PayCallback(3);
              } else {
            	  Log.i("JiDiPay", "======");
            	  getInstance().PayCallback(2);
              }
          }
		};
}
