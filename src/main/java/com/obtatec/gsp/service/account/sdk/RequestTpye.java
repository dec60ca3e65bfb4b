package com.obtatec.gsp.service.account.sdk;

/**
 * The request whose result onActivityResult delivers.
 */
public enum RequestTpye {
	Login, upgrade
}
