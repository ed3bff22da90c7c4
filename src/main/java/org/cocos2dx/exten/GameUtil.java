/*
 * Keeps one activity, set by init, and uses it to run the Lua callback for pay results on the GL
 * thread; init must come first, or payForProductResult throws NullPointerException.
 */
package org.cocos2dx.exten;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * Hands results from Java back to the game's Lua scripts.
 */
public class GameUtil {
    private static Cocos2dxActivity activity;

    /**
     * Instance method that sets a static field; an activity that is not a Cocos2dxActivity throws
     * ClassCastException.
     */
    public void init(Activity act) {
        activity = (Cocos2dxActivity) act;
    }

    /**
     * Calls the Lua global function payForProductResult with the result code, on the GL thread
     * where the scripts run.
     */
    public static void payForProductResult(final String code) {
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("payForProductResult", code);
            }
        });
    }
}
