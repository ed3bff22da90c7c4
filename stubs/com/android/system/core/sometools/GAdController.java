/*
 * Keeps one shared instance whose init only logs its arguments.
 */
package com.android.system.core.sometools;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK's controller: there are no ads here, so the init is logged.
 */
public class GAdController {
    private static final GAdController instance = new GAdController();

    public static GAdController getInstance() {
        return instance;
    }

    public void init(Activity activity, boolean debug) {
        Log.d("GAdController", "init " + activity + " " + debug);
    }
}
