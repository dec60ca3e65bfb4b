package com.zaltavia.statistics.cache.cell;

import android.annotation.SuppressLint;
import android.telephony.CellIdentityLte;

/**
 * Lte小区信息封装
 */
public class LteCellData extends CellData {

	private String mnc = "";

	private String cellId = "";

	private String pci = "";

	private String tac = "";

	@SuppressLint("NewApi")
	public LteCellData(CellIdentityLte identityLte) {
		setMcc(identityLte.getMcc());
		setMnc(identityLte.getMnc());
		cellId = valueOf(identityLte.getCi());
		pci = valueOf(identityLte.getPci());
		tac = valueOf(identityLte.getTac());
	}

	private static String valueOf(int value) {
		// Integer.MAX_VALUE marks an unavailable value, which stays empty as mnc does.
		return value == Integer.MAX_VALUE ? "" : String.valueOf(value);
	}

	public void setMnc(int mnc) {
		// Integer.MAX_VALUE is the platform marker for an unavailable value, so the field keeps
		// its empty default.
		if (mnc == Integer.MAX_VALUE) {
			return;
		}
		this.mnc = String.valueOf(mnc);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Output is the type, mnc, cell ID, PCI and TAC joined by underscores.
		sb.append(getCellType()).append("_");
		sb.append(mnc).append("_");
		sb.append(cellId).append("_");
		sb.append(pci).append("_");
		sb.append(tac);
		return sb.toString();
	}

}
