/*
 * The two ad kinds an adapter is built for: INTER and REWARD.
 */
package com.braletor.ads;

public enum BradedexAdType {
    INTER,
    REWARD
}
