package com.obtatec.gamesdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The quit-game dialog: a close icon, the question, a button to the game hall (positive) and one
 * to quit (negative).
 */
public class QuitDialog extends Dialog {
    private final Button mCloseIcon;
    private final Button mPositiveButton;
    private final Button mNegativeButton;

    public QuitDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(24, 16, 24, 16);
        mCloseIcon = new Button(activity);
        mCloseIcon.setText("×");
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.RIGHT;
        root.addView(mCloseIcon, closeParams);
        TextView message = new TextView(activity);
        message.setText("确定要退出游戏吗？");
        message.setTextColor(Color.BLACK);
        message.setPadding(0, 16, 0, 16);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(activity);
        mPositiveButton = new Button(activity);
        mPositiveButton.setText("游戏大厅");
        mNegativeButton = new Button(activity);
        mNegativeButton.setText("退出游戏");
        buttons.addView(mPositiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mNegativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        // As GameDialog: the window is as wide as the screen (a dialog window alone wraps its content).
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setCloseIconButtonListener(View.OnClickListener listener) {
        mCloseIcon.setOnClickListener(listener);
    }

    public void setPositiveButtonListener(View.OnClickListener listener) {
        mPositiveButton.setOnClickListener(listener);
    }

    public void setNegativeButtonListener(View.OnClickListener listener) {
        mNegativeButton.setOnClickListener(listener);
    }
}
