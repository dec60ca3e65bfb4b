package com.obtatec.gsp.service;

import android.app.Activity;
import android.view.View;

import com.obtatec.gsp.GnCallbackListener;
import com.obtatec.gsp.dialog.GnDownloadDialog;
import com.obtatec.gsp.result.GnResultCode;
import com.obtatec.gsp.ui.values.GnPublic;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This shows the download dialog. The re-download button starts the download and the cancel button
 * aborts it, and the result is reported through downloadResultCb.
 */
class GnCommplatformImplForBase$8
  implements Runnable
{
  final GnCommplatformImplForBase mGnCommplatformImpl;
  final Activity activity;
  final GnBaseInstallListener installCallback;
  final List needToInstallList;
  final List needToDownload;
  
  GnCommplatformImplForBase$8(GnCommplatformImplForBase gnCommplatformImpl, Activity activity, GnBaseInstallListener installCallback, List needToInstallList, List needToDownload) {
    this.mGnCommplatformImpl = gnCommplatformImpl;
    this.activity = activity;
    this.installCallback = installCallback;
    this.needToInstallList = needToInstallList;
    this.needToDownload = needToDownload;
  }
  
  @Override
public void run()
  {
    final GnDownloadDialog dialog = new GnDownloadDialog(this.activity);
    
    // These lists act as flags shared with the anonymous classes: non-empty means the event
    // happened. listenCancelList is also handed to downloadApp, so it can see a cancel.
    final ArrayList hasDownload = new ArrayList();
    
    final ArrayList listenCancelList = new ArrayList();
    
    final GnCallbackListener downloadResultCb = new GnCallbackListener()
    {
		public void callback(final int type, String result)
      {
        GnLogUtil.i("收到apk的下载处理结果返回码：" + type + ",返回值：" + result);
        // On success the dialog is dismissed and the install runs on the UI thread. Any other
        // code, including CANCEL, goes to onReCheck.
        if (type == GnResultCode.COM_PLATFORM_SUCCESS)
        {
          
          try
          {
            dialog.cancel();
          }catch (Exception e){
        	  e.printStackTrace();
          }
          try
          {
            GnCommplatformImplForBase$8.this.activity.runOnUiThread(new Runnable()
            {
                @Override
				public void run()
              {
                try
                {
                  GnCommonUtil.startInstall(GnCommplatformImplForBase$8.this.activity, GnCommplatformImplForBase$8.this.mGnCommplatformImpl, GnCommplatformImplForBase$8.this.installCallback, GnCommplatformImplForBase$8.this.needToInstallList);
                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
              }
            });
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else
        {
          GnCommplatformImplForBase$8.this.installCallback.onReCheck();
        }
      }

	@Override
	public void callback(int type, Object result) {
		// The Object overload casts to String, so a non-String result throws ClassCastException.
		callback(type, (String)result);
		
	}
    };
    
    dialog.findViewById(GnPublic.id.re_download_button).setOnClickListener(new View.OnClickListener()
    {
        @Override
		public void onClick(View v)
      {
        hasDownload.add(Integer.valueOf(1));
        GnCommplatformImplForBase$8.this.mGnCommplatformImpl.downloadApp(GnCommplatformImplForBase$8.this.activity, GnCommplatformImplForBase$8.this.needToDownload, GnCommplatformImplForBase$8.this.needToInstallList, dialog, downloadResultCb, listenCancelList);
      }
    });
    dialog.findViewById(GnPublic.id.cancel_button).setOnClickListener(new View.OnClickListener()
    {
        @Override
		public void onClick(View v)
      {
        try
        {
          // Cancel reports CANCEL only before any download has started. After that, it just
          // records the cancel in listenCancelList.
          if (hasDownload.size() == 0)
          {
            downloadResultCb.callback(GnResultCode.CANCEL, "cancel download");
          }
          listenCancelList.add(Integer.valueOf(1));
          if (v != null) {
            dialog.cancel();
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    });
    try
    {
      // If show fails, the failure is only logged, and no callback fires.
      dialog.show();
    }
    catch (Exception e)
    {
      GnLogUtil.i("downLoadAPK Exception:" + e);
    }
  }
}
