/*
 * onCreate shows whatever view onCreateGLSurfaceView returns.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Cocos2d-x engine's activity: it shows the engine view and has no renderer, so
 * the GL thread is the calling thread.
 */
public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateGLSurfaceView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateGLSurfaceView();

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
