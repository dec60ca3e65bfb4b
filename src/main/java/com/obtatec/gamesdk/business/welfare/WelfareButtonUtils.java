package com.obtatec.gamesdk.business.welfare;

import android.view.View;
import android.widget.Button;

import com.obtatec.gameservice.utils.GameUtils;

import java.util.HashSet;

/**
 * Grab buttons of the welfare lists. An id (gift or ticket) is tagged while its grab request
 * runs; a tagged row shows its progress view in place of the button.
 */
public class WelfareButtonUtils {
    private static final HashSet<String> TAGS = new HashSet<String>();

    public static synchronized boolean isTagged(String id) {
        return TAGS.contains(id);
    }

    public static synchronized void addTag(String id) {
        TAGS.add(id);
    }

    public static synchronized void removeTag(String id) {
        TAGS.remove(id);
    }

    /** Shows the button with the given text colour, text and background, and hides the progress view. */
    public static void styleButton(Button button, int textColor, int text, int background, boolean enabled,
            View progress) {
        button.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        button.setText(text);
        button.setTextColor(GameUtils.getColorRes(textColor));
        button.setBackgroundResource(background);
        button.setEnabled(enabled);
    }
}
