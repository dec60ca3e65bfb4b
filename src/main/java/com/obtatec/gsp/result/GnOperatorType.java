package com.obtatec.gsp.result;

/**
 * Kinds of operator log entries.
 */
public class GnOperatorType {
	public static final int OPENADERROR = 1;
}
