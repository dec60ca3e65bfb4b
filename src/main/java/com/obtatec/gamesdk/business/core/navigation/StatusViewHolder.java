/*
 * Switches a page among three states (loading, content and error) by toggling the visibility of
 * views that the constructor finds once in rootView. The progress view is handed in separately.
 * showStatus maps a status code to a message and sends it to showError. Subclasses can change the
 * default message through getDefaultTextRes and the progress handling through
 * setProgressVisibility.
 */
package com.obtatec.gamesdk.business.core.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

public class StatusViewHolder {
    protected TextView messageView;
    protected View contentView;
    public View errorView;
    private ImageView iconView;
    private View footerView;
    private View progressView;
    private View transparentView;

    /**
     * rootView must contain every looked-up id, or the matching field stays null and the first
     * show call on it fails.
     */
    public StatusViewHolder(View rootView, View progressView) {

        this.contentView = rootView.findViewById(FloatWindowRes.IdRes.contentLayout);

        this.errorView = rootView.findViewById(FloatWindowRes.IdRes.errorLayout);

        this.iconView = (ImageView) rootView.findViewById(FloatWindowRes.IdRes.errorIcon);

        this.messageView = (TextView) rootView.findViewById(FloatWindowRes.IdRes.messageText);

        this.footerView = rootView.findViewById(FloatWindowRes.IdRes.footerLayout);
        this.transparentView = rootView.findViewById(GameSdkR.id.zzz_transparent_view);
        this.progressView = progressView;
    }

    public void showFooter() {
        footerView.setVisibility(View.VISIBLE);
    }

    public void showTransparentView() {
        transparentView.setVisibility(View.VISIBLE);
    }

    /**
     * Exactly one of progress and content ends up visible, and error is always hidden.
     */
    public void showProgress() {
        this.progressView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    public void showContent() {
        this.progressView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Any status other than 1 or 3, such as 2, keeps defaultErrorText. The icon is always the same
     * error drawable.
     */
    public void showStatus(int status) {
        int textRes = FloatWindowRes.StringRes.defaultErrorText;
        int iconRes = FloatWindowRes.DrawableRes.errorIcon;
        // status 1 uses the text a subclass may override, status 3 the network message
        if (status == 1) {
            textRes = getDefaultTextRes();
        } else if (status == 3) {
            textRes = FloatWindowRes.StringRes.networkErrorText;
        }
        showError(GameUtils.getStringRes(textRes), iconRes);
    }

    protected int getDefaultTextRes() {
        return FloatWindowRes.StringRes.defaultText;
    }

    public void showError(String text, int errorIconRes) {
        // Goes through setProgressVisibility rather than the field directly, so a subclass
        // override also applies on error.
        setProgressVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        iconView.setImageResource(errorIconRes);

        iconView.setVisibility(View.VISIBLE);

        messageView.setText(text);
    }

    protected void setProgressVisibility(int visibility) {
        progressView.setVisibility(visibility);
    }
}
