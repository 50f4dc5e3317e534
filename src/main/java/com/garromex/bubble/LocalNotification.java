/*
 * Static wrapper: notify casts the delay to int before scheduling, and clear cancels every
 * notification.
 */
package com.garromex.bubble;

public class LocalNotification {
	public static void notify(String _title,String _msg,long _delayTime){
		PushNotificationService.addNotification((int) _delayTime, _msg, _title, _msg);
	}
	
	public static void clear(){
		PushNotificationService.cleanAllNotification();
	}
}
