/*
 * Button that reports init to the game as failed, with a fixed message.
 */
package com.ixdevel.mwsdk.simulation;

import com.ixdevel.mwsdk.ISdkEventListener;

final class InitFailListener extends DispatchListener {
    InitFailListener() {
        super(ISdkEventListener.EVENT_INIT, ISdkEventListener.CODE_FAIL, "模拟初始化失败");
    }
}
