package com.garromex.bubble;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was in place before init.
 */
public class WoShopCrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Lazily created and not synchronized, so the first getInstance call fixes the instance every
	 * caller shares.
	 */
	private static WoShopCrashHandler mInstance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	public static WoShopCrashHandler getInstance(){
		if(mInstance==null){
			mInstance=new WoShopCrashHandler();
		}
		return mInstance;
	}

	public void init(Context _context){
		mContext=_context;
		Thread.UncaughtExceptionHandler current=Thread.getDefaultUncaughtExceptionHandler();
		// A second init must not chain the handler to itself.
		if(current!=this){
			// Kept so a crash still reaches whatever handled crashes before init.
			mDefaultHandler=current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread _thread, Throwable _ex) {
		Log.e("WoShopCrashHandler", mContext.getPackageName()+" crashed in "+_thread.getName(), _ex);
		// Null when no handler was set before init; the crash is then only logged.
		if(mDefaultHandler!=null){
			mDefaultHandler.uncaughtException(_thread, _ex);
		}
	}
}
