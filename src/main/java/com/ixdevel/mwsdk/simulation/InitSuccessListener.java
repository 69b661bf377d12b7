/*
 * Button that reports init to the game as successful, with a fixed message.
 */
package com.ixdevel.mwsdk.simulation;

import com.ixdevel.mwsdk.ISdkEventListener;

final class InitSuccessListener extends DispatchListener {
    InitSuccessListener() {
        super(ISdkEventListener.EVENT_INIT, ISdkEventListener.CODE_SUCCESS, "模拟初始化成功");
    }
}
