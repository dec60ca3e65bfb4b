package com.zaltavia.statistics.cache.cell;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

/**
 * 小区位置监听器
 */
class CellLocationListener extends PhoneStateListener {
    final CellInfoManager manager;

    CellLocationListener(CellInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        try {
            if (manager.isSimNotReady()) {
                manager.cellInfo = "";
            } else {
                manager.cellInfo = manager.getCellLocationString(location);
            }
            manager.saveCellInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
