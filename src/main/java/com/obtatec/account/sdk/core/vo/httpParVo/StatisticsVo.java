package com.obtatec.account.sdk.core.vo.httpParVo;

import com.obtatec.account.sdk.core.constants.AccountConstants;

import java.io.Serializable;
import java.util.ArrayList;

/** One statistics upload: user u, app a, extras x1/x2 and the events v, each [tag, 0, time, count]. */
public class StatisticsVo extends BaseHttpParVo implements Serializable {
    private static final long serialVersionUID = 2390263196612306125L;
    private String x1;
    private String x2;
    private ArrayList v = new ArrayList();

    public String getX1() {
        return x1;
    }

    public void setX1(String x1) {
        this.x1 = x1;
    }

    public String getX2() {
        return x2;
    }

    public void setX2(String x2) {
        this.x2 = x2;
    }

    public ArrayList getV() {
        return v;
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.UPLOAD_STATISTICS_DATA;
    }
}
