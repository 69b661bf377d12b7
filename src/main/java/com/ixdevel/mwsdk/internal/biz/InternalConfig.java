/*
 * Builds the SDK's settings on first use and keeps them. getSDKParams reads the properties asset
 * through the platform's base context, so that context must exist before the first call.
 * getChannelInfo is derived from those params, and getSourceInfo copies two of its fields. The sea
 * flag comes from the channel info on first read, unless setIsSeaSDK set it earlier.
 */
package com.ixdevel.mwsdk.internal.biz;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.ChannelInfo;
import com.ixdevel.mwsdk.SourceInfo;
import com.ixdevel.mwsdk.internal.SDKParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The SDK's settings, loaded once from assets/ch_developer_config.properties.
 */
public class InternalConfig {
    private static final String CONFIG_FILE = "ch_developer_config.properties";
    private static InternalConfig instance;

    private SDKParams sdkParams;
    private ChannelInfo channelInfo;
    /**
     * Null until read from the channel's IS_SEA, or set by switchRMBModel.
     */
    private Integer isSeaSDK;

    private InternalConfig() {
    }

    public static InternalConfig getInstance() {
        if (instance == null)
            instance = new InternalConfig();
        return instance;
    }

    public SDKParams getSDKParams() {
        if (sdkParams == null) {
            Properties properties = new Properties();
            // The stream closes even when loading fails. Reading through a UTF-8 reader, rather
            // than the byte-stream form of Properties.load, keeps non-Latin values intact.
            try (InputStream in = CHPlatform.getInstance().getBaseContext().getAssets().open(CONFIG_FILE)) {
                properties.load(new InputStreamReader(in, "UTF-8"));
            } catch (IOException e) {
                // A missing asset fails loudly instead of leaving callers with null. Because
                // sdkParams stays null, the next call tries again.
                throw new RuntimeException("assets/" + CONFIG_FILE + " can't be read", e);
            }
            sdkParams = new SDKParams(properties);
        }
        return sdkParams;
    }

    public ChannelInfo getChannelInfo() {
        if (channelInfo == null) {
            channelInfo = ChannelInfo.create(getSDKParams());
        }
        return channelInfo;
    }

    public SourceInfo getSourceInfo() {
        // A new object on each call, so changing its fields leaves the cached channel info
        // untouched.
        SourceInfo sourceInfo = new SourceInfo();
        sourceInfo.channelApplyId = getChannelInfo().getChannelApplyId();
        sourceInfo.batchNumber = getChannelInfo().getBatchNumber();
        return sourceInfo;
    }

    public int getIsSeaSDK() {
        // The boxed Integer uses null to mean unread. After the first read, later calls return the
        // cached value without asking the channel info again.
        if (isSeaSDK == null) {
            isSeaSDK = getChannelInfo().getIsSea();
        }
        return isSeaSDK;
    }

    /**
     * From here on getIsSeaSDK returns this value and never consults the channel info.
     */
    public void setIsSeaSDK(int isSeaSDK) {
        this.isSeaSDK = isSeaSDK;
    }
}
