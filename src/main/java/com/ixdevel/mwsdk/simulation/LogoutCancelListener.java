/*
 * Button that reports logout with the fail code, meaning the exit was cancelled.
 */
package com.ixdevel.mwsdk.simulation;

import com.ixdevel.mwsdk.ISdkEventListener;

final class LogoutCancelListener extends DispatchListener {
    LogoutCancelListener() {
        super(ISdkEventListener.EVENT_LOGOUT, ISdkEventListener.CODE_FAIL, "取消退出");
    }
}
