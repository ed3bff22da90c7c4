/*
 * Both hooks only log the context they receive.
 */
package com.android.system.core.sometools;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's application hooks: there are no ads here, so each call is logged.
 */
public class GApplication {
    public static void initAttachBaseContext(Context context) {
        Log.d("GApplication", "initAttachBaseContext " + context);
    }

    public static void initCreate(Context context) {
        Log.d("GApplication", "initCreate " + context);
    }
}
