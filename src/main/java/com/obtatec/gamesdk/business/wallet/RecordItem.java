/*
 * Plain holder for one record row: time, subject and value strings.
 */
package com.obtatec.gamesdk.business.wallet;

/**
 * A币记录的数据项，A卷记录的数据项
 */
public class RecordItem {
    public String mTime;
    public String mSubject;
    public String mValue;
}
