package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the China Unicom billing SDK. No payment is made: each pay answers unpaid (2) unless
 * a test has set the next answer with setNextResult. Calls are logged under the tag "UnicomSDK".
 */
public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String orderID, int ret, int priceAmount, String msg);
	}

	private static Utils sInstance;
	private static int sNextResult = 2;

	public static Utils getInstances() {
		if (sInstance == null) {
			sInstance = new Utils();
		}
		return sInstance;
	}

	/** For tests only: the answer of the next pay (1 success, 2 failure, 3 cancel, or any other code). */
	public static void setNextResult(int ret) {
		sNextResult = ret;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i("UnicomSDK", "initSDK");
	}

	public void pay(Context context, String code, UnipayPayResultListener listener) {
		int ret = sNextResult;
		sNextResult = 2;
		Log.i("UnicomSDK", "pay " + code + " -> " + ret);
		listener.PayResult(code, ret, 0, "");
	}

	public void onPause(Context context) {
		Log.i("UnicomSDK", "onPause");
	}

	public void onResume(Context context) {
		Log.i("UnicomSDK", "onResume");
	}
}
