package com.obtatec.account.sdk.core;

/** What decrypting an encrypted (octet-stream) response takes. */
public interface CryptoUtilityParams {
    String getNonce();

    String getTs();

    String getPassKey();

    String getIv();
}
