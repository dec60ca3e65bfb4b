/*
 * Finds installed packages that expose the account-service action and tries to sign in with the
 * last account another package recorded. excute starts a background thread that queries matching
 * services and walks them in order. For a qualifying package it runs GetLastLoginedInfoTask, and
 * on success passes the uid and decoded passkey to callPhoneAutoLoginTask. A CountDownLatch makes
 * the thread wait for each attempt to finish before moving on, so attempts never overlap. The
 * outcome goes to the ResultListener exactly once, posted through a Handler on the main looper.
 */
package com.obtatec.account.sdk.itf.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.getinfo.GetLastLoginedInfoTask;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LoginAccountFromAPkInstalledAccountSDKUtil {
	/**
	 * Intent action matched by queryIntentServices to find every package whose service declares
	 * it.
	 */
	private static final String ACTION_SDK_SERVICE = "com.obtatec.account.aidl.GNAccountInterface";
	Context mCtx;
	String mAppid;
	ArrayList<String> packageList = new ArrayList<String>();
	protected Object mLock = new Object();
	/**
	 * Set true only in the auto-login success callback and read by the loop thread, so the first
	 * successful attempt ends the search.
	 */
	boolean mGetAccountSucess = false;
	ResultListener mResultListener;
	
	public LoginAccountFromAPkInstalledAccountSDKUtil(Context ctx,String appid,ResultListener listener){
		mResultListener = listener;
		mAppid = appid;
		this.mCtx = ctx; 
	}
	
	public static boolean isEmpty(Collection<?> collection) {
        return (collection == null || collection.isEmpty());
    }
	
	public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
	
	/**
	 * Returns at once; every branch of the thread body posts exactly one listener callback and
	 * then ends.
	 */
	public void excute() {
		new Thread(new Runnable(){
			@Override
			public void run() {
				PackageManager pm = mCtx.getPackageManager();
				// Flags of 0 request no extra metadata; a null or empty result goes to the onFail
				// branch at the bottom.
				List<ResolveInfo> list = pm.queryIntentServices(new Intent(ACTION_SDK_SERVICE, null), 0);
		        if (isNotEmpty(list)) {
		            int count = list.size();
		            LogUtil.i("集成账号sdk的数量为:"+count);
		            String packageName;
		            for (ResolveInfo ri : list) {
		            	// Checked before each entry, so a success on the previous entry is
		            	// reported here and the remaining entries are not tried.
		            	if(mGetAccountSucess){
		            		new Handler(mCtx.getMainLooper()).post(new Runnable(){
                                @Override
                                public void run() {
                                    mResultListener.onSuccess(null);
                                }
                            });
		            		return;
		            	}
		            	// A new latch with count 1 per entry; each of the three callback paths
		            	// counts it down once, so await returns whether the attempt succeeds or
		            	// fails.
		            	final CountDownLatch latch = new CountDownLatch(1);
		                packageName = ri.serviceInfo.packageName;
		                // This app's own service is skipped, and only com.obtatec.gsp gets a login
		                // attempt. Other packages are passed over without waiting.
		                if (!ri.serviceInfo.packageName.equals(mCtx.getPackageName())) {
		                	if("com.obtatec.gsp".equals(packageName)){
		        	            GetLastLoginedInfoTask task = new GetLastLoginedInfoTask(new ResultListener() {
									@Override
									public void onSuccess(Object object) {
										// Assumes the task delivers a BiInfo; its pk is decoded
										// before it reaches the auto-login call.
										BiInfo bi = (BiInfo) object;
										GioneeAccount.getInstance(mCtx).callPhoneAutoLoginTask(mCtx, mAppid, bi.getUid(), GioneeCoreAccount.getInstance().decodePasskey(bi.getPk()),new ResultListener() {
											@Override
											public void onSuccess(Object object) {
												mGetAccountSucess = true;
												latch.countDown();
											}
											
											@Override
											public void onFail(Object exception) {
												latch.countDown();
											}
										});
		        					}
									
									@Override
									public void onFail(Object exception) {
										latch.countDown();
									}
		        				},mCtx);
		        	            // Points the task at the package being tried.
		        	            task.setPackageName(packageName);
		        	            task.execute();
		        	            try {
		        	            	//等待上一个sdk的登录认证结束
									latch.await();
								} catch (InterruptedException e) {
									// After an interrupt the loop goes on to the next entry with
									// the flag still unset unless a callback had already set it.
									e.printStackTrace();
								}
		                	}
		                }
		            }
		            // 最后一个sdk登录成功时也要回调成功
		            if(mGetAccountSucess){
		            	new Handler(mCtx.getMainLooper()).post(new Runnable(){
		            		@Override
		            		public void run() {
		            			mResultListener.onSuccess(null);
		            		}
		            	});
		            	return;
		            }
		            // Reached when no attempt succeeded, including when every entry was this app's
		            // own package or a package other than com.obtatec.gsp.
		            new Handler(mCtx.getMainLooper()).post(new Runnable(){
		                @Override
		                public void run() {
		                    mResultListener.onFail(null);
		                }
		            });
		        }else{
		            new Handler(mCtx.getMainLooper()).post(new Runnable(){
		                @Override
		                public void run() {
		                    mResultListener.onFail(null);
		                }
		            });
		        	LogUtil.w("无法找到任何Service,action = "+ACTION_SDK_SERVICE);
		        }
			}
		}).start();
	}
}
