package com.zaltavia.statistics.cache.cell;

import android.annotation.SuppressLint;
import android.telephony.CellIdentityCdma;

/**
 * Cdma小区信息封装
 *
 */
public class CdmaCellData extends CellData {

	private String systemId = "";

	private String networkId = "";

	private String baseStationId = "";


	@SuppressLint("NewApi")
	public CdmaCellData(CellIdentityCdma cdma, String mcc) {
		// The MCC is passed in from the operator code, while the identity supplies the three IDs.
		setMcc(mcc);
		setBaseStationId(cdma.getBasestationId());
		setNetworkId(cdma.getNetworkId());
		setSystemId(cdma.getSystemId());
	}

	public CdmaCellData() {}

	public void setSystemId(String systemId) {
		// The String setters skip only null, so the "-1" values from buildCdmaCell are stored
		// unchanged.
		if (systemId == null) {
			return;
		}
		this.systemId = systemId;
	}

	public void setSystemId(int systemId) {
		// Integer.MAX_VALUE is the unavailable marker from CellIdentityCdma, so the current value
		// is kept; networkId and baseStationId follow the same rule.
		if (systemId == Integer.MAX_VALUE) {
			return;
		}
		this.systemId = String.valueOf(systemId);
	}

	public void setNetworkId(String networkId) {
		if (networkId == null) {
			return;
		}
		this.networkId = networkId;
	}

	public void setNetworkId(int networkId) {
		if (networkId == Integer.MAX_VALUE) {
			return;
		}
		this.networkId = String.valueOf(networkId);
	}

	public void setBaseStationId(String baseStationId) {
		if (baseStationId == null) {
			return;
		}
		this.baseStationId = baseStationId;
	}

	public void setBaseStationId(int baseStationId) {
		if (baseStationId == Integer.MAX_VALUE) {
			return;
		}
		this.baseStationId = String.valueOf(baseStationId);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The format is type_systemId_networkId_baseStationId.
		sb.append(getCellType()).append("_");
		sb.append(systemId).append("_");
		sb.append(networkId).append("_");
		sb.append(baseStationId);
		return sb.toString();
	}
}
