/*
 * Loads the user's feedback from the myFeedback endpoint, posting account, channel and game
 * package. The header row it adds cannot be selected. show loads from cache or network and hides
 * the keyboard. Each received response records the feedback version and clears the notify flag.
 * Cache is always treated as expired and is cleared on destroy.
 */
package com.obtatec.gamesdk.business.help;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import app.account.AccountManager;
import app.config.GameInfoManager;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PrefsUtils;

import java.util.HashMap;

public class MyFeedbackView extends NormalListGameView<FeedbackItem> {

    public MyFeedbackView(Context context) {
        super(
                context,
                "http://feedback.example/api/Sdk_Feedback/myFeedback?page=",
                FloatWindowRes.LayoutRes.myFeedbackView);
    }

    @Override
    protected void bindPullView() {
        pageState.attachView(pullView);
    }

    @Override
    protected void addHeader() {
        View headerSubmitFeedback = GameUtils.getLayoutInflater().inflate(
                FloatWindowRes.LayoutRes.feedbackHeader, null);
        ((ListView) listView).addHeaderView(headerSubmitFeedback, null, false);
    }

    @Override
    public void show() {
        loadFromCacheOrNetwork();
        GameUtils.hideKeyboard(this);
    }

    @Override
    protected void onContentReceived(String result) {
        super.onContentReceived(result);
        PrefsUtils.putVersionFromJson("feedback_version_key", result);
        // Clearing the flag also broadcasts event 6 through FeedbackNotifier.
        FeedbackNotifier.setNotifyFlag(false);
    }

    @Override
    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("account", AccountManager.getUserId());
        // The uuid key carries the value of AccountManager.getChannel().
        params.put("uuid", AccountManager.getChannel());
        params.put("gamePackage", GameInfoManager.resolvePackageName());
        return params;
    }

    @Override
    protected boolean isResponseValid(String result) {
        // Validity is decided by listView.load, using the same key URL and post map as the
        // request.
        return listView.load(
                activity, getKeyUrl(),
                getPostMap(), result);
    }

    /**
     * Cached content is always treated as expired. It is dropped on destroy and by
     * FeedbackNotifier.initUrl.
     */
    @Override
    protected boolean isCacheExpired(String result) {
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after super.destroy, so the next show fetches fresh data.
        clearCache();
    }
}
