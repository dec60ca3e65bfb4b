/*
 * Reads and writes rows of three SQLite tables (account-host info, SNS info and player info)
 * through one writable database handle obtained when the object is built. Each persist method
 * first queries for a row with the same key columns, then runs an UPDATE if one exists or an
 * INSERT otherwise, so the key decides whether a call adds or replaces. Readers copy cursor
 * columns into entity objects, and getAccountMainRowEntity does that mapping for every
 * account-host reader. Player rows carry a version counter that each persist raises above the
 * table's current maximum, and the getLastPlayerInfo methods use it to find the latest-written
 * player. Query and write failures are logged and swallowed, so callers get null, empty or partly
 * filled results; the delete methods do not catch.
 */
package com.obtatec.account.sdk.core.db.accountinfo;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DatabaseHelper;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.db.accountinfo.vo.SnsInfoRowEntity;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户信息相关的存储信息
 */
public class AccountInfoDaoMainImpl implements AccountInfoMainDao {
    /**
     * Opened once per instance from the shared DatabaseHelper using the application context, so
     * building this object opens the database. Every method below uses this one handle, and none
     * of them closes it.
     */
    private SQLiteDatabase db = ((SQLiteOpenHelper) DatabaseHelper.getInstance(GNAccountSDKApplication.getInstance().getContext())).getWritableDatabase();

    /**
     * 持久化数据
     */
    @Override
    public void persistAccountHostInfoToDB(AccountInfoMainRowEntity entity) {
        // Without "u" nothing is written, because both the lookup and the update's WHERE clause
        // key on it.
        if (entity.getU() == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // Finds an existing row with the same "u" and host. "u" is bound as a parameter, while
            // the host value is written straight into the SQL text.
            cursor = db.rawQuery("select * from " + DatabaseHelper.getAccountHostInfoTableName() + " where " + "u" + " = ? " + "and " + "host" + " = " + entity.getHost(),
                    new String[] {entity.getU() == null ? "1" : entity.getU()});
            // On a fresh cursor, moveToNext returns true only if at least one row matched. That
            // choice sends a matching key to the update and anything else to the insert.
            if (cursor != null && cursor.moveToNext()) {
                // Has eleven placeholders: ten SET values, then "u" for the WHERE clause. Host is
                // set to the value it is matched on, so the row keeps its key.
                String updateSql = "update " + DatabaseHelper.getAccountHostInfoTableName() + " set " +
                        "tn" + " = ? " + "," +
                        "host" + " = ? " + "," +
                        "na" + " = ? " + "," +
                        "sty" + " = ? " + "," +
                        "ptr" + " = ? " + "," +
                        "ul" + " = ? " + "," +
                        "pk" + " = ? " + "," +
                        "fl" + " = ? " + "," +
                        "e" + " = ? " + "," +
                        "p" + " = ? " +
                        "where " + "u" + " = ? " + "and " + "host" + " = " + entity.getHost();
                // Array order must follow the placeholders above, with "u" last for the WHERE
                // clause. Reordering it would write values into the wrong columns.
                db.execSQL(updateSql, new Object[] {
                        entity.getTn(),
                        entity.getHost(),
                        entity.getNa(),
                        entity.getSty(),
                        entity.getPtr(),
                        entity.getUl(),
                        entity.getPk(),
                        entity.getFl(),
                        entity.getE(),
                        entity.getP(),
                        entity.getU()
                });
            } else {
                // Eleven columns match eleven placeholders. Here "u" is the ninth column, so the
                // value array lists it ninth rather than last as in the update.
                String insertSql = "insert into " + DatabaseHelper.getAccountHostInfoTableName() + " (" +
                        "tn" + "," +
                        "host" + "," +
                        "na" + "," +
                        "sty" + "," +
                        "ptr" + "," +
                        "ul" + "," +
                        "pk" + "," +
                        "fl" + "," +
                        "u" + "," +
                        "e" + "," +
                        "p" + ") values (?,?,?,?,?,?,?,?,?,?,?)";
                db.execSQL(insertSql, new Object[] {
                        entity.getTn(),
                        entity.getHost(),
                        entity.getNa(),
                        entity.getSty(),
                        entity.getPtr(),
                        entity.getUl(),
                        entity.getPk(),
                        entity.getFl(),
                        entity.getU(),
                        entity.getE(),
                        entity.getP(),
                });
            }

        } catch (Exception e) {
            // A failure in the lookup or the write is only logged. The method returns normally,
            // and the caller cannot tell whether the row was stored.
            LogUtil.e(e);

        } finally {
            // Closing is wrapped on its own so that a close failure is logged rather than thrown
            // out of the finally block.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }

        }
    }

    /**
     * 持久化数据
     */
    @Override
    public void persistAccountSnsInfoRowEntityToDB(SnsInfoRowEntity entity) {
        // SNS rows are keyed by "u" plus type, so each "u" holds at most one row per type written
        // through this method. This method has no early return for a missing "u".
        Cursor cursor = null;
        try {
            // Type is written into the SQL text here, while the update below binds it as a
            // parameter. Both select the same key.
            cursor = db.rawQuery("select * from " + DatabaseHelper.getSnsInfoTableName() +
                    " where " + "u" + " = ? and " + "type" + " = "
                    + entity.getType(),
                    new String[] {
                            entity.getU()
                    });
            // A match on "u" and type means the row is rewritten; otherwise a new row is added.
            if (cursor != null && cursor.moveToNext()) {
                // Type is bound twice: once as the new SET value and once in the WHERE clause.
                // That gives eight values for eight placeholders, and the type stays the same.
                db.execSQL("update " + DatabaseHelper.getSnsInfoTableName() +
                        " set " +
                        "type" + " = ? " + "," +
                        "gd" + " = ? " + "," +
                        "na" + " = ? " + "," +
                        "ptr" + " = ? " + "," +
                        "sid" + " = ? " + "," +
                        "lt" + " = ? " +
                        "where " + "u" + " = ? " + "and " + "type" + " = ? "
                        ,
                        new Object[] {
                                entity.getType(),
                                entity.getGd(),
                                entity.getNa(),
                                entity.getPtr(),
                                entity.getSid(),
                                entity.getLt(),
                                entity.getU(),
                                entity.getType()
                        }
                        );
            } else {
                // Seven columns and seven placeholders, with "u" last in both lists.
                db.execSQL("insert into " + DatabaseHelper.getSnsInfoTableName() +
                        " (" +
                        "type" + "," +
                        "gd" + "," +
                        "na" + "," +
                        "ptr" + "," +
                        "sid" + "," +
                        "lt" + "," +
                        "u" +
                        ") values (?,?,?,?,?,?,?)"
                        ,
                        new Object[] {
                                entity.getType(),
                                entity.getGd(),
                                entity.getNa(),
                                entity.getPtr(),
                                entity.getSid(),
                                entity.getLt(),
                                entity.getU()
                        }
                        );
            }

        } catch (Exception e) {
            // As with the host table, errors are logged and the call returns normally.
            LogUtil.e(e);

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        }
    }

    /**
     * 返回主要帐号信息
     */
    @Override
    public AccountInfoMainRowEntity getMainAccountHostInfo() {
        // Stays null when no row has host 1, or when the query fails before the first row is read.
        AccountInfoMainRowEntity rowEntity = null;
        Cursor cursor = null;
        try {
            // The selection "host = 1" picks the main account rows. When several rows match, each
            // pass replaces rowEntity, so the last row read is returned.
            cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, "host = 1", null, null, null,
                    null);
            while (cursor != null && cursor.moveToNext()) {
                AccountInfoMainRowEntity accountInfo = new AccountInfoMainRowEntity();
                // 读取失败时仍返回这条已部分填充的记录
                rowEntity = accountInfo;
                getAccountMainRowEntity(accountInfo, cursor);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return rowEntity;
    }

    /**
     * Copies eleven columns from the cursor's current row into the given entity and returns that
     * same object. Callers either pass a fresh entity per row or reuse one across passes, in which
     * case later rows overwrite earlier values. The cursor must already be positioned on a row.
     */
    private AccountInfoMainRowEntity getAccountMainRowEntity(AccountInfoMainRowEntity accountInfo, Cursor cursor) {
        int flag = cursor.getInt(cursor.getColumnIndex("fl"));
        int host = cursor.getInt(cursor.getColumnIndex("host"));
        String nickName = cursor.getString(cursor.getColumnIndex("na"));
        String passkey = cursor.getString(cursor.getColumnIndex("pk"));
        String password = cursor.getString(cursor.getColumnIndex("p"));
        String portrait = cursor.getString(cursor.getColumnIndex("ptr"));
        int loginStyle = cursor.getInt(cursor.getColumnIndex("sty"));
        String tokenName = cursor.getString(cursor.getColumnIndex("tn"));
        String userId = cursor.getString(cursor.getColumnIndex("u"));
        String email = cursor.getString(cursor.getColumnIndex("e"));
        int userLevel = cursor.getInt(cursor.getColumnIndex("ul"));
        accountInfo.setFl(flag);
        accountInfo.setHost(host);
        accountInfo.setNa(nickName);
        accountInfo.setPk(passkey);
        accountInfo.setP(password);
        accountInfo.setPtr(portrait);
        accountInfo.setTn(tokenName);
        accountInfo.setU(userId);
        accountInfo.setE(email);
        accountInfo.setUl(userLevel);
        accountInfo.setSty(loginStyle);
        return accountInfo;
    }

    /**
     * 返回指定host下的帐号信息
     */
    @Override
    public AccountInfoMainRowEntity getAccountHostInfo(String u, int host) {
        // Starts as an empty entity, not null. A key with no stored row therefore returns an
        // object with default field values, and callers cannot tell it apart by a null check.
        AccountInfoMainRowEntity rowEntity = new AccountInfoMainRowEntity();
        Cursor cursor = null;
        try {
            // Only "u" is bound; host is written into the SQL text as a number.
            cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, "u" + " = ? and "
                    + "host" + " =" + host, new String[] {u}, null, null,
                    null);
            // The same object is refilled on each pass. If more than one row matched, the fields
            // hold the last row's values.
            while (cursor != null && cursor.moveToNext()) {
                rowEntity = getAccountMainRowEntity(rowEntity, cursor);

            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return rowEntity;
    }

    /**
     * 返回多个宿主的帐号信息
     */
    @Override
    public List<AccountInfoMainRowEntity> getAccountHostInfos() {
        // Empty when the table has no rows or the query fails. Rows read before a mid-loop failure
        // stay in the list.
        List<AccountInfoMainRowEntity> rowEntitys = new ArrayList<AccountInfoMainRowEntity>();
        Cursor cursor = null;
        try {
            // No selection, so every account-host row is returned, across all "u" values and
            // hosts.
            cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, null, null, null, null,
                    null);
            while (cursor != null && cursor.moveToNext()) {
                // Each row gets a fresh entity, so list elements never share one object.
                rowEntitys.add(getAccountMainRowEntity(new AccountInfoMainRowEntity(), cursor));
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return rowEntitys;
    }

    /**
     * 返回集合信息
     */
    @Override
    public List<SnsInfoRowEntity> getAccountSnsInfos(String u) {
        Cursor cursor = null;
        // Empty when "u" has no SNS rows or when the query fails.
        List<SnsInfoRowEntity> rowEntities = new ArrayList<SnsInfoRowEntity>();
        try {
            // Returns every SNS row for "u", one per stored type.
            cursor = db.query(DatabaseHelper.getSnsInfoTableName(), null, "u" + " = ? "
                    , new String[] {u}, null, null,
                    null);
            while (cursor != null && cursor.moveToNext()) {
                SnsInfoRowEntity rowEntity = new SnsInfoRowEntity();
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                int gender = cursor.getInt(cursor.getColumnIndex("gd"));
                String nickName = cursor.getString(cursor.getColumnIndex("na"));
                String snsId = cursor.getString(cursor.getColumnIndex("sid"));
                String loginTime = cursor.getString(cursor.getColumnIndex("lt"));
                String portrait = cursor.getString(cursor.getColumnIndex("ptr"));

                rowEntity.setType(type);
                rowEntity.setNa(nickName);
                rowEntity.setGd(gender);
                rowEntity.setPtr(portrait);
                // Set from the argument rather than read from the cursor, because the selection
                // ensures every row has this value.
                rowEntity.setU(u);
                rowEntity.setSid(snsId);
                rowEntity.setLt(loginTime);
                rowEntities.add(rowEntity);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return rowEntities;
    }

    /**
     * 通过通行证号和host删除
     */
    @Override
    public void deleteAcocuntInfo(String u, int host) {
        // Removes the account row only for this host, but removes the SNS rows of "u" for every
        // type. Player rows for "u" are kept.
        db.delete(DatabaseHelper.getAccountHostInfoTableName(), "u" + " =? and " + "host" + " = " + host, new String[] {
                u});
        db.delete(DatabaseHelper.getSnsInfoTableName(), "u" + " =?", new String[] {u});
    }

    /**
     * 通过通行证号删除
     */
    @Override
    public void deleteAcocuntInfo(String u) {
        // Removes "u" from all three tables regardless of host or app; it is the only delete here
        // that also clears player rows for "u".
        db.delete(DatabaseHelper.getAccountHostInfoTableName(), "u" + " =? ", new String[] {u});
        db.delete(DatabaseHelper.getSnsInfoTableName(), "u" + " =?", new String[] {u});
        db.delete(DatabaseHelper.getPlayerInfoTableName(), "u" + " =?", new String[] {u});
    }

    /**
     * 删除某个游戏下的用户信息
     */
    @Override
    public void deletePlayerInfo(String u, String appId) {
        // Removes only the player rows matching both "u" and app_id; other apps' rows for "u"
        // stay.
        db.delete(DatabaseHelper.getPlayerInfoTableName(), "u" + " =? and "
                + "app_id" + " =? ", new String[] {u, appId});
    }

    /**
     * 清除所有信息
     */
    @Override
    public void clearAll() {
        // Empties the account-host and SNS tables but leaves the player table as it is.
        db.delete(DatabaseHelper.getAccountHostInfoTableName(), null, null);
        db.delete(DatabaseHelper.getSnsInfoTableName(), null, null);
    }

    /**
     * 根据u获取帐号信息，不限定host。
     */
    @Override
    public AccountInfoMainRowEntity getAccountHostInfo(String u) {
        // A null "u" returns null, whereas a "u" with no stored row returns an empty entity.
        if (u == null) {
            return null;
        }
        AccountInfoMainRowEntity rowEntity = new AccountInfoMainRowEntity();
        Cursor cursor = null;
        try {
            // Matches "u" on any host. If "u" is stored under several hosts, the fields come from
            // whichever row the cursor returns last.
            cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, "u" + " = ?", new String[] {u}, null, null,
                    null);
            while (cursor != null && cursor.moveToNext()) {
                rowEntity = getAccountMainRowEntity(rowEntity, cursor);

            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return rowEntity;
    }

    /**
     * Looks up the account-host row by its "tn" column. It returns null for a null argument, an
     * empty entity when nothing matches, and the last row's values when several match.
     */
    @Override
    public AccountInfoMainRowEntity getAccountHostInfoByTn(String tn) {
        if (tn == null) {
            return null;
        }
        AccountInfoMainRowEntity rowEntity = new AccountInfoMainRowEntity();
        Cursor cursor = null;
        try {
            cursor = db.query(DatabaseHelper.getAccountHostInfoTableName(), null, "tn" + " = ?", new String[] {tn}, null,
                    null,
                    null);
            while (cursor != null && cursor.moveToNext()) {
                rowEntity = getAccountMainRowEntity(rowEntity, cursor);

            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return rowEntity;
    }


    //---------------------------以下代码是对玩家信息表的操作----------------------------------------------------------------------------

    /**
     * 获取当前表中的最新版本。
     */
    private int getMaxPlayerVersion() {
        // Returns 0 when the table is empty, because max() then yields one NULL row, which getInt
        // reads as 0. It also returns 0 when the query fails.
        Cursor cursor = null;
        int version = 0;
        try {
            cursor = db.rawQuery("select max(" + "version" + ") from " + DatabaseHelper.getPlayerInfoTableName(), null);
            if (cursor != null && cursor.moveToNext()) {
                version = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return version;
    }

    /**
     * Upserts player rows keyed by "u" plus pid and stamps each with a new version above the
     * current table maximum. For example, if the maximum is 7 and three entities are passed, they
     * get versions 8, 9 and 10 in argument order. An update rewrites only app_id, na and version.
     */
    @Override
    public void persistAccountPlayerInfoRowEntityToDB(PlayerInfoRowEntity... entitys) {
        Cursor cursor = null;
        try {
            int maxPlayerVersion = getMaxPlayerVersion();
            for (PlayerInfoRowEntity entity : entitys) {
                // Closes the previous entity's cursor before the variable is reused. The finally
                // block closes the one left by the last pass.
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
                cursor = db.query(DatabaseHelper.getPlayerInfoTableName(), null, "u" + " = ? and "
                        + "pid" + " = ?", new String[] {entity.getU(), entity.getPid()}, null, null, null);
                // Raised for both updates and inserts, so every entity written in one call gets a
                // distinct version higher than any existing row.
                maxPlayerVersion++;
                if (cursor != null && cursor.moveToNext()) {
                    String sql = "update " + DatabaseHelper.getPlayerInfoTableName() + " set " +
                            "app_id" + " = ? " + "," +
                            "na" + " = ? " + "," +
                            "version" + " = ? " +
                            "where " + "u" + " = ? and "
                            + "pid" + " = ?";
                    db.execSQL(sql
                            ,
                            new Object[] {
                                    entity.getA(),
                                    entity.getNa(),
                                    maxPlayerVersion,
                                    entity.getU(),
                                    entity.getPid()
                            }
                            );
                } else {
                    String insertSql = "insert into " + DatabaseHelper.getPlayerInfoTableName() +
                            " (" +
                            "u" + "," +
                            "app_id" + "," +
                            "pid" + "," +
                            "na" + "," +
                            "version" +
                            ") values (?,?,?,?,?)"
                            ;
                    db.execSQL(insertSql
                            ,
                            new Object[] {
                                    entity.getU(),
                                    entity.getA(),
                                    entity.getPid(),
                                    entity.getNa(),
                                    maxPlayerVersion
                            }
                            );
                }
            }
        } catch (Exception e) {
            // An exception ends the loop. Entities already written stay written and later ones are
            // skipped, since the statements run without a transaction.
            LogUtil.e(e);

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        }
    }


    /**
     * 返回集合信息
     */
    @Override
    public List<PlayerInfoRowEntity> getPlayerInfos(String appId) {
        Cursor cursor = null;
        List<PlayerInfoRowEntity> rowEntities = new ArrayList<PlayerInfoRowEntity>();
        try {
            // Returns every player row for the app, for all "u" values. Version is not read, so
            // the list says nothing about which row is newest.
            cursor = db.query(DatabaseHelper.getPlayerInfoTableName(), null, "app_id" + " = ? "
                    , new String[] {appId}, null, null,
                    null);
            while (cursor != null && cursor.moveToNext()) {
                PlayerInfoRowEntity rowEntity = new PlayerInfoRowEntity();
                String u = cursor.getString(cursor.getColumnIndex("u"));
                String nickName = cursor.getString(cursor.getColumnIndex("na"));
                String playerId = cursor.getString(cursor.getColumnIndex("pid"));
                rowEntity.setU(u);
                rowEntity.setNa(nickName);
                rowEntity.setPid(playerId);
                // app_id comes from the argument, since the selection guarantees every row matches
                // it.
                rowEntity.setA(appId);
                rowEntities.add(rowEntity);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        // The finished list is logged on every call before it is returned.
        LogUtil.e(rowEntities);
        return rowEntities;
    }

    /**
     * 获取当前的游戏帐号信息
     */
    @Override
    public PlayerInfoRowEntity getPlayerInfo(String u, String appId) {
        // Stays null when no row matches. Because rows are keyed by "u" and pid, several can share
        // "u" and app_id, and the last one read is returned.
        PlayerInfoRowEntity rowEntity = null;
        Cursor cursor = null;
        try {
            cursor = db.query(DatabaseHelper.getPlayerInfoTableName(), null, "u" + " = ? and "
                    + "app_id" + " = ?", new String[] {u, appId}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                rowEntity = new PlayerInfoRowEntity();
                String nickName = cursor.getString(cursor.getColumnIndex("na"));
                String playerId = cursor.getString(cursor.getColumnIndex("pid"));
                rowEntity.setU(u);
                rowEntity.setNa(nickName);
                rowEntity.setPid(playerId);
                rowEntity.setA(appId);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return rowEntity;
    }

    /**
     * 获取某个游戏下版本号最大的用户信息
     */
    @Override
    public PlayerInfoRowEntity getLastPlayerInfo(String appId) {
        PlayerInfoRowEntity rowEntity = null;
        Cursor cursor = null;
        try {
            // The subquery takes the maximum version within this app only. For example, if app A
            // has versions 3 and 5 and another app has 9, A's version-5 row is returned. appId is
            // bound twice, once for each placeholder.
            String sql = "select * from " + DatabaseHelper.getPlayerInfoTableName()
                    + " where " + "app_id" + " = ?"
                    + " and " + "version" + "=(select max(" + "version" + ") from "
                    + DatabaseHelper.getPlayerInfoTableName() + " where " + "app_id" + " = ?" + ")";
            cursor = db.rawQuery(sql, new String[] {appId, appId});
            // Version numbers come from one counter that grows with each written entity, so
            // normally one row matches. If several match, the last one read wins.
            while (cursor != null && cursor.moveToNext()) {
                rowEntity = new PlayerInfoRowEntity();
                String u = cursor.getString(cursor.getColumnIndex("u"));
                String nickName = cursor.getString(cursor.getColumnIndex("na"));
                String playerId = cursor.getString(cursor.getColumnIndex("pid"));
                rowEntity.setU(u);
                rowEntity.setNa(nickName);
                rowEntity.setPid(playerId);
                rowEntity.setA(appId);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return rowEntity;
    }

    /**
     * 返回版本号最大的玩家信息
     */
    @Override
    public PlayerInfoRowEntity getLastPlayerInfo() {
        PlayerInfoRowEntity rowEntity = null;
        Cursor cursor = null;
        try {
            // Uses the table-wide maximum version, so it returns the most recently persisted
            // player of any app. On an empty table the subquery yields NULL, which matches no row,
            // and the result stays null.
            String sql = "select * from " + DatabaseHelper.getPlayerInfoTableName()
                    + " where "
                    + "version" + "=(select max(" + "version" + ") from "
                    + DatabaseHelper.getPlayerInfoTableName() + ")";
            cursor = db.rawQuery(sql, null);
            while (cursor != null && cursor.moveToNext()) {
                rowEntity = new PlayerInfoRowEntity();
                String u = cursor.getString(cursor.getColumnIndex("u"));
                String nickName = cursor.getString(cursor.getColumnIndex("na"));
                String playerId = cursor.getString(cursor.getColumnIndex("pid"));
                // app_id is read from the row here because, unlike the per-app lookups, there is
                // no argument to take it from.
                String appId = cursor.getString(cursor.getColumnIndex("app_id"));
                rowEntity.setU(u);
                rowEntity.setNa(nickName);
                rowEntity.setPid(playerId);
                rowEntity.setA(appId);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return rowEntity;
    }

    /**
     * 删除某个游戏下的用户信息
     */
    @Override
    public void deletePlayerInfo(String appId) {
        // Removes the player rows of every "u" under this app.
        db.delete(DatabaseHelper.getPlayerInfoTableName(), "app_id" + " = ? ", new String[] {appId});
    }

    /**
     * 判断玩家信息表中用户信息是否存在
     */
    @Override
    public boolean isPlayerInfoExist(String userId) {
        Cursor cursor = null;
        try {
            // Checks for a row of the user in any app; only existence matters, so no columns are
            // read.
            cursor = db.query(DatabaseHelper.getPlayerInfoTableName(), null, "u" + " = ? ",
                    new String[] {
                            userId
                    }, null, null,
                    null);
            if (cursor != null && cursor.moveToNext()) {
                // Returning from inside try still runs the finally block, so the cursor is closed
                // on this path too. A failed query ends at false.
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return false;
    }
}
