/*
 * Button that reports login to the game as successful, with a fixed message.
 */
package com.ixdevel.mwsdk.simulation;

import com.ixdevel.mwsdk.ISdkEventListener;

final class LoginSuccessListener extends DispatchListener {
    LoginSuccessListener() {
        super(ISdkEventListener.EVENT_LOGIN, ISdkEventListener.CODE_SUCCESS, "模拟登录成功");
    }
}
