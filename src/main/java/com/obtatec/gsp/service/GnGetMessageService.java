package com.obtatec.gsp.service;

import java.util.concurrent.Executors;

/**
 * Waiting commands, such as waiting for an install to finish.
 */
public class GnGetMessageService extends GnBaseService {
	private static final GnGetMessageService sInstance = new GnGetMessageService();

	private GnGetMessageService() {
		super(Executors.newCachedThreadPool());
	}

	public static GnGetMessageService getInStance() {
		return sInstance;
	}
}
