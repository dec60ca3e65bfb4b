package com.zaltavia.statistics.cache.cell;

/**
 * One serving cell, written by toString as the base-station string of the records. The string
 * starts with the mobile country code.
 */
public abstract class CellData {

	private String mcc = "";

	public void setMcc(String mcc) {
		if (mcc == null) {
			return;
		}
		this.mcc = mcc;
	}

	public void setMcc(int mcc) {
		// Integer.MAX_VALUE means unavailable, as for the other cell fields.
		if (mcc == Integer.MAX_VALUE) {
			return;
		}
		this.mcc = String.valueOf(mcc);
	}

	public String getCellType() {
		return mcc;
	}
}
