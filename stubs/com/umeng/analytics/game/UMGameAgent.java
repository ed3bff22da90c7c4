/*
 * Each hook only logs the context it gets.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng game analytics: there is no analytics server here, so each call is logged.
 */
public class UMGameAgent {
    public static void init(Context context) {
        Log.d("UMGameAgent", "init " + context);
    }

    public static void onResume(Context context) {
        Log.d("UMGameAgent", "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d("UMGameAgent", "onPause " + context);
    }
}
