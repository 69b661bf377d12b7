/*
 * Button that reports logout to the game as successful, with a fixed message.
 */
package com.ixdevel.mwsdk.simulation;

import com.ixdevel.mwsdk.ISdkEventListener;

final class LogoutConfirmListener extends DispatchListener {
    LogoutConfirmListener() {
        super(ISdkEventListener.EVENT_LOGOUT, ISdkEventListener.CODE_SUCCESS, "模拟退出成功");
    }
}
