/*
 * Checks that starting the application makes WoShopCrashHandler the default handler while crashes
 * still reach the handler set before it. The recorder is installed before onCreate so that init
 * stores it as the handler to forward to. join makes the dying thread finish the handlers before
 * the assertion runs.
 */
package com.garromex.bubble;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startPutsTheCrashHandlerInPlaceAndCrashesReachTheHandlerBefore() throws Exception {
		final Throwable[] handed = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				handed[0] = e;
			}
		});
		RuntimeEnvironment.getApplication().onCreate();
		assertSame(WoShopCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

		final RuntimeException crash = new RuntimeException("crash");
		Thread thread = new Thread(new Runnable() {
			public void run() {
				throw crash;
			}
		});
		thread.start();
		thread.join();
		assertSame(crash, handed[0]);
	}
}
