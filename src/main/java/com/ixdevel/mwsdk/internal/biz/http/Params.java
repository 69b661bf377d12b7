package com.ixdevel.mwsdk.internal.biz.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the SDK's server: its path below CH_SERVER_URL and its form fields.
 */
public class Params {
    private String url;
    private final Map<String, String> kv = new LinkedHashMap<>();

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Any value is sent as its text; null is sent empty.
     */
    public void setKV(String key, Object value) {
        kv.put(key, value == null ? "" : String.valueOf(value));
    }

    /**
     * The fields form-encoded in UTF-8.
     */
    public String encode() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : kv.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
