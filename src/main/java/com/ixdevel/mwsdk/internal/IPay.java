/*
 * ChannelBridge.pay calls pay once init has created the adapter.
 */
package com.ixdevel.mwsdk.internal;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.PayParams;

/**
 * A channel's pay adapter.
 */
public interface IPay {
    void pay(PayParams params);

    boolean isSupportMethod(CHMethod cmd);
}
