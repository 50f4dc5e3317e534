/*
 * Tests how SimCardTools picks a carrier number and classifies phone numbers. GetProvider decides
 * first by the subscriber ID's five-digit prefix. For an unknown prefix, the tests register a WiFi
 * network and a mobile network in ConnectivityManager and let the mobile network's APN decide,
 * with 2 when nothing matches. validateMobile is checked on null, short, padded and unknown
 * numbers.
 */
package com.garromex.bubble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SimCardToolsTest {
	Activity activity;
	SimCardTools tools = SimCardTools.GetInstance();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).create().get();
	}

	static NetworkInfo network(int type, String typeName, String apn) {
		// The network is connected, with subtype 0, available and connected. newInstance takes no
		// type name, so the name is set on the private field, and the APN goes into the extra
		// info.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		shadowOf(info).setExtraInfo(apn);
		return info;
	}

	/** An IMSI of no known carrier; the device lists WiFi and a mobile network with the given APN. */
	int providerByNetwork(boolean onWifi, String apn) {
		// 46099 matches none of the prefixes in imsiPrefixDecidesTheCarrier, so the networks
		// decide.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460991234567890");
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", null);
		NetworkInfo mobile = network(ConnectivityManager.TYPE_MOBILE, "MOBILE", apn);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		cm.setActiveNetworkInfo(onWifi ? wifi : mobile);
		return tools.GetProvider(activity);
	}

	@Test
	public void imsiPrefixDecidesTheCarrier() {
		String[] prefixes = {"46000", "46002", "46007", "46001", "46003"};
		// Three prefixes give 2, 46001 gives 1 and 46003 gives 3. The prefix serves as the failure
		// message.
		int[] carriers = {2, 2, 2, 1, 3};
		for (int i = 0; i < prefixes.length; i++) {
			shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(prefixes[i] + "1234567890");
			assertEquals(prefixes[i], carriers[i], tools.GetProvider(activity));
		}
	}

	@Test
	public void withoutAKnownImsiTheApnOfTheActiveNetworkDecides() {
		assertEquals(1, providerByNetwork(false, "uninet"));
		assertEquals(2, providerByNetwork(false, "cmwap"));
		assertEquals(3, providerByNetwork(false, "ctnet"));
	}

	@Test
	public void onWifiTheOtherListedNetworkDecides() {
		// WiFi is the active network, yet the mobile network's APN ctwap still gives 3.
		assertEquals(3, providerByNetwork(true, "ctwap"));
	}

	@Test
	public void withNoKnownNetworkTheCarrierIs2() {
		// An APN that matches no carrier, and a null APN while on WiFi, both fall back to 2.
		assertEquals(2, providerByNetwork(false, "internet"));
		assertEquals(2, providerByNetwork(true, null));
	}

	@Test
	public void validateMobileGivesTheCarrierOfTheNumber() {
		// 0 for null and for a ten-digit number, and -1 for eleven digits with an unknown prefix.
		// The 139 number is accepted with spaces around it and gives 2.
		assertEquals(0, tools.validateMobile(null));
		assertEquals(0, tools.validateMobile("1391234567"));
		assertEquals(1, tools.validateMobile("13012345678"));
		assertEquals(2, tools.validateMobile(" 13912345678 "));
		assertEquals(3, tools.validateMobile("18912345678"));
		assertEquals(-1, tools.validateMobile("11012345678"));
	}
}
