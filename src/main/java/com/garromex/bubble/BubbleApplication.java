/*
 * At process start, loads a native library, installs a crash handler and initializes the pay SDK,
 * whose global listener here only logs results.
 */
package com.garromex.bubble;

import android.app.Application;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class BubbleApplication extends Application{
	@Override  
	public void onCreate() {  
	    super.onCreate();  
	    System.loadLibrary("megjb");
	    WoShopCrashHandler.getInstance().init(getApplicationContext());
	    Utils.getInstances().initSDK(this,new Utils.UnipayPayResultListener() {
		@Override
		public void PayResult(String orderID, int ret,
				int priceAmount, String msg) {
			// Logs order ID, result code, price and message, separated by colons.
			Log.v("woshop","  " +orderID+ ":" +ret+ ":" +priceAmount+ ":" +msg);
		}
	});
	} 
}
