package com.obtatec.gsp.service.account.sdk.listener;

import com.obtatec.gsp.data.GnInstanllPackageInfo;

import java.util.List;

/**
 * The packages to install and the result of installing them.
 */
public abstract class IGnInstallListener implements GioneeAccountBaseListener {
	private final List<GnInstanllPackageInfo> mNeedToInstallList;

	public IGnInstallListener(List<GnInstanllPackageInfo> needToInstallList) {
		mNeedToInstallList = needToInstallList;
	}

	public List<GnInstanllPackageInfo> getNeedToInstallList() {
		return mNeedToInstallList;
	}

	public abstract void onComplete();
}
