/*
 * Runs the grab button of a gift row. refreshGiftState picks the button style from a
 * GiftGrabState. onGiftGrabClick either sends a key already held, reports no network, SDK not
 * ready or VIP level too low, or tags the gift and runs a GiftGrabRunnable on the thread pool. The
 * runnable posts the grab request; on an expired-login response it calls autoLogin and retries.
 * Any other response removes the tag, writes key and counts into the same GiftGrabState and
 * dispatches event 12. While the tag is present, clicks are ignored and refreshes show the
 * container view instead of the button.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.view.View;
import android.widget.Button;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.SdkAccountNotifier;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gamesdk.business.welfare.WelfareButtonUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.HashMap;

import org.json.JSONObject;
import app.account.AccountManager;
import app.event.EventCallback;
import app.event.EventCenter;
import sdk.stats.report.event.StatisHelper;

public class GiftGrabHelper extends WelfareButtonUtils {
    /**
     * Keeps the GiftGrabState it was built with and writes the result into that same object, so
     * refreshGiftState reads the new key and counts the next time the row is bound.
     */
    private static class GiftGrabRunnable implements Runnable {
        private GiftGrabState gift;

        public GiftGrabRunnable(GiftGrabState gift) {
            this.gift = gift;
        }

        /**
         * Logs in again only when the game itself is logged in. Otherwise it clears the tag and
         * dispatches the expired response as the result.
         */
        private void reloginAndGrab(final String response) {
            if (FloatingWindowService.isGameLoginFlag()) {
                LogUtils.debug("GiftGrabRunnable", "game has login,  start login lorvoTra");
                // Event 1 retries with a new runnable for the same gift. Event 11 gives up and
                // reports the original expired response, after removing the tag.
                EventCallback callback = new EventCallback() {
                    @Override
                    public void onEvent(int event, Object... args) {
                        if (1 == event) {
                            LogUtils.debug("GiftGrabRunnable", "login success, repeat try grab gift");
                            // The retry goes through run() again, so another expired response
                            // would start another relogin round.
                            ThreadPoolUtil.execute(new GiftGrabRunnable(GiftGrabRunnable.this.gift));
                        } else if (11 == event) {
                            ToastUtil2.show3(GameUtils.getStringRes(FloatWindowRes.StringRes.loginRequiredToast));
                            WelfareButtonUtils.removeTag(GiftGrabRunnable.this.gift.giftId);
                            // The tag is removed before event 12 is dispatched, so a refresh
                            // triggered by that event shows the button rather than the container.
                            GiftGrabRunnable.this.handleGrabResult(response);
                        }
                    }
                };
                // listen for the login result events, then start the login
                EventCenter.addListener(callback, new int[]{11, 1});
                AccountManager.autoLogin();
            } else {
                WelfareButtonUtils.removeTag(this.gift.giftId);
                handleGrabResult(response);
            }
        }

        /**
         * The message is read from the raw response first. The gift is updated next, then event 12
         * carries the gift and the message. Callers learn the parse outcome only through the
         * gift's fields.
         */
        private void handleGrabResult(String response) {
            String parseMessage = parseMessage(response);
            parseGrabResponse(response);
            dispatchEvent(12, this.gift, parseMessage);
        }

        /**
         * An invalid response only clears hasGiftKey and leaves the counts unchanged. When
         * isResponseSuccess is true, a toast is shown and nothing is parsed.
         */
        private void parseGrabResponse(String response) {
            if (!UrlSigner.isValidResponse(response)) {
                this.gift.hasGiftKey = false;
                return;
            }
            if (AccountManager.isResponseSuccess(response)) {
                ToastUtil2.show2(FloatWindowRes.StringRes.vipLevelTooLowToast);
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                this.gift.giftKey = json.optString("giftKey");
                // optString yields an empty string when "giftKey" is absent, so a missing key
                // leaves hasGiftKey false.
                this.gift.hasGiftKey = !this.gift.giftKey.isEmpty();
                if (this.gift.hasGiftKey) {
                    StatisHelper.getInstance().onEventWithParam("\u793c\u5305", "\u62a2\u793c\u5305\u7ed3\u679c", "\u72b6\u6001", "\u6210\u529f");
                }
                // giftNum is read as "grabbed/total": "37/100" gives grabbedCount 37 and
                // totalCount 100. A missing field or a value without a slash throws, and the catch
                // logs it. The key set above is kept, but the counts stay as they were.
                String[] counts = json.getString("giftNum").split("/");
                this.gift.grabbedCount = Integer.parseInt(counts[0]);
                this.gift.totalCount = Integer.parseInt(counts[1]);
            } catch (Exception e) {
                LogUtils.warnWithThrowable("GiftGrabRunnable", LogUtils.getCallerMethod(), e);
            }
        }

        /**
         * Outside test mode this always returns the default string resource. In test mode it uses
         * the response's "msg", falling back to the default when the field is absent or the
         * response is not JSON.
         */
        private String parseMessage(String response) {
            String stringRes = GameUtils.getStringRes(FloatWindowRes.StringRes.grabResultDefaultMessage);
            if (GameUtils.getTestSdkFlag()) {
                try {
                    return new JSONObject(response).optString("msg", stringRes);
                } catch (Exception ignored) {
                    return stringRes;
                }
            }
            return stringRes;
        }

        private void dispatchEvent(int eventId, Object... args) {
            EventCenter.dispatchEvent(eventId, args);
        }

        /**
         * Runs on a pool thread because requestData blocks. The expired branch returns without
         * removing the tag, because reloginAndGrab removes it on each of its outcomes.
         */
        public void run() {
            String response = UrlSigner.requestData("https://gamecenter.example/Api/Gift/sdkGrab", buildParams());
            if (AccountManager.isDataExpired(response)) {
                LogUtils.debug("GiftGrabRunnable", "message come from server, login status has expired");
                reloginAndGrab(response);
                return;
            }
            WelfareButtonUtils.removeTag(this.gift.giftId);
            handleGrabResult(response);
        }

        /**
         * These three values must already be set on the gift; they are sent under the keys shown.
         */
        protected HashMap<String, String> buildParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("gift_id", this.gift.giftId);
            params.put("game_id", this.gift.gameId);
            params.put("giftType", this.gift.giftType);
            return params;
        }
    }

    /**
     * A held key is checked before grabbedCount, and either one disables the button.
     */
    public static void refreshGiftState(GiftGrabState giftGrabState, Button button, View view) {
        // A tagged gift has a grab in flight, so the styling below is skipped and the container is
        // shown in place of the button.
        if (WelfareButtonUtils.isTagged(giftGrabState.giftId)) {
            button.setVisibility(View.INVISIBLE);
            view.setVisibility(View.VISIBLE);
            return;
        }
        int textColor = FloatWindowRes.ColorRes.grabButtonTextColor;
        int background = FloatWindowRes.DrawableRes.grabButtonBackground;
        int text = FloatWindowRes.StringRes.grabButtonText;
        boolean enabled = true;
        if (giftGrabState.hasGiftKey) {
            textColor = FloatWindowRes.ColorRes.inactiveButtonTextColor;
            background = FloatWindowRes.DrawableRes.inactiveButtonBackground;
            text = FloatWindowRes.StringRes.giftKeyButtonText;
            enabled = false;
        } else if (giftGrabState.grabbedCount == 0) {
            textColor = FloatWindowRes.ColorRes.inactiveButtonTextColor;
            background = FloatWindowRes.DrawableRes.inactiveButtonBackground;
            text = FloatWindowRes.StringRes.giftEmptyButtonText;
            enabled = false;
        }
        WelfareButtonUtils.styleButton(button, textColor, text, background, enabled, view);
    }

    public static void onGiftGrabClick(GiftGrabState giftGrabState, Button button, View view) {
        // Ignoring clicks while tagged keeps a second request from starting before the first one
        // removes the tag.
        if (WelfareButtonUtils.isTagged(giftGrabState.giftId)) {
            return;
        }
        if (giftGrabState.hasGiftKey) {
            // With a key already held, the key is passed on and no request is made.
            SdkAccountNotifier.sendAccountInfo(giftGrabState.giftId, giftGrabState.giftKey);
        } else if (!GameUtils.isNetworkConnected()) {
            WelfareButtonUtils.styleButton(button, FloatWindowRes.ColorRes.noNetworkButtonTextColor, FloatWindowRes.StringRes.noNetworkButtonText, FloatWindowRes.DrawableRes.noNetworkButtonBackground, true, view);
            ToastUtil2.show2(FloatWindowRes.StringRes.noNetworkToast);
        } else if (!GameUtils.isSdkReady()) {
            ToastUtil2.show2(FloatWindowRes.StringRes.loginRequiredToast);
        } else {
            // A vipLevelLimit above the VIP level restores the grab style and stops before any
            // request is sent.
            if (giftGrabState.vipLevelLimit > Integer.valueOf(AccountManager.getVipLevel()).intValue()) {
                WelfareButtonUtils.styleButton(button, FloatWindowRes.ColorRes.grabButtonTextColor, FloatWindowRes.StringRes.grabButtonText, FloatWindowRes.DrawableRes.grabButtonBackground, true, view);
                ToastUtil2.show2(FloatWindowRes.StringRes.vipLevelTooLowToast);
                return;
            }
            // The tag is added before the task is queued, so run() and the relogin path always
            // have a tag to remove. The button and container then switch the same way
            // refreshGiftState's tagged branch does.
            WelfareButtonUtils.addTag(giftGrabState.giftId);
            ThreadPoolUtil.execute(new GiftGrabRunnable(giftGrabState));
            button.setVisibility(View.INVISIBLE);
            view.setVisibility(View.VISIBLE);
        }
    }
}
