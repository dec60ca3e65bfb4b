/*
 * Pairs a component id with the ids it depends on. Instances sort by ascending id, and toString
 * ends with CRLF so lists print one entry per line.
 */
package com.obtatec.gsp.data;

import java.util.Arrays;

/**
 * 组件依赖信息
 * 
 */
public class GnDependConfigData implements Comparable<GnDependConfigData> {
	public static final String JSON_ID = "id";// id
	public static final String JSON_DEPEND = "depend";
	public int id;
	public int[] depend;
	@Override
	public String toString() {
		return "id=" + id + "," + "depend=" + Arrays.toString(depend)+ "\r\n";
	}
	@Override
	public int compareTo(GnDependConfigData another) {
		return id - another.id;
	}
}
