/*
 * Orders Wi-Fi scan results by the absolute value of their signal level, smallest magnitude first.
 */
package com.tencent.wxop.stat.common;

import android.net.wifi.ScanResult;

import java.util.Comparator;

final class WifiLevelComparator implements Comparator {
	public final int compareLevel(ScanResult first, ScanResult second) {
		int iLevel1 = Math.abs(first.level);
		int iLevel2 = Math.abs(second.level);
		if (iLevel1 > iLevel2) {
			return 1;
		}
		// For levels -40 and -70 the magnitudes are 40 and 70, so this returns -1 and -40 sorts
		// first.
		return iLevel1 != iLevel2 ? -1 : 0;
	}

	public final int compare(Object first, Object second) {
		return compareLevel((ScanResult) first, (ScanResult) second);
	}
}
