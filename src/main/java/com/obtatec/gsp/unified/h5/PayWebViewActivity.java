/*
 * Shows a payment or app-download web page in a WebView and reports the outcome through a static
 * UnifiedPayCallback. startPayWebViewActivity passes the token and business type in an Intent.
 * onCreate then runs initParams, which picks the base URL in checkURL from marker files on
 * external storage and appends the query. initView builds the WebView and initData loads the URL.
 * Page script reports back through the ProxyBridge object; setUnifiedPayCallback must have been
 * called before any result is delivered, because callback calls the static field directly.
 */
package com.obtatec.gsp.unified.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtatec.gsp.unified.listener.UnifiedPayCallback;
import com.obtatec.gsp.util.GnCommonUtil;
import com.obtatec.gsp.util.GnLogUtil;
import com.obtatec.gsp.util.GnUtils;
import com.obtatec.pay.third.GnCreateOrderUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付页面（WebView）
 */
public class PayWebViewActivity extends Activity {
    private static final String TAG = GnCommonUtil.getClassName(PayWebViewActivity.class);
    /**
     * Serves as the request code in startActivityForResult and also as the result code set when
     * initParams throws.
     */
    private static final int REQUEST_CODE = 1;

    private WebView mWebView;
    private String mTitle, mTokenId, mBusinessType;
    /**
     * Default outcome is failure with a cancellation text, so leaving with no page result reports
     * an error carrying that text.
     */
    private boolean mActivityResult = false;
    private String mActivityResultDesc = "支付取消";
    /**
     * Created in initParams; noneLayout posts its delayed scripts through it.
     */
    private Handler mHander;
    int count = 0;

    /**
     * 回调
     */
    private static UnifiedPayCallback sUnifiedPayCallback;

    /**
     * Production and test endpoints; checkURL picks one depending on the business type and which
     * marker directories exist.
     */
    private static final String WAP_PAY_URL = "https://pay.vendor.example/order/wap/easy/pay";
    private static final String WAP_PAY_TEST_URL = "https://test3.vendor.example/pay/order/wap/easy/pay";

    private static final String WAP_DOWNLOAD_APK_URL = "http://wallet.vendor.example:8088/vendor-wallet/jsp/wallet/index.html";
    private static final String WAP_DOWNLOAD_APK_TEST_URL = "http://203.0.113.10:8008/vendor-wallet/jsp/wallet/index.html";
    /**
     * 测试环境路径标记
     */
    public static final String FLAG_TEST_ENVIRONMENT = Environment.getExternalStorageDirectory().getPath() + File.separator + "t-pay";
    /**
     * 开发环境路径标记
     */
    public static final String FLAG_DEV_ENVIRONMENT = Environment.getExternalStorageDirectory().getPath() + File.separator + "d-pay";
    /**
     * Filled by initBaseDev from pay.txt and left unchanged if that file is missing.
     */
    private String sDevelopUrl = "";
    /**
     * Describes one page element to hide: the URL fragment it applies to, an element id and/or
     * class name, a delay handed straight to postDelayed (which takes milliseconds), and whether
     * to hide the element's parent instead. The delay defaults to 0 and parentNode to false.
     */
    private static class URLJsFilter{
        private String url;
        private String id;
        private String className;
        private int postDelayedSecond;
        private boolean parentNode;

        public URLJsFilter(String url, String id, String className){
            this.url = url;
            this.id = id;
            this.className = className;
        }
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getPostDelayedSecond() {
            return postDelayedSecond;
        }

        /**
         * Both setters return this so they can be chained after the constructor.
         */
        public URLJsFilter setPostDelayedSecond(int postDelayedSecond) {
            this.postDelayedSecond = postDelayedSecond;
            return this;
        }

        public boolean isParentNode() {
            return parentNode;
        }

        public URLJsFilter setParentNode(boolean parentNode) {
            this.parentNode = parentNode;
            return this;
        }
    }

    /**
     * 过滤项：网页地址、要移除的元素id、要移除的元素className
     */
    private static List<URLJsFilter> sURLJsFilterList = new ArrayList<URLJsFilter>();

    static {
        // Both entries leave the id empty, so only the class rule applies and the first
        // "ui-toolbar" element is targeted.
        sURLJsFilterList.add(new URLJsFilter("order/wap/easy/pay", "", "ui-toolbar"));
        sURLJsFilterList.add(new URLJsFilter("callback/alipay", "", "ui-toolbar"));
    }

    private void initBaseDev(String path) {

        try {
            File file = new File(path,"pay.txt");

            if(GnCommonUtil.isNull(file)){
                return;
            }
            if(!file.exists()){
                return;
            }
            if(file.isDirectory()){
                return;
            }
            InputStream fis = new FileInputStream(file);
            byte[] buf = new byte[256];
            StringBuffer sb = new StringBuffer();
            int len = 0;
            while((len = fis.read(buf))>0){
                sb.append(new String(buf, 0 , len));
            }
            fis.close();
            String ip = sb.toString().trim();
            sDevelopUrl = "http://"+ip + "/pay";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds the base URL, then the full URL with query from initParams; onPageStarted later
     * overwrites it with each page being loaded.
     */
    private String sUrl ;
    /**
     * 根据环境加载相应的url
     */
    private void checkURL() {
        //是否是app下载业务
        if("download_apk".equals(mBusinessType)){
            // For downloads, the dev and test markers both select the test download page, and no
            // debuggable check is made.
            if(GnCreateOrderUtils.isFileExit(FLAG_DEV_ENVIRONMENT)){
                sUrl = WAP_DOWNLOAD_APK_TEST_URL;
            }else {
                if(GnCreateOrderUtils.isFileExit(FLAG_TEST_ENVIRONMENT)){
                    sUrl = WAP_DOWNLOAD_APK_TEST_URL;
                }else {
                    sUrl = WAP_DOWNLOAD_APK_URL;
                }
            }
            return;
        }
        // The dev address is used only when the dev marker exists and the app is built debuggable;
        // sUrl then takes whatever initBaseDev left in sDevelopUrl. Otherwise the test marker
        // selects the test URL, and if neither applies the production URL is used.
        if(GnCreateOrderUtils.isFileExit(FLAG_DEV_ENVIRONMENT) && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            initBaseDev(FLAG_DEV_ENVIRONMENT);
            sUrl = sDevelopUrl;
        }else {
            if(GnCreateOrderUtils.isFileExit(FLAG_TEST_ENVIRONMENT)){
                sUrl = WAP_PAY_TEST_URL;
            }else {
                sUrl = WAP_PAY_URL;
            }
        }
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // sUrl here is the URL last recorded by onPageStarted, not the one first loaded.
            loadCustomJs(sUrl);
        }
    };
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Images stay blocked from page start until onPageFinished re-enables them.
            sUrl = url;
            GnLogUtil.d(TAG, "onPageStarted，url=" +  url);
            try {
                mWebView.getSettings().setBlockNetworkImage(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            GnLogUtil.d(TAG, "onPageFinished");
            try {
                mWebView.getSettings().setBlockNetworkImage(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            GnLogUtil.d(TAG, "onReceivedError,errorCode=" + errorCode +",description=" + description + ",failingUrl=" + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            GnLogUtil.d(TAG, "shouldOverrideUrlLoading");
            // Every navigation stays inside this WebView; returning true tells WebView the host
            // has handled the load.
            view.loadUrl(url);
            return true;
        }

        // This and the remaining overrides only log, then defer to the default behaviour.
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            GnLogUtil.d(TAG, "doUpdateVisitedHistory");
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            GnLogUtil.d(TAG, "onFormResubmission");
            super.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            GnLogUtil.d(TAG, "onReceivedHttpAuthRequest");
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            GnLogUtil.d(TAG, "onReceivedLoginRequest");
            super.onReceivedLoginRequest(view, realm, account, args);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            GnLogUtil.d(TAG, "onReceivedSslError");
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            GnLogUtil.d(TAG, "onScaleChanged");
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        @Deprecated
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            GnLogUtil.d(TAG, "onTooManyRedirects");
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            GnLogUtil.d(TAG, "onUnhandledKeyEvent");
            super.onUnhandledKeyEvent(view, event);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            GnLogUtil.d(TAG, "shouldInterceptRequest");
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            GnLogUtil.d(TAG, "shouldOverrideKeyEvent");
            return super.shouldOverrideKeyEvent(view, event);
        }
    };

    /**
     * 启动WebView
     *
     * @param activity
     * @param tokenId
     * @param businessType
     */
    public static void startPayWebViewActivity(Activity activity, String tokenId , String businessType) {
        // initParams reads token_id and business_type back from these extras, and REQUEST_CODE
        // identifies the result in the caller.
        Intent intent = new Intent();
        intent.setClass(activity, PayWebViewActivity.class);
        intent.putExtra("token_id", tokenId);
        intent.putExtra("packageName", activity.getPackageName());
        intent.putExtra("business_type", businessType);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void initWebView() {
        // The view is built in code rather than from a layout. Wide viewport plus overview mode
        // fits the page to screen width, and a text zoom of 100 ignores the system font scale.
        mWebView = new WebView(this);
        WebSettings webSetting = mWebView.getSettings();
        //开启JS功能
        webSetting.setJavaScriptEnabled(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setBlockNetworkImage(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setTextZoom(100);
        webSetting.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT );
        }

        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if none can be
        // started, the error is logged.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    GnLogUtil.i("tag","url=" + url);
                    GnLogUtil.i("tag","userAgent=" + userAgent);
                    GnLogUtil.i("tag","contentDisposition=" + contentDisposition);
                    GnLogUtil.i("tag","mimetype=" + mimetype);
                    GnLogUtil.i("tag","contentLength=" + contentLength);
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    GnLogUtil.e("打开浏览器下载失败",e.toString());
                }
            }
        });
        // Page script reaches the CallbackInterface methods as
        // window.ProxyBridge.onPaySuccessful() and so on.
        mWebView.addJavascriptInterface(new CallbackInterface(), "ProxyBridge");
    }

    /**
     * Success ignores the description; failure wraps it as the message of a new Exception. The
     * activity finishes in both cases.
     */
    private void callback(boolean isSuccess, String mActivityResultDesc) {
        if(isSuccess){
            sUnifiedPayCallback.onSuccess();
        }else {
            sUnifiedPayCallback.onError(new Exception(mActivityResultDesc));
        }
        finish();
    }

    private void loadCustomJs(String url) {
    }

    /**
     * Defines a global JavaScript myFunction that hides the element by id and/or the first element
     * with the class (or their parents), then calls it. If both id and class are set, the class
     * definition replaces the id one, so only the class rule runs. A null filter or URL posts
     * nothing.
     */
    private void noneLayout(final URLJsFilter urlJsFilter) {
        try {
            if (GnCommonUtil.isNull(urlJsFilter)) {
                return;
            }
            if (GnCommonUtil.isNull(urlJsFilter.getUrl())) {
                return;
            }
            mHander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        //移除的是父节点
                        if (urlJsFilter.isParentNode()) {
                            if(GnUtils.isNotNull(urlJsFilter.getId())){
                                mWebView.loadUrl(new StringBuilder("javascript:function myFunction(){x=document.getElementById(\"").append(urlJsFilter.getId()).append("\").parentNode; x.style.display=\"none\"; }").toString());
                            }
                            if(GnUtils.isNotNull(urlJsFilter.getClassName())){
                                mWebView.loadUrl(new StringBuilder("javascript:function myFunction(){document.getElementsByClassName(\"").append(urlJsFilter.getClassName()).append("\")[0].parentNode.style.display=\"none\"; }").toString());
                            }
                        } else {
                            if(GnUtils.isNotNull(urlJsFilter.getId())){
                                mWebView.loadUrl(new StringBuilder("javascript:function myFunction(){x=document.getElementById(\"").append(urlJsFilter.getId()).append("\"); x.style.display=\"none\"; }").toString());
                            }
                            if(GnUtils.isNotNull(urlJsFilter.getClassName())){
                                mWebView.loadUrl(new StringBuilder("javascript:function myFunction(){document.getElementsByClassName(\"").append(urlJsFilter.getClassName()).append("\")[0].style.display=\"none\"; }").toString());
                            }
                        }
                        mWebView.loadUrl("javascript:myFunction()");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, urlJsFilter.getPostDelayedSecond());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置支付回调
    public static void setUnifiedPayCallback(UnifiedPayCallback iPayCallback) {
        // Static, so it outlives any one activity instance and applies to the next activity
        // started.
        sUnifiedPayCallback = iPayCallback;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initParams();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns before any view is built, leaving result code 1 (equal to RESULT_FIRST_USER)
            // for the caller.
            setResult(REQUEST_CODE);
            return;
        }
        // Must come before setContentView in initView, since Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        initData();
    }

    /**
     * 初始化参数
     *
     * @throws Exception
     */
    protected void initParams() throws Exception {
        // Created on the thread running onCreate, so posted runnables run on the main thread.
        mHander = new Handler();
        mTokenId = getIntent().getStringExtra("token_id");
        mBusinessType = getIntent().getStringExtra("business_type");
        checkURL();
        // For example, a base of ".../pay" with token "abc" becomes
        // ".../pay?token_id=abc&come_from=android".
        sUrl = sUrl+ "?token_id=" + mTokenId + "&come_from=android";
    }

    @SuppressLint("JavascriptInterface")
    protected void initView() {
        initWebView();
        setContentView(mWebView);
    }

    @Override
    public void onBackPressed() {
        try {
            // Web history is walked back first. Only at the first page is the stored result
            // reported, which is failure with the cancel text unless onResultNotify changed it.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
                GnLogUtil.d(TAG, "onBackPressed");
                callback(mActivityResult, mActivityResultDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initData() {
        // Loads the full URL built in initParams.
        mWebView.loadUrl(sUrl);
    }

    @Override
    public void onDestroy() {
        try {
            // If initParams threw, onCreate returned before mWebView was created; the resulting
            // exception is caught here so super.onDestroy still runs.
            mWebView.stopLoading();
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Its methods run when page script calls them on ProxyBridge; WebView invokes them on its own
     * background thread.
     */
    final class CallbackInterface {

        @JavascriptInterface
        public final void onPaySuccessful() {
            // Reports success at once and finishes, whatever description is stored.
            mActivityResult = true;
            callback(mActivityResult, mActivityResultDesc);
        }

        @JavascriptInterface
        public final void onPayFailed(String msg) {
            mActivityResult = false;
            // The page's message becomes the error text given to onError.
            mActivityResultDesc = msg;
            callback(mActivityResult, mActivityResultDesc);
        }

        @JavascriptInterface
        public final void onResultNotify(boolean isSuccess, String uuid) {
            // Only records the outcome, with uuid as the description. It is delivered later by the
            // back key: at once in onKeyDown if successful, otherwise by onBackPressed at the
            // start of history.
            mActivityResult = isSuccess;
            mActivityResultDesc = uuid;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        GnLogUtil.d(TAG, "onKeyDown,keyCode=" + keyCode);
        // After a recorded success, back finishes straight away without walking web history.
        // Returning true consumes the key, so onBackPressed is not reached; other keys and
        // unsuccessful states fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mActivityResult) {
                GnLogUtil.d(TAG, "onKeyDown,mActivityResultCode RESULT_OK");
                callback(mActivityResult, mActivityResultDesc);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
