/*
 * Owns the SDK's SQLite file. On first open, one shared helper creates the host info, SNS info,
 * player info and SMS send record tables. When an existing version 1 file is opened at version 2,
 * it adds only the SMS table. Each table gets an autoincrement _id and untyped columns whose names
 * come from a fixed list joined by CommonUtil.buildStringWithToken with a comma. Table names come
 * from the static getters, which the create methods also use, so the code that reads and writes
 * these tables spells them the same way.
 */
package com.obtatec.account.sdk.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.utils.LogUtil;

import java.util.Arrays;

/**
 *  数据库规范
 1. 所有表名前缀请采用当前sdk简称。
 2. 表只能在DatabaseHelper创建，不在使用到的模块里面做创建。
 3. 所有表名入口提供入口，依赖方不要自己命名，请在特定Helper方法命名。
 4. 如一定要自己命名，请给出原因。
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper stores this number in the file; onUpgrade acts only on the step from 1 to
     * 2, so any other pair of versions reaching it changes nothing.
     */
    private static final int DATABASE_VERSION = 2;
    private static DatabaseHelper instance = null;

    /**
     * Builds the single helper on first use, checking again under the class lock so two racing
     * threads do not both build one; later calls return that helper and ignore their context
     * argument.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context, DB_NAME, DATABASE_VERSION);
                }
            }
        }
        return instance;
    }

    private static final String DB_NAME = "Amigo_Account_default.db3";

    private DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public static String getAccountHostInfoTableName() {
        return "Amigo_Account_host_info";
    }

    public static String getPlayerInfoTableName() {
        return "Amigo_Account_player_info";
    }

    public static String getSnsInfoTableName() {
        return "Amigo_Account_sns_info";
    }

    public static String getSmsSendRecordTableName() {
        return "Sms_Send_Record";
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only for a new database, so a fresh install gets all four
        // tables at version 2 and never passes through onUpgrade.
        creatTables(db);
    }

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
     * The one data column, date, has no declared type, so SQLite stores each value with whatever
     * type it was inserted as.
     */
    private void createSendSmsRecordTable(SQLiteDatabase db) {
        String createTsSql = new StringBuilder()
                .append("create table ")
                .append(DatabaseHelper.getSmsSendRecordTableName())
                .append(" (")
                .append("_id")
                .append(" integer primary key autoincrement , ")
                .append(CommonUtil.buildStringWithToken(
                        Arrays.asList(new String[]{"date"})
                        , ","))
                .append(")")
                .toString();
        // On an existing table execSQL throws; onUpgrade catches that, while onCreate does not.
        db.execSQL(createTsSql);
    }

    private void createPlayerInfoTable(SQLiteDatabase db){
        String createTsSql = new StringBuilder()
                .append("create table ")
                .append(DatabaseHelper.getPlayerInfoTableName())
                .append(" (")
                .append("_id")
                .append(" integer primary key autoincrement , ")
                .append(CommonUtil.buildStringWithToken(
                        Arrays.asList(new String[]{
                        		"u"
                                ,"na"
                                ,"app_id"
                                ,"pid"
                                ,"version"})
                        , ","))
                .append(")")
                .toString();
        db.execSQL(createTsSql);
    }


    /**
     * Eleven data columns follow _id; the names u, tn, e, p, pk and host match values in
     * StringConstants, such as USER_ID and EMAIL.
     */
    private void createAccountInfoMainTable(SQLiteDatabase db) {
        String createTsSql = new StringBuilder()
                .append("create table ")
                .append(DatabaseHelper.getAccountHostInfoTableName())
                .append(" (")
                .append("_id")
                .append(" integer primary key autoincrement , ")
                .append(CommonUtil.buildStringWithToken(
                        Arrays.asList(new String[]{
                                "host"
                                ,"u"
                                ,"tn"
                                ,"e"
                                ,"na"
                                ,"ptr"
                                ,"sty"
                                ,"fl"
                                ,"ul"
                                ,"pk"
                                ,"p"
                        })
                        , ","))
                .append(")")
                .toString();
        db.execSQL(createTsSql);
    }

    private void createSnsInfoTable(SQLiteDatabase db) {
        String createTsSql = new StringBuilder()
                .append("create table ")
                .append(DatabaseHelper.getSnsInfoTableName())
                .append(" (")
                .append("_id")
                .append(" integer primary key autoincrement , ")
                .append(CommonUtil.buildStringWithToken(
                        Arrays.asList(new String[]{
                                "u"
                                ,"type"
                                ,"gd"
                                ,"na"
                                ,"sid"
                                ,"lt"
                                ,"ptr"})
                        , ","))
                .append(")")
                .toString();
        db.execSQL(createTsSql);
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the exact pair 1 to 2 is handled, so a file at version 1 gets the SMS table while
		// its other three tables stay as they were.
		if (oldVersion == 1 && newVersion == 2) {
			try {
				LogUtil.i("数据库创建发送短信次数记录表");
				createSendSmsRecordTable(db);
			} catch (Exception e) {
				LogUtil.e(e);
			} catch (Error e) {
				LogUtil.e(e);
			}
		}
	}

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Replaces the platform default, which throws on a lower version; here the schema is kept
        // and only the two version numbers are logged.
        LogUtil.w("onDowngrade:oldVersion=" + oldVersion + ";newVersion=" + newVersion);
    }
}
