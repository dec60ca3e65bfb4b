package com.zaltavia.statistics.util;

/**
 * The device's SIM scheme: one card, or MediaTek's or Qualcomm's dual-SIM.
 */
public enum SimType {
    SINGLE_SIM, MTK_MULTISIM, QC_MULTISIM
}
