package com.obtatec.account.sdk.core.area;

/** Gets the city chosen in the province/city screens. */
public interface CommonListener {
    void onCompleted(Object object);
}
