package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine's Java-to-Lua bridge. There is no Lua state here, so the call
 * that the game would receive is written to the log under the tag "Cocos2dxLuaJavaBridge".
 */
public class Cocos2dxLuaJavaBridge {
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		// Only logs and gives 0; cocos2d-x calls the Lua function.
		Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
		return 0;
	}
}
