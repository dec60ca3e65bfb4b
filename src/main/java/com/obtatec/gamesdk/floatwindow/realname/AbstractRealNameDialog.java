/*
 * Builds a centered, title-less dialog entirely in code: a vertical LinearLayout with a
 * fixed-height title bar on top and a body supplied by the subclass below it. onCreate assembles
 * the views through getContentView, which calls getTitleView and the abstract getContentBody.
 * Subclasses decide the title background and the body. The close image asks RealNameManager to
 * dismiss all its dialogs, while the back key and outside touches do nothing. mIsForce must be set
 * before onCreate runs, because the close image reads it only while the title is being built.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import com.obtatec.gameservice.utils.GameUtils;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.dimen;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.drawable;
import com.obtatec.gamesdk.floatwindow.utils.Util;

public abstract class AbstractRealNameDialog extends Dialog {
	protected Activity mActivity;
	protected ImageView mCloseImg;
	/**
	 * Read only in getTitleCloseView during onCreate, so changing it after the dialog is first
	 * shown does not change the close image.
	 */
	public boolean mIsForce = false;

	public AbstractRealNameDialog(Activity activity) {
		super(activity);
		// Called in the constructor so that it precedes setContentView in onCreate; requesting a
		// window feature after content is set is not allowed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mActivity = activity;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(getContentView());
        // Writes the gravity into the window attributes, so the dialog sits in the middle of the
        // screen.
        setGravity(Gravity.CENTER);
        // Together with the empty onBackPressed, this leaves the close image as the way this class
        // provides to close the dialog.
        setCanceledOnTouchOutside(false);
    }

    private View getContentView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        		GameUtils.getDimensionPx(dimen.zzz_float_real_name_dialog_width),
        		LayoutParams.WRAP_CONTENT);
        LinearLayout dialogView = new LinearLayout(mActivity);
        dialogView.setLayoutParams(lp);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        // Add order sets the vertical order: the title first, then the subclass body.
        dialogView.addView(getTitleView());
        dialogView.addView(getContentBody());
        return dialogView;
    }

    /**点击返回键后的相应*/
    @Override
    public void onBackPressed() {
    }

    /**
     * 设置标题背景
     * @param titleView 标题view
     */
    protected abstract void setTitleBackground(View titleView);
    
    /**
     * Uses the same width dimension as the dialog. The close image is added before
     * setTitleBackground, so the subclass receives the finished title container.
     */
    private View getTitleView() {
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
    			GameUtils.getDimensionPx(dimen.zzz_float_real_name_dialog_width),
    			GameUtils.getDimensionPx(dimen.zzz_float_real_name_dialog_title_height));
        RelativeLayout titleContentView = new RelativeLayout(mActivity);
        titleContentView.setLayoutParams(lp);
        titleContentView.addView(getTitleCloseView());
        
        setTitleBackground(titleContentView);
        
        return titleContentView;
    }
    
    private View getTitleCloseView() {
    	mCloseImg = new ImageView(mActivity);
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.rightMargin = GameUtils.getDimensionPx(dimen.zzz_float_realname_dialog_close_img_margin_right);
        mCloseImg.setLayoutParams(lp);
        GameUtils.setPressedBackground(mCloseImg, 
        		GameUtils.getDrawableRes(drawable.zzz_float_close_normal),
        		GameUtils.getDrawableRes(drawable.zzz_float_close_press));
        
        // GONE also removes the image from layout, so a forced dialog shows a title bar without a
        // close button.
        if (mIsForce) {
        	mCloseImg.setVisibility(View.GONE);
        }
        
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the manager rather than calling dismiss on this dialog, so any
                // other real-name dialogs the manager holds close as well.
                RealNameManager.getInstance().dismissAll();
            }
        });
        
        return mCloseImg;
    }
    
    /**
     * 子类实现获得子View的方法
     * @return 子View
     */
    protected abstract View getContentBody();
    
    /**
     * 设置窗口的重心。
     * 
     * @param gravity
     *            重心
     */
    private void setGravity(int gravity) {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = gravity;
        win.setAttributes(lp);
    }
}
