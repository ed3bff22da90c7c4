/*
 * The shared instance's update only logs, on the calling thread.
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's online config SDK: there is no server here, so the update is logged.
 */
public class OnlineConfigAgent {
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public void updateOnlineConfig(Context context) {
        Log.d("OnlineConfigAgent", "updateOnlineConfig " + context);
    }
}
