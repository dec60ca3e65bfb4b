/*
 * Builds the body of the real-name commit dialog for BaseRealNameDialog. The body is a
 * RelativeLayout of fixed resource height and background colour, with a content view pinned to the
 * top and a bottom view pinned to the bottom. All sizes and margins come from dimension resources.
 * The two getters return the child views kept by createBody, so they return null until createBody
 * has run.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.ColorRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * 提交实名信息
 */
public class CommitLayout extends BaseRealNameDialog {

	/**
	 * Set only in createContentView, so it stays null until createBody has built the layout.
	 */
	private CommitContentView contentView; // 内容

	private CommitBottomView bottomView; // 底部

	public CommitLayout(Activity activity, boolean hideClose) {
		super(activity);
		super.hideClose = hideClose;
	}

	private View createContentView() {
		// Kept in the field so callers can reach the content view later through getContentView.
		contentView = new CommitContentView(super.activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				GameUtils.getDimensionPx(DimenRes.commitContentHeight));
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Horizontal centring together with equal left and right margins keeps the content inset
		// evenly from both sides.
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = GameUtils.getDimensionPx(DimenRes.commitContentTopMargin);
		params.leftMargin = GameUtils.getDimensionPx(DimenRes.commitContentSideMargin);
		params.rightMargin = GameUtils.getDimensionPx(DimenRes.commitContentSideMargin);
		contentView.setLayoutParams(params);
		return contentView;
	}

	private View createBottomView() {
		bottomView = new CommitBottomView(super.activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				GameUtils.getDimensionPx(DimenRes.commitBottomHeight));
		// Pinned to the bottom edge, unlike the content view, so the free space in the
		// fixed-height body falls between the two.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.bottomMargin = GameUtils.getDimensionPx(DimenRes.commitBottomMargin);
		bottomView.setLayoutParams(layoutParams);
		return bottomView;
	}

	@Override
	protected void styleBackground(View view) {
		view.setBackgroundDrawable(GameUtils
				.getDrawableRes(DrawableRes.commitBackground));
	}

	@Override
	protected View createBody() {
		RelativeLayout relativeLayout = new RelativeLayout(super.activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, GameUtils.getDimensionPx(DimenRes.commitLayoutHeight));
		relativeLayout.setLayoutParams(params);
		relativeLayout.setBackgroundColor(GameUtils
				.getColor(ColorRes.commitLayoutBackground));
		// The content view is added first and the bottom view second, so where the two overlap,
		// the bottom view draws above the content.
		relativeLayout.addView(createContentView());
		relativeLayout.addView(createBottomView());
		return relativeLayout;
	}

	/**
	 * 获取内容View
	 */
	public CommitContentView getContentView() {
		// Returns null if called before createBody.
		return contentView;
	}

	/**
	 * 获取底部View
	 */
	public CommitBottomView getBottomView() {
		return bottomView;
	}

}
