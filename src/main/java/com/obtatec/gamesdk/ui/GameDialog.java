/*
 * Builds a full-width dialog anchored at the bottom, in code, with a title row, a message or
 * custom content area, a bar for two buttons and a close icon. Setters do not touch the views.
 * They record values in a GameDialogParams, and onCreate, which the framework runs on the first
 * show, attaches the layout and applies those values. Configuration must therefore happen before
 * the first show. Clicking a bound button dismisses the dialog and forwards the click to the given
 * DialogInterface listener.
 */
package com.obtatec.gamesdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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

import com.obtatec.gamesdk.utils.R;
import com.obtatec.gamesdk.utils.Util;

import java.util.ArrayList;

public class GameDialog extends Dialog {
    private Activity mActivity;
    protected LinearLayout mDialogView;
    protected ViewGroup mTitleView;
    protected ViewGroup mContentContioner;
    protected LinearLayout mButtonBarLayout;

    protected TextView mTitleTextView;
    protected Button mCloseIconButton;
    protected TextView mMessageTextView;

    protected Button mPositiveButton;
    protected Button mNegativeButton;
    protected View mButtonDivider;

    /**
     * Holds setter values until onCreate applies them; the constructor has already built the views
     * they go into.
     */
    private final GameDialogParams mDialogParams;
    
    public GameDialog(Activity activity) {
        super(activity);
        // The title feature must be requested before any content is set, so it comes first in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = activity;
        mDialogParams = new GameDialogParams(this);
        createDialogLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly because this class's setContentView override only stores a
        // view for the content area.
        super.setContentView(mDialogView);
        // Anchors the window to the bottom and stretches it to full width before the stored values
        // are applied.
        setGravity(Gravity.BOTTOM);
        mDialogParams.apply();
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = gravity;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    public void show() {
        // Skips showing for a null or finishing activity, and does nothing when the dialog is
        // already visible.
        if (isContextInvalid() || isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Skips the call when the dialog is not showing.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    private boolean isContextInvalid() {
        return mActivity == null || mActivity.isFinishing();
    }

    public void setTitle(CharSequence title) {
        mDialogParams.mTitleText = title;
    }

    /**
     * Unlike Dialog.setContentView, this does not replace the dialog layout; apply later adds the
     * view inside the content area.
     */
    @Override
    public void setContentView(View contentView) {
        mDialogParams.mContentView = contentView;
    }
    
    /**
     * Any value other than RelativeLayout.CENTER_HORIZONTAL makes apply replace the content area's
     * layout params with a gravity derived from that value.
     */
    public void setContentViewAlign(int contentAlign) {
        mDialogParams.mContentAlign = contentAlign;
    }

    public void setMessage(CharSequence message) {
        mDialogParams.mMessageText = message;
    }

    /**
     * Queues the button instead of binding it. Calling this twice queues two positive entries, and
     * because they are applied in order, the later entry's text and listener win.
     */
    public void setPositiveButton(CharSequence text, OnClickListener onClickListener) {
        setButton(text, onClickListener, BUTTON_POSITIVE);
    }

    public void setNegativeButton(CharSequence text, OnClickListener onClickListener) {
        setButton(text, onClickListener, BUTTON_NEGATIVE);
    }

    /**
     * Only one close entry is kept, and a later call replaces it. BUTTON_NEUTRAL maps to the close
     * icon, which becomes visible when the entry is applied; the empty text leaves the icon
     * unlabeled.
     */
    public void setCloseButtonClickListener(OnClickListener onClickListener) {
        mDialogParams.mCloseButtonParam = new SetButtonParam("", onClickListener, BUTTON_NEUTRAL);
    }

    private void setButton(CharSequence text, OnClickListener onClickListener, int which) {
        mDialogParams.mButtonParams.add(new SetButtonParam(text, onClickListener, which));
    }

    private void createDialogLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mDialogView = new LinearLayout(mActivity);
        mDialogView.setLayoutParams(params);
        mDialogView.setBackgroundColor(R.color.white);
        // Stacks the title row, content area and button bar vertically, in that order.
        mDialogView.setOrientation(LinearLayout.VERTICAL);
        mDialogView.addView(createTitleView(mActivity));
        mDialogView.addView(createContentView(mActivity));
        mDialogView.addView(createBottomView(mActivity));
    }

    private View createTitleView(Context context) {
        mTitleView = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, R.dimen.dialog_title_view_height);
        mTitleView.setLayoutParams(layoutParams);
        mTitleView.addView(createTitleTextView(context));
        mTitleView.addView(createCloseIcon(mActivity));
        return mTitleView;
    }

    private TextView createTitleTextView(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = R.dimen.dialog_title_text_margin_left;
        mTitleTextView = new TextView(context);
        mTitleTextView.setLayoutParams(params);
        mTitleTextView.setIncludeFontPadding(false);
        mTitleTextView.setTextColor(R.color.dialog_title_color);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.dialog_title_text_view_size);
        return mTitleTextView;
    }

    private View createCloseIcon(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(R.dimen.dialog_title_cross_icon_size,
                R.dimen.dialog_title_cross_icon_size);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = R.dimen.dialog_title_cross_icon_margin_right;
        mCloseIconButton = new Button(context);
        mCloseIconButton.setLayoutParams(params);
        mCloseIconButton.setBackgroundDrawable(createCrossDrawable());
        // INVISIBLE keeps the icon's space in the title row until a close listener makes it
        // visible.
        mCloseIconButton.setVisibility(View.INVISIBLE);
        return mCloseIconButton;
    }

    @SuppressWarnings("deprecation")
    private Drawable createCrossDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        int pressed = android.R.attr.state_pressed;
        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // every state, so the pressed entry must be added before it.
        stateListDrawable.addState(new int[] {pressed}, Util.getDrawable("notice_cross_pressed.png"));
        stateListDrawable.addState(new int[] {}, Util.getDrawable("notice_cross_normal.png"));
        return stateListDrawable;
    }

    private View createContentView(Context context) {
        mContentContioner = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mContentContioner.setLayoutParams(params);
        mMessageTextView = new TextView(context);
        mMessageTextView.setPadding(R.dimen.dialog_content_padding_left, R.dimen.dialog_content_padding_top,
                R.dimen.dialog_content_padding_right, R.dimen.dialog_content_padding_bottom);
        mMessageTextView.setTextColor(R.color.dialog_content_text_color);
        mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.dialog_message_size);
        // Lines are spaced at 1.265 times the font's line height, with no extra pixels added.
        mMessageTextView.setLineSpacing(0.0f, 1.265f);
        // Together with the ScrollingMovementMethod that apply sets, text taller than this height
        // scrolls inside the view.
        mMessageTextView.setMaxHeight(R.dimen.dialog_message_max_height);
        mContentContioner.addView(mMessageTextView);
        return mContentContioner;
    }

    private View createBottomView(Context context) {
        mButtonBarLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, R.dimen.dialog_button_bar_height);
        mButtonBarLayout.setLayoutParams(params);
        mButtonBarLayout.setOrientation(LinearLayout.VERTICAL);
        // Hidden until apply finds a queued button, so a dialog without buttons shows no empty
        // bar.
        mButtonBarLayout.setVisibility(View.GONE);
        mButtonBarLayout.setBackgroundColor(R.color.dialog_layout_bg);
        mButtonBarLayout.addView(createButtonLayout(context));
        return mButtonBarLayout;
    }

    private LinearLayout createButtonLayout(Context context) {
        LinearLayout buttonLayout = new LinearLayout(context);
        // Both buttons share these params with weight 1. With both visible, each gets half the
        // row; with one visible, it takes the full width because a GONE button takes no space.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        mNegativeButton = new Button(context);
        mNegativeButton.setLayoutParams(params);
        mNegativeButton.setVisibility(View.GONE);
        mNegativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.dialog_button_size);
        mNegativeButton.setTextColor(R.color.dialog_button_text_default_color);
        Util.setBackground(mNegativeButton, new ColorDrawable(R.color.dialog_layout_bg), new ColorDrawable(R.color.dialog_layout_bg));
        mPositiveButton = new Button(context);
        mPositiveButton.setLayoutParams(params);
        mPositiveButton.setVisibility(View.GONE);
        mPositiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.dialog_button_size);
        mPositiveButton.setTextColor(R.color.dialog_button_text_hightlight_color);
        Util.setBackground(mPositiveButton, new ColorDrawable(R.color.dialog_layout_bg), new ColorDrawable(R.color.dialog_layout_bg));
        buttonLayout.addView(mNegativeButton);
        buttonLayout.addView(mPositiveButton);
        return buttonLayout;
    }

    /**
     * Non-static so that apply can reach the outer dialog's views directly.
     */
    public class GameDialogParams {
        public CharSequence mTitleText;
        public CharSequence mMessageText;
        public View mContentView;
        public int mContentAlign = RelativeLayout.CENTER_HORIZONTAL;
        public SetButtonParam mCloseButtonParam;
        public ArrayList<SetButtonParam> mButtonParams = new ArrayList<SetButtonParam>();
        private GameDialog mDialog;

        public GameDialogParams(GameDialog dialog) {
            mDialog = dialog;
        }

        private void apply() {
            // Without a title, only the title text is hidden; the row keeps its fixed height.
            if (mTitleText != null) {
                mTitleTextView.setText(mTitleText);
            } else {
                mTitleTextView.setVisibility(View.GONE);
            }
            if (mCloseButtonParam != null) {
                // Inside this class the unqualified setButton is the inner method, so the close
                // button is bound at once instead of being queued.
                setButton(mCloseButtonParam.mText, mCloseButtonParam.mOnClickListener, mCloseButtonParam.mWhich);
            }
            if (mMessageText != null) {
                mMessageTextView.setVisibility(View.VISIBLE);
                mMessageTextView.setText(mMessageText);
                mMessageTextView.setMovementMethod(new ScrollingMovementMethod());
            }
            if (mContentAlign != RelativeLayout.CENTER_HORIZONTAL) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = com.obtatec.gamesdk.floatwindow.ui.GameDialog.toGravity(mContentAlign);
                mContentContioner.setLayoutParams(layoutParams);
            }
            // The custom view goes into the same FrameLayout as the message TextView and is
            // stacked after it.
            if (mContentView != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                mContentContioner.addView(mContentView, layoutParams);
            }
            // Only the queued positive and negative entries count here; the close entry was
            // handled above.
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
            // Clearing after binding means a later apply finds hasButton false and leaves the
            // existing bindings as they are.
            mButtonParams.clear();
            // The framework item background is applied only on Lollipop and later; earlier
            // versions keep the flat color backgrounds from createButtonLayout.
            if (Util.isLollipop()) {
                setButtonNewAttribute();
            }
        }

        private boolean isMultiButton() {
            return mButtonParams.size() > 1;
        }

        /**
         * Every button dismisses the dialog first and then calls its listener with its
         * DialogInterface constant. The listener still runs even when dismiss skips because the
         * dialog is not showing.
         */
        private void setButton(CharSequence text, final OnClickListener onClickListener, final int which) {
            Button targetBtn = getTargetBtn(which);
            targetBtn.setVisibility(View.VISIBLE);
            targetBtn.setText(text);
            targetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(GameDialog.this, which);
                    }
                }
            });
        }

        /**
         * Maps the DialogInterface constants to the three button views; any other value gives
         * null.
         */
        private Button getTargetBtn(int which) {
            switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                return mNegativeButton;
            case DialogInterface.BUTTON_POSITIVE:
                return mPositiveButton;
            case DialogInterface.BUTTON_NEUTRAL:
                return mCloseIconButton;
            default:
                return null;
            }
        }
    }

    /**
     * Holds the arguments of one button setter call until apply binds them.
     */
    private static class SetButtonParam {
        private CharSequence mText;
        private OnClickListener mOnClickListener;
        private int mWhich;

        public SetButtonParam(CharSequence text, OnClickListener onClickListener, int which) {
            this.mText = text;
            this.mOnClickListener = onClickListener;
            this.mWhich = which;
        }
    }
    /**
       * 5.0以上使用的系统资源style修改button的点击效果
       * 
       */
    private void setButtonNewAttribute() {
        TypedArray ta = mActivity.obtainStyledAttributes(new int[] { android.R.attr.actionBarItemBackground });
        mPositiveButton.setBackgroundDrawable(ta.getDrawable(0));
        mNegativeButton.setBackgroundDrawable(ta.getDrawable(0));
        // The TypedArray is handed back to the framework once both drawables have been read.
        ta.recycle();
    }
}
