package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

/** Stand-in for the China Telecom SDK's statistics agent: it only logs, under the tag "EgameSDK". */
public class EgameAgent {
	public static void onPause(Context context) {
		Log.i("EgameSDK", "onPause");
	}

	public static void onResume(Context context) {
		Log.i("EgameSDK", "onResume");
	}
}
