/*
 * Hosts a gift detail page inside a dialog-styled fragment. It builds the detail request address
 * from the fragment arguments: contentId always, and gainType and giftType when they are present.
 * It then creates a GiftDetailView for that address, adds the view's root so it fills the
 * container, and shows it. The view passes its title back through a callback that sets the
 * dialog's title. On destroy the fragment clears the view's cache, then recycles it, then destroys
 * it, so initViews must have run before then.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;

public class GiftDetailFragment extends DialogThemeBaseFragment {

    private GiftDetailView giftDetailView;

    @Override
    protected int getLayoutId() {
        return FloatWindowRes.LayoutRes.GIFT_DETAIL_FRAGMENT;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Any title the view reports is passed straight to the dialog's title bar.
        AbstractGameView.TitleCallback titleCallback = new AbstractGameView.TitleCallback() {
            @Override
            public void onTitle(String title) {
                setTitleText(title);
            }
        };
        LinearLayout container = (LinearLayout) rootView.findViewById(FloatWindowRes.IdRes.GIFT_DETAIL_CONTAINER);
        Bundle bundle = getArguments();
        // contentId is used in two places: it is appended unencoded as the gift_id value, and it
        // is also passed to the view as its gift id.
        String contentId = bundle.getString("contentId");
        String url = "https://gift-api.example/Api/Gift/detail?gift_id=";
        url = url + contentId;
        url = appendExtraParams(bundle, url);
        giftDetailView = createGiftDetailView(titleCallback, contentId, url);
        container.addView(giftDetailView.getRootView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        giftDetailView.show();
    }

    private GiftDetailView createGiftDetailView(AbstractGameView.TitleCallback titleCallback, String contentId, String url) {
        // The anonymous subclass only calls super, so the view behaves as a plain GiftDetailView.
        return new GiftDetailView(activity, url, FloatWindowRes.LayoutRes.GIFT_DETAIL_VIEW, titleCallback, contentId) {

            @Override
            public void fetchRemoteData() {
                super.fetchRemoteData();
            }
        };
    }

    /**
     * Adds gainType and then giftType as query parameters, skipping any that are null or empty.
     * For example, gainType "2" with no giftType turns "...gift_id=42" into
     * "...gift_id=42&gainType=2". Values are not URL-encoded.
     */
    private String appendExtraParams(Bundle bundle, String url) {
        String gainType = bundle.getString("gainType");
        if (!TextUtils.isEmpty(gainType)) {
            StringBuilder sb = new StringBuilder(url);
            url = sb.append("&").append("gainType").append("=").append(gainType).toString();
        }
        String giftType = bundle.getString("giftType");
        if (!TextUtils.isEmpty(giftType)) {
            StringBuilder sb = new StringBuilder(url);
            url = sb.append("&").append("giftType").append("=").append(giftType).toString();
        }
        return url;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recycle frees the view's current icon bitmap, and destroy runs after it.
        giftDetailView.clearCache();
        giftDetailView.recycle();
        giftDetailView.destroy();
    }
}
