package com.zaltavia.statistics.cache.cell;

import android.annotation.SuppressLint;
import android.telephony.CellIdentityGsm;

/**
 * Gsm小区信息封装
 *
 */
public class GsmCellData extends CellData {

	private String mnc = "";

	private String lac = "";

	private String cid = "";

	@SuppressLint("NewApi")
	public GsmCellData(CellIdentityGsm identity) {
		setCid(identity.getCid());
		setMcc(identity.getMcc());
		setMnc(identity.getMnc());
		setLac(identity.getLac());
	}

	public GsmCellData() {}

	public void setMnc(String mnc) {
		// The String setters reject only null, so a value such as "-1" is stored as given.
		if (mnc == null) {
			return;
		}
		this.mnc = mnc;
	}

	public void setMnc(int mnc) {
		// Integer.MAX_VALUE means unavailable in CellIdentityGsm, so the field keeps its previous
		// value; lac and cid follow the same rule.
		if (mnc == Integer.MAX_VALUE) {
			return;
		}
		this.mnc = String.valueOf(mnc);
	}

	public void setLac(String lac) {
		if (lac == null) {
			return;
		}
		this.lac = lac;
	}

	public void setLac(int lac) {
		if (lac == Integer.MAX_VALUE) {
			return;
		}
		this.lac = String.valueOf(lac);
	}

	public void setCid(String cid) {
		if (cid == null) {
			return;
		}
		this.cid = cid;
	}

	public void setCid(int cid) {
		if (cid == Integer.MAX_VALUE) {
			return;
		}
		this.cid = String.valueOf(cid);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The format is type_mnc_lac_cid, e.g. mnc 00, lac 4113 and cid 2731 give
		// type_00_4113_2731.
		sb.append(getCellType()).append("_");
		sb.append(mnc).append("_");
		sb.append(lac).append("_");
		sb.append(cid);
		return sb.toString();
	}

}
