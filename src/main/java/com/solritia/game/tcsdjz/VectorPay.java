/*
 * Static glue between the game and several payment, platform and ad SDKs. initPaySDK must run
 * first: it stores the Activity in the shared static field that the other init methods and
 * getPayChannel read, fills Constants from package info, manifest metadata and an asset XML, then
 * starts the SDKs in a fixed chain (ThreePay, the platform, whose init callback starts ads, the
 * payment callback, the ad controller). Payment outcomes reach the game through
 * GameUtil.payForProductResult as "0" success, "1000" failure or "1001" cancel. The pass_pay flag
 * ties each pay call to at most one getPayUrl request.
 */
package com.solritia.game.tcsdjz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.android.system.core.sometools.GAdController;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.vgsdk.ipay.PayCallback;
import com.vgsdk.ipay.ThreePay;
import com.vgsdk.util.DeviceUtil;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.exten.GameUtil;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VectorPay {
    /**
     * Set by pay and cleared by getPayUrl, so each pay call allows at most one pay URL request.
     */
    static boolean pass_pay = false;
    /**
     * Null until initPaySDK assigns it; methods that read it before then throw
     * NullPointerException.
     */
    private static Activity activity = null;

    public static void initAoSDK(final Activity act) {
        // Posts through the stored activity but initializes the controller with act; from initpay
        // both are the same object.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                GAdController.getInstance().init(act, false);
            }
        });
    }

    public static void initBaiduSDK() {
        IDKSDKCallBack initCompleteListener = new IDKSDKCallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("GameMainActivity", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // getInt throws if the key is missing, and the catch below only logs it.
                    int function_code = object.getInt("function_code");
                    // 5001: SDK initialization finished
                    if (function_code == 5001) {
                        // Any other function code is only logged, so ads start only after the
                        // platform reports completion.
                        initAds();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Returns before initialization finishes; initAds runs later from the callback, not from
        // this call.
        DKPlatform.getInstance().init(activity, true, DKPlatformSettings.SdkMode.SDK_BASIC, null, null, null,
                initCompleteListener);
    }

    public static void initAds() {
        DKPlatform.getInstance().bdgameInit(activity, new IDKSDKCallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("GameMainActivity", "bggameInit success");
            }
        });
    }

    public static void initPaySDK(Activity act) {
        // Must be assigned first, since every later step here and in the chained init methods
        // reads the static field.
        activity = act;
        new GameUtil().init(act);
        try {
            // Flags 0 fetch only basic package info; if the lookup fails, VERNAME and VERCODE keep
            // their previous values.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            if (packageInfo != null) {
                Constants.VERNAME = packageInfo.versionName;
                Constants.VERCODE = packageInfo.versionCode;

            }
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Absent keys yield null from getString and 0 from getInt, which are the Bundle
            // defaults.
            Constants.CHANNEL = applicationInfo.metaData.getString("UMENG_CHANNEL");
            Constants.EGAME = applicationInfo.metaData.getInt("EGAME_CHANNEL");
            Constants.WOSHOP = applicationInfo.metaData.getInt("WOSHOP_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Read after the activity is stored, because getPayChannel opens assets through it.
        Constants.PAYCHANNEL = getPayChannel();

        DeviceUtil.init(activity);
        // ThreePay's app initialization comes before the platform init and before initpay
        // registers its payment callback.
        ThreePay.initializeApp(activity, false);
        initBaiduSDK();

        initpay();
    }

    public static void initpay() {
        // Each callback maps to one result code for the game: success "0", failure "1000", cancel
        // "1001"; the callback's two string arguments are not passed on.
        ThreePay.initPaySDK(new PayCallback() {

            @Override
            public void sucBack(String paramString1, String paramString2) {
                GameUtil.payForProductResult("0");
            }

            @Override
            public void failBack(String paramString1, String paramString2) {
                GameUtil.payForProductResult("1000");
            }

            @Override
            public void cancelBack(String paramString1, String paramString2) {
                GameUtil.payForProductResult("1001");
            }
        });
        // The ad controller starts only after the payment callback is registered.
        initAoSDK(activity);
    }

    public static void pay(String product) {
        // Set before the SDK call so a following getPayUrl request is allowed.
        pass_pay = true;
        ThreePay.pay(product);
    }

    public static void limitPay2(Activity act, String product) {
        // Reports failure "1000" at once and shows a notice; no purchase is attempted.
        GameUtil.payForProductResult("1000");
        Toast.makeText(act, "温馨提示：\n您选择的道具购买失败，如有疑问，请联系客服电话：0000-00000000", Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Builds the dialog on the UI thread. Confirming calls pay. Cancelling reports "1001".
     */
    public static void limitPay3(final Activity act, final String product) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                builder.setMessage("您确定要购买此道具吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming goes through pay, so pass_pay is set as for a direct
                        // purchase.
                        pay(product);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GameUtil.payForProductResult("1001");
                        // Dismissed explicitly after reporting the cancel code.
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    public static void getLoginUrl() {
        ThreePay.getLoginUrl();
    }

    public static void getPayUrl(String payInfo) {
        // Example: pay("a") sets the flag; the first getPayUrl sends the request and clears it,
        // and a second getPayUrl before another pay does nothing.
        if (pass_pay) {
            // Method, price, result and message are read from ThreePay at request time, not when
            // pay was called.
            ThreePay.getPayUrl(payInfo, getPayMethod(), getPrice(), getPayRet(), getPayMsg());
            pass_pay = false;
        }
    }

    public static void getExchangeUrl(String exchangeInfo) {
        ThreePay.getExchangeUrl(exchangeInfo);
    }

    public static void pauseGame(Activity act) {
        DKPlatform.getInstance().bdgamePause(act, new IDKSDKCallBack() {
            @Override
            public void onResponse(String response) {
                Log.d("GameMainActivity", "bggamePause success");
            }
        });
    }
    
    public static void exitGame(final Activity act) {
        DKPlatform.getInstance().bdgameExit(act, new IDKSDKCallBack() {
            @Override
            public void onResponse(String response) {
                // The exit handler runs from the platform callback whatever response string
                // arrives.
                MiguExitGame(act);
            }
        });
    }

    public static void MiguExitGame(Activity act) {
        ThreePay.MiguExitGame(act);
    }

    private static String getPrice() {
        return ThreePay.getPrice();
    }

    private static String getPayMethod() {
        return ThreePay.getPayMothed();
    }

    private static String getPayRet() {
        return ThreePay.getPayRet();
    }

    private static String getPayMsg() {
        return ThreePay.getPayMsg();
    }

    /**
     * Reads the asset CHANNEL/channel.xml and returns the text of the last channelId element, or
     * "" when the file is missing, fails to parse or has no such element.
     */
    private static String getPayChannel() {
        String channel = "";
        AssetManager assets = activity.getAssets();
        try {
            InputStream is = assets.open("CHANNEL/channel.xml");
            XmlPullParser xmlParser = Xml.newPullParser();
            try {
                xmlParser.setInput(is, "utf-8");
                int evtType = xmlParser.getEventType();
                while (evtType != XmlPullParser.END_DOCUMENT) {
                    switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = xmlParser.getName();
                        if ("channelId".equals(tag)) {
                            // nextText leaves the parser on the element's end tag, so the next()
                            // at the loop's end moves past it.
                            String ret = xmlParser.nextText();
                            if (ret != null)
                                channel = ret;
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                        break;
                    }
                    evtType = xmlParser.next();
                }
                // Reached only when parsing completes without an exception.
                is.close();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return channel;
    }


}
