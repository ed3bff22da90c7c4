/*
 * Static fields keep the last pay's method, price, result and message, which the getters return;
 * pay always calls failBack, and needs initPaySDK first or payCallback is null.
 */
package com.vgsdk.ipay;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the pay SDK: there is no billing service here, so every pay answers failBack
 * (unpaid), and the URL requests are logged since there is no server to send them to.
 */
public class ThreePay {
    private static final String TAG = "ThreePay";
    private static PayCallback payCallback;
    private static String payMethod = "";
    private static String price = "";
    private static String payRet = "";
    private static String payMsg = "";

    public static void initializeApp(Activity activity, boolean debug) {
        Log.d(TAG, "initializeApp " + activity + " " + debug);
    }

    public static void initPaySDK(PayCallback callback) {
        payCallback = callback;
    }

    public static void pay(String product) {
        Log.d(TAG, "pay " + product);
        payMethod = "none";
        price = "0";
        payRet = "fail";
        payMsg = "unpaid: no billing service";
        payCallback.failBack(product, payMsg);
    }

    public static String getPrice() {
        return price;
    }

    public static String getPayMothed() {
        return payMethod;
    }

    public static String getPayRet() {
        return payRet;
    }

    public static String getPayMsg() {
        return payMsg;
    }

    public static void getLoginUrl() {
        Log.d(TAG, "getLoginUrl");
    }

    public static void getPayUrl(String payInfo, String method, String price, String ret, String msg) {
        Log.d(TAG, "getPayUrl " + payInfo + " " + method + " " + price + " " + ret + " " + msg);
    }

    public static void getExchangeUrl(String exchangeInfo) {
        Log.d(TAG, "getExchangeUrl " + exchangeInfo);
    }

    public static void MiguExitGame(Activity activity) {
        Log.d(TAG, "MiguExitGame " + activity);
        activity.finish();
    }
}
