package com.obtatec.gsp;

/**
 * A failure of the platform with a message for the caller.
 */
public class GnException extends Exception {
	private static final long serialVersionUID = 1L;

	public GnException(String message) {
		super(message);
	}
}
