/*
 * Builds a dialog pinned to the bottom of the screen. Its title, message, extra content view and
 * buttons are collected first and only put into the inflated layout when onCreate runs. Setters
 * such as setTitle, setContentView and setButton store values in a DialogController instead of
 * touching views, so they take effect only if called before the dialog is first created. onCreate
 * inflates the fixed dialog layout, moves the window to the bottom and then calls the controller's
 * apply to fill the views. Buttons are queued as ButtonItem entries and bound to the positive or
 * negative button by id. show and dismiss return early when the activity is gone or the showing
 * state already matches.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;

import java.util.ArrayList;

public class CustomDialog2 extends Dialog {

    private Resources resources;
    protected Activity activity;
    private final DialogController controller;
    protected Button positiveButton;
    protected Button negativeButton;
    private ListView listView;

    public CustomDialog2(Context context) {
        super(context, ResourceIds.StyleIds.dialog);
        // The context is cast to Activity, so passing any other Context type throws
        // ClassCastException. The activity is kept so show can refuse to display once it is
        // finishing, and so theme attributes can be read for button backgrounds.
        activity = (Activity) context;
        controller = new DialogController(this);
        resources = context.getResources();
    }

    /**
     * Holds the pending configuration until onCreate. As a non-static inner class, apply can
     * assign the enclosing dialog's listView, positiveButton and negativeButton fields directly.
     */
    public class DialogController {

        public CharSequence title;
        public CharSequence message;

        public boolean hasList = false;
        public ListConfig listConfig;

        public View contentView;
        public ArrayList<ButtonItem> buttonItems = new ArrayList<>();
        /**
         * CENTER_HORIZONTAL works as the no-change default: apply adds a rule to the content panel
         * only when some other value has been set.
         */
        public int layoutRule = RelativeLayout.CENTER_HORIZONTAL;

        private CustomDialog2 dialog;

        public DialogController(CustomDialog2 dialog) {
            this.dialog = dialog;
        }

        /**
         * Runs once from onCreate after the layout is set, so every findViewById here depends on
         * ids in that layout. With no title the title view is hidden. The message view is made
         * visible and filled only when a message exists, and otherwise keeps its layout
         * visibility.
         */
        private void apply() {
            if (title != null) {
                TextView titleView = (TextView) dialog.findViewById(ResourceIds.ViewIds.dialogTitle);
                titleView.setText(title);
            } else {
                TextView titleView = (TextView) dialog.findViewById(ResourceIds.ViewIds.dialogTitle);
                titleView.setVisibility(View.GONE);
            }
            if (message != null) {
                TextView messageView = (TextView) dialog.findViewById(ResourceIds.ViewIds.dialogMessage);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
                // ScrollingMovementMethod lets a long message scroll inside its TextView instead
                // of being cut off.
                messageView.setMovementMethod(new ScrollingMovementMethod());
            }

            FrameLayout contentPanelLayout = (FrameLayout) dialog.findViewById(ResourceIds.ViewIds.dialogContentLayout);
            if (layoutRule != RelativeLayout.CENTER_HORIZONTAL) {
                // The cast relies on the content panel sitting in a RelativeLayout. The extra rule
                // is added on top of the rules the layout file already gives the panel.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentPanelLayout.getLayoutParams();
                params.addRule(layoutRule);
                contentPanelLayout.setLayoutParams(params);
            }

            if (contentView != null) {
                // A stored content view is added to the panel at full width and wrapped height,
                // whatever params it was inflated with.
                FrameLayout.LayoutParams params = new FrameLayout
                        .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                contentPanelLayout.addView(contentView, params);
            }

            if (hasList) {
                listView.setAdapter(controller.listConfig.adapter);
                listView.setOnItemClickListener(controller.listConfig.itemClickListener);
            }
            // Button views are looked up only when at least one button was queued. Otherwise
            // positiveButton and negativeButton stay null and the button row keeps its layout
            // visibility.
            if (hasButtons()) {
                positiveButton = (Button) dialog.findViewById(ResourceIds.ViewIds.positiveButton);
                negativeButton = (Button) dialog.findViewById(ResourceIds.ViewIds.negativeButton);

                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(ResourceIds.ViewIds.buttonLayout);
                if (linearLayout.getVisibility() != View.VISIBLE) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                setupButtons();
            }
        }

        private boolean hasButtons() {
            return !buttonItems.isEmpty();
        }

        /**
         * Binds each queued item to its button, then empties the queue so hasButtons reports false
         * afterwards. The themed colors are applied only on Lollipop and later, after all buttons
         * are bound.
         */
        private void setupButtons() {
            for (ButtonItem buttonItem : buttonItems) {
                configureButton(buttonItem.text, buttonItem.listener, buttonItem.id);
            }
            buttonItems.clear();
            if (GameUtils.isLollipopOrLater()) {
                applyButtonColors();
            }
        }

        /**
         * Called from configureButton while the queue is still full, so it counts every button
         * requested.
         */
        private boolean hasMultipleButtons() {
            return buttonItems.size() > 1;
        }

        /**
         * Shows and labels the button for id, and installs a handler that dismisses the dialog
         * before calling the listener with this dialog and the same id, such as BUTTON_POSITIVE. A
         * null listener just dismisses. Before Lollipop, a lone queued button gets the
         * single-button background; with two or more queued items the layout's background is kept.
         */
        private void configureButton(CharSequence text, final DialogInterface.OnClickListener clickListener, final int id) {
            Button button = getButton(id);
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog2.this.dismiss();
                    if (clickListener != null) {
                        clickListener.onClick(CustomDialog2.this, id);
                    }
                }
            });

            if (!hasMultipleButtons() && (!GameUtils.isLollipopOrLater())) {
                button.setBackgroundResource(ResourceIds.DrawableIds.dialogSingleButtonBackground);
            }
        }

        /**
         * Maps the DialogInterface button constants to the looked-up views; any other id yields
         * null.
         */
        private Button getButton(int whichButton) {
            switch (whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    return positiveButton;
                case DialogInterface.BUTTON_NEGATIVE:
                    return negativeButton;
                default:
                    return null;
            }
        }
    }

    private class ListConfig {
        private BaseAdapter adapter;
        private AdapterView.OnItemClickListener itemClickListener;
    }

    private static class ButtonItem {
        private CharSequence text;
        private DialogInterface.OnClickListener listener;
        private int id;

        public ButtonItem(CharSequence text, DialogInterface.OnClickListener listener, int id) {
            this.text = text;
            this.listener = listener;
            this.id = id;
        }
    }

    /**
     * Only queues the button; nothing appears on screen until apply runs from onCreate.
     */
    private void addButton(CharSequence text, DialogInterface.OnClickListener listener, int id) {
        controller.buttonItems.add(new ButtonItem(text, listener, id));
    }

    /**
     * Gives both buttons the theme's actionBarItemBackground drawable and the positive and
     * negative text color lists. The TypedArray is recycled once its drawable has been read, as
     * the platform requires.
     */
    private void applyButtonColors() {
        TypedArray applyStyle = activity.obtainStyledAttributes(new int[] { android.R.attr.actionBarItemBackground });
        positiveButton.setBackgroundDrawable(applyStyle.getDrawable(0));
        negativeButton.setBackgroundDrawable(applyStyle.getDrawable(0));
        applyStyle.recycle();

        @SuppressWarnings("deprecation")
        ColorStateList positiveButtonColor = resources
                .getColorStateList(ResourceIds.ColorIds.positiveButtonColorNew);
        positiveButton.setTextColor(positiveButtonColor);

        @SuppressWarnings("deprecation")
        ColorStateList negativeButtonColor = resources
                .getColorStateList(ResourceIds.ColorIds.negativeButtonColorNew);
        negativeButton.setTextColor(negativeButtonColor);
    }

    /**
     * The order matters. The layout must be set before apply looks up views. super.setContentView
     * is used because this class overrides setContentView to store a view for later rather than
     * replace the whole dialog layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(ResourceIds.LayoutIds.dialog);
        setGravity(Gravity.BOTTOM);
        controller.apply();
    }

    /**
     * Writes the gravity into the window attributes and sets them back so the window applies it.
     * For example, Gravity.BOTTOM from onCreate anchors the dialog to the screen's bottom edge.
     */
    public void setGravity(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        // Repeated show calls while already visible, or any call once the activity is null or
        // finishing, do nothing.
        if (isActivityGone() || isShowing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Skipped when the dialog is not showing.
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    protected boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    @Override
    public void setTitle(CharSequence title) {
        controller.title = title;
    }

    /**
     * Resolves the string resource and stores it through the CharSequence overload, so it also
     * works only before onCreate.
     */
    @Override
    public void setTitle(int title) {
        setTitle(getContext().getString(title));
    }

    /**
     * Stores the view for apply to add to the content panel. It is ignored once hasList is set, so
     * a list and a custom view are never both installed.
     */
    @Override
    public void setContentView(View view) {
        if (!controller.hasList) {
            controller.contentView = view;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The view is inflated with no parent, so the root's XML layout params are dropped; apply
        // gives it MATCH_PARENT width and WRAP_CONTENT height instead.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * Both overloads queue the positive button. Calling them twice queues two items for the same
     * button: the later text and listener win in setupButtons, and because the queue then holds
     * two items, the single-button background is not used.
     */
    public void setButton(int textResId, OnClickListener listener) {
        CharSequence text = resources.getString(textResId);
        addButton(text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setButton(CharSequence text, OnClickListener listener) {
        addButton(text, listener, DialogInterface.BUTTON_POSITIVE);
    }
}
