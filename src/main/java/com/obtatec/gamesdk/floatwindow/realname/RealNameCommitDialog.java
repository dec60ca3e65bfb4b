/*
 * Concrete real-name commit dialog that gives the title bar a drawable background and supplies a
 * white body of fixed height. The body is a RelativeLayout holding a CommitContentView pinned to
 * the top and a CommitBottomView pinned to the bottom. Both child views are created inside
 * getContentBody during onCreate and kept in fields, which callers reach through the two getters.
 * The force flag passed to the constructor is stored in the inherited mIsForce before onCreate
 * builds the close image.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.color;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.dimen;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.drawable;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.GameUtils;

public class RealNameCommitDialog extends AbstractRealNameDialog {
	private CommitContentView mCommitContentView;
	private CommitBottomView mCommitBottomView;
    
	public RealNameCommitDialog(Activity activity, boolean isForce) {
		super(activity);
		// Assigned after super() but before onCreate, which is the point where the base class
		// reads it to hide the close image.
		mIsForce = isForce;
	}

	@Override
	protected void setTitleBackground(View view) {
		view.setBackgroundDrawable(GameUtils.getDrawableRes(drawable.zzz_float_realname_title_bg));
	}
	
    @Override
    protected View getContentBody() {
        RelativeLayout commitLayout = new RelativeLayout(mActivity);
        commitLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(dimen.zzz_float_realname_commit_height)));
        commitLayout.setBackgroundColor(GameUtils.getColor(color.zzz_white));
        commitLayout.addView(getCommitContentView());
        commitLayout.addView(getCommitBottomView());

        return commitLayout;
    }
    
    /**
     * The field is assigned only in getCommitContentView during onCreate, so this returns null
     * until the dialog has been created.
     */
    public CommitContentView getCommitContentViewObj() {
    	return mCommitContentView;
    }
    
    /**
     * Also null until onCreate has built the body.
     */
    public CommitBottomView getCommitBottomViewObj() {
    	return mCommitBottomView;
    }

    private View getCommitContentView() {
        mCommitContentView = new CommitContentView(mActivity);
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(dimen.zzz_float_realname_commit_content_height));
        // Pinned to the top and centered, with the same margin on the left and right and a fixed
        // height from its own dimension.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = GameUtils.getDimensionPx(dimen.zzz_float_realname_commit_content_margin_top);
        lp.leftMargin = GameUtils.getDimensionPx(dimen.zzz_float_realname_commit_content_margin_horizon);
        lp.rightMargin = GameUtils.getDimensionPx(dimen.zzz_float_realname_commit_content_margin_horizon);
        mCommitContentView.setLayoutParams(lp);

        return mCommitContentView;
    }

    private View getCommitBottomView() {
    	mCommitBottomView = new CommitBottomView(mActivity);
        LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionPx(dimen.zzz_float_realname_commit_bottom_height));
        // Anchored to the bottom edge of the fixed-height body, independent of the content view's
        // position.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = GameUtils.getDimensionPx(dimen.zzz_float_realname_commit_button_margin_bottom);
        mCommitBottomView.setLayoutParams(lp);

        return mCommitBottomView;
    }
}
