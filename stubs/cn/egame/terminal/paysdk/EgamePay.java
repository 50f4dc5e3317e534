package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the China Telecom billing SDK. No payment is made: each pay fails unless a test has
 * set the next answer with setNextResult. Calls are logged under the tag "EgameSDK".
 */
public class EgamePay {
	private static int sNextResult = 2;

	/** For tests only: the answer of the next pay (1 success, 2 failure, 3 cancel). */
	public static void setNextResult(int ret) {
		sNextResult = ret;
	}

	public static void init(Activity activity) {
		Log.i("EgameSDK", "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		int ret = sNextResult;
		sNextResult = 2;
		Log.i("EgameSDK", "pay " + params.get("toolsAlias") + " -> " + ret);
		if (ret == 1) {
			listener.paySuccess(params);
		} else if (ret == 3) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
