/*
 * Static helpers that style and drive the grab button of a gift row and run the grab request. A
 * per-gift tag from WelfareButtonUtils marks a grab in flight. startGrabGift sets it once its
 * checks pass and posts a GiftGrabRunnable, setGrabButtonStatus shows progress while it is set,
 * and the runnable clears it when the POST returns. The runnable then writes the key, grabbed flag
 * and counts into the shared gift data object and sends it with an error text through EventCenter.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.business.welfare.WelfareButtonUtils;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.account.AccountManager;
import app.event.EventCenter;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gameservice.utils.SdkAccountNotifier;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class GiftGrabManager extends WelfareButtonUtils {

    public static void setGrabButtonStatus(GiftListData giftData, Button grabButton, View grabProgress) {
        // While a grab for this gift id is tagged, the row shows only the progress view, and the
        // button is made invisible rather than gone. Otherwise a grabbed gift, or one with zero
        // keys left, gets a disabled exception-style button, and any other state gets the
        // clickable green grab button.
        boolean isGrabbing = isTagged(giftData.mGiftId);
        if (isGrabbing) {
            grabButton.setVisibility(View.INVISIBLE);
            grabProgress.setVisibility(View.VISIBLE);
            return;
        }
        int background = GameSdkR.drawable.zzz_shap_corner_btn;
        int text = GameSdkR.string.zzz_grap;
        int color = GameSdkR.color.zzz_green_text_color;
        boolean enable = true;
        if (giftData.mGrabbed) {
            background = GameSdkR.drawable.zzz_exception_corner;
            text = GameSdkR.string.zzz_graped;
            color = GameSdkR.color.zzz_exception_text_color;
            enable = false;
        } else if (giftData.mKeyRemains == 0) {
            background = GameSdkR.drawable.zzz_exception_corner;
            text = GameSdkR.string.zzz_no_gift_grap;
            color = GameSdkR.color.zzz_exception_text_color;
            enable = false;
        }

        styleButton(grabButton, color, text, background, enable, grabProgress);
    }

    public static void startGrabGift(GiftListData giftData, Button grabButton, View grabProgress) {
        // Checks run in order. A grab in flight ignores the tap. An already grabbed gift sends its
        // id and key through SdkAccountNotifier instead of grabbing again. After that come
        // network, login and VIP level; a limit of 2 against level 1 stops here.
        if (isTagged(giftData.mGiftId)) {
            return;
        }
        if (giftData.mGrabbed) {
            SdkAccountNotifier.sendAccountInfo(giftData.mGiftId, giftData.mGiftKey);
            return;
        }
        if (!GameUtils.isNetworkConnected()) {
            styleButton(grabButton, GameSdkR.color.zzz_grap_try_again_text_color, GameSdkR.string.zzz_try_again,
                    GameSdkR.drawable.zzz_grap_try_again_btn, true, grabProgress);
            ToastUtil2.show2(GameSdkR.string.zzz_no_net_msg);
            return;
        }
        if (!AccountManager.isLoggedIn()) {
            ToastUtil2.show2(GameSdkR.string.zzz_please_login);
            return;
        }
        if (giftData.mVipLevelLimit > Integer.valueOf(AccountManager.getVipLevel()).intValue()) {
            styleButton(grabButton, GameSdkR.color.zzz_green_text_color, GameSdkR.string.zzz_grap,
                    GameSdkR.drawable.zzz_shap_corner_btn, true, grabProgress);
            ToastUtil2.show2(GameSdkR.string.zzz_vip_level_invalid);
            return;
        }
        // The tag is added before posting, so a second tap or a row redraw through
        // setGrabButtonStatus sees the grab as in flight.
        addTag(giftData.mGiftId);
        ThreadPoolUtil.post(new GiftGrabRunnable(giftData));
        grabButton.setVisibility(View.INVISIBLE);
        grabProgress.setVisibility(View.VISIBLE);
    }

    private static class GiftGrabRunnable implements Runnable {
        private static final String TAG = "GiftGrabRunnable";
        private GiftListData mGiftData;

        public GiftGrabRunnable(GiftListData giftData) {
            mGiftData = giftData;
        }

        @Override
        public void run() {
            String jsonData = UrlSigner.post("https://api.example/Api/Gift/sdkGrab", getPostMap());
            // The tag is cleared before parsing and before the event is sent, so a refresh on that
            // event no longer shows progress for this gift.
            removeTag(mGiftData.mGiftId);
            parstJsonData(jsonData);
        }

        protected HashMap<String, String> getPostMap() {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("gift_id", mGiftData.mGiftId);
            map.put("game_id", mGiftData.mGameId);
            map.put("giftType", mGiftData.mGiftType);
            return map;
        }

        private void parstJsonData(String jsonData) {
            // The error text is read before the data is parsed, and it goes into the event
            // together with the updated gift data.
            String errMsg = getErrorMessage(jsonData);
            parseGiftData(jsonData);
            notifyResult(12, mGiftData, errMsg);
        }

        private void parseGiftData(String jsonData) {
            // An invalid response marks the gift as not grabbed and leaves the key and counts as
            // they were.
            if (!UrlSigner.isValidResponse(jsonData)) {
                mGiftData.mGrabbed = false;
                return;
            }
            if (AccountManager.isResponseSuccess(jsonData)) {
                ToastUtil2.show2(GameSdkR.string.zzz_vip_level_invalid);
                return;
            }
            try {
                JSONObject json = new JSONObject(jsonData);
                // A non-empty giftKey marks the gift as grabbed, and a giftNum of "3/12" then sets
                // remains to 3 and total to 12. A parse error is only logged, and fields set
                // before it keep their new values.
                mGiftData.mGiftKey = json.optString("giftKey");
                mGiftData.mGrabbed = !mGiftData.mGiftKey.isEmpty();               
                if (mGiftData.mGrabbed) {
                    StatisHelper.get().send("礼包", "抢礼包结果", "状态", "成功");
                }
                // giftNum has the form "remaining/total"
                String giftNum = json.getString("giftNum");
                String[] nums = giftNum.split("/");
                mGiftData.mKeyRemains = Integer.parseInt(nums[0]);
                mGiftData.mKeyTotal = Integer.parseInt(nums[1]);
            } catch (Exception e) {
                LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
            }
        }

        private String getErrorMessage(String jsonData) {
            // The default grab-failure text is used unless the test SDK flag is set. In that case
            // the server's msg field replaces it when present, and unparseable JSON keeps the
            // default.
            String errMsg = GameUtils.getString(GameSdkR.string.zzz_grab_fail);
            if (GameUtils.getTestSdkFlag()) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    errMsg = json.optString("msg", errMsg);
                } catch (Exception e) {}
            }
            return errMsg;
        }

        private void notifyResult(int what, Object... param) {
            EventCenter.sendEventWithArgs(what, param);
        }
    }
}
