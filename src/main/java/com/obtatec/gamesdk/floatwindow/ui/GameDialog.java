/*
 * Provides a bottom-anchored dialog that builds its whole view tree in the constructor, through
 * overridable create methods for the title row, the content column and the button bar. It defers
 * every caller setting until the dialog is created. setTitle, setMessage, setContentView,
 * setContentViewAlign and the button setters only store values in a GameDialogParams instance.
 * onCreate installs the built tree, fixes the window width and gravity, and then calls apply to
 * push those values into the views. Dialog runs onCreate once, on first show, so settings made
 * after that are stored but never applied.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.ArrayList;

public class GameDialog extends Dialog {

    /**
     * The owning activity. It is the context for every view built here, and it is checked before
     * each show.
     */
    protected Activity mActivity;
    protected ViewGroup mTitleView;
    /**
     * A vertical column holding the message text and then any caller content view. Subclasses
     * append their own rows to it.
     */
    protected LinearLayout mContentContioner;
    protected TextView mMessageTextView;
    protected TextView mTitleTextView;

    protected Button mCloseIconButton;
    protected Button mPositiveButton;
    protected Button mNegativeButton;
    protected LinearLayout mButtonBarLayout;
    protected View mButtonDivider;
    protected LinearLayout mDialogView;

    /**
     * Collects caller settings until onCreate calls apply.
     */
    private final GameDialogParams mDialogParams;

    public GameDialog(final Activity activity) {
        super(activity);
        // This must come before any content is installed; the view tree is only set as the window
        // content later, in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = activity;
        // Both mActivity and the params must be set before createDialogLayout, because the create
        // methods use mActivity. Subclass overrides run inside this call, before the subclass's
        // own field initializers. A subclass field assigned in an override must therefore have no
        // initializer, or the value will be reset afterwards.
        mDialogParams = new GameDialogParams(this);
        createDialogLayout();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is called because this class's own setContentView only records a view for apply to
        // add inside the content column.
        super.setContentView(mDialogView);
        setGravity(Gravity.BOTTOM);
        // Runs after the tree is attached, so every view built by the create methods exists when
        // the caller settings are applied.
        mDialogParams.apply();
    }

    /**
     * Besides the gravity, this also resets the window width to getDialogWidth on every call.
     */
    public void setGravity(final int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = gravity;
        wlp.width = getDialogWidth();
        window.setAttributes(wlp);
    }

    @Override
    public void show() {
        // The show is skipped when the activity is null or finishing, and when the dialog is
        // already showing, so repeated calls do not stack.
        if (isContextInvalid() || isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    private boolean isContextInvalid() {
        return mActivity == null || mActivity.isFinishing();
    }

    /**
     * Maps a RelativeLayout rule constant to the matching Gravity; for example, ALIGN_PARENT_RIGHT
     * gives Gravity.RIGHT. Any other value, RelativeLayout.CENTER_HORIZONTAL included, yields
     * Gravity.CENTER_HORIZONTAL.
     */
    public static int toGravity(final int rule) {
        switch (rule) {
        case RelativeLayout.ALIGN_PARENT_LEFT:
            return Gravity.LEFT;
        case RelativeLayout.ALIGN_PARENT_RIGHT:
            return Gravity.RIGHT;
        case RelativeLayout.CENTER_IN_PARENT:
            return Gravity.CENTER;
        case RelativeLayout.CENTER_VERTICAL:
            return Gravity.CENTER_VERTICAL;
        case RelativeLayout.ALIGN_PARENT_TOP:
            return Gravity.TOP;
        case RelativeLayout.ALIGN_PARENT_BOTTOM:
            return Gravity.BOTTOM;
        default:
            return Gravity.CENTER_HORIZONTAL;
        }
    }

    /**
     * The title is only stored here. apply shows it, or hides the title text if it is still null.
     */
    public void setTitle(final CharSequence title) {
        mDialogParams.mTitleText = title;
    }

    @Override
    public void setContentView(final View contentView) {
        // Does not replace the window content. The view is kept, and apply later adds it below the
        // message inside the content column.
        mDialogParams.mContentView = contentView;
    }

    /**
     * Expects a RelativeLayout rule constant, which apply converts through toGravity.
     */
    public void setContentViewAlign(final int contentAlign) {
        mDialogParams.mContentAlign = contentAlign;
    }

    public void setMessage(final CharSequence message) {
        mDialogParams.mMessageText = message;
    }

    public void setPositiveButton(final CharSequence text, final android.content.DialogInterface.OnClickListener onClickListener) {
        setButton(text, onClickListener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setNegativeButton(final CharSequence text, final android.content.DialogInterface.OnClickListener onClickListener) {
        setButton(text, onClickListener, DialogInterface.BUTTON_NEGATIVE);
    }

    public void setCloseButtonClickListener(final android.content.DialogInterface.OnClickListener onClickListener) {
        // Kept apart from the button list, with empty text and BUTTON_NEUTRAL, which getTargetBtn
        // maps to the close icon. It therefore shows the icon without making the button bar
        // visible.
        mDialogParams.mCloseButtonParam = new SetButtonParam("", onClickListener, DialogInterface.BUTTON_NEUTRAL);
    }

    /**
     * Requests accumulate in order, and all of them are applied. For the same button the later one
     * wins: setPositiveButton("A", ...) and then setPositiveButton("B", ...) leaves the text B
     * with the second listener.
     */
    private void setButton(final CharSequence text, final android.content.DialogInterface.OnClickListener onClickListener, final int which) {
        mDialogParams.mButtonParams.add(new SetButtonParam(text, onClickListener, which));
    }

    /**
     * Stacks the title row, the content column and the button bar vertically on a white
     * background. Each part comes from an overridable create method, called here during
     * construction.
     */
    protected void createDialogLayout() {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mDialogView = new LinearLayout(mActivity);
        mDialogView.setLayoutParams(lp);
        mDialogView.setBackgroundColor(GameUtils.getColor(GameSdkR.color.zzz_white));
        mDialogView.setOrientation(LinearLayout.VERTICAL);
        mDialogView.addView(createTitleView(mActivity));
        mDialogView.addView(createContentView(mActivity));
        mDialogView.addView(createBottomView(mActivity));
    }

    /**
     * A fixed-height RelativeLayout with the title text at the left and the close icon at the
     * right.
     */
    protected View createTitleView(final Context context) {
        mTitleView = new RelativeLayout(context);
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_view_height));
        mTitleView.setLayoutParams(layoutParams);
        mTitleView.addView(createTitleTextView(context));
        mTitleView.addView(createCloseIcon(mActivity));
        return mTitleView;
    }

    /**
     * Returns the shorter screen side, so the dialog keeps its portrait width in landscape; on a
     * 1920x1080 display both orientations give 1080.
     */
    private int getDialogWidth() {
        final DisplayMetrics displayMetrics = mActivity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return width < height ? width : height;
    }

    protected TextView createTitleTextView(final Context context) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.leftMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_text_margin_left);
        mTitleTextView = new TextView(context);
        mTitleTextView.setLayoutParams(lp);
        // Dropping the font padding lets CENTER_VERTICAL centre the glyphs themselves within the
        // fixed-height title row.
        mTitleTextView.setIncludeFontPadding(false);
        mTitleTextView.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_dialog_title_color));
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_text_view_size));
        return mTitleTextView;
    }

    protected View createCloseIcon(final Context context) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_cross_icon_size),
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_cross_icon_size));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_title_cross_icon_margin_right);
        mCloseIconButton = new Button(context);
        mCloseIconButton.setLayoutParams(lp);
        mCloseIconButton.setBackgroundDrawable(GameUtils.getDrawableRes(GameSdkR.drawable.zzz_common_title_close));
        // INVISIBLE rather than GONE, so the icon still takes its space. showCloseIcon, or a close
        // listener applied in apply, makes it visible.
        mCloseIconButton.setVisibility(View.INVISIBLE);
        return mCloseIconButton;
    }

    protected void showCloseIcon() {
        mCloseIconButton.setVisibility(View.VISIBLE);
    }

    protected ViewGroup createContentView(final Context context) {
        mContentContioner = new LinearLayout(context);
        LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mContentContioner.setLayoutParams(lp);
        mContentContioner.setOrientation(LinearLayout.VERTICAL);
        // Only horizontal padding is set on the column; the message text view adds its own top and
        // bottom padding.
        mContentContioner.setPadding(GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_left), 0,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_right), 0);
        mMessageTextView = new TextView(context);
        mMessageTextView.setPadding(0,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_top), 0,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_content_padding_bottom));
        mMessageTextView.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_content_text_color));
        mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_message_size));
        // The line spacing is 0 extra pixels with a multiplier of 1.265.
        mMessageTextView.setLineSpacing(0, 1.265F);
        // Caps the message height. apply adds a ScrollingMovementMethod so that longer text
        // scrolls within this cap.
        mMessageTextView.setMaxHeight(GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_message_max_height));
        mContentContioner.addView(mMessageTextView);
        return mContentContioner;
    }

    /**
     * A fixed-height bar wrapping the horizontal button row. It is hidden until apply finds queued
     * buttons.
     */
    protected View createBottomView(final Context context) {
        mButtonBarLayout = new LinearLayout(context);
        LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_button_bar_height));
        mButtonBarLayout.setLayoutParams(lp);
        mButtonBarLayout.setOrientation(LinearLayout.VERTICAL);
        mButtonBarLayout.setVisibility(View.GONE);
        mButtonBarLayout.setBackgroundColor(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_layout_bg));
        mButtonBarLayout.addView(createButtonLayout(context));
        return mButtonBarLayout;
    }

    private LinearLayout createButtonLayout(final Context context) {
        LinearLayout layout = new LinearLayout(context);
        // Both buttons share one LayoutParams object with weight 1. Two visible buttons therefore
        // split the row equally, while a single visible button takes the whole row, since GONE
        // views get no share.
        LayoutParams buttonLp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT, 1);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        mNegativeButton = new Button(context);
        mNegativeButton.setLayoutParams(buttonLp);
        mNegativeButton.setVisibility(View.GONE);
        mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_button_size));
        mNegativeButton.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_button_text_default_color));
        // The normal and pressed states get the same colour. On Lollipop and later,
        // setButtonNewAttribute replaces this background.
        GameUtils.setPressedBackground(mNegativeButton, new ColorDrawable(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_layout_bg)),
                new ColorDrawable(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_layout_bg)));

        mPositiveButton = new Button(context);
        mPositiveButton.setLayoutParams(buttonLp);
        mPositiveButton.setVisibility(View.GONE);
        mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(GameSdkR.dimen.zzz_float_dialog_button_size));
        mPositiveButton.setTextColor(GameUtils.getColor(GameSdkR.color.zzz_float_main_color_green));
        GameUtils.setPressedBackground(mPositiveButton, new ColorDrawable(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_layout_bg)),
                new ColorDrawable(GameUtils.getColor(GameSdkR.color.zzz_float_dialog_layout_bg)));
        // The negative button is added first, so it sits to the left of the positive button.
        layout.addView(mNegativeButton);
        layout.addView(mPositiveButton);
        return layout;
    }

    public class GameDialogParams {

        public CharSequence mTitleText;//title text
        public CharSequence mMessageText;//message text
        public View mContentView;//设置内容View
        /**
         * The default alignment, which apply treats as leaving the content column's layout
         * untouched.
         */
        public int mContentAlign = RelativeLayout.CENTER_HORIZONTAL;
        public ArrayList<SetButtonParam> mButtonParams = new ArrayList<SetButtonParam>();
        public SetButtonParam mCloseButtonParam;

        /**
         * Steps run in this order: title, close icon, message, alignment, content view, buttons.
         * The content view is added after the message text view, so it appears beneath it.
         */
        private void apply() {
            if (mTitleText != null) {
                mTitleTextView.setText(mTitleText);
            } else {
                // Only the text view is hidden; the title row keeps its height and still holds the
                // close icon.
                mTitleTextView.setVisibility(View.GONE);
            }
            if (mCloseButtonParam != null) {
                setButton(mCloseButtonParam.mText, mCloseButtonParam.mOnClickListener,
                        mCloseButtonParam.mWhich);
            }
            if (mMessageText != null) {
                mMessageTextView.setVisibility(View.VISIBLE);
                mMessageTextView.setText(mMessageText);
                mMessageTextView.setMovementMethod(new ScrollingMovementMethod());
            }
            // New wrap-content params with the mapped gravity position the column within the
            // vertical root; for example, ALIGN_PARENT_RIGHT pushes it to the right edge.
            if (mContentAlign != RelativeLayout.CENTER_HORIZONTAL) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.gravity = toGravity(mContentAlign);
                mContentContioner.setLayoutParams(lp);
            }
            if (mContentView != null) {
                // The caller's view fills the column's width and wraps its own height.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                mContentContioner.addView(mContentView, lp);
            }
            // Only entries from setPositiveButton or setNegativeButton count here. A close
            // listener alone leaves the bar hidden.
            if (hasButton()) {
                if (mButtonBarLayout.getVisibility() != View.VISIBLE) {
                    mButtonBarLayout.setVisibility(View.VISIBLE);
                }
                setButtons();
            }
        }

        private boolean hasButton() {
            return !mButtonParams.isEmpty();
        }

        private void setButtons() {
            for (SetButtonParam param : mButtonParams) {
                setButton(param.mText, param.mOnClickListener, param.mWhich);
            }
            // Cleared after use, so the list only ever holds button requests that have not yet
            // been applied.
            mButtonParams.clear();
            // On Lollipop and later, the flat colour backgrounds set in createButtonLayout are
            // swapped for a theme drawable.
            if (GameUtils.isLollipopOrLater()) {
                setButtonNewAttribute();
            }
        }

        private boolean isMultiButton() {
            return mButtonParams.size() > 1;
        }

        private void setButton(final CharSequence text, final android.content.DialogInterface.OnClickListener onClickListener, final int which) {
            final Button targetBtn = getTargetBtn(which);
            targetBtn.setVisibility(View.VISIBLE);
            targetBtn.setText(text);
            targetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Dismisses before calling the listener, so every button closes the dialog,
                    // and a null listener only dismisses. The listener receives this dialog and
                    // the which value it was registered with.
                    GameDialog.this.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(GameDialog.this, which);
                    }
                }
            });
        }

        /**
         * Only BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL map to a view; any other value
         * returns null. setButton needs a non-null button, so only these three may be passed, and
         * they are the only ones this class passes.
         */
        private Button getTargetBtn(final int which) {
            switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return mPositiveButton;
            case DialogInterface.BUTTON_NEGATIVE:
                return mNegativeButton;
            case DialogInterface.BUTTON_NEUTRAL:
                return mCloseIconButton;
            }
            return null;
        }

        /**
         * The argument is not kept. As an inner class, GameDialogParams reaches the dialog's views
         * through its enclosing instance.
         */
        public GameDialogParams(final GameDialog dialog) {
        }
    }

    /**
     * Holds one deferred button request. OnClickListener here resolves to
     * DialogInterface.OnClickListener, which Dialog inherits.
     */
    private static class SetButtonParam {
        private CharSequence mText;
        private OnClickListener mOnClickListener;
        private int mWhich;

        public SetButtonParam(final CharSequence text, final OnClickListener onClickListener, final int which) {
            mText = text;
            mOnClickListener = onClickListener;
            mWhich = which;
        }
    }

    /**
     * Reads the current theme's actionBarItemBackground and sets it on both buttons, each through
     * its own getDrawable call. The TypedArray is recycled once both are set.
     */
    protected void setButtonNewAttribute() {

        TypedArray typedArray = mActivity
                .obtainStyledAttributes(new int[] { android.R.attr.actionBarItemBackground });
        mPositiveButton.setBackgroundDrawable(typedArray.getDrawable(0));
        mNegativeButton.setBackgroundDrawable(typedArray.getDrawable(0));

        typedArray.recycle();
    }
}
