/*
 * Static fields shared without an instance: strings start null and ints zero until something
 * assigns them.
 */
package com.solritia.game.tcsdjz;

/**
 * Version and channel values that VectorPay.initPaySDK reads from the manifest and from
 * assets/CHANNEL/channel.xml.
 */
public class Constants {
    public static String VERNAME;
    public static int VERCODE;
    public static String CHANNEL;
    public static int EGAME;
    public static int WOSHOP;
    public static String PAYCHANNEL;
}
