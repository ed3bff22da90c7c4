/*
 * dm only logs.
 */
package org.ci;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for an unknown SDK's entry point.
 */
public class lqap {
    public static void dm(Activity activity) {
        Log.d("lqap", "dm " + activity);
    }
}
