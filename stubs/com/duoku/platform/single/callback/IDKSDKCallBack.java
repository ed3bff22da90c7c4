/*
 * Receives one response string.
 */
package com.duoku.platform.single.callback;

/**
 * Stand-in for the Baidu platform SDK's callback.
 */
public interface IDKSDKCallBack {
    void onResponse(String response);
}
