/*
 * Builds the non-cancellable GameDialog instances for the upgrade flow: the upgrade prompt, and a
 * generic prompt used to ask for installing or updating the game hall client. The upgrade prompt's
 * message is put together from spanned pieces: a version line, a size line and a colored notice,
 * joined by newlines. What the buttons do is passed in by the caller as click listeners; the only
 * action wired here is the force-mode close button.
 */
package com.obtatec.gamesdk.gameupgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.obtatec.gamesdk.ui.GameDialog;
import com.obtatec.gamesdk.utils.R;

public class GameUpgradeDialogUtil {

    public static void showUpgradeDialog(Activity activity, GameUpgradeInfo upgradeInfo,
            DialogInterface.OnClickListener loginListener, DialogInterface.OnClickListener upgradeListener) {
        // A null info shows nothing and calls neither listener.
        if (upgradeInfo == null) {
            return;
        }
        GameDialog dialog = new GameDialog(activity);
        dialog.setTitle("更新提示");
        dialog.setMessage(createMessage(upgradeInfo));
        dialog.setPositiveButton("立即更新", upgradeListener);
        // The back key and outside taps are disabled, so the dialog only goes away through its
        // buttons or close button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // In force mode there is no negative button and closing kills the app process, so the user
        // can only upgrade or leave the app.
        if (upgradeInfo.isForceMode()) {
            dialog.setCloseButtonClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Process.killProcess(Process.myPid());
                }
            });
        } else {
            dialog.setNegativeButton("暂不更新", loginListener);
            // In normal mode the negative button and the close button both run loginListener, the
            // same path as declining.
            dialog.setCloseButtonClickListener(loginListener);
        }
        dialog.show();
    }

    /**
     * The caller supplies the message and the positive label, so one dialog serves both the
     * missing and the outdated game hall case.
     */
    public static void showDownloadLorvoTraDialog(Activity activity, String messageStr, String positiveStr,
            DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener closeButtonClickListener) {
        GameDialog dialog = new GameDialog(activity);
        dialog.setTitle("提示");
        dialog.setMessage(messageStr);
        dialog.setPositiveButton(positiveStr, positiveListener);
        dialog.setCloseButtonClickListener(closeButtonClickListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * SpannableStringBuilder.append keeps the spans of Spanned input, so each piece's color or
     * strikethrough survives in the combined message.
     */
    private static CharSequence createMessage(GameUpgradeInfo upgradeInfo){
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

        spannableBuilder.append(createVersionStr(upgradeInfo));
        spannableBuilder.append("\n");
        spannableBuilder.append(createPackageStr(upgradeInfo));
        spannableBuilder.append("\n");
        spannableBuilder.append(createLorvoTraDes());

        return spannableBuilder;
    }

    private static CharSequence createVersionStr(GameUpgradeInfo upgradeInfo){
        // Plain text with no span; the version name is shown as received.
        return String.format("新版本：%s", upgradeInfo.mNewVersionName);
    }

    private static CharSequence createPackageStr(GameUpgradeInfo upgradeInfo){
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append("升级包大小：");
        spannableBuilder.append(createPackageSize(upgradeInfo));

        return spannableBuilder;
    }

    /**
     * Example: appSize "50" with patchSize "12" gives "50M" struck through, a comma, then "12M" in
     * green; with no patch only "50M" in green is shown. Sizes are the received strings with "M"
     * appended.
     */
    private static CharSequence createPackageSize(GameUpgradeInfo upgradeInf){
        String appSize = upgradeInf.mAppSize + "M";
        if(!upgradeInf.hasPatchPackage()){
            return getForegroundColorString(appSize, R.color.dialog_content_text_green);
        }

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

        spannableBuilder.append(getStrikethroughString(appSize));
        spannableBuilder.append("，");
        String patchSize = upgradeInf.mPatchSize + "M";
        spannableBuilder.append(getForegroundColorString(patchSize, R.color.dialog_content_text_green));

        return spannableBuilder;
    }

    private static CharSequence createLorvoTraDes(){
        return getForegroundColorString("温馨提示：将进入示例游戏大厅更新游戏", R.color.dialog_content_text_orange);
    }

    private static SpannableStringBuilder getForegroundColorString(CharSequence text, int color){
        CharacterStyle characterStyle = new ForegroundColorSpan(color);
        return getSpannableString(text, characterStyle);
    }

    private static SpannableStringBuilder getStrikethroughString(CharSequence text){
        CharacterStyle characterStyle = new StrikethroughSpan();
        return getSpannableString(text, characterStyle);
    }

    private static SpannableStringBuilder getSpannableString(CharSequence text, CharacterStyle characterStyle){

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps it from spreading over
        // text the caller appends next to it.
        stringBuilder.setSpan(characterStyle, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }
}
