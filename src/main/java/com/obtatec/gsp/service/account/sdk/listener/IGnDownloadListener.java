package com.obtatec.gsp.service.account.sdk.listener;

import com.obtatec.gsp.data.GnInstanllPackageInfo;
import java.util.List;

/**
 * A standalone download: the version info to fetch, progress and result.
 */
public interface IGnDownloadListener extends GioneeAccountBaseListener {

	String getCurrentVersionInfo();

	boolean isCancel();

	void onProgressUpdate(int percent);

	void onComplete(List<GnInstanllPackageInfo> needToInstallList);
}
