/*
 * Shows a dialog describing one prize. onCreate inflates the layout, wires the close button and
 * fills the icon, title and description from the PrizeInfo given to the constructor. When the
 * prize status is the string "4", a badge is shown; clicking it sends event 46, and an EventCenter
 * listener for event 47 later restyles or hides the badge. Icon bitmaps arrive through a
 * MemoryCacheLoader. dismiss releases that loader and unregisters the listener, which ties both to
 * the dialog's lifetime.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.EventCallback;
import app.event.EventCenter;
import app.lorvotra.support.MemoryCacheLoader;
import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gsp.demo.R;

/**
 * 奖品说明弹窗。
 */
public class PrizeDialog extends Dialog {
        /**
         * May be null; fillViews then returns early, so every view keeps its layout defaults and
         * no listener is registered.
         */
        private PrizeInfo prize;
        /**
         * Assigned in fillViews; the event listener whose posted runnables read it is registered
         * only after this assignment.
         */
        private View badgeView;
        private EventCallback eventListener = new EventCallback() {

                @Override
                public void onEvent(int event, Object... params) {
                        // Event 47 carries the new status as an Integer in params[0]: 0 restyles
                        // the badge, 1 hides it, and any other value does nothing; null or empty
                        // params are ignored.
                        if (params == null || params.length == 0) {
                                return;
                        }
                        // A first parameter that is not an Integer throws ClassCastException here.
                        int prizeStatus = (Integer) params[0];
                        if (0 == prizeStatus) {
                                setBadgeBackground();
                        } else if (1 == prizeStatus) {
                                hideBadge();
                        }
                }
        };
        private MemoryCacheLoader imageLoadListener = new MemoryCacheLoader() {
                @Override
                public boolean onBitmapReady(int token, final View view, final Bitmap bitmap) {
                        // With no target view the bitmap is dropped but still reported as handled;
                        // otherwise the assignment is handed to GameSdkManager.post instead of
                        // being done inside the callback.
                        if (view == null) {
                                return true;
                        }
                        GameSdkManager.getInstance().post(new Runnable() {

                                @Override
                                public void run() {
                                        ImageView imageView = (ImageView) view;
                                        imageView.setImageBitmap(bitmap);
                                }
                        });
                        return true;
                }
        };

        /**
         * Only stores the prize and applies the dialog theme; views are looked up later, in
         * onCreate.
         */
        public PrizeDialog(Context context, PrizeInfo prize) {
                super(context, R.style.GnUserCenterDailySignPrizeDialogTheme);
                this.prize = prize;
        }

        private void bindCloseButton() {
                findViewById(R.id.gn_user_center_daily_sign_close_button).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                                dismiss();
                        }
                });
        }

        private void fillViews() {
                if (prize == null) {
                        return;
                }

                ImageView iconView = (ImageView) findViewById(R.id.gn_user_center_daily_sign_prize_icon);
                // Token 0 and the loading placeholder are passed; the real bitmap comes back
                // through onBitmapReady.
                imageLoadListener.displayBitmap(0, prize.iconUrl, iconView, R.drawable.gn_loading_placeholder);

                TextView titleView = (TextView) findViewById(R.id.gn_user_center_daily_sign_prize_title);
                titleView.setText(prize.title);

                TextView descriptionView = (TextView) findViewById(R.id.gn_user_center_daily_sign_prize_description);
                descriptionView.setText(prize.description);

                badgeView = findViewById(R.id.gn_user_center_daily_sign_on_badge);
                // TextUtils.equals compares by value and accepts a null status, which takes the
                // else branch and hides the badge.
                if (TextUtils.equals("4", prize.status)) {
                        badgeView.setVisibility(View.VISIBLE);
                        // Registered only on this branch; dismiss removes it unconditionally,
                        // which covers both cases.
                        EventCenter.addListener(eventListener, 47);
                        badgeView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                        EventCenter.sendEvent(46);
                                }
                        });
                } else {
                        badgeView.setVisibility(View.GONE);
                }
        }

        private void setBadgeBackground() {
                GameSdkManager.getInstance().post(new Runnable() {

                        @Override
                        public void run() {
                                badgeView.setBackgroundResource(R.drawable.gn_on_badge);
                        }
                });
        }

        private void hideBadge() {
                GameSdkManager.getInstance().post(new Runnable() {

                        @Override
                        public void run() {
                                badgeView.setVisibility(View.GONE);
                        }
                });
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // setContentView must come first, because both helpers use findViewById, which
                // returns null before a layout is set and would make them throw.
                setContentView(R.layout.gn_user_center_daily_sign_prize_dialog);
                bindCloseButton();
                fillViews();
        }

        @Override
        public void dismiss() {
                // Releasing the loader and removing the listener here means this dialog's listener
                // receives no further event 47 callbacks after it closes.
                super.dismiss();
                imageLoadListener.release();
                EventCenter.removeListener(eventListener);
        }
}
