package com.obtatec.account.sdk.core.db;

import com.obtatec.account.sdk.core.db.accountinfo.AccountInfoDaoMainImpl;

/** Hands out the account database's DAO, made once. */
public class DaoFactory {
    private static AccountInfoDaoMainImpl sAccountInfoMainDao;

    public static synchronized AccountInfoDaoMainImpl getAccountInfoMainDao() {
        if (sAccountInfoMainDao == null) {
            sAccountInfoMainDao = new AccountInfoDaoMainImpl();
        }
        return sAccountInfoMainDao;
    }
}
