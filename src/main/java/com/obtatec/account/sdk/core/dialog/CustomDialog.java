/*
 * Shows a themed dialog pinned to the bottom of the screen and stretched to the full display
 * width, built from a fixed layout resource. Callers fill a CustomDialog.Builder with a title, a
 * message or a custom content view, and up to two buttons, then call create or show. create
 * inflates the layout, wires each button to call its listener and then dismiss, and hides any
 * button left unset. The builder keeps the dialog it last created, which show and dismiss reuse.
 * The context must be an Activity, because show reads the display width from its window manager.
 */
package com.obtatec.account.sdk.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.account.sdk.core.utils.ResourceUtil;

public class CustomDialog extends Dialog {
    /**
     * Cast from the constructor's context, so a non-Activity context fails with ClassCastException
     * at construction.
     */
    Activity activity;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.activity = (Activity) context;
    }

    public CustomDialog(Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    /**
     * Collects the dialog's texts, listeners and flags. Nothing is built until create, and changes
     * made after create do not reach a dialog already built.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private boolean cancelable = true;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;
        /**
         * Set by create and reused by show and dismiss; it stays null until the first create or
         * show.
         */
        CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Resource text comes back as a CharSequence and is cast to String, so the resource must
         * be plain text without styling.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }


        public Builder setTitle(int title) {
            // Same String cast as setMessage(int), so the title resource must also be plain text.
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout and replaces the stored dialog, so calling it twice
         * leaves the builder holding only the second one. The title view is hidden when the title
         * is null or empty. A set message takes priority: the content view replaces the whole
         * message area only when the message is null.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new CustomDialog(context,
                    ResourceUtil.getStyleId("gn_account_Dialog"));
            // 设置窗口的位置
            Window window = dialog.getWindow();
            // Bottom gravity together with the full-width stretch in show makes the dialog sit
            // along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            //设置窗口的动画
            window.setWindowAnimations(ResourceUtil.getStyleId("gn_account_account_anim_down_up_style"));
            View layout = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_dialog_layout"), null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(ResourceUtil.getId("title"))).setVisibility(View.VISIBLE);
            } else {
                ((TextView) layout.findViewById(ResourceUtil.getId("title"))).setVisibility(View.GONE);
            }
            ((TextView) layout.findViewById(ResourceUtil.getId("title"))).setText(title);
            // The flag is read only here, so setCancelable must be called before create to have an
            // effect.
            dialog.setCancelable(cancelable);
            // set the confirm button
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(ResourceUtil.getId("positiveButton")))
                        .setText(positiveButtonText);
                // The listener runs first, then the dialog is dismissed; the button dismisses even
                // when no listener was given.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(ResourceUtil.getId("positiveButton")))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    ((Button) layout.findViewById(ResourceUtil.getId("positiveButton")))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                // A null text hides the button entirely, while an empty string still shows it with
                // no label.
                layout.findViewById(ResourceUtil.getId("positiveButton"))
                        .setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(ResourceUtil.getId("negativeButton")))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(ResourceUtil.getId("negativeButton")))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The negative button follows the same order, passing
                                    // BUTTON_NEGATIVE to its listener before dismissing.
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    ((Button) layout.findViewById(ResourceUtil.getId("negativeButton")))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            } else {
                layout.findViewById(ResourceUtil.getId("negativeButton"))
                        .setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) layout.findViewById(ResourceUtil.getId("message")))
                        .setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(ResourceUtil.getId("message_layout")))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(ResourceUtil.getId("message_layout")))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Reuses the dialog from an earlier create, so builder changes made since then are not
         * shown. With no dialog yet, it creates one first.
         */
        public void show() {
            if (dialog != null) {
                dialog.show();
            } else {
                create().show();
            }
        }

        /**
         * Does nothing if no dialog has been created yet.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Returns void rather than the builder, so it cannot be chained, and it only affects
         * dialogs created afterwards.
         */
        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }
    }

    /**
     * After the base show, widens the window to the display's full width in pixels, leaving the
     * other window attributes as they were.
     */
    @Override
    public void show() {
        super.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = display.getWidth();
        getWindow().setAttributes(attributes);
    }
}
