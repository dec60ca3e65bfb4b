/*
 * Drives the grab of one ticket. startGrabTicket checks the network and login, tags the ticket id,
 * and posts a GrabTicketRunnable to a thread pool while showing the progress view. The runnable
 * posts the ticket id to the grab endpoint, removes the tag, and records the outcome in the item's
 * mGrabbed flag. It then sends an event carrying the item and an error message. Row binding calls
 * setGrabButtonStatus to show either the progress view or a grab or grabbed button.
 */
package com.obtatec.gamesdk.business.welfare.gameticket;

import app.account.AccountManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.obtatec.gamesdk.business.welfare.WelfareButtonUtils;
import com.obtatec.gamesdk.business.welfare.gift.GiftGrabManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import app.event.EventCenter;
import com.obtatec.gameservice.utils.UrlSigner;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gsp.common.GnCommonConfig;

import java.util.HashMap;

import org.json.JSONObject;

public class GrabGameTicketManager extends WelfareButtonUtils {
    /**
     * 开始抢游戏券
     */
    public static void startGrabTicket(GameTicketItemData item, final Button btn, final View view) {
        // A ticket that is already being grabbed is tagged, so a second tap before the response
        // arrives does nothing.
        if (isTagged(item.mTicketId)) {
            return;
        }
        // Offline, the button becomes a clickable try-again button, whose text
        // GrabGameTicketViewHolder later uses to log a retry. No tag is set, so the next tap tries
        // again.
        if (!GameUtils.isNetworkConnected()) {
            styleButton(btn, GameSdkR.color.zzz_grap_try_again_text_color, GameSdkR.string.zzz_try_again, GameSdkR.drawable.zzz_grap_try_again_btn, true, view);
            ToastUtil2.show2(GameSdkR.string.zzz_no_net_msg);
            return;
        }
        // When not logged in, only a toast is shown and the button is left as it was.
        if (!AccountManager.isLoggedIn()) {
            ToastUtil2.show2(GameSdkR.string.zzz_please_login);
            return;
        }
        // Tagging before posting closes the window in which a second tap could start a second
        // request.
        addTag(item.mTicketId);
        ThreadPoolUtil.post(new GrabTicketRunnable(item));
        // The button stays hidden and the progress view shown until the row is bound again; the
        // runnable itself never touches these views.
        btn.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 设置抢游戏券功能按钮的显示状态
     */
    public static void setGrabButtonStatus(final GameTicketItemData item, final Button grab, final View view) {
        boolean isGrabbing = GiftGrabManager.isTagged(item.mTicketId);
        if (isGrabbing) {
            grab.setVisibility(View.INVISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            int drawableId = GameSdkR.drawable.zzz_shap_corner_btn;
            int textId = GameSdkR.string.zzz_grap;
            int textColor = GameSdkR.color.zzz_green_text_color;
            boolean clickable = true;
            // A grabbed ticket gets the grey grabbed style and is not clickable; every other
            // ticket keeps the green, clickable grab style.
            if (item.mGrabbed) {
                drawableId = GameSdkR.drawable.zzz_exception_corner;
                textId = GameSdkR.string.zzz_graped;
                textColor = GameSdkR.color.zzz_exception_text_color;
                clickable = false;
            }
            styleButton(grab, textColor, textId, drawableId, clickable, view);
        }
    }

    /**
     * 实时抢游戏券
     */
    private static class GrabTicketRunnable implements Runnable {
        private static final String TAG = "GiftGrabRunnable";
        private GameTicketItemData mData;

        public GrabTicketRunnable(final GameTicketItemData ticketData) {
            mData = ticketData;
        }

        @Override
        public void run() {
            // 实时向服务器发送抢游戏券的请求
            String jsonData = UrlSigner.post("https://game-api.example/Api/Sdk_Voucher/grabVoucher", getPostMap());
            // The tag is removed as soon as the post returns, whatever the result, so the ticket
            // can be tried again after a failure.
            GrabGameTicketManager.removeTag(mData.mTicketId);
            parstJsonData(jsonData);
        }

        /**
         * ticketId、apiKey、jarVersion三个字段
         */
        protected HashMap<String, String> getPostMap() {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ticketId", mData.mTicketId);
            map.put("apiKey", GnCommonConfig.sAppId);
            map.put("jarVersion", GameUtils.getChannelId());
            return map;
        }

        private void parstJsonData(String jsonData) {
            // parseResultData runs first, so mGrabbed is already updated when the event carrying
            // the item is sent.
            parseResultData(jsonData);
            final String errMsg = getErrorMessage(jsonData);
            // 18 is the event key passed to EventCenter. The arguments are the item and the
            // message, sent whether or not the grab succeeded.
            notifyResult(18, mData, errMsg);
        }

        private void parseResultData(final String jsonData) {
            // An invalid response, including a request that did not succeed, marks the ticket as
            // not grabbed.
            if (!UrlSigner.isValidResponse(jsonData)) {
                // 请求不成功时标记为未抢到
                setGrabFlag(false);
                return;
            }
            try {
                JSONObject json = new JSONObject(jsonData);
                JSONObject data = json.getJSONObject("data");
                // A missing status counts as false, meaning not grabbed.
                boolean result = data.optBoolean("status");
                setGrabFlag(result);
                if (true == result) {
                    ToastUtil2.show2(GameSdkR.string.zzz_grab_ticket_success);
                    StatisHelper.get().send("福利", "抢游戏券成功");
                }
            } catch (Exception e) {
                // If parsing fails after a valid response, mGrabbed keeps its previous value.
                LogUtils.warnWithThrowable(TAG, LogUtils.getFunctionName(), e);
            }
        }

        private void setGrabFlag(final boolean flag) {
            mData.mGrabbed = flag;
        }

        private String getErrorMessage(final String jsonData) {
            final String defalutMsg = GameUtils.getString(GameSdkR.string.zzz_grab_ticket_fail);
            String errMsg = "";
            // The server's msg is used only when the test SDK flag is set. Otherwise, or when msg
            // is empty or cannot be parsed, the default failure text is returned.
            if (GameUtils.getTestSdkFlag()) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    errMsg = json.optString("msg", defalutMsg);
                } catch (Exception e) {
                }
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = defalutMsg;
            }
            return errMsg;
        }

        private void notifyResult(final int key, final Object... params) {
            EventCenter.sendEventWithArgs(key, params);
        }
    };
}
