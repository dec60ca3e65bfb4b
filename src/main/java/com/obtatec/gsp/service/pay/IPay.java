/*
 * Pay interface whose one field, implicitly public static final, holds GNPayUtil.getInstance() for
 * implementers.
 */
package com.obtatec.gsp.service.pay;

import com.obtatec.pay.util.GNPayUtil;

public interface IPay {
    GNPayUtil sGNPayUtil = GNPayUtil.getInstance();
}
