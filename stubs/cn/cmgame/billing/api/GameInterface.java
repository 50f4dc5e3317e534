package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the China Mobile billing SDK. No payment is made: each billing answers unpaid (2)
 * unless a test has set the next answer with setNextResult. Calls are logged under the tag "CmgameSDK".
 */
public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static int sNextResult = 2;

	/** For tests only: the answer of the next billing (1 success, 2 failure, 3 cancel). */
	public static void setNextResult(int resultCode) {
		sNextResult = resultCode;
	}

	public static void initializeApp(Activity activity) {
		Log.i("CmgameSDK", "initializeApp");
	}

	public static void doBilling(Context context, int useSms, int repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		int ret = sNextResult;
		sNextResult = 2;
		Log.i("CmgameSDK", "doBilling " + billingIndex + " " + cpParam + " -> " + ret);
		callback.onResult(ret, billingIndex, null);
	}
}
