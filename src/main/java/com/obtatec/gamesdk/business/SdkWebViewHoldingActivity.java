/*
 * Chooses what a shared web-view activity loads and reports, based on the intent's webviewType
 * extra. The base activity's start-URL hook is overridden to go through resolveUrl. That method
 * builds an event-detail, lottery or forum address and falls back to the base start URL when none
 * applies. Separately, onCreate reports a statistics event for the event and lottery types. Both
 * paths rewrite contentId from whichever extra the type uses.
 */
package com.obtatec.gamesdk.business;

import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gamesdk.business.core.WebViewActivity;
import com.obtatec.gamesdk.business.forum.ForumPageLoader;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gamesdk.floatwindow.lotterydraw.LotteryDrawViewManager;
import sdk.stats.report.event.StatisHelper;
import app.account.AccountManager;

import java.util.HashMap;

public class SdkWebViewHoldingActivity extends WebViewActivity {
    private String contentId;
    private String getWebViewType(){
        return getIntent().getStringExtra("webviewType");
    }
    
    /**
     * The fallback calls super.getStartUrl rather than getStartUrl, since this class overrides
     * getStartUrl to call resolveUrl and the unqualified call would recurse without end. An
     * unknown or missing type leaves url empty, so the base start URL is used.
     */
    private String resolveUrl(){
        String url = "";
        String jumpName = getWebViewType();
        if("amigoplay.intent.action.LORVOTRA_EVENT_DETAIL".equals(jumpName)){
            contentId = getIntent().getStringExtra("contentId");
            url = "http://games.example/client/Activity/addetail?id=" + contentId;
        }else if("amigoplay.intent.action.LOTTERY_DRAW_DETAIL".equals(jumpName)){
            url = buildLotteryUrl();
        }else if ("amigoplay.intent.action.FORUM".equals(jumpName)){
            url = buildForumUrl();
        }
        if (url.equals("")){
            url = super.getStartUrl();
        }
        return url;
    }
    
    private void reportEventDetail() {
        String jumpName = getWebViewType();
        String reportTag = "活动";
        // All three reported types send the same event, with the id under the same key. They
        // differ only in which extra supplies the id: contentId, event_id or id.
        if ("amigoplay.intent.action.LORVOTRA_EVENT_DETAIL".equals(jumpName)) {
            contentId = getIntent().getStringExtra("contentId");
            StatisHelper.getInstance().onEventWithParam(reportTag, "显示活动详情", "活动id",
                    contentId);
        } else if ("amigoplay.intent.action.EVENT.DETAIL".equals(jumpName)) {
            contentId = getIntent().getStringExtra("event_id");
            StatisHelper.getInstance().onEventWithParam(reportTag, "显示活动详情", "活动id",
                    contentId);
        } else if ("amigoplay.intent.action.LOTTERY_DRAW_DETAIL".equals(jumpName)) {
            contentId = getIntent().getStringExtra("id");
            StatisHelper.getInstance().onEventWithParam(reportTag, "显示活动详情", "活动id",
                    contentId);
        } else if ("amigoplay.intent.action.FORUM".equals(jumpName)) {
            // nothing is reported for the forum page
        }
    }

    /**
     * Starts from the base class's start URL, again via super to avoid recursion. As a side
     * effect, needFid installs a ForumPageLoader as the page helper's URL interceptor. needLogin
     * appends the account token parameter through AccountManager. Both flags default to false.
     */
    private String buildForumUrl() {
        String startUrl = super.getStartUrl();
        Intent intent = getIntent();
        if (intent.getBooleanExtra("needFid", false)){
            getPageHelper().setUrlInterceptor(new ForumPageLoader());
        }

        if (intent.getBooleanExtra("needLogin", false)) {
            startUrl = AccountManager.appendTokenParam(startUrl);
        }
        return startUrl;
    }

    private String buildLotteryUrl() {
        String url = getIntent().getStringExtra("url");
        // For example, a url U with 60 seconds remaining becomes U&time=63&S. Here S is what
        // UrlSigner returns for an empty parameter map and the original url, which does not
        // include the time part.
        StringBuilder sb = new StringBuilder(url);
        sb.append(buildTimeParam());
        HashMap params = new HashMap();
        sb.append("&").append(UrlSigner.sign(params, url));
        return sb.toString();
    }

    private String buildTimeParam() {
        // a running countdown is sent with 3 extra seconds
        long time = 0L;
        // Zero or a negative countdown is passed through unchanged; a positive one such as 60
        // becomes 63.
        if (LotteryDrawViewManager.getInstance(this).remainingSeconds > 0) {
            time = LotteryDrawViewManager.getInstance(this).remainingSeconds + 3L;
        } else {
            time = LotteryDrawViewManager.getInstance(this).remainingSeconds;
        }
        return "&time=" + time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportEventDetail();
    }

    @Override
    protected String getStartUrl() {
        return resolveUrl();
    }

    @Override
    protected String getDefaultUrl(){
        // Only the forum type supplies a value, the name "ForumActivity"; every other type returns
        // null.
        if ("amigoplay.intent.action.FORUM".equals(getWebViewType())){
            return "ForumActivity";
        }
        return null;
    }
}
