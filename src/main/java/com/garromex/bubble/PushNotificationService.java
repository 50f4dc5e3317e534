/*
 * Delivers delayed local notifications. addNotification packs the delay and texts into an intent
 * and starts this service. onStartCommand then schedules a task on a shared static Timer. When the
 * delay elapses, the task posts a notification that opens AppActivity. cleanAllNotification
 * cancels all of the app's notifications. Every context lookup goes through
 * AppActivity.getContext().
 */
package com.garromex.bubble;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lua.AppActivity;

public class PushNotificationService extends Service {
	/**
	 * Created lazily and shared across starts, so every scheduled notification runs on the same
	 * single Timer thread.
	 */
	static Timer timer = null;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void cleanAllNotification(){
		NotificationManager mn = (NotificationManager) AppActivity.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mn.cancelAll();
	}
	
	public static void addNotification(int delayTime,String tickerText, String contentTitle,String contentText){
		Intent intent = new Intent(AppActivity.getContext(),PushNotificationService.class);
		intent.putExtra("delayTime", delayTime);
		intent.putExtra("tickerText", tickerText);  
		intent.putExtra("contentTitle", contentTitle);
		intent.putExtra("contentText", contentText);  
		AppActivity.getContext().startService(intent);
	}
	
	@Override
	public void onCreate() {
		Log.e("test", "ceate push service");
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {

		if (intent == null) {
			// Without an intent there is nothing to schedule, and the return value asks the system
			// to redeliver it.
			return START_REDELIVER_INTENT;
		}
		
		int delay = intent.getIntExtra("delayTime", 0);
		// Delays under 5000 ms are dropped without any notification. For example, a delay of 3000
		// returns here.
		if(delay < 5*1000){
			return super.onStartCommand(intent, flags, startId);
		}
		if(timer == null){
			timer = new Timer();
		}
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// 首先得到NotificationManager对象
				NotificationManager mNotificationManager = (NotificationManager)AppActivity.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification();
				notification.defaults = Notification.DEFAULT_SOUND;
				notification.icon = R.drawable.icon;
				notification.when = System.currentTimeMillis();
				// Texts are read from the captured intent only when the task fires, after the
				// delay.
				notification.tickerText = intent.getStringExtra("tickerText");

				Context context = AppActivity.getContext().getApplicationContext();
				CharSequence contentTitle = intent.getStringExtra("contentTitle");
				CharSequence contentText = intent.getStringExtra("contentText");
				// 这里继续设置intent为要启动的Activity
				Intent notificationIntent = new Intent(AppActivity.getContext(),AppActivity.class);
				// Tapping the notification launches AppActivity.
				PendingIntent contentIntent = PendingIntent.getActivity(AppActivity.getContext(), 0,notificationIntent, 0);

				// 这里传入notification就OK了。
				notification.setLatestEventInfo(context, contentTitle,contentText, contentIntent);

				// The fixed ID 100 means each new notification replaces the one already shown.
				mNotificationManager.notify(100, notification);

			}
		}, delay);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
