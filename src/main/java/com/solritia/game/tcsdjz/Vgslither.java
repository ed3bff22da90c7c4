/*
 * Main game activity that hosts the Lua GL view and bridges game requests to native Android
 * services. Game code calls the static handleMessage overloads, which pack a MsgType ordinal and
 * two strings into a Message for the static handler built in onCreate; that handler, running on
 * the creating (main) thread, dispatches to VectorPay, analytics or a dial intent. onCreate must
 * finish before any handleMessage call, since the handler is null until then. Resume and pause are
 * forwarded to the statistics SDKs, and destroying the activity ends the whole process.
 */
package com.solritia.game.tcsdjz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.duoku.platform.single.DKPlatform;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.ci.lqap;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Vgslither extends Cocos2dxActivity {
    /**
     * Set in onCreate and passed to VectorPay by several handler cases.
     */
    static Vgslither instance;

    private Context mContext;

    /**
     * Created in initHandler during onCreate, so it is bound to the main thread's looper.
     */
    private static Handler handler;

    public enum MsgType {
        /**
         * Each constant's ordinal is the Message code; initPay, dataSdkUpload and startBannerTimer
         * have no case in the handler and fall through to default.
         */
        paygift, initPay, mobevent, phonecall, exitGame, getLoginUrl, getPayUrl, pauseGame, limitPay2, limitPay3, dataSdkUpload, startBannerTimer, exchange;
    }

    static {
        // Runs once when the class loads, before any activity instance is created.
        System.loadLibrary("cocos2dlua");
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lqap.dm(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The immersive flags exist only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.setAttributes(params);
        }
        // Set before initPaySDK, which stores this same object as VectorPay's activity.
        instance = this;
        mContext = this;

        VectorPay.initPaySDK(instance);
        initHandler();
        
        UMGameAgent.init(this);

        // Online config is fetched on a separate thread so its network work stays off the UI
        // thread.
        new Thread(new Runnable() {
            public void run() {
                OnlineConfigAgent.getInstance().updateOnlineConfig(mContext);
            }
        }).start();

    }

    @Override
    public void onResume() {
        // The statistics SDKs are notified before the superclass resume; pause below uses the same
        // order.
        DKPlatform.getInstance().resumeBaiduMobileStatistic(this);
        UMGameAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
        UMGameAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the process after the superclass cleanup, which also discards static state such as
        // handler and instance.
        System.exit(0);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
        return new LuaGLSurfaceView(this);
    }

    public void exitSysGame() {
        VectorPay.exitGame(this);
    }

    public static void handleMessage(MsgType msgType, String value, String extra) {
        Message msg = new Message();
        // The receiver decodes this with MsgType.values()[what], so both sides depend on the same
        // enum order.
        msg.what = msgType.ordinal();
        Bundle bundle = new Bundle();
        bundle.putString("arg1", value);
        bundle.putString("arg2", extra);
        msg.setData(bundle);
        // Throws NullPointerException if called before onCreate has run initHandler.
        handler.sendMessage(msg);
    }

    public static void handleMessage(MsgType msgType, String value) {
        // Missing arguments become "", which the mobevent case reads as "no extra".
        handleMessage(msgType, value, "");
    }

    public static void handleMessage(MsgType msgType) {
        handleMessage(msgType, "", "");
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                MsgType msgtype = MsgType.values()[msg.what];
                String value = msg.getData().getString("arg1");
                String extra = msg.getData().getString("arg2");

                switch (msgtype) {
                case paygift:
                    VectorPay.pay(value);
                    break;
                case mobevent:
                    // An empty extra sends a one-argument event; otherwise extra is passed as the
                    // third argument.
                    if (extra.equals("")) {
                        MobclickAgent.onEvent(Vgslither.this, value);
                    } else {
                        MobclickAgent.onEvent(Vgslither.this, value, extra);
                    }
                    break;
                case phonecall:
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
                    startActivity(intent);
                    break;
                case exitGame:
                    exitSysGame();
                    break;
                case getLoginUrl:
                    VectorPay.getLoginUrl();
                    break;
                case getPayUrl:
                    VectorPay.getPayUrl(value);
                    break;
                case pauseGame:
                    VectorPay.pauseGame(instance);
                    break;
                case limitPay2:
                    VectorPay.limitPay2(instance, value);
                    break;
                case limitPay3:
                    VectorPay.limitPay3(instance, value);
                    break;
                case exchange:
                    VectorPay.getExchangeUrl(value);
                    break;
                default:
                    break;
                }
            }
        };
    }
}
