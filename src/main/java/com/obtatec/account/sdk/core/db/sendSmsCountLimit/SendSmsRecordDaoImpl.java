/*
 * Counts SMS sends per calendar day in the Sms_Send_Record table. RecordOnce adds one row stamped
 * with today's date, and getSendSmsCountToday counts the rows carrying that same date. Both format
 * the date with the pattern yyyy-MM-dd in the device's default time zone, so the two must keep the
 * same pattern for counts to match.
 */
package com.obtatec.account.sdk.core.db.sendSmsCountLimit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DatabaseHelper;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SendSmsRecordDaoImpl implements SendSmsRecordDao {

	private SQLiteDatabase db;


	public SendSmsRecordDaoImpl() {
		super();
		// Getting the writable database from the shared helper may run its onCreate or onUpgrade
		// on first use.
		db = DatabaseHelper.getInstance(GNAccountSDKApplication.getInstance().getContext()).getWritableDatabase();
	}

	@Override
	public void RecordOnce() {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		try {
			String sql = "insert into " + DatabaseHelper.getSmsSendRecordTableName() + " (" + "date" + ") values (?)";
			// A failed insert is only logged, so that send is simply not counted.
			db.execSQL(sql, new Object[]{formatter.format(currentTime)});
		} catch (Exception e) {
			LogUtil.e(e);
		}

	}

	@Override
	public int getSendSmsCountToday() {
		Cursor cr = null;
		int count = 0;
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
		try {
			String sql = "select * from " + DatabaseHelper.getSmsSendRecordTableName() + " where " + "date" + " = ? ";
			cr = db.rawQuery(sql, new String[]{formatter.format(date)});
			// The count is the number of matching rows. If the query fails, it stays 0, which
			// reads as no sends today.
			count = cr.getCount();
		} catch (Exception e) {
			LogUtil.e(e);
		} finally {
			if(cr != null) {
				try {
					cr.close();
				} catch (Exception e) {
					LogUtil.e(e);
				}
			}
		}
		return count;
	}

}
