package com.ixdevel.mwsdk.internal.biz;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.EventBean;
import com.ixdevel.mwsdk.ISdkEventListener;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.PayResult;
import com.ixdevel.mwsdk.UserExtraData;
import com.ixdevel.mwsdk.channel.ChannelBridge;
import com.ixdevel.mwsdk.channel.ModuleInitializer;
import com.ixdevel.mwsdk.internal.biz.http.HttpClient;
import com.ixdevel.mwsdk.internal.biz.http.IRequestListener;
import com.ixdevel.mwsdk.internal.biz.http.Params;
import com.ixdevel.mwsdk.utils.LogUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the game's listeners and role, runs the permission step, and talks to the SDK's server
 * for orders and events.
 */
public class DataManager {
    private static final String TAG = "DataManager";
    /**
     * Request code of the SDK's permission step.
     */
    public static final int PERMISSION_REQUEST_CODE = 7001;
    private static final String PERMISSION = Manifest.permission.READ_PHONE_STATE;

    private final List<ISdkEventListener> listeners = new ArrayList<>();
    private UserExtraData roleData;

    public void attachBaseContext(Context baseContext) {
        LogUtil.d(TAG, "attachBaseContext", baseContext);
    }

    public void addListener(ISdkEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A copy, so a listener may add another while results are handed out.
     */
    public List<ISdkEventListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * Starts the permission step: asks for READ_PHONE_STATE unless it is granted. The step ends on
     * the activity's permission result, or at once when nothing needs asking; its end starts the
     * channel's SDK.
     */
    public void init() {
        Activity activity = CHPlatform.getInstance().getActivity();
        if (activity.checkSelfPermission(PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{PERMISSION}, PERMISSION_REQUEST_CODE);
        } else {
            // The channel's adapters are created right after init returns, so the step ends on
            // the main thread's next turn.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    permissionFinish();
                }
            });
        }
    }

    /**
     * Granted or not, the result of the SDK's own request ends the permission step.
     */
    public void onRequestPermission(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            permissionFinish();
        }
    }

    private void permissionFinish() {
        LogUtil.d(TAG, "permissionFinish");
        ChannelBridge.getInstance().CHMWPermissionFinish();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResult", requestCode, resultCode);
    }

    public void setRoleInfo(UserExtraData roleData) {
        this.roleData = roleData;
        ModuleInitializer.getInstance().setRoleInfo(roleData);
    }

    /**
     * Orders the payment on the SDK's server, then pays it through the channel under the server's
     * order ID. A failed order reaches the game as a pay failure.
     */
    public void getOrder(final PayParams payParams) {
        Params params = new Params();
        params.setUrl("pay/order");
        params.setKV("productId", payParams.getProductId());
        params.setKV("productName", payParams.getProductName());
        params.setKV("productDesc", payParams.getProductDesc());
        params.setKV("price", payParams.getPrice());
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
        params.setKV("extension", payParams.getExtension());
        params.setKV("isCheckAmount", payParams.getIsCheckAmount());
        HttpClient.postGetJson(params, new IRequestListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                String orderId = data == null ? null : data.optString("order_id");
                if (TextUtils.isEmpty(orderId)) {
                    failed(-1, "no order_id");
                    return;
                }
                payParams.setOrderID(orderId);
                ChannelBridge.getInstance().pay(payParams);
            }

            @Override
            public void failed(int code, String error) {
                LogUtil.e(TAG, "getOrder failed", code, error);
                CHPlatform.getInstance().getSdkEventManager().onPayResult(PayResult.createFaileResult(code, error));
            }
        });
    }

    public void event(EventBean eventBean, UserExtraData roleData) {
        Params params = new Params();
        params.setKV("eventName", eventBean.getEventName());
        params.setKV("eventValue", eventBean.getEventValue());
        postEvent(params, roleData);
    }

    public void eventJson(String eventBeanJson, UserExtraData roleData) {
        Params params = new Params();
        params.setKV("eventJson", eventBeanJson);
        postEvent(params, roleData);
    }

    /**
     * Adds the role (the given one, else the last set) and posts the event; the reply is logged.
     */
    private void postEvent(Params params, UserExtraData roleData) {
        UserExtraData role = roleData != null ? roleData : this.roleData;
        params.setUrl("data/event");
        if (role != null) {
            params.setKV("roleId", role.getRoleId());
            params.setKV("roleName", role.getRoleName());
            params.setKV("roleLevel", role.getRoleLevel());
            params.setKV("serverId", role.getServerId());
            params.setKV("serverName", role.getServerName());
        }
        HttpClient.postGetJson(params, new IRequestListener<JSONObject>() {
            @Override
            public void success(JSONObject data) {
                LogUtil.d(TAG, "event success");
            }

            @Override
            public void failed(int code, String error) {
                LogUtil.e(TAG, "event failed", code, error);
            }
        });
    }

    public void clear() {
        listeners.clear();
        roleData = null;
    }
}
