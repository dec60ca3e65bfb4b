package com.obtatec.gsp.service;

import java.util.concurrent.Executors;

/**
 * Network commands: requests, downloads, orders.
 */
public class GnSendMessageService extends GnBaseService {
	private static final GnSendMessageService sInstance = new GnSendMessageService();

	private GnSendMessageService() {
		super(Executors.newCachedThreadPool());
	}

	public static GnSendMessageService getInStance() {
		return sInstance;
	}
}
