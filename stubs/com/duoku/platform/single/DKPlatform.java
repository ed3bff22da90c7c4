/*
 * One shared instance logs each call and answers its callback synchronously on the caller's
 * thread; init always replies with a fixed function_code of 5001.
 */
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

/**
 * Stand-in for the Baidu single-game platform SDK: there is no platform here, so each call logs
 * what it got and answers its callback at once; the exit is confirmed.
 */
public class DKPlatform {
    private static final String TAG = "DKPlatform";
    private static final DKPlatform instance = new DKPlatform();

    public static DKPlatform getInstance() {
        return instance;
    }

    public void invokeMMHelperInstall(Context context) {
        Log.d(TAG, "invokeMMHelperInstall " + context);
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
        Log.d(TAG, "resumeBaiduMobileStatistic " + activity);
    }

    public void pauseBaiduMobileStatistic(Activity activity) {
        Log.d(TAG, "pauseBaiduMobileStatistic " + activity);
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object mmData,
            Object gbData, Object mdoData, IDKSDKCallBack callback) {
        Log.d(TAG, "init " + activity + " " + landscape + " " + mode);
        callback.onResponse("{\"function_code\":5001}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        Log.d(TAG, "bdgameInit " + activity);
        callback.onResponse("bdgameInit");
    }

    public void bdgamePause(Activity activity, IDKSDKCallBack callback) {
        Log.d(TAG, "bdgamePause " + activity);
        callback.onResponse("bdgamePause");
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        Log.d(TAG, "bdgameExit " + activity);
        callback.onResponse("bdgameExit");
    }
}
