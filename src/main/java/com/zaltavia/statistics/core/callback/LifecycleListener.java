package com.zaltavia.statistics.core.callback;

/**
 * The same listener as core.listener.LifecycleListener, under the name the tasks use.
 */
public interface LifecycleListener extends com.zaltavia.statistics.core.listener.LifecycleListener {
}
