/*
 * Robolectric tests that start AppActivity with a chosen subscriber ID and follow a purchase
 * through each carrier's pay class and billing SDK to the call the game receives. The SDK classes
 * and the Lua bridge log every call, so the tests read ShadowLog to see what the SDK was asked and
 * what reached onPayResult. Pause and resume are checked the same way, and other test classes
 * reuse start to bring the activity up.
 */
package com.garromex.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * The subscriber ID must be set before setup runs onCreate, since onCreate reads it to choose
	 * the carrier. Its first five digits decide the carrier, as SimCardToolsTest shows.
	 */
	static ActivityController<AppActivity> start(String imsi) {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		shadowOf((TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		return controller.setup();
	}

	/** The last message logged under the tag: for "Cocos2dxLuaJavaBridge", the call the game received. */
	static String last(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Null when nothing was logged under the tag, otherwise the newest entry, since the log
		// keeps growing through the test.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	@Test
	public void unicomStartSetsUpWoPayAndItsPurchaseReachesTheGame() {
		ActivityController<AppActivity> controller = start("460011234567890");
		AppActivity activity = controller.get();
		assertSame(activity, AppActivity.getContext());
		assertSame(activity, kgzszPay.sPayCallBack);
		assertSame(activity, WoPay.GetInstance().mActivity);

		// runOnGLThread in Cocos2dxActivity runs its task at once, so the bridge entry is already
		// written when Pay returns.
		Utils.setNextResult(1);
		WoPay.GetInstance().Pay(activity, 2);
		assertEquals("pay 002 -> 1", last("UnicomSDK"));
		assertEquals("onPayResult(1)", last("Cocos2dxLuaJavaBridge"));

		// The controller's pause and resume run the activity's onPause and onResume, which for
		// carrier 1 reach the SDK's own handlers.
		controller.pause();
		assertEquals("onPause", last("UnicomSDK"));
		controller.resume();
		assertEquals("onResume", last("UnicomSDK"));
	}

	@Test
	public void chinaMobileStartSetsUpJiDiPayAndItsPurchaseReachesTheGame() {
		AppActivity activity = start("460021234567890").get();
		assertSame(activity, kgzszPay.sPayCallBack);
		assertSame(activity, JiDiPay.getInstance().mActivity);

		GameInterface.setNextResult(3);
		JiDiPay.getInstance().Pay(activity, 4, 6);
		// The cp parameter starts with 1, then kgzszPay's app id and key, then the 6 that was
		// passed in. With the bars that is 12 characters, and four zeros pad it to 16.
		assertEquals("doBilling 004 1|1001|bb|6|0000 -> 3", last("CmgameSDK"));
		assertEquals("onPayResult(3)", last("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void chinaTelecomStartSetsUpIgamePayAndItsPurchaseReachesTheGame() {
		ActivityController<AppActivity> controller = start("460031234567890");
		AppActivity activity = controller.get();
		assertSame(activity, kgzszPay.sPayCallBack);
		assertSame(activity, IgamePay.GetInstance().mActivity);

		EgamePay.setNextResult(1);
		IgamePay.GetInstance().Pay(activity, 1);
		assertEquals("pay TOOL1 -> 1", last("EgameSDK"));
		assertEquals("onPayResult(1)", last("Cocos2dxLuaJavaBridge"));

		controller.pause();
		assertEquals("onPause", last("EgameSDK"));
		controller.resume();
		assertEquals("onResume", last("EgameSDK"));
	}

	@Test
	public void sdkResultsMapToTheGamesCodesAndAnEmptyCodeFailsAtOnce() {
		// The activity starts on carrier 2, but then all three pay classes are set up again with a
		// map whose item 2 has an empty code.
		AppActivity activity = start("460021234567890").get();
		Map<Integer, String> codes = new HashMap<Integer, String>();
		codes.put(1, "001");
		codes.put(2, "");
		WoPay.GetInstance().init(activity, codes);
		JiDiPay.getInstance().init(activity, codes);
		IgamePay.GetInstance().init(activity, codes);

		// Each pair is the SDK's answer and the result the game should get. 1, 2 and 3 pass
		// through unchanged, and any other code, such as 9, becomes 2.
		int[][] unicom = {{1, 1}, {2, 2}, {3, 3}, {9, 2}};
		for (int[] answer : unicom) {
			Utils.setNextResult(answer[0]);
			WoPay.GetInstance().Pay(activity, 1);
			assertEquals("onPayResult(" + answer[1] + ")", last("Cocos2dxLuaJavaBridge"));
		}
		int[][] chinaMobile = {{1, 1}, {2, 2}, {3, 3}, {5, 2}};
		for (int[] answer : chinaMobile) {
			GameInterface.setNextResult(answer[0]);
			JiDiPay.getInstance().Pay(activity, 1, 6);
			assertEquals("onPayResult(" + answer[1] + ")", last("Cocos2dxLuaJavaBridge"));
		}
		// This SDK answers through listener methods, not a number, and success, failure and cancel
		// must come out as 1, 2 and 3.
		for (int answer = 1; answer <= 3; answer++) {
			EgamePay.setNextResult(answer);
			IgamePay.GetInstance().Pay(activity, 1);
			assertEquals("onPayResult(" + answer + ")", last("Cocos2dxLuaJavaBridge"));
		}

		// Both counts are taken before the empty-code purchases. No SDK entry may be added, yet
		// each of the three pay calls must still send the game a 2.
		int sdkCalls = sdkCalls();
		int results = ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").size();
		WoPay.GetInstance().Pay(activity, 2);
		JiDiPay.getInstance().Pay(activity, 2, 6);
		IgamePay.GetInstance().Pay(activity, 2);
		assertEquals(sdkCalls, sdkCalls());
		assertEquals(results + 3, ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").size());
		assertEquals("onPayResult(2)", last("Cocos2dxLuaJavaBridge"));
	}

	static int sdkCalls() {
		return ShadowLog.getLogsForTag("UnicomSDK").size() + ShadowLog.getLogsForTag("CmgameSDK").size()
				+ ShadowLog.getLogsForTag("EgameSDK").size();
	}

	@Test
	public void aCpParameterOf16CharactersOrMoreIsNotPadded() {
		// Here the parameter before the last bar already runs past 16 characters, so nothing is
		// added after it. With no next result set, the SDK answers 2.
		AppActivity activity = start("460021234567890").get();
		JiDiPay.getInstance().Pay(activity, 1, 1234567);
		assertEquals("doBilling 001 1|1001|bb|1234567| -> 2", last("CmgameSDK"));
	}
}
