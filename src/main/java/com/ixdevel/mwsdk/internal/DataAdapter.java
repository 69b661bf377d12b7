/*
 * Callers ask isSupportMethod before enterGame, as ModuleInitializer does with ENTER_GAME.
 */
package com.ixdevel.mwsdk.internal;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.UserExtraData;

/**
 * A channel's data (statistics) adapter.
 */
public abstract class DataAdapter {
    public abstract void enterGame(UserExtraData data);

    public abstract boolean isSupportMethod(CHMethod cmd);
}
