package com.zaltavia.statistics.core.callback;

/**
 * Told how the server took an upload: status 901 (onSuccess), 900 (onSuccessAndSync: also sync
 * the config), another status (onFailure), or no answer (onError).
 */
public abstract class SendCallback {
    public abstract void onSuccess();

    public abstract void onSuccessAndSync();

    public abstract void onFailure(int returnCode);

    public abstract void onError();
}
