package com.zaltavia.statistics.cache.cell;

import android.annotation.SuppressLint;
import android.telephony.CellInfo;
import android.telephony.PhoneStateListener;

import java.util.List;

/**
 * 基站监听器
 *
 */
class CellInfoListener
        extends PhoneStateListener {
    final CellInfoManager manager;

    CellInfoListener(CellInfoManager manager) {
        this.manager = manager;
    }

    /**
     * 基站信息改变回调
     */
    @SuppressLint({"NewApi", "Override"})
    @Override
    public void onCellInfoChanged(List<CellInfo> cellInfos) {
        try {
            // Without a ready SIM, the stored cell info is cleared rather than kept.
            if (manager.isSimNotReady()) {
                //sim卡未就绪的情况下直接赋空值
                manager.cellInfo = "";
                manager.saveCellInfo();
                return;
            }
            // With validation on, a null or empty list leaves the last value in place; with it
            // off, such a list stores an empty string.
            if (manager.validateCellInfo) {
                if (cellInfos == null) {
                    return;
                }
                if (cellInfos.size() == 0) {
                    return;
                }
            }
            manager.cellInfo = manager.getCellInfoString(cellInfos);
            manager.saveCellInfo();
        } catch (Exception e) {
            // Exceptions stay inside the telephony callback.
            e.printStackTrace();
        }
    }
}
