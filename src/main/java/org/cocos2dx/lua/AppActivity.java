/*
 * Looks up the carrier number once in onCreate, sets up that carrier's pay class with its item
 * codes, and keeps the number so that onPause and onResume reach the same class. It puts itself in
 * kgzszPay.sPayCallBack before the lookup, so a result from any pay class arrives in PayCallback,
 * which hands it to Lua as a string.
 */
package org.cocos2dx.lua;

import android.os.Bundle;
import android.util.Log;

import com.garromex.bubble.IgamePay;
import com.garromex.bubble.JiDiPay;
import com.garromex.bubble.PayCallBack;
import com.garromex.bubble.SimCardTools;
import com.garromex.bubble.WoPay;
import com.garromex.bubble.kgzszPay;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: sets up the pay class of the SIM's carrier and hands pay results to the game's
 * global Lua function onPayResult.
 */
public class AppActivity extends Cocos2dxActivity implements PayCallBack {
	// Billing codes of the game's items 1 to 4, one list for each carrier.
	static final String[] WO_CODES = {"001", "002", "003", "004"};
	static final String[] JIDI_CODES = {"001", "002", "003", "004"};
	static final String[] IGAME_CODES = {"TOOL1", "TOOL2", "TOOL3", "TOOL4"};

	/**
	 * The carrier number from GetProvider. 1 and 3 have their own classes, and any other value
	 * falls to JiDiPay, which gets no pause or resume call.
	 */
	int mProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		kgzszPay.sPayCallBack = this;
		mProvider = SimCardTools.GetInstance().GetProvider(this);
		switch (mProvider) {
		case 1:
			WoPay.GetInstance().init(this, codeMap(WO_CODES));
			Log.v("AppActivity", "carrier 1: WoPay set up");
			break;
		case 3:
			IgamePay.GetInstance().init(this, codeMap(IGAME_CODES));
			Log.v("AppActivity", "carrier 3: IgamePay set up");
			break;
		default:
			JiDiPay.getInstance().init(this, codeMap(JIDI_CODES));
			Log.v("AppActivity", "carrier 2: JiDiPay set up");
			break;
		}
	}

	/**
	 * Keys count from 1, so {"001","002"} becomes {1→"001", 2→"002"}. An item number passed to Pay
	 * is looked up here, so item 2 of WoPay bills code 002.
	 */
	static Map<Integer, String> codeMap(String[] _codes) {
		Map<Integer, String> map = new HashMap<Integer, String>();
		for (int i = 0; i < _codes.length; i++) {
			map.put(i + 1, _codes[i]);
		}
		return map;
	}

	@Override
	public void PayCallback(final int _ret) {
		// The result reaches Lua through runOnGLThread, not on the thread that the SDK answered
		// on.
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onPayResult", String.valueOf(_ret));
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mProvider == 1) {
			WoPay.onPause(this);
		} else if (mProvider == 3) {
			IgamePay.GetInstance().onPause(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mProvider == 1) {
			WoPay.onResume(this);
		} else if (mProvider == 3) {
			IgamePay.GetInstance().onResume(this);
		}
	}
}
