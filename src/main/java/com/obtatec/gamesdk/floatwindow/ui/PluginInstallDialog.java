/*
 * Builds a dialog from four parts by overriding the layout hooks of GameDialog: a title bar
 * holding a logo, a close icon and a title text, a thin divider, a fixed-height message area, and
 * a bottom button bar. createDialogLayout stacks these parts vertically in mDialogView. Each
 * create method stores its views in fields inherited from GameDialog, and the setters here later
 * change those views. The bottom bar and both buttons start GONE, so nothing below the message
 * shows until something makes them visible. Gravity requests are ignored, and because the setters
 * dereference those fields, the layout must be built before they are called.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.GameUtils;

public class PluginInstallDialog extends GameDialog {

    public PluginInstallDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Making the decor view transparent leaves mDialogView's own white background as the
        // visible dialog surface.
        getWindow().getDecorView().setBackgroundColor(GameUtils.getColor(GameSdkR.color.zzz_float_transparent));
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty override: any call to setGravity does nothing here, so the window keeps whatever
     * gravity it already has.
     */
    @Override
    public void setGravity(int gravity) {
    }

    @Override
    protected void createDialogLayout() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        // Full width with WRAP_CONTENT height and vertical orientation, so the dialog is as tall
        // as its four children together.
        mDialogView = new LinearLayout(mActivity);
        mDialogView.setLayoutParams(layoutParams);
        mDialogView.setBackgroundColor(GameUtils.getColor(GameSdkR.color.zzz_white));
        mDialogView.setOrientation(LinearLayout.VERTICAL);

        // title
        mDialogView.addView(createTitleView(mActivity));

        // border line between title and message
        mDialogView.addView(createBorderLine(mActivity));

        // message
        mDialogView.addView(createContentView(mActivity));

        // buttons
        mDialogView.addView(createBottomView(mActivity));
    }
    
    @Override
    protected View createTitleView(Context context) {
        // The title bar has a fixed height. Children are added icon first, then the close icon,
        // then the text, and the text positions itself against the other two by id.
        mTitleView = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_plugin_dialog_title_view_height));
        mTitleView.setLayoutParams(layoutParams);
        
        mTitleView.addView(createTitleIcon(context));
        mTitleView.addView(createCloseIcon(context));
        mTitleView.addView(createTitleTextView(context));
        
        showCloseIcon();
        return mTitleView;
    }
    
    private ImageView createTitleIcon(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_icon_width),
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_icon_width));
        // Square icon, since the width dimension is used for both sides, centred vertically and
        // offset from the left edge. Its id is the one the title text's RIGHT_OF rule points at.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_icon_margin_left);
        
        ImageView titleIcon = new ImageView(context);
        titleIcon.setLayoutParams(layoutParams);
        titleIcon.setId(GameSdkR.id.zzz_dialog_title_icon);
        titleIcon.setBackgroundDrawable(GameUtils.getDrawableRes(GameSdkR.drawable.zzz_logo));
        
        return titleIcon;
    }
    
    @Override
    protected TextView createTitleTextView(Context context) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // RIGHT_OF and LEFT_OF keep the text between the logo and the close button, so a long
        // title is confined to the space between them instead of drawing over either icon.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, GameSdkR.id.zzz_dialog_title_icon);
        layoutParams.addRule(RelativeLayout.LEFT_OF, GameSdkR.id.zzz_dialog_close_button);
        layoutParams.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_text_margin_left);
        
        mTitleTextView = new TextView(context);
        mTitleTextView.setLayoutParams(layoutParams);
        // Dropping font padding lets CENTER_VERTICAL centre the glyphs themselves rather than a
        // taller box that includes extra ascent and descent space.
        mTitleTextView.setIncludeFontPadding(false);
        mTitleTextView.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_title_text_color));
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_text_size));
        return mTitleTextView;
    }
    
    /**
     * Works only after createTitleTextView has created mTitleTextView.
     */
    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    private View createBorderLine(Context context) {
        // A plain ImageView with only a background colour serves as a full-width horizontal rule,
        // as thick as the button border size.
        View buttonBorder = new ImageView(context);
        buttonBorder.setBackgroundColor(GameUtils.getColor(GameSdkR.color.zzz_float_plugin_button_border_color));
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_button_border_size));
        buttonBorder.setLayoutParams(layoutParams);
        
        return buttonBorder;
    }
    
    @Override
    protected ViewGroup createContentView(Context context) {
        // The content height is fixed by a dimension rather than wrapping, so the message area
        // keeps the same height whatever the length of the message.
        mContentContioner = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_height));
        mContentContioner.setLayoutParams(layoutParams);
        mContentContioner.setBackgroundColor(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_content_bg));
        
        mMessageTextView = new TextView(context);
        mMessageTextView.setPadding(
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_left),
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_top), 
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_right), 
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_bottom)
                );
        mMessageTextView.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_content_text_color));
        mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
            GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_plugin_dialog_message_text_size));
        // With extra spacing 0 and a multiplier of 1.265, each line is the font's line height
        // times 1.265; for example, a 20 px line becomes about 25.3 px.
        mMessageTextView.setLineSpacing(0, 1.265f);
        
        mContentContioner.addView(mMessageTextView);
        return mContentContioner;
    }
    
    /**
     * Replaces any click listener on the close icon button with the given one.
     */
    public void setClostBtnOnClick(View.OnClickListener listener){
        mCloseIconButton.setOnClickListener(listener);
    }

    @Override
    protected View createBottomView(Context context) {
        mButtonBarLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mButtonBarLayout.setLayoutParams(layoutParams);
        mButtonBarLayout.setOrientation(LinearLayout.VERTICAL);
        // Hidden on creation, so the button bar takes no space until its visibility is changed.
        mButtonBarLayout.setVisibility(View.GONE);
        mButtonBarLayout.setBackgroundColor(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_layout_bg));
        mButtonBarLayout.addView(createButtonLayout(context));
        
        return mButtonBarLayout;
    }

    private LinearLayout createButtonLayout(Context context) {
        LinearLayout buttonLayout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_plugin_dialog_button_bar_height));
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setLayoutParams(layoutParams);

        // Both buttons share this params object. Weight 1 each with MATCH_PARENT width splits the
        // row evenly when both are visible; if one is GONE, the other takes the full width.
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1);
        mNegativeButton = new Button(context);
        mNegativeButton.setLayoutParams(layoutParams);
        mNegativeButton.setVisibility(View.GONE);
        mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_plugin_dialog_button_text_size));
        mNegativeButton.setTextColor(GameUtils
                .getColor(GameSdkR.color.zzz_float_dialog_button_text_default_color));
        mNegativeButton.setGravity(Gravity.CENTER);
        mNegativeButton.setBackgroundColor(GameUtils
                .getColor(GameSdkR.color.zzz_float_dialog_button_bg_normal_color));

        // The positive button gets the highlight text and background colours, while the negative
        // one keeps the default and normal colours.
        mPositiveButton = new Button(context);
        mPositiveButton.setLayoutParams(layoutParams);
        mPositiveButton.setVisibility(View.GONE);
        mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_plugin_dialog_button_text_size));
        mPositiveButton.setTextColor(GameUtils
                .getColor(GameSdkR.color.zzz_float_plugin_dialog_button_text_highlight_color));
        mPositiveButton.setGravity(Gravity.CENTER);
        mPositiveButton.setBackgroundColor(GameUtils
                .getColor(GameSdkR.color.zzz_float_dialog_button_bg_highlight_color));

        // The divider gets its own params, with the border size as its width and WRAP_CONTENT
        // height, and it starts GONE.
        layoutParams = new LinearLayout.LayoutParams(
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_button_border_size),
                LayoutParams.WRAP_CONTENT);
        mButtonDivider = new View(context);
        mButtonDivider.setLayoutParams(layoutParams);
        mButtonDivider.setBackgroundColor(GameUtils
                .getColor(GameSdkR.color.zzz_float_plugin_button_border_color));
        mButtonDivider.setVisibility(View.GONE);
        
        buttonLayout.addView(mNegativeButton);
        buttonLayout.addView(mPositiveButton);
        return buttonLayout;
    }
    
    public void setPositiveBtnColor(int bgColor, int textColor) {
        // Passes two ColorDrawables of the same colour to setPressedBackground, so the two
        // backgrounds it sets show no colour difference. The text colour is set separately.
        GameUtils.setPressedBackground(mPositiveButton, new ColorDrawable(bgColor), new ColorDrawable(bgColor));
        mPositiveButton.setTextColor(textColor);
    }

    /**
     * Empty override: any call to this hook does nothing here, so the button styling from
     * createButtonLayout stays as set.
     */
    @Override
    protected void setButtonNewAttribute() {
    }

}
