/*
 * Builds and shows the upgrade prompt. showDownloadLorvoTraDialog opens a GameDialog with a hint
 * title, the given message, one positive button and a close listener; back and outside touches
 * cannot dismiss it. createMessage joins a fixed bold monospace line with a package size line.
 * When a patch exists, the full size is struck through and followed by the patch size. The private
 * helpers share one routine that spans a whole string with a single style.
 */
package com.obtatec.gamesdk.floatwindow.gameupgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.obtatec.gamesdk.floatwindow.ui.GameDialog;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.GameUtils;

public class GameUpgradeDialogUtil {

	public static void showDownloadLorvoTraDialog(Activity activity, String message, String positiveStr, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener closeButtonClickListener) {
		GameDialog dialog = new GameDialog(activity);
		dialog.setTitle(GameSdkR.string.zzz_hint_title);
		dialog.setMessage(message);
		dialog.setPositiveButton(positiveStr, positiveListener);
		dialog.setCloseButtonClickListener(closeButtonClickListener);
		// With cancel and outside-touch dismissal both off, the dialog ends only through the
		// positive button or the close button listener.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static CharSequence createMessage(GameUpgradeInfo upgradeInfo) {
		SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
		// Html.fromHtml turns the tags into bold and monospace spans, so only the percentage is
		// styled.
		messageBuilder.append(Html.fromHtml("<b><tt>87.9% </tt></b>的玩家正在使用最新版本"));
		messageBuilder.append("\n");
		messageBuilder.append(createPackageStr(upgradeInfo));
		return messageBuilder;
	}
	
	private static CharSequence createVersionStr(GameUpgradeInfo upgradeInfo) {
		// The version name is put into the string resource template through String.format.
		return String.format(GameUtils.getString(GameSdkR.string.zzz_new_version_name), upgradeInfo.mNewVersionName);
	}

	private static CharSequence createPackageStr(GameUpgradeInfo upgradeInfo) {
		SpannableStringBuilder messageBuilder = new SpannableStringBuilder();
		messageBuilder.append(GameUtils.getString(GameSdkR.string.zzz_new_package_size));
		messageBuilder.append(createPackageSize(upgradeInfo));
		return messageBuilder;
	}

	private static CharSequence createPackageSize(GameUpgradeInfo upgradeInf) {
		// Sizes come from the server as plain numbers and get an "M" suffix here; example:
		// mAppSize "120" gives "120M".
		String packageSize = upgradeInf.mAppSize + "M";
		// With no usable patch size only the full size is shown. hasPatchPackage can throw
		// NumberFormatException for a non-numeric patch size.
		if (!upgradeInf.hasPatchPackage()) {
			return packageSize;
		}

		SpannableStringBuilder packgeSizeBuilder = new SpannableStringBuilder();
		packgeSizeBuilder.append(getStrikethroughString(packageSize));
		packgeSizeBuilder.append("，");
		String patchStr = upgradeInf.mPatchSize + "M";
		packgeSizeBuilder.append(patchStr);
		// Example: app size "120" and patch size "15" give "120M，15M" with "120M" struck through;
		// the separator is a full-width comma.
		return packgeSizeBuilder;
	}

	private static CharSequence createLorvoTraDes() {
		return getForegroundColorString(GameUtils.getString(GameSdkR.string.zzz_game_hall_des), GameSdkR.color.zzz_float_main_color_red);
	}

	private static SpannableStringBuilder getForegroundColorString(CharSequence text, int colorId) {
		// colorId is passed straight to the span as its color value.
		CharacterStyle colorSpan = new ForegroundColorSpan(colorId);
		return getSpannableString(text, colorSpan);
	}

	private static SpannableStringBuilder getStrikethroughString(CharSequence text) {
		CharacterStyle strikethroughSpan = new StrikethroughSpan();
		return getSpannableString(text, strikethroughSpan);
	}

	private static SpannableStringBuilder getSpannableString(CharSequence text, CharacterStyle span) {
		SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
		// The span covers the whole text; EXCLUSIVE_EXCLUSIVE means text later added at either
		// edge is not styled.
		spannableBuilder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableBuilder;
	}

}
