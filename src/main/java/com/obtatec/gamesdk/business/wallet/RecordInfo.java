/*
 * One record row's display strings: formatted time, subject and description.
 */
package com.obtatec.gamesdk.business.wallet;

/**
 * 充值记录，消费记录,返点记录。
 */
public class RecordInfo {
        public String time;
        public String subject;
        public String description;
}
