/*
 * Fixed channel ids, as strings: the app id and the INTER and REWARD placement ids.
 */
package com.braletor.ads;

/**
 * The channel's ad ids.
 */
public class Constant {
    public static final String CHANNEL_AD_APP_ID = "1000006534";
    public static final String CHANNEL_AD_INTER_ID = "1561077463";
    public static final String CHANNEL_AD_REWARD_ID = "1561077464";
}
