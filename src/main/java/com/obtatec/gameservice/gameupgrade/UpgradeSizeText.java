/*
 * Builds the styled message shown for a new version: a tips line, a line break, then a size line.
 * When a reduced size exists, the original size is struck through and followed by the new size.
 */
package com.obtatec.gameservice.gameupgrade;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds.StringIds;

public class UpgradeSizeText {
    public static CharSequence buildMessage(UpgradeInfo mInfo) {
        SpannableStringBuilder buffer = new SpannableStringBuilder();
        buffer.append(GameUtils.getStringRes(StringIds.newVersionTips));
        buffer.append("\n");
        buffer.append(buildSizeLine(mInfo));
        return buffer;
    }

    private static CharSequence buildSizeLine(UpgradeInfo mInfo) {
        SpannableStringBuilder buffer = new SpannableStringBuilder();
        buffer.append(GameUtils.getStringRes(StringIds.newPackageSize));
        buffer.append(buildSizeValue(mInfo));
        return buffer;
    }

    private static CharSequence buildSizeValue(UpgradeInfo mInfo) {
        // If size is null, string concatenation gives the text "nullM".
        CharSequence originSize = mInfo.size + "M";
        // With size "30" and newSize "12", the value reads 30M struck through, then a fullwidth
        // comma, then 12M. With newSize "0" or empty, it is just "30M".
        if (!mInfo.hasNewSize()) {
            return originSize;
        }
        SpannableStringBuilder buffer = new SpannableStringBuilder();
        buffer.append(strikethrough(originSize));
        buffer.append("，");
        buffer.append(mInfo.newSize + "M");
        return buffer;
    }

    private static SpannableStringBuilder strikethrough(CharSequence text) {
        return applySpan(text, new StrikethroughSpan());
    }

    private static SpannableStringBuilder applySpan(CharSequence text, CharacterStyle what) {
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        // The span covers the whole text. Because it is exclusive at both ends, the comma appended
        // afterwards is not struck through.
        span.setSpan(what, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
