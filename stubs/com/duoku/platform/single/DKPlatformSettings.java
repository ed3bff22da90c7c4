/*
 * The enum has one mode.
 */
package com.duoku.platform.single;

/**
 * Stand-in for the Baidu platform SDK's settings.
 */
public class DKPlatformSettings {
    public enum SdkMode {
        SDK_BASIC
    }
}
