package com.huanju.data.content.raw.listener;

/** Stand-in for the content SDK's detail callback. */
public interface IHjRequestItemDetailListener<T> {
    void onSuccess(T detail);

    void onFailed(int httpStatusCode, int errorCode, String errorMessage);
}
