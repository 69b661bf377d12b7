package com.ixdevel.mwsdk;

/**
 * The SDK methods whose support a channel adapter reports through isSupportMethod.
 */
public enum CHMethod {
    Login, SwitchLogin, SetRoleInfo, Logout, Exit, LogEvent, SpecialEvent, ENTER_GAME
}
