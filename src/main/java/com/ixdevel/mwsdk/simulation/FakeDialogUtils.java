/*
 * Test-mode helpers that replace real channel flows with blocking dialogs. The init, login and
 * logout dialogs hand each button to its own listener. Pay flows either post the order to a test
 * endpoint or offer an order with an altered amount. Results return through dispatchResult to the
 * platform's SDK event manager. Every dialog is built on the platform's current activity and can
 * only be closed by pressing one of its buttons.
 */
package com.ixdevel.mwsdk.simulation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.ChannelInfo;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.internal.biz.DataManager;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.internal.biz.http.HttpClient;
import com.ixdevel.mwsdk.internal.biz.http.Params;
import com.ixdevel.mwsdk.utils.LogUtil;

public class FakeDialogUtils {

    /**
     * 状态返回
     */
    static void dispatchResult(int event, int code, String msg) {
        // Package-private path through which code in this package passes an event id, status code
        // and message on to the platform's SDK event manager.
        CHPlatform.getInstance().getSdkEventManager().onResult(event, code, msg);
    }

    public static void showInitDialog() {

        Activity activity = CHPlatform.getInstance().getContext();
        // Only the init dialog guards against a missing or finishing activity. In that case it
        // logs and returns without showing anything, so no init result comes from here.
        if (activity == null || activity.isFinishing()) {
            LogUtil.e("FakeTestDailogUtils", "activity null", activity);
            return;
        }
        // Not cancelable, so back presses and outside taps cannot close it, and the flow continues
        // only through the success or failure listener.
        new AlertDialog.Builder(CHPlatform.getInstance().getContext())
                .setTitle("模拟初始化").setMessage("正在进行初始化")
                .setNegativeButton("失败", new InitFailListener())
                .setPositiveButton("成功", new InitSuccessListener())
                .setCancelable(false).create().show();
    }

    public static void showLoginDialog() {
        new AlertDialog.Builder(CHPlatform.getInstance().getContext())
                .setTitle("模拟登录")
                .setMessage("正在进行登录")
                .setNegativeButton("失败", new LoginFailListener())
                .setPositiveButton("成功", new LoginSuccessListener())
                .setCancelable(false).create().show();
    }

    public static void showLogoutDialog() {
        new AlertDialog.Builder(CHPlatform.getInstance().getContext())
                .setTitle("模拟退出").setMessage("是否退出游戏")
                .setNegativeButton("取消", new LogoutCancelListener())
                .setPositiveButton("确定", new LogoutConfirmListener())
                .setCancelable(false).create().show();
    }

    public static void postPayOrder(final PayParams payParams) {
        Params params = new Params();
        params.setUrl("test/pay");
        params.setKV("msdkOrderNo", payParams.getOrderID());
        params.setKV("productId", payParams.getProductId());
        params.setKV("productName", payParams.getProductName());
        params.setKV("productDesc", payParams.getProductDesc());
        // Sea-mode builds send the price divided by 100 as a float string, for example 648 becomes
        // "6.48"; other builds send the raw value.
        if (InternalConfig.getInstance().getIsSeaSDK() == 1) {
            params.setKV("price", payParams.getPrice() / 100.0f + "");
        } else {
            params.setKV("price", payParams.getPrice());
        }
        params.setKV("ratio", payParams.getRatio());
        params.setKV("buyNum", payParams.getBuyNum());
        params.setKV("coinNum", payParams.getBalance());
        params.setKV("serverId", payParams.getServerId());
        params.setKV("serverName", payParams.getServerName());
        params.setKV("roleId", payParams.getRoleId());
        params.setKV("roleName", payParams.getRoleName());
        params.setKV("roleLevel", payParams.getRoleLevel());
        params.setKV("payNotifyUrl", payParams.getPayNotifyUrl());
        params.setKV("vip", payParams.getVip());
        params.setKV("submitTime", payParams.getSubmitTime());
        params.setKV("extension", payParams.getExtension());
        // The server reply is handled by PayOrderCallback, which is given the original pay
        // parameters.
        HttpClient.postGetJson(params, new PayOrderCallback(payParams));
    }

    public static void showModifyAmountDialog(final DataManager manager, final PayParams payParams) {
        // The negative button continues the normal order through NormalPayListener. The positive
        // button goes through ModifyAmountConfirmListener, which lowers the price before ordering.
        AlertDialog.Builder alert = new AlertDialog.Builder(CHPlatform.getInstance().getContext());
        alert.setTitle("模拟修改金额下单")
                .setMessage("是否客户端修改金额进行下单\n(用于模拟破解客户端的情况下,用户使用一元支付648商品)")
                .setNegativeButton("正常支付", new NormalPayListener(manager, payParams))
                .setPositiveButton("修改金额支付", new ModifyAmountConfirmListener(payParams, manager))
                .setCancelable(false);
        alert.create().show();
    }

    public static boolean isTestChannel() {
        ChannelInfo channelInfo = CHPlatform.getInstance().getChannelInfo();
        // True only for mode 2 combined with this exact batch number; a null batch number gives
        // false rather than throwing.
        return (channelInfo.getMod() == 2 && "201909031400".equals(channelInfo.getBatchNumber()));
    }

    static void showCopyDialog(String title, String msg, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        // The caller supplies both button actions, so this dialog decides nothing by itself beyond
        // its fixed copy and cancel labels.
        new AlertDialog.Builder(CHPlatform.getInstance().getContext())
                .setTitle(title).setMessage(msg)
                .setPositiveButton("复制", positiveListener)
                .setNegativeButton("取消", negativeListener)
                .setCancelable(false).create().show();
    }

}
