// Stand-in for the HMS SDK: told when play time is over.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
