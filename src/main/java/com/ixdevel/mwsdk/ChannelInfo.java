/*
 * Holds the channel and app configuration read from SDKParams. The private constructor makes
 * create the only way to build one. A null params yields an object with numeric fields at 0,
 * string fields null and the built-in version. Non-null params must carry a CH_VERSION equal to
 * the built-in version, or creation fails with a RuntimeException before the remaining fields are
 * read.
 */
package com.ixdevel.mwsdk;

import android.text.TextUtils;

import com.ixdevel.mwsdk.internal.SDKParams;

public class ChannelInfo {
    private int appId;
    private String appKey;
    private String authUrl;
    /**
     * The access-layer version that the CH_VERSION value in the configuration must match exactly.
     */
    private String version = "1006008";
    private String sdkVersion;
    private int channelId;
    private String channelName;
    private String channelApplyId;
    private int mod;
    private String batchNumber;
    /**
     * Zero unless create sets it from IS_SEA.
     */
    private int isSea = 0;

    private ChannelInfo() {
    }

    public static ChannelInfo create(SDKParams params) {
        ChannelInfo channelInfo;
        if (params == null) {
            // With no params, every field keeps its default, including isSea at 0.
            channelInfo = new ChannelInfo();
        } else {
            channelInfo = new ChannelInfo();
            channelInfo.appId = params.getInt("CH_APPID");
            channelInfo.appKey = params.getString("CH_APPKEY");
            channelInfo.authUrl = params.getString("CH_AUTH_URL");
            // A mismatch throws, and the message names the expected version, so the configuration
            // file must be updated together with this constant.
            if (!params.getString("CH_VERSION").equals(channelInfo.version)) {
                throw new RuntimeException(String.format("请检查assets/ch_developer_config.properties 中的 'CH_VERSION' 是否和当前接入版本一致,当前版本为: %s",
                        channelInfo.version));
            }
            channelInfo.sdkVersion = params.getString("CH_SDK_LOGIC_VERSION_CODE");
            channelInfo.channelId = params.getInt("CH_CHANNEL_ID");
            channelInfo.channelName = params.getString("CH_CHANNEL_NAME");
            channelInfo.channelApplyId = params.getString("CH_CHANNEL_APPLY_ID");
            channelInfo.mod = params.getInt("CH_MOD");
            channelInfo.batchNumber = params.getString("CH_BATCH_NUMBER");
            // Read last, after the version check has passed.
            channelInfo.isSea = params.getInt("IS_SEA");
        }

        return channelInfo;
    }

    /**
     * 海外版本标识
     */
    public int getIsSea() {
        return isSea;
    }

    /**
     * 是否走中间建授权流程
     *
     * @return true 走 false不走
     */
    public boolean isAutch() {
        // Returns true only when an auth URL was configured, that is, when it is non-null and
        // non-empty.
        return !TextUtils.isEmpty(authUrl);
    }

    /**
     * 第三方中间建授权请求地址
     *
     * @return 授权地址
     */
    public String getAuthUrl() {
        return authUrl;
    }

    /**
     * App id
     *
     * @return appId
     */
    public int getAppId() {
        return appId;
    }

    /**
     * App key
     *
     * @return
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * 渠道sdk版本号
     *
     * @return
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * 接入层版本号
     *
     * @return
     */
    public String getVersion() {
        return version;
    }

    /***
     * 渠道ID
     *
     * @return
     */
    public int getChannelId() {
        return channelId;
    }

    /**
     * @return 渠道名称
     */
    public String getChannelName() {
        return channelName;
    }

    /**
     * 渠道小ID
     *
     * @return
     */
    public int getMod() {
        return mod;
    }

    /**
     * @return 渠道申请ID
     */
    public String getChannelApplyId() {
        return channelApplyId;
    }

    /**
     * 获取批次号
     *
     * @return
     */
    public String getBatchNumber() {
        return batchNumber;
    }

    @Override
    public String toString() {
        // Numbers and strings are all formatted with %s, so unset strings appear as "null".
        return String.format("中间键信息_appId:%s, appKey:%s, version:%s; " +
                        " 渠道sdk信息_channelName:%s, channelId:%s, sdkVersion:%s, channelApplyId:%s, mod:%s," +
                        "batchNumber:%s,isSea:%s",
                appId, appKey, version,
                channelName, channelId, sdkVersion, channelApplyId, mod, batchNumber, isSea);
    }
}
