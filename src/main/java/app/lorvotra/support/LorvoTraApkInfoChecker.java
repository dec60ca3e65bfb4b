/*
 * Looks for a newer app build by running an anonymous IntervalTask right away against a signed
 * request address. The response's data object supplies link, tips and version. These are stored in
 * preferences, and event 19 is posted, only when that version compares greater than the installed
 * one.
 */
package app.lorvotra.support;

import android.text.TextUtils;

import app.event.EventCenter;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.UrlSigner;

import org.json.JSONObject;

import java.math.BigInteger;

public class LorvoTraApkInfoChecker {

    private static final String TAG = "LorvoTraApkInfoChecker";

    public static void checkUpdate() {

        // The last check time is stored under this key, and runNow passes a zero interval to the
        // due check.
        new IntervalTask("lorvotra_last_check_time") {
            @Override
            protected void parseResponse(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    // getJSONObject throws when "data" is missing, which the catch below logs.
                    // optString returns "" for missing fields, and isNewerVersion rejects an empty
                    // version.
                    JSONObject data = root.getJSONObject("data");

                    String link = data.optString("link");
                    String updateTips = data.optString("update_tips");
                    String version = data.optString("version");

                    if(!isNewerVersion(version)) {
                        LogUtils.debug(TAG, "lorvotra version link invalid");
                        return;
                    }

                    // Values are saved before the event is sent, so listeners can read them from
                    // preferences.
                    saveInfo(link, updateTips, version);
                    EventCenter.sendEvent(19);
                } catch (Exception e) {
                    LogUtils.warnWithThrowable(TAG, LogUtils.getCallerMethod(), e);
                }
            }

            private void saveInfo(String link, String tips, String version) {
                PrefsUtils.putString2("lorvotra_info_link_key", link);
                PrefsUtils.putString2("lorvotra_info_tips_key", tips);
                PrefsUtils.putString2("lorvotra_info_version_key", version);
            }

            @Override
            protected String fetchContent() {
                String url = "http://game.example/Api/Sdk_DownloadUrl/getUrl";
                // The returned value is the fixed endpoint passed through UrlSigner.signUrl.
                return UrlSigner.signUrl(url);
            }
        }.runNow();
    }

    private static boolean isNewerVersion(String version) {
        if(TextUtils.isEmpty(version)) {
            return false;
        }

        String curVersion = GameUtils.getLorvoTraVersion();

        return compareVersions(version, curVersion) > 0;
    }

    /**
     * Compares dot-separated parts pairwise, treating missing parts as "0". All-digit parts are
     * compared as BigInteger, so long runs cannot overflow; other parts compare case-insensitively
     * as text. "1.10" vs "1.9" is positive because 10 > 9, "2.0" vs "2" gives 0, and "1.0b" vs
     * "1.0a" is positive. Only the sign of the result matters.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                c = new BigInteger(x).compareTo(new BigInteger(y));
            } else {
                c = x.compareToIgnoreCase(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
