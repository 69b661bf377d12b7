// Stand-in for the demo's login/pay SDK: the answer to a register (bind) request.
package com.xiaoaosdk.comm;

public interface XoRegistCallBack {
    void registSuccess();

    void registFail(String msg);
}
