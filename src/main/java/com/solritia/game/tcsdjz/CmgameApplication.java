/*
 * Application subclass that wires crash reporting and other SDK hooks into app startup, and loads
 * a native library only in the main process. Android calls attachBaseContext before onCreate, so
 * the GApplication and DKPlatform hooks there run first. onCreate then compares the current
 * process name, found by getCurrentProcessName through a scan of running processes by pid, with
 * the package name to decide whether to load the library.
 */
package com.solritia.game.tcsdjz;

import android.app.ActivityManager;
import android.content.Context;

import com.android.system.core.sometools.GApplication;
import com.duoku.platform.single.DKPlatform;
import com.tencent.bugly.crashreport.CrashReport;
import com.unicom.shield.UnicomApplicationWrapper;

/**
 * CmgameApplication 游戏中配置的默认Android自带的Application需要继承于UnicomApplicationWrapper
 */
public class CmgameApplication extends UnicomApplicationWrapper {
    @Override
    public void onCreate() {
        super.onCreate();
        // Set up right after the superclass so it is already active while the remaining startup
        // steps run.
        CrashReport.initCrashReport(getApplicationContext());
        // 获取当前包名
        String packageName = this.getApplicationInfo().packageName;
        // 获取当前进程名
        String processName = getCurrentProcessName(this);
        // 仅在主进程中加载本地库
        if (packageName.equals(processName)) {
            try {
                // Both Exception and UnsatisfiedLinkError are swallowed, so a missing or
                // incompatible library lets startup continue without it; the Error type must be
                // named explicitly because it is not an Exception.
                System.loadLibrary("megjb");
            } catch (Exception | UnsatisfiedLinkError e) {
            }
        }
        GApplication.initCreate(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        GApplication.initAttachBaseContext(base);
        DKPlatform.getInstance().invokeMMHelperInstall(this); 

    }
    
    /**
     * Returns the name of the process whose pid matches this one, or null if none matches; a null
     * result makes the equals check in onCreate false, so the library is not loaded.
     */
    private String getCurrentProcessName(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : activityManager
				.getRunningAppProcesses()) {
			if (process.pid == android.os.Process.myPid()) {
				return process.processName;
			}
		}
		return null;
	}


}
