/*
 * Starts the game through the package's launcher intent under Robolectric, drives it through
 * Vgslither.handleMessage, and checks what each library call wrote to the log under its own tag.
 * launch resets VectorPay.pass_pay, builds the activity and waits for the online config entry;
 * send and click idle the main looper so posted work finishes before any assertion. Many checks
 * use fixed log positions: startup writes four DKPlatform entries (invokeMMHelperInstall, init,
 * bdgameInit, resumeBaiduMobileStatistic) and one ThreePay entry (initializeApp), so a message's
 * first entry lands at index 4 or 1.
 */
package com.solritia.game.tcsdjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.bugly.crashreport.CrashReport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of shared/JOBS.md, run on the app that Robolectric creates from the manifest. Each
 * stand-in logs what reached it, so the tests read the log.
 */
@RunWith(RobolectricTestRunner.class)
public class VgslitherTest {
    /**
     * Kept so a test can move the activity through later lifecycle steps, as
     * statisticsOnResumeAndPause does with pause.
     */
    private ActivityController<Vgslither> controller;
    private Vgslither game;

    @Before
    public void launch() throws InterruptedException {
        // A new process starts with no pay behind it.
        VectorPay.pass_pay = false;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solritia.game.tcsdjz");
        assertEquals(Vgslither.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so every startup call the
        // tests count is already logged.
        controller = Robolectric.buildActivity(Vgslither.class, launcher).setup();
        game = controller.get();
        // The online config update runs on its own thread; wait for it so the log stays still.
        for (int i = 0; i < 500 && logs("OnlineConfigAgent").isEmpty(); i++) {
            // After 500 rounds of 10 ms, about five seconds, the wait ends without failing;
            // gameStart then fails on the missing entry.
            Thread.sleep(10);
        }
    }

    /**
     * Idling the main looper runs anything the handler posted, so the log is complete when send
     * returns.
     */
    private static void send(Vgslither.MsgType type, String value, String extra) {
        Vgslither.handleMessage(type, value, extra);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Always acts on the latest dialog, so each click answers the dialog opened by the send just
     * before it.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps only the message text, in logging order; a tag never used gives an empty list, which
     * the wait in launch relies on.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Reads the Linux memory map of the test's own process, so it reports what this JVM has
     * mapped; megjb matches any path containing /libmegjb.so.
     */
    private static boolean loaded(String library) throws Exception {
        return new String(Files.readAllBytes(Paths.get("/proc/self/maps"))).contains("/lib" + library + ".so");
    }

    @Test
    public void appStart() throws Exception {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CmgameApplication);
        // Index 0 of DKPlatform comes from the application, before any activity call.
        assertEquals("invokeMMHelperInstall " + app, logs("DKPlatform").get(0));
        assertEquals(List.of("initAttachBaseContext " + ((CmgameApplication) app).getBaseContext(),
                "initCreate " + ((CmgameApplication) app).getApplicationContext()), logs("GApplication"));
        assertEquals(app, CrashReport.getContext());
        assertTrue(loaded("megjb"));
        // Without its native library the app still starts.
        Path library = Paths.get(System.getProperty("java.library.path"), System.mapLibraryName("megjb"));
        Path aside = library.resolveSibling("aside.so");
        // Running onCreate again with the file gone checks that onCreate throws nothing; the
        // finally block puts the file back even if it does.
        Files.move(library, aside);
        try {
            ((CmgameApplication) app).onCreate();
        } finally {
            Files.move(aside, library);
        }
    }

    @Test
    public void gameStart() throws Exception {
        assertTrue(loaded("cocos2dlua"));
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        // Equality means exactly these two flags are set and no others.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                game.getWindow().getAttributes().systemUiVisibility);
        assertEquals("1.0", Constants.VERNAME);
        assertEquals(1, Constants.VERCODE);
        assertEquals("official", Constants.CHANNEL);
        assertEquals(10000000, Constants.EGAME);
        assertEquals(20000000, Constants.WOSHOP);
        assertEquals("1001", Constants.PAYCHANNEL);
        assertEquals(List.of("init " + game), logs("DeviceUtil"));
        assertEquals(List.of("initializeApp " + game + " false"), logs("ThreePay"));
        // subList(1, 3) takes entries 1 and 2, skipping the application's entry at 0.
        assertEquals(List.of("init " + game + " true SDK_BASIC", "bdgameInit " + game),
                logs("DKPlatform").subList(1, 3));
        assertEquals(List.of("init " + game + " false"), logs("GAdController"));
        assertEquals(List.of("init " + game, "onResume " + game), logs("UMGameAgent"));
        assertEquals(List.of("updateOnlineConfig " + game), logs("OnlineConfigAgent"));
    }

    @Test
    public void buyItemReportsUnpaid() {
        // ThreePay.pay answers with failBack, which reaches Lua as code 1000.
        send(Vgslither.MsgType.paygift, "gift1", "");
        assertEquals("pay gift1", logs("ThreePay").get(1));
        assertEquals(List.of("payForProductResult 1000"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void payUrlGoesOnceAfterEachPay() {
        // The request before any pay logs nothing; only the one right after the pay reaches
        // getPayUrl, carrying that pay's stored method none, price 0, result fail and message.
        send(Vgslither.MsgType.getPayUrl, "before", "");
        send(Vgslither.MsgType.paygift, "gift1", "");
        send(Vgslither.MsgType.getPayUrl, "after", "");
        send(Vgslither.MsgType.getPayUrl, "again", "");
        assertEquals(List.of("pay gift1", "getPayUrl after none 0 fail unpaid: no billing service"),
                logs("ThreePay").subList(1, logs("ThreePay").size()));
    }

    @Test
    public void loginUrl() {
        send(Vgslither.MsgType.getLoginUrl, "", "");
        assertEquals("getLoginUrl", logs("ThreePay").get(1));
    }

    @Test
    public void exchangeUrl() {
        send(Vgslither.MsgType.exchange, "code1", "");
        assertEquals("getExchangeUrl code1", logs("ThreePay").get(1));
    }

    @Test
    public void analyticsEventWithAndWithoutValue() {
        // This two-argument form is not followed by an idle; the send after it idles for both, and
        // level must still come before buy.
        Vgslither.handleMessage(Vgslither.MsgType.mobevent, "level");
        send(Vgslither.MsgType.mobevent, "buy", "gift1");
        assertEquals(List.of("onEvent level", "onEvent buy gift1"), logs("MobclickAgent"));
    }

    @Test
    public void phoneCallOpensDialer() {
        // Expects a dial intent with the number in a tel URI, which opens the dialer rather than
        // placing the call.
        send(Vgslither.MsgType.phonecall, "10086", "");
        Intent dial = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void pauseGame() {
        send(Vgslither.MsgType.pauseGame, "", "");
        // Index 4 is the first DKPlatform entry after the four written at startup.
        assertEquals("bdgamePause " + game, logs("DKPlatform").get(4));
    }

    @Test
    public void exitRunsBaiduThenMiguExit() {
        send(Vgslither.MsgType.exitGame, "", "");
        // ThreePay's exit calls finish, which is why isFinishing is true afterwards.
        assertEquals("bdgameExit " + game, logs("DKPlatform").get(4));
        assertEquals("MiguExitGame " + game, logs("ThreePay").get(1));
        assertTrue(game.isFinishing());
    }

    @Test
    public void limitPay2FailsWithToast() {
        send(Vgslither.MsgType.limitPay2, "gift1", "");
        assertEquals(List.of("payForProductResult 1000"), logs("Cocos2dxLuaJavaBridge"));
        // Only the toast text is checked, and only that it contains the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("购买失败"));
    }

    @Test
    public void limitPay3CancelledAndConfirmed() {
        send(Vgslither.MsgType.limitPay3, "gift1", "");
        // Cancelling reports 1001 and never calls pay, so gift2 is the only pay logged, at index
        // 1.
        click(AlertDialog.BUTTON_NEGATIVE);
        send(Vgslither.MsgType.limitPay3, "gift2", "");
        // Confirming runs pay, whose failure reports 1000 after the earlier 1001.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("pay gift2", logs("ThreePay").get(1));
        assertEquals(List.of("payForProductResult 1001", "payForProductResult 1000"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void statisticsOnResumeAndPause() {
        // Pausing adds pauseBaiduMobileStatistic at index 4 after the resume at 3, and UMGameAgent
        // onPause after the onResume that follows init.
        controller.pause();
        assertEquals(List.of("resumeBaiduMobileStatistic " + game, "pauseBaiduMobileStatistic " + game),
                logs("DKPlatform").subList(3, 5));
        assertEquals(List.of("onResume " + game, "onPause " + game), logs("UMGameAgent").subList(1, 3));
    }

    @Test
    public void messagesThatDoNothing() {
        // Counts entries of every tag, so any log at all from these three messages fails the test.
        int before = ShadowLog.getLogs().size();
        send(Vgslither.MsgType.initPay, "", "");
        send(Vgslither.MsgType.dataSdkUpload, "", "");
        send(Vgslither.MsgType.startBannerTimer, "", "");
        assertEquals(before, ShadowLog.getLogs().size());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
