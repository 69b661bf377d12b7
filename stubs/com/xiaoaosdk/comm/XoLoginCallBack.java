// Stand-in for the demo's login/pay SDK: the answer to a login request.
package com.xiaoaosdk.comm;

import com.xiaoao.sdk.login.UserBean;

public interface XoLoginCallBack {
    void loginSuccess(UserBean user);

    void loginFail(String msg);
}
