/*
 * Runnable type for the named commands that GnGetMessageService queues.
 */
package com.obtatec.gsp.service;

public interface GnCommand extends Runnable {
	@Override
	public void run() ;
}
