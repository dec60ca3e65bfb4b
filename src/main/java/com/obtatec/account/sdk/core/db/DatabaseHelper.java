/*
 * Creates and versions the SDK's SQLite file through one shared SQLiteOpenHelper. A fresh install
 * runs onCreate, which builds four tables: host account info, SNS info, player info and an SMS
 * send record. Each table is built the same way: an autoincrement _id followed by untyped columns
 * whose names CommonUtil.buildStringWithToken joins with a comma. Callers get the helper from
 * getInstance and use the static table-name getters, so SQL elsewhere matches the schema built
 * here.
 */
package com.obtatec.account.sdk.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.Arrays;

/**
 * 数据库创建工具
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes existing installs run onUpgrade with the old value, and onUpgrade only
	 * knows the step from 1 to 2.
	 */
	private static final int DATABASE_VERSION = 2;
	private static DatabaseHelper instance = null;

	/**
	 * A double-checked lock creates the helper once; the context given on the first call is the
	 * one kept, and contexts passed later are ignored.
	 */
	public static DatabaseHelper getInstance(Context context) {
		if(instance == null) {
			synchronized(DatabaseHelper.class) {
				if(instance == null) {
					instance = new DatabaseHelper(context, "Amigo_Account_default.db3", DATABASE_VERSION);
				}
			}	
		}
		return instance;
	}

	private DatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	public static String getAccountHostInfoTableName() {
		return "Amigo_Account" + "_host_info";
	}
	
	public static String getPlayerInfoTableName() {
        return "Amigo_Account" + "_player_info";
    }

	public static String getSnsInfoTableName() {
		return "Amigo_Account" + "_sns_info";
	}

	public static String getSmsSendRecordTableName() {
		return "Sms_Send_Record";
	}

	/**
	 * 创建数据库
	 */
	private void creatTables(SQLiteDatabase db) {
		LogUtil.w("开始执行数据库创建过程，待创建版本为" + DATABASE_VERSION);
		LogUtil.i("数据库创建AccountInfoMain");
		createAccountInfoMainTable(db);
		LogUtil.i("数据库创建SnsInfo");
		createSnsInfoTable(db);
		LogUtil.i("数据库创建PlayerInfo");
        createPlayerInfoTable(db);
		LogUtil.i("数据库创建发送短信次数记录表");
		createSendSmsRecordTable(db);
		LogUtil.w("数据库创建成功，版本为" + DATABASE_VERSION);
	}
	/**
	 * Columns without a declared type take any value in SQLite, so the date column stores whatever
	 * string the caller inserts.
	 */
	private void createSendSmsRecordTable(SQLiteDatabase db) {
		StringBuffer creatTB = new StringBuffer();
		creatTB.append("create table ");
		creatTB.append(getSmsSendRecordTableName() + " (");
		creatTB.append("_id" + " integer primary key autoincrement , ");
		creatTB.append(CommonUtil.buildStringWithToken(Arrays.asList("date"), ","));
		creatTB.append(")");
		db.execSQL(creatTB.toString());
	}

	private void createPlayerInfoTable(SQLiteDatabase db) {
	    StringBuffer creatTB = new StringBuffer();
	    creatTB.append("create table ");
	    creatTB.append(getPlayerInfoTableName() + " (");
	    creatTB.append("_id" + " integer primary key autoincrement , ");
	    creatTB.append(CommonUtil.buildStringWithToken(Arrays.asList("u", "na", 
	            "app_id", "pid", "version"), ","));
	    creatTB.append(")");
	    db.execSQL(creatTB.toString());
    }

	/**
	 * 账号信息主表
	 * @param db
	 */
	private void createAccountInfoMainTable(SQLiteDatabase db) {
		StringBuffer creatTB = new StringBuffer();
		creatTB.append("create table ");
		creatTB.append(getAccountHostInfoTableName() + " (");
		creatTB.append("_id" + " integer primary key autoincrement , ");
		creatTB.append(CommonUtil.buildStringWithToken(Arrays.asList("host", 
				"u", "tn", "e",
				"na", "ptr", "sty", 
				"fl", "ul", "pk", 
				"p"), ","));
		creatTB.append(")");
		db.execSQL(creatTB.toString());
	}
	
	/**
	 * 第三方账号信息表
	 * @param db
	 */
	private void createSnsInfoTable(SQLiteDatabase db) {
		StringBuffer creatTB = new StringBuffer();
		creatTB.append("create table ");
		creatTB.append(getSnsInfoTableName() + " (");
		creatTB.append("_id" + " integer primary key autoincrement , ");
		creatTB.append(CommonUtil.buildStringWithToken(Arrays.asList("u", 
				"type", "gd",
				"na",  "sid", 
				"lt", "ptr"), ","));
		creatTB.append(")");
		db.execSQL(creatTB.toString());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		creatTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the step from 1 to 2 is handled, by adding the SMS record table; any other pair of
		// versions leaves the schema as it is. Failures are logged and swallowed, so the helper
		// still records the new version even if the table was not created.
		if(oldVersion == 1 && newVersion == 2){
			try{
				LogUtil.i("数据库创建发送短信次数记录表");
				createSendSmsRecordTable(db);
				
			}catch(Exception e){
				LogUtil.e(e);
			}catch(Error error){
				LogUtil.e(error);
			}
		}
	}
	

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Overriding this replaces SQLiteOpenHelper's default, which throws on a lower version.
		// Here the versions are only logged and the existing tables are kept.
		LogUtil.w("onDowngrade:oldVersion=" + oldVersion + ";newVersion=" + newVersion);
	}
}
