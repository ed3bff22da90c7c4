/*
 * Result callbacks take two strings.
 */
package com.vgsdk.ipay;

/**
 * Stand-in for the pay SDK's result callback.
 */
public interface PayCallback {
    void sucBack(String paramString1, String paramString2);

    void failBack(String paramString1, String paramString2);

    void cancelBack(String paramString1, String paramString2);
}
