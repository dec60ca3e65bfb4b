/*
 * Declares the storage contract for account host, SNS and player row entities, named after
 * DatabaseHelper's tables. Persist methods write entities, lookups return one entity or a list
 * keyed by tn, gnId, appId or account ids, and the delete methods and clearAll remove rows.
 */
package com.obtatec.account.sdk.core.db.accountinfo;

import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.db.accountinfo.vo.SnsInfoRowEntity;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import java.util.List;

public interface AccountInfoMainDao {
	void persistAccountHostInfoToDB(AccountInfoMainRowEntity accountInfoMainRowEntity);
	
	void persistAccountSnsInfoRowEntityToDB(SnsInfoRowEntity snsInfoRowEntity);
	
	/**
	 * Varargs, so one call can write any number of player rows, including none.
	 */
	void persistAccountPlayerInfoRowEntityToDB(PlayerInfoRowEntity ... playerInfos);
	
	AccountInfoMainRowEntity getMainAccountHostInfo();
	
	List<SnsInfoRowEntity> getAccountSnsInfos(String tn);
	
	List<PlayerInfoRowEntity> getPlayerInfos(String gnId);
	
	PlayerInfoRowEntity getPlayerInfo(String gnId, String appId);
	
	PlayerInfoRowEntity getLastPlayerInfo(String accountId);
	
	PlayerInfoRowEntity getLastPlayerInfo();
	
	AccountInfoMainRowEntity getAccountHostInfo(String tn, int status);
	
	AccountInfoMainRowEntity getAccountHostInfo(String channelAccountId);
	
    AccountInfoMainRowEntity getAccountHostInfoByTn(String tn);

	List<AccountInfoMainRowEntity> getAccountHostInfos();

	void deleteAcocuntInfo(String tn, int statusLogined);

	void clearAll();

	/**
	 * Overloaded by argument count: one string selects this channel account variant, while a
	 * string plus a status selects the tn variant.
	 */
	void deleteAcocuntInfo(String channelAccountId);
	
	void deletePlayerInfo(String gnId, String appId);
	
	void deletePlayerInfo(String ual);
	
	boolean isPlayerInfoExist(String gnId);
}
