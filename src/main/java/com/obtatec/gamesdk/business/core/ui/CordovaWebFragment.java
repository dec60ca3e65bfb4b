/*
 * A tab page that shows one web address in a web view, through a WebPageController built over this
 * page's inflated layout.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;

import com.obtatec.gamesdk.business.core.GNCordovaActivity;
import com.obtatec.gamesdk.business.core.tab.TabContent;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

public class CordovaWebFragment extends ContentFrame implements TabContent {
    private String url;
	protected GNCordovaActivity cordovaActivity;
	private WebPageController webController;
	
	public CordovaWebFragment(Context context, String url) {
		this.url = url;
		// The context must be a GNCordovaActivity, or this cast fails.
		this.cordovaActivity = (GNCordovaActivity)context;
		setContentLayout(getLayoutId());
		webController = new WebPageController(cordovaActivity, getRootView());
	}
	
	protected int getLayoutId() {
		return FloatWindowRes.LayoutRes.web_fragment;
	}
	
    @Override
    public void show() {
    	// Always asks for HTTPS; open only loads on its first call, so showing the page again does
    	// not reload it.
    	webController.open(url, true);
    }
    
	public WebPageController getWebController() {
		return webController;
	}
	
	@Override
	public void recycle() {
		webController.getWebViewAgent().getWebView().freeMemory();
	}
	
	@Override
	public void destroy() {
		recycle();
	}
}
