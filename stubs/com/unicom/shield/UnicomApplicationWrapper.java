package com.unicom.shield;

import android.app.Application;

/**
 * Stand-in for the Unicom shield SDK's application: a plain Application.
 */
public class UnicomApplicationWrapper extends Application {
}
