/*
 * Holds one shared instance that creates, shows and dismisses the four real-name dialogs: the tips
 * prompt, the commit form, the web verification page and the countdown tips. Each show method
 * replaces its field with a new dialog and sets dialogShowing, and each dismiss method closes the
 * dialog and nulls its field. The commit accessors read through commitDialog, so they only work
 * between showCommitDialog and dismissCommitDialog.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.login.LoginFlow;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

public class RealNameManager {
	
	private RealNameTipsDialog realNameDialog;
	private RealNameWebDialog verifyDialog;
	private CommitLayout commitDialog;
	private RealNameCountdownDialog tipsDialog;
	/**
	 * A single flag for all four dialogs: dismissing any one of them clears it, even if another is
	 * still open.
	 */
	private boolean dialogShowing = false;
	private boolean enabled = true;
	
	public static RealNameManager getInstance() {
		return Holder.instance;
	}
	
	/**
	 * Delegates to CommitContentView.validate, which also captures the name and ID that the two
	 * getters below return.
	 */
	public boolean validateCommit() {
		return commitDialog.getContentView().validate();
	}
	
	public String getCommitName() {
		return commitDialog.getContentView().getCommitName();
	}
	
	public String getCommitId() {
		return commitDialog.getContentView().getCommitId();
	}
	
	public void refreshBottomView() {
		CommitBottomView bottomView = commitDialog.getBottomView();
		if (bottomView != null) {
			bottomView.resetState();
		}
	}

	public void showRealNameDialog(boolean confirmMode, boolean center, String message) {
		if (TextUtils.isEmpty(message)) {
			return;
		}
		// Only a non-empty message marks the float view background, and dismissAll clears it
		// again. The dialog is built in a posted Runnable, so realNameDialog stays null until that
		// Runnable runs.
		FloatingWindowService.setFloatViewStatusBackground(true);
		GameSdkManager.getInstance().post(new Runnable() {

			@Override
			public void run() {
				realNameDialog = new RealNameTipsDialog(GameSdkManager.getInstance().getTopActivity(), message, confirmMode, center);
				realNameDialog.show();
				dialogShowing = true;
			}
		});
	}
	
	public void showCommitDialog(boolean center) {
		// Unlike showRealNameDialog and showTipsDialog, this builds the dialog directly on the
		// calling thread.
		commitDialog = new CommitLayout(GameSdkManager.getInstance().getTopActivity(), center);
		commitDialog.show();
		dialogShowing = true;
	}
	
	public void showVerifyDialog(boolean center) {
		verifyDialog = new RealNameWebDialog(GameSdkManager.getInstance().getTopActivity(), center);
		verifyDialog.show();
		dialogShowing = true;
	}
	
	public void showTipsDialog() {
		GameSdkManager.getInstance().post(new Runnable() {
			
			@Override
			public void run() {
				tipsDialog = new RealNameCountdownDialog(GameSdkManager.getInstance().getTopActivity());
				tipsDialog.show();
				dialogShowing = true;
			}
		});
	}
	
	public void dismissRealNameDialog() {
		if (realNameDialog != null) {
			realNameDialog.dismiss();
			realNameDialog = null;
			dialogShowing = false;
		}
	}
	
	public void dismissCommitDialog() {
		if (commitDialog != null) {
			commitDialog.dismiss();
			commitDialog = null;
			dialogShowing = false;
		}
	}
	
	public void dismissVerifyDialog() {
		if (verifyDialog != null) {
			verifyDialog.dismiss();
			verifyDialog = null;
			dialogShowing = false;
		}
	}
	
	public void dismissTipsDialog() {
		if (tipsDialog != null) {
			tipsDialog.dismiss();
			tipsDialog = null;
			dialogShowing = false;
		}
	}

	public boolean isDialogShowing() {
		return dialogShowing;
	}
	
	public void showCommitIdError(String error) {
		commitDialog.getContentView().showIdError(error);
	}

	/**
	 * 关闭认证界面，显示提示页面
	 * @param showTips true：切换到提示页面
	 */
	public void switchToTips(boolean showTips) {
		if (!showTips) {
			return;
		}
		// The verification dialog is closed at once, while the countdown dialog appears only once
		// its posted Runnable runs.
		dismissVerifyDialog();
		showTipsDialog();
	}
	
	private static class Holder {
		public static RealNameManager instance = new RealNameManager();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void dismissAll() {
		FloatingWindowService.setFloatViewStatusBackground(false);
		// The after-check login step runs before the dialogs close; each dismiss call does nothing
		// for a dialog that is not open.
		LoginFlow.afterRealNameCheck();
		dismissRealNameDialog();
		dismissVerifyDialog();
		dismissCommitDialog();
		dismissTipsDialog();
	}
}
