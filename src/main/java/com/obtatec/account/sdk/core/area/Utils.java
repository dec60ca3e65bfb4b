/*
 * Holds the names shared by the area code: the database file, the preference file and key for the
 * one-time copy, table and column names, and fixed column positions for reading cursor rows by
 * index. The City column names also serve as the map keys in adapter rows.
 */
package com.obtatec.account.sdk.core.area;

public class Utils {
    public static final String DATABASE_NAME = "city.db";
    public static final String URL = "/data/data/com.obtatec.customerhelper/files";
    public static final String APP_PREF = "customer_helper_pref";
    /**
     * NetWorkProvider sets this to true only after city.db has been fully copied.
     */
    public static final String HAVE_COPYED_DB = "have_copyed_db";

    public static final class NetworkList {
        public static final String NETWORKS_TABLE = "networks";
        public static final String DATA_TIME_TABLE = "data_time";

        public static final class Networks {
            public static final String _ID = "_id";
            public static final String POI_NAME = "poi_name";
            public static final String PROVICE = "provice";
            public static final String CITY = "city";
            public static final String TOWN = "town";
            public static final String POI_ADDRESS = "poi_address";
            public static final String PHONE = "phone";

            /**
             * These positions must match the column order of the networks table.
             */
            public static final int ID_INDEX = 0;
            public static final int POI_NAME_INDEX = 1;
            public static final int PROVICE_INDEX = 2;
            public static final int CITY_INDEX = 3;
            public static final int TOWN_INDEX = 4;
            public static final int POI_ADDRESS_INDEX = 5;
            public static final int PHONE_INDEX = 6;
        }

        public static final class DATA_TIME {
            public static final String DATA_KEY = "data_key";
            /**
             * The column name is the same string as DATA_TIME_TABLE.
             */
            public static final String DATA_VALUE = "data_time";
        }
    }

    public static final class CityList {
        public static final String CITYS_TABLE = "citys";
        public static final String HOTCITYS_TABLE = "hotcitys";
        public static final String PROVICES_TABLE = "provices";
        public static final String VERSION_TABLE = "version";

        public static final class ProvicesCity {
            public static final String PROVICE = "provice";
            public static final String CITYS = "citys";
        }

        public static final class Hotcitys {
            public static final String _ID = "_id";
            public static final String PROVICESID = "proviceid";
            public static final String HANZI = "hanzi";

            public static final int ID_INDEX = 0;
            public static final int PROVICESID_INDEX = 1;
            public static final int HANZI_INDEX = 2;
        }

        /**
         * Used both as SQL column names and as the keys of the row maps that NetWorkProvider
         * returns and CityAdapter reads.
         */
        public static class City {
            public static final String _ID = "_id";
            public static final String ID = "id";
            public static final String HANZI = "hanzi";
            public static final String PINYIN = "pinyin";
            public static final String SHORTPINYIN = "shortpinyin";
            public static final String PROVICEID = "proviceid";
            public static final String STATUS = "status";
        }

        public static final class Citys extends City {

            /**
             * These positions must match the citys table layout. queryCityByProviceId reads
             * columns 2 to 4 and 6 through them. insertCitiesToDB fills only hanzi, pinyin,
             * shortpinyin and proviceid.
             */
            public static final int ID_INDEX = 0;
            public static final int CITYID_INDEX = 1;
            public static final int HANZI_INDEX = 2;
            public static final int PINYIN_INDEX = 3;
            public static final int SHORTPINYIN_INDEX = 4;
            public static final int STATUS_INDEX = 5;
            public static final int PROVICEID_INDEX = 6;
        }

        public static final class Provices extends City {
            /**
             * queryprovices reads columns 1 to 4 of the provices table through these positions.
             */
            public static final int ID_INDEX = 0;
            public static final int PROVICEID_INDEX = 1;
            public static final int HANZI_INDEX = 2;
            public static final int PINYIN_INDEX = 3;
            public static final int SHORTPINYIN_INDEX = 4;
        }

        public static final class ProvicesCitys extends City {
            /**
             * Keys of search-result rows; the city and province screens read CITYSHANZI from a
             * tapped search result.
             */
            public static final String PROVICESHANZI = "proviceshanzi";
            public static final String PROVICESPINYIN = "provicespinyin";
            public static final String PROVICESSHORTPINYIN = "provicesshortpinyin";
            public static final String CITYSHANZI = "cityshanzi";
            public static final String CITYSPINYIN = "cityspinyin";
            public static final String CITYSSHORTPINYIN = "citysshortpinyin";

        }
    }
}
