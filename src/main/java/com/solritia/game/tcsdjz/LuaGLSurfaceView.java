/*
 * Subclasses the engine view with only a Context constructor, which passes the context straight
 * up.
 */
package com.solritia.game.tcsdjz;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The engine view that Vgslither shows.
 */
public class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {
    public LuaGLSurfaceView(Context context) {
        super(context);
    }
}
