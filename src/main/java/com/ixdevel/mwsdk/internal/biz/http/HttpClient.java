/*
 * Each request gets its own background thread, and its result is handed back on the main thread.
 * postGetJson works out the full URL on the caller's thread, lets post do the raw exchange with
 * ten-second timeouts, and turns the reply text into a code, message and data object. Those three
 * values pick which listener method runs.
 */
package com.ixdevel.mwsdk.internal.biz.http;

import android.os.Handler;
import android.os.Looper;

import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.utils.LogUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts to the SDK's server (CH_SERVER_URL) off the main thread. The reply
 * {"code":0,"msg":"…","data":{…}} reaches success(data) for code 0 and failed(code, msg) for any
 * other code; an I/O or parse error reaches failed(-1, message).
 */
public class HttpClient {
    private static final String TAG = "HttpClient";

    public static void postGetJson(final Params params, final IRequestListener<JSONObject> listener) {
        // The path is appended as it is, so with paths such as pay/order the configured base must
        // end in '/'.
        final String url = InternalConfig.getInstance().getSDKParams().getString("CH_SERVER_URL") + params.getUrl();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                JSONObject data = null;
                try {
                    JSONObject reply = new JSONObject(post(url, params.encode()));
                    // A reply without a code counts as -1, so it can never pass as success.
                    code = reply.optInt("code", -1);
                    msg = reply.optString("msg");
                    data = reply.optJSONObject("data");
                } catch (Exception e) {
                    LogUtil.e(e, TAG, "postGetJson", url);
                    code = -1;
                    // String.valueOf turns a null exception message into the text "null" rather
                    // than passing null to failed.
                    msg = String.valueOf(e.getMessage());
                }
                // These are copied into finals so the main-thread runnable can capture them; code
                // and msg are assigned on both branches above.
                final int replyCode = code;
                final String replyMsg = msg;
                final JSONObject replyData = data;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, "postGetJson", url, replyCode, replyMsg);
                        if (replyCode == 0) {
                            listener.success(replyData);
                        } else {
                            listener.failed(replyCode, replyMsg);
                        }
                    }
                });
            }
        }).start();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Writing the body sends the request. A status of 400 or above makes getInputStream
            // throw, and postGetJson reports that as failed(-1, message).
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop reads 4 KB chunks until end of stream. The whole body is decoded only once
            // it is all read, so a multi-byte UTF-8 character split across chunks still decodes
            // correctly.
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } finally {
            // Runs after errors and timeouts too, releasing the connection.
            connection.disconnect();
        }
    }
}
