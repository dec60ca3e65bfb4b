/*
 * Overrides the base agent's settings hook to configure the given WebView. It hides scroll bars
 * and overscroll and turns on JavaScript, DOM storage, the database and the app cache. Cache and
 * database files go into private directories of the SDK's application context.
 */
package com.obtatec.gameservice.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.sdk.core.GameSdk;

import com.obtatec.webviewagent.core.GioneeWebSettingsAgent;

public final class ConfiguredWebSettings extends GioneeWebSettingsAgent {

    /**
     * These annotations silence lint for enabling JavaScript and the compiler warnings for the
     * deprecated render-priority and app-cache calls below.
     */
    @SuppressLint("SetJavaScriptEnabled") 
    @SuppressWarnings("deprecation")
    @Override
    protected void settings(Context context, WebView webView) {

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A scale of 0 leaves the initial zoom to the WebView's own default.
        webView.setInitialScale(0);

        // 禁止滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.requestFocusFromTouch();

        WebSettings webSetting = webView.getSettings();

        // 暂不加载网络图片
        webSetting.setBlockNetworkImage(true);

        webSetting.setJavaScriptEnabled(true);

        // 优先加载
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 设置缓存
        webSetting.setCacheMode(WebSettings.LOAD_NORMAL);
        webSetting.setAppCacheEnabled(true);
        // The cap is 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MiB.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);
        // This path comes from the SDK's context, not from the context argument. getDir creates
        // the private directory if it is absent.
        webSetting.setAppCachePath(GameSdk.getInstance().getContext().getDir("cache", 
            Context.MODE_PRIVATE).getPath());

        // 设置 javascript 可以打开 window
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setDatabaseEnabled(true);

        // The database directory is resolved the same way as the cache directory, also from the
        // SDK's context.
        webSetting.setDatabasePath(GameSdk.getInstance().getContext().getDir(
            "database", Context.MODE_PRIVATE).getPath());

        webSetting.setDomStorageEnabled(true);

        webSetting.getUserAgentString();

        webSetting.setUseWideViewPort(true);
    }
}
