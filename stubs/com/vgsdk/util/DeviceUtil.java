/*
 * init only logs the activity.
 */
package com.vgsdk.util;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the pay SDK's device setup.
 */
public class DeviceUtil {
    public static void init(Activity activity) {
        Log.d("DeviceUtil", "init " + activity);
    }
}
