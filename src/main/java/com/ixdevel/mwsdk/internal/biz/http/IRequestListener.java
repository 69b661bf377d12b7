package com.ixdevel.mwsdk.internal.biz.http;

/**
 * Result of a request to the SDK's server, called on the main thread.
 */
public interface IRequestListener<T> {
    void success(T data);

    void failed(int code, String error);
}
