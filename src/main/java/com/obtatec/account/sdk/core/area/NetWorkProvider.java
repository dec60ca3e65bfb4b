/*
 * Gives one shared, process-wide handle to a bundled SQLite database of provinces, cities, service
 * outlets, a version number and a data time. The first construction copies the raw resource "city"
 * into the app's files directory and then opens it. Read methods return lists of maps keyed by the
 * City column names, reading cursor columns at the fixed indices in Utils. To import outlets, call
 * deleteNetworks first; it clears the outlet and city tables and fills the province name-to-id
 * map. Then call insertRowOfXMLToDB once per outlet, which also collects each city's pinyin. Last,
 * insertCitiesToDB() writes the collected cities.
 */
package com.obtatec.account.sdk.core.area;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obtatec.account.sdk.core.area.Utils.CityList;
import com.obtatec.account.sdk.core.area.Utils.CityList.City;
import com.obtatec.account.sdk.core.area.Utils.NetworkList;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class NetWorkProvider {
    private Context mContext;
    private SQLiteDatabase mDb;
    /**
     * Holds province name to province id. deleteNetworks fills it and insertRowOfXMLToDB reads it.
     */
    private HashMap<String, String> mProviceMap;
    /**
     * Holds city name to "longpinyin-shortpinyin-provinceId". If a city appears twice, the last
     * outlet's values win.
     */
    private HashMap<String, String> mCityMap;

    private NetWorkProvider(Context context) {
        // Keeping the application context stops the singleton from holding on to an Activity.
        mContext = context.getApplicationContext();
        mProviceMap = new HashMap<String, String>();
        mCityMap = new HashMap<String, String>();
        // The copy must come before getDB; otherwise openOrCreateDatabase would create an empty
        // file with no tables.
        copyDBFiles(mContext);
        getDB();
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile NetWorkProvider sProvider;

    /**
     * The context is used only by the first call; later calls ignore it.
     */
    public static NetWorkProvider getInstance(Context context) {
        if (sProvider == null) {
            synchronized (NetWorkProvider.class) {
                if (sProvider == null) {
                    sProvider = new NetWorkProvider(context);
                }
            }
        }
        return sProvider;
    }

    /**
     * 初始化db
     */
    private SQLiteDatabase getDB() {
        File file = mContext.getFileStreamPath(Utils.DATABASE_NAME);
        LogUtil.d("xxxx = " + file.getPath());
        // The file is opened only once. If the copy failed, this creates an empty database at the
        // same path.
        if (mDb == null) {
            mDb = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        return mDb;
    }

    /**
     * 拷贝数据库文件
     */
    synchronized private void copyDBFiles(Context context) {
        File file = context.getFileStreamPath(Utils.DATABASE_NAME);
        SharedPreferences sp = mContext.getSharedPreferences(Utils.APP_PREF, Context.MODE_PRIVATE);
        boolean haveCopyedb = sp.getBoolean(Utils.HAVE_COPYED_DB, false);
        LogUtil.d("haveCopyedb=" + haveCopyedb);
        // The copy is skipped only when both the file exists and the preference flag is set. A
        // missing file or flag copies the resource again and overwrites the file.
        if (file.exists() == true && haveCopyedb == true) {
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            LogUtil.d("file city.db exists!!!");
            // MODE_PRIVATE truncates any existing file, so a new copy replaces the old one rather
            // than adding to it.
            fos = mContext.openFileOutput(Utils.DATABASE_NAME,
                    Context.MODE_PRIVATE);
            is = mContext.getResources().openRawResource(ResourceUtil.getRawId("city"));
            byte[] buffer = new byte[1024 * 10];
            int count = 0;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            // 数据库拷贝好之后，保存一个标志：已经被拷贝过
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(Utils.HAVE_COPYED_DB, true);
            // The flag is written only after every byte is copied. An IOException partway leaves
            // it unset, so the next construction copies again.
            editor.commit();
            LogUtil.d("copy city.db successful!!!");
        } catch (FileNotFoundException e) {
            // Copy errors are only logged; construction goes on and opens whatever file is there.
            LogUtil.e("FileNotFoundException e");
        } catch (IOException e) {
            LogUtil.e("IOException e");
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                // close failures are ignored
            }
        }
    }

    /**
     * 为省份和地区定位提供服务
     */
    synchronized public ArrayList<Map<String, String>> queryprovices() {
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> provice = null;
        if (null != mDb) {
            // Every column is read by position through CityList.Provices, so the provices table's
            // column order must match those indices.
            Cursor c = mDb.query(CityList.PROVICES_TABLE, null, null, null, null, null,
                    null);
            try {
                // On an empty table moveToFirst leaves the cursor after the last row, so an empty
                // list comes back.
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    provice = new HashMap<String, String>();
                    provice.put(City.PROVICEID, c.getString(CityList.Provices.PROVICEID_INDEX));
                    provice.put(City.HANZI, c.getString(CityList.Provices.HANZI_INDEX));
                    provice.put(City.PINYIN, c.getString(CityList.Provices.PINYIN_INDEX));
                    provice.put(City.SHORTPINYIN, c.getString(CityList.Provices.SHORTPINYIN_INDEX));
                    list.add(provice);
                    c.moveToNext();
                }
            } catch (Exception e) {
                LogUtil.e(e);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
        // With no database this returns an empty list, while queryCityByProviceId returns null, so
        // callers must handle both.
        return list;
    }

    synchronized public ArrayList<Map<String, String>> queryCityByProviceId(String proviceid) {
        if (mDb == null) {
            return null;
        }
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Map<String, String> citys = null;
        // The province id is bound as a parameter, and columns are read through CityList.Citys,
        // where the province id is column 6.
        Cursor c = mDb.query(CityList.CITYS_TABLE, null, City.PROVICEID + "=?", new String[] {
            proviceid
        }, null, null, null);
        try {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                citys = new HashMap<String, String>();
                citys.put(City.PROVICEID, c.getString(CityList.Citys.PROVICEID_INDEX));
                citys.put(City.HANZI, c.getString(CityList.Citys.HANZI_INDEX));
                citys.put(City.PINYIN, c.getString(CityList.Citys.PINYIN_INDEX));
                citys.put(City.SHORTPINYIN, c.getString(CityList.Citys.SHORTPINYIN_INDEX));
                list.add(citys);
                c.moveToNext();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /**
     * 删除networks表所有网点
     */
    public void deleteNetworks() {
        if (mDb != null) {
            LogUtil.d("deleteNetworks !");
            mDb.delete(NetworkList.NETWORKS_TABLE, null, null);
            mDb.delete(CityList.CITYS_TABLE, null, null);

            Cursor cursor = mDb.query(CityList.PROVICES_TABLE, new String[] {
                    City.HANZI, City.PROVICEID
            }, null, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // The query asks for hanzi first, so column 0 is the name and column 1 is the
                    // id.
                    mProviceMap.put(cursor.getString(0), cursor.getString(1));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
    }

    public synchronized void deleteCitys() {
        if (mDb != null) {
            mDb.delete(CityList.CITYS_TABLE, null, null);
        }
    }

    /**
     * 插入网点信息到db
     */
    public void insertRowOfXMLToDB(NetWork network) {
        if (mDb != null) {
            String city = network.getCity();
            // For example, "beijing", "bj" and province id "1" become "beijing-bj-1". If
            // deleteNetworks has not filled the map, the last part is "null". The pinyin must not
            // contain "-", or the split in insertCitiesToDB will read the wrong parts.
            String pinyins = network.getLong_pin() + "-" + network.getShort_pin() + "-" + mProviceMap.get(network.getProvice());
            mCityMap.put(city, pinyins);

            ContentValues values = new ContentValues();
            values.put(NetworkList.Networks.POI_NAME, network.getName());
            values.put(NetworkList.Networks.PROVICE, network.getProvice());
            values.put(NetworkList.Networks.CITY, network.getCity());
            // Town is always stored as the text "empty".
            values.put(NetworkList.Networks.TOWN, "empty");
            values.put(NetworkList.Networks.POI_ADDRESS, network.getAddr());
            values.put(NetworkList.Networks.PHONE, network.getNum());

            mDb.insert(NetworkList.NETWORKS_TABLE, null, values);

        }
    }

    /**
     * 向db插入城市信息
     */
    public void insertCitiesToDB() {
        // One ContentValues is reused and cleared after each row. mCityMap is not cleared
        // afterwards, so calling this again inserts the same cities again.
        if (mDb != null) {
            LogUtil.d("insertCitiesToDB !");
            ContentValues values = new ContentValues();
            Iterator<Entry<String, String>> iterator = mCityMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                String city = entry.getKey();
                // For example, "beijing-bj-1" splits into pinyin "beijing", short pinyin "bj" and
                // province id "1".
                String[] pinyins = entry.getValue().split("-");
                values.put(City.HANZI, city);
                values.put(City.PINYIN, pinyins[0]);
                values.put(City.SHORTPINYIN, pinyins[1]);
                values.put(City.PROVICEID, pinyins[2]);
                mDb.insert(CityList.CITYS_TABLE, null, values);
                values.clear();
            }
        }
    }

    /**
     * 更新城市库
     */
    synchronized public void insertCitiesToDB(List<ICityInfo> citys) {
        if (mDb == null)
            return;
        ContentValues values = new ContentValues();
        try {
            mDb.beginTransaction();
            for (ICityInfo cityInfo : citys) {
                values.put(City.HANZI, cityInfo.getName());
                values.put(City.PINYIN, cityInfo.getPinYin());
                values.put(City.SHORTPINYIN, cityInfo.getShortPinYin());
                values.put(City.PROVICEID, cityInfo.getPid());
                mDb.insert(CityList.CITYS_TABLE, null, values);
                values.clear();
            }
            mDb.setTransactionSuccessful();
            LogUtil.d("insert city infos to db successful!");
        } catch (Exception e) {
            LogUtil.d("insert city infos to db fail!");
            e.printStackTrace();
        } finally {
            mDb.endTransaction();
        }
    }

    /**
     * Returns 0 when there is no database or no row with key "version".
     */
    public int getVersion() {
        int version = 0;
        if (mDb != null) {
            LogUtil.d("get version");
            Cursor cursor = mDb.query(CityList.VERSION_TABLE, new String[] {
                    "version_value"
            }, "version_key = ?", new String[] {
                "version"
            }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    version = cursor.getInt(0);
                    LogUtil.d("db version=" + version);
                }
                cursor.close();
            }
        }
        return version;
    }

    public void updateVersion(int version) {
        if (mDb != null) {
            LogUtil.d("update version");
            ContentValues values = new ContentValues();
            values.put("version_value", version);
            // update changes only an existing "version" row; if there is none, nothing is stored.
            mDb.update(CityList.VERSION_TABLE, values, "version_key = ?", new String[] {
                "version"
            });
        }
    }

    /**
     * Returns an empty string when there is no database or no "time" row.
     */
    public String getDataTime() {
        String time = "";
        if (mDb != null) {
            LogUtil.d("get time");
            Cursor cursor = mDb.query(NetworkList.DATA_TIME_TABLE, new String[] {
                    NetworkList.DATA_TIME.DATA_VALUE
            }, NetworkList.DATA_TIME.DATA_KEY + " = ?", new String[] {
                "time"
            }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    time = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return time;
    }

    public void updateDataTime(String time) {
        if (mDb != null) {
            LogUtil.d("update time");
            ContentValues values = new ContentValues();
            values.put(NetworkList.DATA_TIME.DATA_VALUE, time);
            mDb.update(NetworkList.DATA_TIME_TABLE, values, NetworkList.DATA_TIME.DATA_KEY + " = ?", new String[] {
                "time"
            });
        }
    }
}
