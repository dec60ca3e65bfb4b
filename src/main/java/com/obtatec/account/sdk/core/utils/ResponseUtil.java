/*
 * Parses the server's JSON account response and writes its fields to three places: the SQLite
 * account tables through the DAO factory, the shared preferences file, and the in-memory fields of
 * the application singleton. saveResponseInfo is the entry point. It runs the preferences pass
 * before the database pass. Both passes read the same keys ("u", "pk", "tn", "e", "ul", the "su"
 * array of linked social accounts, and the top-level "sty", "sid", "na", "ptr"), and the
 * ResponseSourceTpye value decides which social-account branch applies. The other public helpers
 * store the server-to-device clock offset, normalize error codes, wipe one linked account's cached
 * data, save a portrait image and persist player rows.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.ResponseSourceTpye;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.db.accountinfo.vo.SnsInfoRowEntity;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.PlayerInfo;
import com.obtatec.account.sdk.itf.vo.ResponseLoginVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtil {

	private static final String TAG = "ResponseUtil";

	/**
	 * 通知账户状态已变更
	 */
	public static void contentResolverNotifyChange() {
		// Any failure here is only logged and swallowed. A null observer argument means every
		// observer registered for this URI is notified.
		try {
			Uri uri = Uri.parse("content://com.obtatec.account/accountStatus");
			GNAccountSDKApplication.getInstance().getContext()
					.getContentResolver().notifyChange(uri, null);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}

	/**
	 * 
	 * <b>功能描述:</b> 保存获取到的用户数据. <br>
	 * 
	 * @param isSaveSp
	 *            是否同时保存到SpFile
	 * @param account
	 * @param result
	 *            服务器返回结果
	 * @param responseSourceTpye
	 *            外面传过来的 设置账户资料的CMD
	 * @throws Throwable
	 */
	public static void saveResponseInfo(boolean isSaveSp, String account,
			String result, ResponseSourceTpye responseSourceTpye)
			throws Throwable {

		// An empty or null response writes nothing to either store.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		// When both stores are written, preferences go first, so the singleton fields are already
		// updated when the database pass runs. An exception from the preferences pass propagates
		// and skips the database pass.
		if (isSaveSp) {
			saveResponseInfoSp(account, result, responseSourceTpye);
			saveResponseInfoDb(account, result, responseSourceTpye);
		} else {
			saveResponseInfoDb(account, result, responseSourceTpye);
		}
	}

	/**
	 * 保存数据到sqlitedb
	 */
	private static void saveResponseInfoDb(String account, String result,
			ResponseSourceTpye responseSourceTpye) throws Throwable {
		// Throws JSONException if the response is not a JSON object, before anything is read or
		// written.
		JSONObject object = new JSONObject(result);

		AccountInfoMainRowEntity record = new AccountInfoMainRowEntity();
		// The row is looked up by the response's "u" when present, otherwise by the caller's
		// account. With neither there is no key to load a row by, so the method stops without
		// writing.
		if (object.has("u")) {
			record = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(
					object.getString("u"), 0);
		} else {
			if (TextUtils.isEmpty(account)) {
				return;
			} else {
				record = DaoFactory.getAccountInfoMainDao()
						.getAccountHostInfo(account, 0);
			}
		}

		// These two SNS rows start empty and are filled from "su" entries and then from top-level
		// fields. They are persisted only if one of those steps sets a sid.
		SnsInfoRowEntity qqRecord = new SnsInfoRowEntity();
		SnsInfoRowEntity weiboRecord = new SnsInfoRowEntity();

		// u stays null when the response has no "u", and that null is later copied into any
		// persisted SNS row.
		String u = null;
		if (object.has("u")) {
			u = object.getString("u");
			record.setU(u);
		}
		if (object.has("pk")) {
			// The database keeps the passkey in encoded form, the same as the "pass_key"
			// preference.
			record.setPk(PassKeyUtil.encodePasskey(object
					.getString("pk")));
		}
		if (object.has("su")) {
			JSONArray array = object.getJSONArray("su");
			for (int i = 0; i < array.length(); i++) {
				JSONObject accountJson = array.getJSONObject(i);
				// Entries with the same sty write into the same record, so a later entry
				// overwrites fields set by an earlier one; unknown types are only logged. getInt
				// throws if an entry lacks "sty", which aborts the whole save.
				int sty = accountJson.getInt("sty");
				switch (sty) {
				case 1:
					recordSinaWeiboAccountDataDb(weiboRecord, accountJson);
					break;
				case 4:
					recordTencentAccountDataDb(qqRecord, accountJson);
					break;
				default:
					LogUtil.e(TAG, "SNS TYPE = " + sty);
					break;
				}
			}
		}
		if (object.has("tn")) {
			String tn = null;
			String name = object.getString("tn");
			// Only the first "+86" is removed, wherever it occurs. For example "+8613812345678"
			// becomes "13812345678", while a number without it is kept as is.
			if (name.contains("+86")) {
				tn = object.getString("tn").replaceFirst("[+][8][6]", "");
			} else {
				tn = object.getString("tn");
			}

			// An empty number leaves the row's existing value untouched.
			if (tn != null && "".equals(tn) != true) {
				record.setTn(tn);
			}

		}

		if (object.has("e")) {
			String email = object.getString("e");
			if (!TextUtils.isEmpty(email)) {
				record.setE(email);
			}
		}

		// The level also goes to the shared utility, so it is updated even when the row is not
		// persisted below.
		if (object.has("ul")) {
			GnSDKCommonUtils.setUserLevel(object.getInt("ul"));
			record.setUl(object.getInt("ul"));
		}

		// This runs after the "su" loop, so top-level sid, na and ptr values override those copied
		// from "su" entries. The na and ptr values go onto both the main row and the SNS row.
		switch (responseSourceTpye) {
		case GIONEE:// 获取用户数据
		case EMAIL:
			// 返回了第三方登录类型时，也保存第三方的头像和昵称
			if (object.has("sty")) {
				int sty = object.getInt("sty");
				if (1 == sty) {
					saveWeiBOptrDb(record, weiboRecord, object);
					// 保存昵称
					saveWeiboNaDb(record, weiboRecord, object);
				} else if (4 == sty) {
					// 保存昵称
					saveQQnaDb(record, qqRecord, object);
					saveQQptrDb(record, qqRecord, object);
				}
			}
			break;
		case QQ:
			if (object.has("sid")) {
				qqRecord.setSid(object.getString("sid"));
			}
			// 保存昵称
			saveQQnaDb(record, qqRecord, object);
			saveQQptrDb(record, qqRecord, object);
			break;
		case WEIBO:
			if (object.has("sid")) {
				weiboRecord.setSid(object.getString("sid"));
			}
			saveWeiBOptrDb(record, weiboRecord, object);
			// 保存昵称
			saveWeiboNaDb(record, weiboRecord, object);
			break;
		default:
			break;
		}

		// The main row is written only when it has a phone number or an email, either from this
		// response or from the row loaded earlier. host is set to 0, the same value passed to the
		// lookup above.
		if (record.getTn() != null || record.getE() != null) {
			record.setHost(0);
			DaoFactory.getAccountInfoMainDao().persistAccountHostInfoToDB(
					record);
		}
		// weiboRecord
		if (weiboRecord.getSid() != null) {
			// The SNS row is tied to the user id from this response, not to the caller's account.
			weiboRecord.setU(u);
			DaoFactory.getAccountInfoMainDao()
					.persistAccountSnsInfoRowEntityToDB(weiboRecord);
		}
		// QQrecord
		if (qqRecord.getSid() != null) {
			qqRecord.setU(u);
			DaoFactory.getAccountInfoMainDao()
					.persistAccountSnsInfoRowEntityToDB(qqRecord);
		}
	}

	/**
	 * @param qqRecord
	 * @param accountJson
	 * @throws JSONException
	 */
	private static void recordTencentAccountDataDb(SnsInfoRowEntity qqRecord,
			JSONObject accountJson) throws JSONException {
		// Type 4 is set only when a sid is present; the sid is also what later decides whether the
		// row is saved. Missing keys leave fields unchanged, and a non-integer "gd" makes getInt
		// throw.
		LogUtil.e(TAG, "recordTencentAccountData=" + accountJson.toString());
		if (accountJson.has("sid")) {
			qqRecord.setType(4);
			qqRecord.setSid(accountJson.getString("sid"));
		}
		if (accountJson.has("na")) {
			qqRecord.setNa(accountJson.getString("na"));
		}
		if (accountJson.has("gd")) {
			qqRecord.setGd(accountJson.getInt("gd"));
		}
		if (accountJson.has("lt")) {
			qqRecord.setLt(accountJson.getString("lt"));
		}
		if (accountJson.has("ptr")) {
			qqRecord.setPtr(accountJson.getString("ptr"));
		}

	}

	/**
	 * @param weiboRecord
	 * @param accountJson
	 * @throws Exception
	 */
	private static void recordSinaWeiboAccountDataDb(
			SnsInfoRowEntity weiboRecord, JSONObject accountJson)
			throws Exception {
		// Copies sid, na, gd, lt and ptr when present. Unlike the top-level helpers, it copies
		// empty strings as well.
		LogUtil.e(TAG, "recordTencentAccountData=" + accountJson.toString());
		if (accountJson.has("sid")) {
			weiboRecord.setSid(accountJson
					.getString("sid"));
		}
		if (accountJson.has("na")) {
			weiboRecord.setNa(accountJson
					.getString("na"));
		}
		if (accountJson.has("gd")) {
			weiboRecord.setGd(accountJson.getInt("gd"));
		}
		if (accountJson.has("lt")) {
			weiboRecord.setLt(accountJson
					.getString("lt"));
		}
		if (accountJson.has("ptr")) {
			weiboRecord.setPtr(accountJson.getString("ptr"));
		}
	}

	/**
	 * 保存qqptr
	 *
	 * @param record
	 * @throws Exception
	 */
	private static void saveQQptrDb(AccountInfoMainRowEntity record,
			SnsInfoRowEntity weiboRecord, JSONObject object) throws Exception {
		// Besides the two records, this sets the current and tencent portrait on the application
		// singleton, so the database pass also changes in-memory state. An empty ptr is skipped.
		if (object.has("ptr")) {
			String ptr = object.getString("ptr");
			if (!"".equals(ptr)) {
				GNAccountSDKApplication.getInstance().setmCurrentPortrait(ptr);
				GNAccountSDKApplication.getInstance().setTencentPortrait(ptr);
				record.setPtr(ptr);
				weiboRecord.setPtr(ptr);
			}
		}
	}

	/**
	 * 保存qq昵称
	 *
	 * @param record
	 * @throws Exception
	 */
	private static void saveQQnaDb(AccountInfoMainRowEntity record,
			SnsInfoRowEntity weiboRecord, JSONObject object) throws Exception {
		// An empty nickname is skipped, so an earlier value on either record survives.
		if (object.has("na")) {
			String na = object.getString("na");
			if (!"".equals(na)) {
				record.setNa(na);
				weiboRecord.setNa(na);
			}
		}
	}

	/**
	 * 保存微博nickname
	 *
	 * @param record
	 * @throws Exception
	 */
	private static void saveWeiboNaDb(AccountInfoMainRowEntity record,
			SnsInfoRowEntity weiboRecord, JSONObject object) throws Exception {
		// Same handling as saveQQnaDb: an empty "na" leaves both records unchanged.
		if (object.has("na")) {
			String na = object.getString("na");
			if (!"".equals(na)) {
				record.setNa(na);
				weiboRecord.setNa(na);
			}
		}

	}

	/**
	 * @param record
	 * @param object
	 * @throws Exception
	 */
	private static void saveWeiBOptrDb(AccountInfoMainRowEntity record,
			SnsInfoRowEntity weiboRecord, JSONObject object) throws Exception {
		// 保存微博头像
		if (object.has("ptr")) {
			// Unlike saveQQptrDb, this updates only the two records and leaves the singleton's
			// portrait fields alone.
			String ptr = object.getString("ptr");
			if (!"".equals(ptr)) {
				record.setPtr(ptr);
				weiboRecord.setPtr(ptr);
			}
		}
	}

	/**
	 * 保存数据到SpFile
	 * 
	 * @param account
	 */
	private static void saveResponseInfoSp(String account, String result,
			ResponseSourceTpye responseSourceTpye) throws Throwable {
		// All writes go to one editor that is committed at the end, so nothing from this pass
		// reaches the file if a JSON getter throws midway. Singleton setters called before such a
		// failure have already taken effect.
		JSONObject object = new JSONObject(result);
		Editor editor = GNAccountSDKApplication
				.getInstance()
				.getContext()
				.getSharedPreferences(
						GNAccountSDKApplication.getInstance().getSpName(), 0)
				.edit();

		if (object.has("u")) {
			String u = object.getString("u");
			editor.putString("user_id", u);
			GNAccountSDKApplication.getInstance().setUser_id(u);
		}
		if (object.has("pk")) {
			String pk = object.getString("pk");
			// The preference holds the encoded passkey, while the singleton keeps the raw value.
			editor.putString("pass_key", PassKeyUtil.encodePasskey(pk));
			GNAccountSDKApplication.getInstance().setPass_key(pk);
		}

		if (object.has("ur")) {
			int ur = object.getInt("ur");
			editor.putInt("ur", ur);
			GNAccountSDKApplication.getInstance().setUr(ur);

			// In test mode, a test ur other than -1 replaces the server value in both the editor
			// and the singleton. The toast shows the test value even when it is -1 and no override
			// happened.
			if (GNAccountSDKApplication.isTestMode()) {
				if (GNAccountSDKApplication.getTestUr()!=-1) {
					editor.putInt("ur", GNAccountSDKApplication.getTestUr());
					GNAccountSDKApplication.getInstance().setUr(GNAccountSDKApplication.getTestUr());
				}
				ToastEnumUtil.builder.displayLong("ur="+GNAccountSDKApplication.getTestUr());
			}
		}

		if (object.has("gv")) {
			int gv = object.getInt("gv");
			editor.putInt("gv", gv);
			GNAccountSDKApplication.getInstance().setGv(gv);
		}

		if (object.has("gur")) {
			// The "gur" array is stored as its JSON text, so readers must parse it back.
			editor.putString("gur",
					object.getJSONArray("gur").toString());
		}

		if (object.has("gurver")) {
			editor.putInt("gurver",
					object.getInt("gurver"));
		}
		if (object.has("su")) {
			JSONArray array = object.getJSONArray("su");
			for (int i = 0; i < array.length(); i++) {
				JSONObject accountJson = array.getJSONObject(i);
				// The helpers below open and commit their own editors right away, before this
				// editor commits. Where both write the same key, such as "sinaWeiboNickName", this
				// editor's later commit wins.
				int sty = accountJson.getInt("sty");
				switch (sty) {
				case 1:
					recordSinaWeiboAccountDataSp(accountJson);
					break;
				case 4:
					recordTencentAccountDataSp(accountJson);
					break;
				default:
					LogUtil.e(TAG, "SNS TYPE = " + sty);
					break;
				}
			}
		}

		if (object.has("tn")) {
			String name = object.getString("tn");
			String tn = null;
			// Same "+86" stripping as in the database pass, here feeding "username".
			if (name.contains("+86")) {
				tn = object.getString("tn").replaceFirst("[+][8][6]", "");
			} else {
				tn = object.getString("tn");
			}

			if (tn != null && "".equals(tn) != true) {
				GNAccountSDKApplication.getInstance().setUsername(tn);
				editor.putString("username", tn);
			}
		}

		if (object.has("e")) {
			String email = object.getString("e");
			if (!TextUtils.isEmpty(email)) {
				GNAccountSDKApplication.getInstance().setEmail(email);
				editor.putString("e", email);
			}
		}
		if (object.has("ul")) {
			// Unlike the database pass, the level is not stored in preferences; it is only handed
			// to the utility.
			GnSDKCommonUtils.setUserLevel(object.getInt("ul"));
		}

		// Each handled branch records "snsType" as "weibo" or "qq", along with the matching
		// nickname and portrait. The default branch leaves the stored type untouched.
		switch (responseSourceTpye) {
		case GIONEE:// 获取用户数据
		case EMAIL:
			// 返回了第三方登录类型时，也保存第三方的头像和昵称
			if (object.has("sty")) {
				int sty = object.getInt("sty");
				if (1 == sty) {
					GNAccountSDKApplication.getInstance().setmSNSType(
							"weibo");
					editor.putString("snsType",
							"weibo");
					saveWeiBOptrSp(object, editor);
					// 保存昵称
					saveWeiboNaSp(object, editor);
				} else if (4 == sty) {
					GNAccountSDKApplication.getInstance().setmSNSType(
							"qq");
					editor.putString("snsType",
							"qq");
					// 保存昵称
					saveQQnaSp(object, editor);
					saveQQptrSp(object, editor);
				}
			}
			break;
		case QQ:
			// A top-level sid becomes the open id for this source and overrides, in the committed
			// file, any sid taken from "su".
			if (object.has("sid")) {
				String sid = object.getString("sid");
				GNAccountSDKApplication.getInstance().setTencentOpenId(sid);
				editor.putString("tencentOpenId", sid);
			}

			GNAccountSDKApplication.getInstance().setmSNSType(
					"qq");
			editor.putString("snsType",
					"qq");
			// 保存昵称
			saveQQnaSp(object, editor);
			saveQQptrSp(object, editor);
			break;
		case WEIBO:
			if (object.has("sid")) {
				String sid = object.getString("sid");
				GNAccountSDKApplication.getInstance().setmSinaWeiboUid(sid);
				editor.putString("sinaWeiboUid", sid);
			}
			GNAccountSDKApplication.getInstance().setmSNSType(
					"weibo");
			editor.putString("snsType",
					"weibo");
			saveWeiBOptrSp(object, editor);
			// 保存昵称
			saveWeiboNaSp(object, editor);
			break;
		default:
			break;
		}
		// commit writes synchronously and returns a boolean, which is ignored here.
		editor.commit();
	}

	/**
	 * 保存qqptr
	 * 
	 * @param object
	 * @throws Exception
	 */
	private static void saveQQptrSp(JSONObject object, Editor editor)
			throws Exception {
		// An empty ptr is skipped. Otherwise it becomes both the current portrait and the tencent
		// portrait, in preferences and in memory.
		if (object.has("ptr")) {
			String ptr = object.getString("ptr");
			if (!"".equals(ptr)) {
				GNAccountSDKApplication.getInstance().setmCurrentPortrait(ptr);
				editor.putString("currentPortrait",
						ptr);
				// 保存QQ头像
				editor.putString("tencentPortrait",
						ptr);
				GNAccountSDKApplication.getInstance().setTencentPortrait(ptr);
			}
		}

	}

	/**
	 * 保存qq昵称
	 * 
	 * @param object
	 * @throws Exception
	 */
	private static void saveQQnaSp(JSONObject object, Editor editor)
			throws Exception {
		// An empty nickname changes nothing. Otherwise it sets both the tencent nickname and the
		// current nickname.
		if (object.has("na")) {
			String na = object.getString("na");
			if (!"".equals(na)) {
				// 保存QQ昵称
				editor.putString(
						"tencentNickname", na);
				editor.putString(
						"currentNickName", na);
				GNAccountSDKApplication.getInstance().setTencentNickName(na);
				GNAccountSDKApplication.getInstance().setmCurrentNickName(na);

			}
		}
	}

	/**
	 * 保存weibo ptr
	 * 
	 * @param object
	 * @throws Exception
	 */
	private static void saveWeiBOptrSp(JSONObject object, Editor editor)
			throws Exception {
		// 保存微博头像
		if (object.has("ptr")) {
			// Mirrors saveQQptrSp using the weibo keys.
			String ptr = object.getString("ptr");
			if (!"".equals(ptr)) {
				GNAccountSDKApplication.getInstance().setmCurrentPortrait(ptr);
				editor.putString("currentPortrait",
						ptr);
				editor.putString("sinaWeiboPortrait", ptr);
				GNAccountSDKApplication.getInstance().setmWeiboPortrait(ptr);
			}
		}
	}

	/**
	 * 保存weibo nick name
	 * 
	 * @param object
	 * @throws Exception
	 */
	private static void saveWeiboNaSp(JSONObject object, Editor editor)
			throws Exception {
		// Mirrors saveQQnaSp using the weibo keys.
		if (object.has("na")) {
			String na = object.getString("na");
			if (!"".equals(na)) {
				editor.putString("sinaWeiboNickName",
						na);
				editor.putString("currentNickName", na);
				GNAccountSDKApplication.getInstance().setmWeiboNickName(na);
				GNAccountSDKApplication.getInstance().setmCurrentNickName(na);
			}
		}
	}

	/**
	 * @param jsonObject
	 * @throws Exception
	 */
	private static void recordSinaWeiboAccountDataSp(JSONObject jsonObject)
			throws Exception {
		LogUtil.e(TAG, "recordTencentAccountData=" + jsonObject.toString());
		// This editor is separate from the caller's and is committed at the end of this method,
		// before the caller's commit.
		Editor editor = GNAccountSDKApplication
				.getInstance()
				.getContext()
				.getSharedPreferences(
						GNAccountSDKApplication.getInstance().getSpName(), 0)
				.edit();
		if (jsonObject.has("sid")) {
			String sid = jsonObject.getString("sid");
			GNAccountSDKApplication.getInstance().setmSinaWeiboUid(sid);
			editor.putString("sinaWeiboUid", sid);
		}
		if (jsonObject.has("na")) {
			String na = jsonObject.getString("na");
			GNAccountSDKApplication.getInstance().setmWeiboNickName(na);
			editor.putString("sinaWeiboNickName", na);
		}
		// A non-integer "gd" makes getInt throw, and then none of this method's edits are
		// committed.
		if (jsonObject.has("gd")) {
			int gd = jsonObject.getInt("gd");
			GNAccountSDKApplication.getInstance().setmWeiboGender(gd);
			editor.putInt("sinaWeiboGender", gd);
		}
		if (jsonObject.has("lt")) {
			String location = jsonObject.getString("lt");
			GNAccountSDKApplication.getInstance().setmWeiboLocation(location);
			editor.putString("sinaWeiboLocation",
					location);
		}
		if (jsonObject.has("ptr")) {
			String ptr = jsonObject.getString("ptr");
			GNAccountSDKApplication.getInstance().setmWeiboPortrait(ptr);
			editor.putString("sinaWeiboPortrait", ptr);
		}
		editor.commit();
	}

	/**
	 * @param accountJson
	 * @throws Exception
	 */
	private static void recordTencentAccountDataSp(JSONObject accountJson)
			throws Exception {
		LogUtil.e(TAG, "recordTencentAccountData=" + accountJson.toString());
		// Same pattern as the weibo variant: a separate editor committed immediately, with values
		// stored as sent, empty strings included.
		Editor editor = GNAccountSDKApplication
				.getInstance()
				.getContext()
				.getSharedPreferences(
						GNAccountSDKApplication.getInstance().getSpName(), 0)
				.edit();
		if (accountJson.has("sid")) {
			String openId = accountJson
					.getString("sid");
			GNAccountSDKApplication.getInstance().setTencentOpenId(openId);
			editor.putString("tencentOpenId", openId);
		}
		if (accountJson.has("na")) {
			String na = accountJson.getString("na");
			GNAccountSDKApplication.getInstance().setTencentNickName(na);
			editor.putString("tencentNickname", na);
		}
		if (accountJson.has("gd")) {
			int gd = accountJson.getInt("gd");
			GNAccountSDKApplication.getInstance().setTencentGender(gd);
			editor.putInt("tencentGender", gd);
		}
		if (accountJson.has("lt")) {
			String location = accountJson
					.getString("lt");
			GNAccountSDKApplication.getInstance().setTencentLocation(location);
			editor.putString("tencentLocation",
					location);
		}
		if (accountJson.has("ptr")) {
			String ptr = accountJson.getString("ptr");
			GNAccountSDKApplication.getInstance().setTencentPortrait(ptr);
			editor.putString("tencentPortrait", ptr);
		}
		editor.commit();
	}

	/**
	 * 
	 * <b>功能描述:</b> 校正时间差. <br>
	 * 
	 * @param headers
	 * @throws Exception 
	 */
	public static void ajustTime(Map<String, String> headers) throws Exception {
		// Only the exact key "Date" is checked; without it the stored offset is left as it was.
		if (headers.containsKey("Date")) {
			Editor editor = GNAccountSDKApplication
					.getInstance()
					.getContext()
					.getSharedPreferences(
							GNAccountSDKApplication.getInstance().getSpName(), 0)
					.edit();
			// Offset in seconds, server time minus device time, with each side truncated to whole
			// seconds first. For example, a server date of 1000.9 s and a device clock of 990.2 s
			// give 1000 - 990 = 10. A negative value means the device clock is ahead.
			long time = DateUtils.parseDate(headers.get("Date")).getTime() / 1000
					- System.currentTimeMillis() / 1000;
			// The offset is both persisted and kept on the singleton.
			editor.putLong("timeDiff",
					time);
			editor.commit();
			GNAccountSDKApplication.getInstance().setTimeDiff(time);
		}
	}
	
	
	public static String getErrorStringCode(JSONObject data)throws Exception{
		// A missing "r" throws JSONException to the caller.
		String errorCode = data.getString("r");
		try{
			// The parse is only a check, so valid codes are returned as their original text. For
			// example "-3" stays "-3", while "abc" or a value past int range such as "99999999999"
			// becomes "9999".
			Integer.parseInt(errorCode);
		}catch (Exception e) {
			errorCode = "9999";
			e.printStackTrace();
		}
		return errorCode;
	}
	
	/**
	 * 
	 *  <b>功能描述:</b> 清空微博信息. <br>
	 */
	public static void removeWeiBoinfo(){
		Editor editor = GNAccountSDKApplication
				.getInstance().getContext().getSharedPreferences(
						GNAccountSDKApplication.getInstance().getSpName(), 0)
				.edit();
		// Besides the weibo keys, this clears the shared "currentNickName", "currentPortrait" and
		// "snsType", whichever account type they came from.
		editor.remove("sinaWeiboAccessToken")
				.remove("sinaWeiboRefreshToken")
				.remove("sinaWeiboUid")
				.remove("sinaWeiboExpiresTime")
				.remove("sinaWeiboRemindTime")
				.remove("sinaWeiboNickName")
				.remove("sinaWeiboPortrait")
				.remove("sinaWeiboGender")
				.remove("sinaWeiboLocation")
				.remove("currentNickName")
				.remove("currentPortrait")
				.remove("snsType");
		editor.commit();
		// Memory is reset to match: null for strings and -1 for gender.
		GNAccountSDKApplication.getInstance().setmSinaWeiboUid(null);
		GNAccountSDKApplication.getInstance().setmWeiboNickName(null);
		GNAccountSDKApplication.getInstance().setmWeiboPortrait(null);
		GNAccountSDKApplication.getInstance().setmWeiboGender(-1);
		GNAccountSDKApplication.getInstance().setmWeiboLocation(null);
		GNAccountSDKApplication.getInstance().setmCurrentNickName(null);
		GNAccountSDKApplication.getInstance().setmCurrentPortrait(null);
		GNAccountSDKApplication.getInstance().setmSNSType(null);
	}
	
	/**
	 * <b>功能描述:</b> 清除QQ登陆信息. <br>
	 */
	public static void removeQQinfo(){
		Editor editor = GNAccountSDKApplication
				.getInstance().getContext().getSharedPreferences(
						GNAccountSDKApplication.getInstance().getSpName(), 0)
				.edit();
		// The same shared keys are removed here as in removeWeiBoinfo.
		editor.remove("tencentAccessToken")
				.remove("tencentExpiresIn")
				.remove("tencentNickname")
				.remove("tencentOpenId")
				.remove("tencentPortrait")
				.remove("tencentGender")
				.remove("tencentLocation")
				.remove("snsType")
				.remove("currentNickName")
				.remove("currentPortrait");
		editor.commit();
		GNAccountSDKApplication.getInstance().setTencentAccessToken(null);
		GNAccountSDKApplication.getInstance().setTencentExpiresIn(null);
		GNAccountSDKApplication.getInstance().setTencentGender(-1);
		GNAccountSDKApplication.getInstance().setTencentLocation(null);
		GNAccountSDKApplication.getInstance().setTencentNickName(null);
		GNAccountSDKApplication.getInstance().setTencentOpenId(null);
		GNAccountSDKApplication.getInstance().setTencentPortrait(null);
		GNAccountSDKApplication.getInstance().setmSNSType(null);
		GNAccountSDKApplication.getInstance().setmCurrentNickName(null);
		GNAccountSDKApplication.getInstance().setmCurrentPortrait(null);
	}
	

	/**
	 *  <b>功能描述:</b> 保存头像图片并返回其路径. <br>
	 */
	public static String getBitmapPath(String fileName,byte[] data){
		try {
			// The given name is returned whether or not decoding and saving succeeded, so a
			// returned path does not prove a file was written.
			Bitmap bmp = GnSDKCommonUtils.bytes2Bimap(data);
			CommonUtil.savePortraitBitmap(fileName, bmp);
			return fileName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}
	
	/**
	 * 
	 *  <b>功能描述:</b> 保存player info 成为sqlite. <br>
	 */
	public static void savePlayerInfo(String account,ResponseLoginVo vo){
		// Only players whose "a" equals the account are kept, and each is tagged with the
		// response's user id.
		ArrayList<PlayerInfo> players = vo.getPly();
		List<PlayerInfoRowEntity> temp = new ArrayList<PlayerInfoRowEntity>();
		try {
			for(PlayerInfo temPlayer:players){
				if(account.equals(temPlayer.getA())){
					PlayerInfoRowEntity play = new PlayerInfoRowEntity();
					play.setA(temPlayer.getA());
					play.setNa(temPlayer.getNa());
					play.setPid(temPlayer.getPid());
					play.setU(vo.getU());
					temp.add(play);
				}
			}
		} catch (Exception e) {
			// 列表元素不是PlayerInfo时按JSON解析
			try{
				// The fallback rebuilds the list by parsing its string form as a JSON array; if
				// that also fails, the error is only logged. Entries added to temp before the
				// first failure remain.
				JSONArray arry = new JSONArray(players.toString());
				for(int i=0;i<arry.length();i++){
					JSONObject temPlayer = arry.getJSONObject(i);
					if(account.equals(temPlayer.get("a"))){
						PlayerInfoRowEntity play = new PlayerInfoRowEntity();
						play.setA((String) temPlayer.get("a"));
						play.setNa((String) temPlayer.get("na"));
						play.setPid((String) temPlayer.get("pid"));
						play.setU(vo.getU());
						temp.add(play);
					}
				}
			}catch(JSONException ex){
				LogUtil.e(ex);
			}
		}
		// The DAO is called even when no player matched, with an empty array.
		DaoFactory.getAccountInfoMainDao().persistAccountPlayerInfoRowEntityToDB(temp.toArray(new PlayerInfoRowEntity[] {}));
	}
}
