/*
 * Builds a dialog whose content is set up in two phases: setters such as setTitle, setMessage,
 * setContentView and setButton only record values in a DialogController, and onCreate installs the
 * root layout and calls apply to copy them into the views. Because onCreate runs once, when the
 * dialog is first created, values set after that are stored but not shown. The view fields are
 * filled by subclass code: setupViews runs from the constructor and createCloseButton sets the
 * neutral button, while setGravity is called from onCreate and initButtons from apply. show and
 * dismiss are guarded so repeated or late calls do nothing.
 */
package com.obtatec.gameservice.gameupgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.UiRes.Dimens;
import com.obtatec.gameservice.utils.UiRes.Drawables;

import java.util.ArrayList;

public class CommonDialog extends Dialog {
    /**
     * Holds values set before creation until apply copies them into the views.
     */
    private final DialogController controller;

    protected LinearLayout rootLayout;

    protected LinearLayout buttonBar;

    protected ViewGroup containerView;

    protected TextView titleView;

    protected TextView messageView;

    protected LinearLayout contentLayout;

    protected Button neutralButton;

    protected View customView;

    protected Activity activity;

    protected Button positiveButton;

    protected Button negativeButton;

    public CommonDialog(Activity activity) {
        super(activity);
        // Must come before any content is set on the window; here content is set later, in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        controller = new DialogController(this);
        // Runs before any subclass field initializers, so an override cannot rely on fields the
        // subclass initializes in their declarations.
        setupViews();
    }

    private boolean isActivityGone() {
        // A missing or finishing activity counts as gone, so show will not attach a window to it.
        return activity == null || activity.isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly because this class's setContentView only records a custom
        // view in the controller.
        super.setContentView(rootLayout);
        setGravity(Gravity.BOTTOM);
        // apply writes to titleView, messageView, contentLayout, buttonBar and the buttons, so
        // those fields must be set by this point.
        controller.apply();
    }

    // Subclasses are expected to override this.
    public void setGravity(int gravity) {
        throw null;
    }
    
    @Override
    public void show() {
        // Makes show a no-op when the activity is gone or the dialog is already on screen, so a
        // second call does not show it twice.
        if (isActivityGone() || isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Makes dismiss harmless on a dialog that is not showing, as the button click handler
        // calls it before any listener.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    private void addButton(CharSequence text,
            DialogInterface.OnClickListener listener, int whichButton) {
        ButtonInfo buttonInfo = new ButtonInfo(text, listener, whichButton);
        // Buttons are queued rather than bound, so they may be added before the button views
        // exist.
        controller.pendingButtons.add(buttonInfo);
    }

    @Override
    public void setTitle(CharSequence title) {
        controller.title = title;
    }

    @Override
    public void setContentView(View view) {
        controller.customView = view;
    }

    public void setMessage(CharSequence message) {
        controller.message = message;
    }

    /**
     * Every call queues a positive button; with setButton("OK", a) then setButton("Yes", b), both
     * are bound in order to the same view, so it shows "Yes" and calls b.
     */
    public void setButton(CharSequence text,
            DialogInterface.OnClickListener listener) {
        addButton(text, listener, DialogInterface.BUTTON_POSITIVE);

    }

    /**
     * Requires createCloseButton to have run first, since that is where neutralButton is created.
     */
    protected void showCloseButton() {
        neutralButton.setVisibility(View.VISIBLE);
    }

    // Subclasses are expected to override this.
    protected void initButtons() {
        throw null;
    }

    // Subclasses are expected to override this; called from the constructor.
    protected void setupViews() {
        throw null;
    }

    private static class ButtonInfo {
        private CharSequence text;
        private OnClickListener listener;
        private int whichButton;

        public ButtonInfo(CharSequence text, OnClickListener listener,
                int whichButton) {
            this.text = text;
            this.listener = listener;
            this.whichButton = whichButton;
        }
    }

    protected View createCloseButton(Context context) {
        // RelativeLayout parameters mean the close button must be added to a RelativeLayout, where
        // it is centered vertically against the right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                GameUtils.getDimensionPx(Dimens.closeButtonSize),
                GameUtils.getDimensionPx(Dimens.closeButtonSize));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = GameUtils.getDimensionPx(Dimens.closeButtonMarginRight);
        neutralButton = new Button(context);
        neutralButton.setLayoutParams(params);
        neutralButton
                .setBackgroundDrawable(GameUtils
                        .getDrawableRes(Drawables.closeButtonBg));
        // INVISIBLE keeps the button's space in the layout, so showing it later does not shift
        // other views.
        neutralButton.setVisibility(View.INVISIBLE);
        return neutralButton;
    }

    public class DialogController {
        /**
         * Refers to the enclosing dialog instance.
         */
        final CommonDialog dialog;

        public ArrayList<ButtonInfo> pendingButtons = new ArrayList<ButtonInfo>();

        public CharSequence title;

        public CharSequence message;

        public View customView;

        /**
         * CENTER_HORIZONTAL is the value that leaves contentLayout's parameters untouched; any
         * other RelativeLayout rule replaces them in apply.
         */
        public int layoutRule = RelativeLayout.CENTER_HORIZONTAL;

        /**
         * A single button bound before the queued ones, so a queued button with the same which
         * value overrides its text and listener.
         */
        public ButtonInfo buttonInfo;

        public DialogController(CommonDialog dialog) {
            this.dialog = CommonDialog.this;
        }

        private void apply() {
            // A null title hides the title view entirely instead of showing empty text.
            if (title != null) {
                dialog.titleView.setText(title);
            } else {
                dialog.titleView.setVisibility(View.GONE);
            }
            if (buttonInfo != null) {
                bindButton(buttonInfo.text, buttonInfo.listener,
                        buttonInfo.whichButton);
            }
            if (message != null) {
                dialog.messageView.setVisibility(View.VISIBLE);
                dialog.messageView.setText(message);
                // Lets long messages scroll inside the text view.
                dialog.messageView
                        .setMovementMethod(new ScrollingMovementMethod());
            }
            if (layoutRule != RelativeLayout.CENTER_HORIZONTAL) {
                // Replaces contentLayout's parameters with wrap-content ones carrying only this
                // rule, so contentLayout's parent must be a RelativeLayout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(layoutRule);
                dialog.contentLayout.setLayoutParams(params);
            }
            if (customView != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Width matches the parent and height wraps the custom view.
                dialog.contentLayout.addView(customView, params);
            }
            if (hasPendingButtons()) {
                // The button bar is made visible only when at least one button is queued.
                if (dialog.buttonBar.getVisibility() != View.VISIBLE) {
                    dialog.buttonBar.setVisibility(View.VISIBLE);
                }
                addPendingButtons();
            }
        }

        private boolean hasPendingButtons() {
            return !pendingButtons.isEmpty();
        }

        private void addPendingButtons() {
            for (ButtonInfo info : pendingButtons) {
                bindButton(info.text, info.listener, info.whichButton);
            }
            // Clearing keeps the same buttons from being bound again if apply runs another time.
            pendingButtons.clear();
            // initButtons is called only on Lollipop or later and only when buttons were queued.
            if(GameUtils.isLollipopOrLater()){
                dialog.initButtons();
            }
        }

        private void bindButton(CharSequence text,
                final DialogInterface.OnClickListener listener,
                final int whichButton) {
            // Only the three DialogInterface button constants map to a view; any other value gives
            // null and the next line throws NullPointerException.
            Button button = getButton(whichButton);
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so a listener that shows
                    // the dialog again is not undone by this dismiss.
                    dialog.dismiss();
                    if (listener != null) {
                        // The listener receives the dialog and the which constant it was
                        // registered with, so one listener can serve several buttons.
                        listener.onClick(dialog, whichButton);
                    }
                }
            });
        }

        private Button getButton(int whichButton) {
            switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                return dialog.positiveButton;
            case DialogInterface.BUTTON_NEGATIVE:
                return dialog.negativeButton;
            case DialogInterface.BUTTON_NEUTRAL:
                return dialog.neutralButton;
            default:
                return null;
            }
        }
    }
}
