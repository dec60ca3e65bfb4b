package com.obtatec.gsp.service;

import java.util.concurrent.Executors;

/**
 * Sending logs, one at a time.
 */
public class GnSendLogService extends GnBaseService {
	private static final GnSendLogService sInstance = new GnSendLogService();

	private GnSendLogService() {
		super(Executors.newSingleThreadExecutor());
	}

	public static GnSendLogService getInStance() {
		return sInstance;
	}
}
