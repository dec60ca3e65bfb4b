/*
 * Builds the real-name submission form: a name row and an ID row, each a background image with a
 * label on the left and a borderless single-line input on the right, plus a hidden error line
 * under each row. validate checks connectivity and then both inputs, shows at most one error, and
 * stores the typed text. getCommitName and getCommitId return that stored text, and showIdError
 * lets a caller show another message under the ID row.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.ColorRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DimenRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.DrawableRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.IdRes;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ResourceIds;
import com.obtatec.gameservice.utils.ToastUtil2;

@SuppressLint("ResourceAsColor")
public class CommitContentView extends RelativeLayout {
	
	private EditText nameEdit;
	private EditText idEdit;
	private TextView nameError;
	private TextView idError;
	private TextView nameLabel;
	private RelativeLayout nameRow;
	private Context context;
	/**
	 * Text captured by the last validate call that got past the network check; null before that.
	 */
	private String commitName;
	private String commitId;

	public CommitContentView(Context context) {
		super(context);
		this.context = context;
		initNameRow();
		initIdRow();
	}

	private void initNameRow() {
		nameRow = new RelativeLayout(context);
		// The row width wraps its content while the height is fixed to ROW_HEIGHT, the same height
		// used for its background image and input box.
		LayoutParams nameRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, GameUtils.getDimensionPx(DimenRes.ROW_HEIGHT));
		// row ids 11 and 12 are referenced by the BELOW rules
		nameRow.setId(11);
		
		// The background is a separate child filling the row, so the label and input, added after
		// it, draw on top of it.
		ImageView nameRowBg = new ImageView(context);
		nameRowBg.setBackgroundDrawable(GameUtils.getDrawableRes(DrawableRes.ROW_BG));
		LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, GameUtils.getDimensionPx(DimenRes.ROW_HEIGHT));
		nameRow.addView(nameRowBg, bgParams);
		
		nameLabel = new TextView(context);
		nameLabel.setId(IdRes.NAME_LABEL);
		nameLabel.setText(StringRes.NAME_LABEL);
		nameLabel.setTextColor(GameUtils.getColor(ColorRes.TEXT));
		nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.NAME_TEXT_SIZE));
		LayoutParams nameLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameLabelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		nameLabelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		nameLabelParams.leftMargin = GameUtils.getDimensionPx(DimenRes.NAME_LABEL_MARGIN_LEFT);
		nameRow.addView(nameLabel, nameLabelParams);
		
		nameEdit = new EditText(context);
		nameEdit.setTextColor(GameUtils.getColor(ColorRes.TEXT));
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.NAME_TEXT_SIZE));
		nameEdit.setHint(StringRes.NAME_HINT);
		nameEdit.setHintTextColor(GameUtils.getColor(ColorRes.HINT));
		// With no background the input shows none of the platform's default edit styling, and the
		// row image shows through instead.
		nameEdit.setBackgroundDrawable(null);
		nameEdit.setMaxWidth(16);
		nameEdit.setSingleLine(true);
		nameEdit.setGravity(Gravity.CENTER_VERTICAL);
		nameEdit.setPadding(0, 0, 0, 0);
		LayoutParams nameEditParams = new LayoutParams(GameUtils.getDimensionPx(DimenRes.EDIT_WIDTH), GameUtils.getDimensionPx(DimenRes.ROW_HEIGHT));
		nameEditParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		nameEditParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		nameRow.addView(nameEdit, nameEditParams);
		
		// The error line is added to this view, not to the row, so its BELOW rule can refer to row
		// id 11 as a sibling; it starts GONE and only validate makes it visible.
		nameError = new TextView(context);
		nameError.setText(StringRes.NAME_ERROR);
		nameError.setTextColor(GameUtils.getColor(ColorRes.ERROR));
		nameError.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.ERROR_TEXT_SIZE));
		nameError.setVisibility(GONE);
		LayoutParams errorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		errorParams.topMargin = GameUtils.getDimensionPx(DimenRes.NAME_ERROR_MARGIN_TOP);
		errorParams.addRule(RelativeLayout.RIGHT_OF, IdRes.NAME_LABEL);
		errorParams.addRule(RelativeLayout.BELOW, 11);
		// The left offset is the sum of two dimensions: the error margin plus the name label's
		// left margin.
		errorParams.leftMargin = GameUtils.getDimensionPx(DimenRes.ERROR_MARGIN_LEFT) + GameUtils.getDimensionPx(DimenRes.NAME_LABEL_MARGIN_LEFT);
		
		addView(nameRow, nameRowParams);
		addView(nameError, errorParams);
	}
	
	private void initIdRow() {
		RelativeLayout idRow = new RelativeLayout(context);
		LayoutParams idRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, GameUtils.getDimensionPx(DimenRes.ROW_HEIGHT));
		// The ID row is anchored below row 11 only, not below nameError, so showing or hiding the
		// name error does not move it; the gap between rows comes from ROW_SPACING.
		idRowParams.addRule(RelativeLayout.BELOW, 11);
		idRowParams.topMargin = GameUtils.getDimensionPx(DimenRes.ROW_SPACING);
		idRow.setId(12);
		
		ImageView idRowBg = new ImageView(context);
		idRowBg.setBackgroundDrawable(GameUtils.getDrawableRes(DrawableRes.ROW_BG));
		LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, GameUtils.getDimensionPx(DimenRes.ROW_HEIGHT));
		idRow.addView(idRowBg, bgParams);
		
		TextView idLabel = new TextView(context);
		idLabel.setId(IdRes.ID_LABEL);
		idLabel.setText(StringRes.ID_LABEL);
		idLabel.setTextColor(GameUtils.getColor(ColorRes.TEXT));
		idLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.ID_TEXT_SIZE));
		LayoutParams idLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		idLabelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		idLabelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		idLabelParams.leftMargin = GameUtils.getDimensionPx(DimenRes.ID_LABEL_MARGIN_LEFT);
		idRow.addView(idLabel, idLabelParams);
		
		idEdit = new EditText(context);
		idEdit.setTextColor(GameUtils.getColor(ColorRes.TEXT));
		idEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.ID_TEXT_SIZE));
		idEdit.setHint(StringRes.ID_HINT);
		idEdit.setHintTextColor(GameUtils.getColor(ColorRes.HINT));
		// LengthFilter caps typed or pasted input at 18 characters; longer pasted text is cut to
		// fit.
		idEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
		idEdit.setSingleLine(true);
		idEdit.setBackgroundDrawable(null);
		idEdit.setGravity(Gravity.CENTER_VERTICAL);
		idEdit.setPadding(0, 0, 0, 0);
		LayoutParams idEditParams = new LayoutParams(GameUtils.getDimensionPx(DimenRes.EDIT_WIDTH), GameUtils.getDimensionPx(DimenRes.ROW_HEIGHT));
		idEditParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		idEditParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		idRow.addView(idEdit, idEditParams);
		
		idError = new TextView(context);
		idError.setText(StringRes.ID_ERROR);
		idError.setTextColor(GameUtils.getColor(ColorRes.ERROR));
		idError.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionPx(DimenRes.ERROR_TEXT_SIZE));
		idError.setVisibility(GONE);
		LayoutParams errorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		errorParams.addRule(RelativeLayout.RIGHT_OF, IdRes.ID_LABEL);
		// Hangs the ID error under row 12, the ID row, the same way the name error hangs under row
		// 11.
		errorParams.addRule(RelativeLayout.BELOW, 12);
		errorParams.topMargin = GameUtils.getDimensionPx(DimenRes.ID_ERROR_MARGIN_TOP);
		errorParams.leftMargin = GameUtils.getDimensionPx(DimenRes.ERROR_MARGIN_LEFT) + GameUtils.getDimensionPx(DimenRes.NAME_LABEL_MARGIN_LEFT);
		
		addView(idRow, idRowParams);
		addView(idError, errorParams);
	}

	/**
	 * Replaces the error text and shows it; validate changes only visibility and never resets the
	 * text, so this message stays in place for the life of the view.
	 */
	public void showIdError(String error) {
		idError.setText(error);
		idError.setVisibility(VISIBLE);
	}
	
	public boolean validate() {
		// The network check runs first and returns before anything is cleared or read, so when
		// offline the previous error lines and captured values stay as they were.
		if (!GameUtils.isNetworkConnected()) {
			ToastUtil2.show2(ResourceIds.StringIds.checkNet);
			return false;
		}
		// Both errors are hidden before checking so only the current failure is shown; the name is
		// checked first, so if both are invalid only the name error appears.
		nameError.setVisibility(GONE);
		idError.setVisibility(GONE);
		commitName = nameEdit.getText().toString();
		commitId = idEdit.getText().toString();
		if (!GameUtils.isValidChineseName(commitName)) {
			nameError.setVisibility(VISIBLE);
			return false;
		}

		if (!GameUtils.isValidIdCard(commitId)) {
			idError.setVisibility(VISIBLE);
			return false;
		}

		return true;
	}
	
	/**
	 * Returns the value captured by validate, not the live field text, so validate must be called
	 * first.
	 */
	public String getCommitName() {
		return commitName;
	}

	public String getCommitId() {
		return commitId;
	}

}
