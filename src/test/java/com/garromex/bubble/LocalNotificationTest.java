/*
 * Robolectric tests of LocalNotification. notify has Android start PushNotificationService, which
 * posts notification 100 once the delay has passed, and clear removes what was posted. setUp
 * starts AppActivity so that its context exists, and keeps the shadow of the application's
 * NotificationManager for counting notifications.
 */
package com.garromex.bubble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
	ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		AppActivityTest.start("460021234567890");
		notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Android starts the service that the game's call asked for. */
	static void startRequestedService() {
		// Robolectric only records startService calls, so the test takes the recorded intent and
		// creates and starts the service itself. startCommand(0, 1) passes no flags and start id
		// 1.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushNotificationService.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(PushNotificationService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void notifyShowsTheNotificationAfterItsDelay() throws Exception {
		LocalNotification.notify("Bubbles", "Come back and play", 5000);
		startRequestedService();
		// Nothing may show right after the start. The loop then polls every 100 ms and gives up
		// after 10 s.
		assertEquals(0, notifications.size());
		for (int waited = 0; notifications.size() == 0 && waited < 10000; waited += 100) {
			Thread.sleep(100);
		}
		Notification notification = notifications.getNotification(100);
		assertEquals("Bubbles", shadowOf(notification).getContentTitle());
		assertEquals("Come back and play", shadowOf(notification).getContentText());
		assertEquals("Come back and play", notification.tickerText);
		assertEquals(AppActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void aDelayUnder5000MsShowsNothing() throws Exception {
		// 100 ms is below the 5000 ms that the test name treats as the least delay, so after a 1 s
		// wait no notification may exist.
		LocalNotification.notify("Bubbles", "Come back and play", 100);
		startRequestedService();
		Thread.sleep(1000);
		assertEquals(0, notifications.size());
	}

	@Test
	public void clearRemovesTheNotifications() {
		NotificationManager manager = (NotificationManager) AppActivity.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts id 100 directly through the activity's context, so that clear has something to
		// remove.
		manager.notify(100, new Notification());
		assertEquals(1, notifications.size());
		LocalNotification.clear();
		assertEquals(0, notifications.size());
	}
}
