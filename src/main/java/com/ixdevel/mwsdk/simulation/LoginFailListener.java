/*
 * Button that reports login to the game as failed, with a fixed message.
 */
package com.ixdevel.mwsdk.simulation;

import com.ixdevel.mwsdk.ISdkEventListener;

final class LoginFailListener extends DispatchListener {
    LoginFailListener() {
        super(ISdkEventListener.EVENT_LOGIN, ISdkEventListener.CODE_FAIL, "模拟登录失败");
    }
}
