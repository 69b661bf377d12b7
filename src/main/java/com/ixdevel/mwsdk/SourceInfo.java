package com.ixdevel.mwsdk;

/**
 * Where this build comes from: the channel's apply ID and batch number from the config.
 */
public class SourceInfo {
    public String channelApplyId;
    public String batchNumber;
}
