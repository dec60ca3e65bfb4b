/*
 * Keeps the user's profile (nickname, birthday, location, job, gender) in step between the server
 * and the application's SharedPreferences. getProfileFromServer and setProfile run their HTTP task
 * on a new thread and post the listener callback to the main looper of the given context. The save
 * methods write fields through saveMd2Sp, some on the caller's thread and some on a new thread;
 * reads rebuild a profile through getMdFromSp. App id, user id and pass key are read from the
 * GNAccountSDKApplication singleton at each request. The int constants choose which single field
 * saveProfileRunnable with a type copies.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.GetUserProfileParTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.SetUserPropertiesTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.GetUserProfileParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.SetUserPropertiesParVo;
import com.obtatec.account.sdk.itf.listener.GnAccountListener;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Md;

import org.json.JSONObject;

public class ProfileUtil {
	/** 头像 **/
	public static final int PORTRAIT = 0;
	/** 昵称 **/
	public static final int NICKNAME = 1;
	/** 账号 **/
	public static final int ACCOUNT = 2;
	/** 生日 **/
	public static final int BIRTHDAY = 3;
	/** 性别 **/
	public static final int GENDER = 4;
	/** 所属地址 **/
	public static final int AREA = 5;
	/** 职位 **/
	public static final int PROFESSION = 6;

	/**
	 * 显示资料数据（从服务器获取）
	 */
	public static void getProfileFromServer(final Context context, final GnAccountListener listener) {
		// The network call runs off the calling thread; results come back through a Handler, so
		// listener methods run on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					GetUserProfileParTaskHandler t = new GetUserProfileParTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(),
							new GetUserProfileParVo(GNAccountSDKApplication.getInstance().getAppid(), GNAccountSDKApplication.getInstance().getUser_id(),GNAccountSDKApplication.getInstance().getPass_key())));
					String response = (String) t.excute();
					if(response != null){
						// The response must be a JSON object with an "md" member; JSONObject.get
						// throws if it is missing, which reaches the catch and reports onError.
						final Md userProfile = JackonUtil.readValue(new JSONObject(response).get("md").toString(), Md.class);
						if (userProfile == null) {
							throw new IllegalStateException("md is null");
						}
						// Stores the whole serialized profile under "md" through CommonUtil, apart
						// from the per-field keys that saveProfile writes next on the main thread.
						CommonUtil.putString2Sp("md", JackonUtil.serialize(userProfile));
						new Handler(context.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								// The fields are committed to preferences on the main thread
								// before the listener sees the profile.
								ProfileUtil.saveProfile(userProfile);
								listener.onComplete(userProfile);
							}
						});
					}else{
						new Handler(context.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								// A null response counts as failure, and no error detail is
								// passed.
								listener.onError(null);
							}
						});
					}
				} catch (Exception e) {
					LogUtil.e(e);
					new Handler(context.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onError(null);
						}
					});
				}
			}
		}).start();
	}

	public static void setProfile(final Context context, final Md userProfile, final GnAccountListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
                    // The profile is saved locally before the request, so preferences keep the new
                    // values even if the server update fails.
                    saveProfile(userProfile);
					SetUserPropertiesParVo setUserPropertiesParVo = new SetUserPropertiesParVo(
							GNAccountSDKApplication.getInstance().getAppid(),
                            GNAccountSDKApplication.getInstance().getUser_id(),
                            GNAccountSDKApplication.getInstance().getPass_key());
					setUserPropertiesParVo.setMd(userProfile);
					SetUserPropertiesTaskHandler setUserPropertiesTaskHandler = new SetUserPropertiesTaskHandler(
							new HttpTaskCommand(new HttpTaskCommandAssistInfo(), setUserPropertiesParVo));
                    // Unboxing throws if excute returns null, and the catch then reports onError.
                    boolean response = (Boolean)setUserPropertiesTaskHandler.excute();
					if (response) {
						new Handler(context.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								listener.onComplete(null);
							}
						});
					} else {
						new Handler(context.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								listener.onError(null);
							}
						});
					}
				} catch (Exception e) {
					LogUtil.e(e);
					new Handler(context.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onError(null);
						}
					});
				}
			}
		}).start();
	}

    /**
     * Unlike getProfileFromServer and setProfile, this calls the listener on the new worker thread
     * instead of posting to the main looper.
     */
    public static void saveProfile(final Md userProfile, final GnAccountListener gnAccountListener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (saveMd2Sp(userProfile)) {
					gnAccountListener.onComplete(null);
				} else {
					gnAccountListener.onError(null);
				}
			}
		}).start();
	}

    public static boolean saveProfile(final Md userProfile) {
        // Commits synchronously on the calling thread and returns true only when SharedPreferences
        // reports the commit succeeded.
        return saveMd2Sp(userProfile);
	}

    public static void saveProfileRunnable(final Md userProfile) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				saveMd2Sp(userProfile);
			}
		}).start();
	}

	/**
	 * Copies the one field chosen by type into the stored profile, or into a new Md if none is
	 * stored; PORTRAIT, ACCOUNT and any other value reach default and copy nothing.
	 */
	public static void saveProfileRunnable(final Md userProfile, final int type) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Md profile = getMdFromSp();
				if (profile == null) {
                    profile = new Md();
				}
				switch (type) {
				case PROFESSION:
                    profile.setJob(userProfile.getJob());
					break;
				case NICKNAME:
                    profile.setNim(userProfile.getNim());
					break;
				case BIRTHDAY:
                    profile.setBid(userProfile.getBid());
					break;
				case GENDER:
                    profile.setGnd(userProfile.getGnd());
					break;
				case AREA:
                    profile.setLoc(userProfile.getLoc());
					break;
				default:
					break;
				}
                // saveMd2Sp skips null strings and a zero gender, so setting a field to null or
                // gender to 0 leaves the earlier value stored.
                saveMd2Sp(profile);
			}
		}).start();
	}

    public static Md getProfileFromSP() {
		return getMdFromSp();
	}

    /**
     * Runs synchronously on the caller's thread; context is not used.
     */
    public static void getProfileFromSP(Context context, GnAccountListener listener) {
        Md mUserProfile = getMdFromSp();
		if (mUserProfile != null) {
			listener.onComplete(mUserProfile);
		} else {
			listener.onError(null);
		}
	}

    private static Md getMdFromSp() {
		String nickName = GNAccountSDKApplication.getSp().getString("profile_nickname", null);
		String birthDate = GNAccountSDKApplication.getSp().getString("profile_birthday", null);
		String location = GNAccountSDKApplication.getSp().getString("profile_location", null);
		String job = GNAccountSDKApplication.getSp().getString("profile_job", null);
		int gender = GNAccountSDKApplication.getSp().getInt("profile_gender", 0);
		// A profile is built only when at least one field is set; if every key is missing and
		// gender is 0, the result is null, which callers treat as no profile.
		if (nickName != null || birthDate != null || location != null || job != null || gender != 0) {
            Md mUserProfile = new Md();
			mUserProfile.setBid(birthDate);
			mUserProfile.setJob(job);
			mUserProfile.setGnd(gender);
			mUserProfile.setLoc(location);
			mUserProfile.setNim(nickName);
			return mUserProfile;
		}
		return null;
	}

    /**
     * Null fields and a gender of 0 are not written, so this only adds or overwrites values and
     * never clears them; e.g. a profile with only a nickname changes just "profile_nickname".
     */
    private static Boolean saveMd2Sp(Md userProfile) {
		boolean isSave = true;
		String nickName = userProfile.getNim();
		String birthDate = userProfile.getBid();
		String location = userProfile.getLoc();
		String job = userProfile.getJob();
		int gender = userProfile.getGnd();
		SharedPreferences.Editor editor = GNAccountSDKApplication.getSp().edit();
		if (nickName != null) {
			editor.putString("profile_nickname", nickName);
		}
		if (birthDate != null) {
			editor.putString("profile_birthday", birthDate);
		}
		if (location != null) {
			editor.putString("profile_location", location);
		}
		if (job != null) {
			editor.putString("profile_job", job);
		}
		if (gender != 0) {
			editor.putInt("profile_gender", gender);
		}
		// commit blocks until the write finishes and returns false if it failed.
		isSave = editor.commit();
		return isSave;
	}

}
