package com.zaltavia.statistics.core.callback;

/**
 * The same callback as core.http.HttpCallback, under the name the upload uses.
 */
public abstract class HttpCallback extends com.zaltavia.statistics.core.http.HttpCallback {
}
