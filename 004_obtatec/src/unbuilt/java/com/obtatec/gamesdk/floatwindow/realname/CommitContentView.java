/*
 * A two-row form for entering a real name and an identity card number, built entirely in code
 * inside a RelativeLayout. The constructor adds a name row and an ID row, each with an input
 * background, a label on the left, an EditText on the right and a hidden warning line below it.
 * checkCommitContent first checks for a network connection, then reads both inputs, validates them
 * against regular expressions and shows the warning for the first field that fails. The getters
 * return the text captured by the last checkCommitContent call that got past the network check, so
 * callers must run the check before reading them.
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

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.color;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.dimen;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.drawable;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.id;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR.string;
import com.obtatec.gamesdk.floatwindow.utils.Util;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gameservice.utils.Utils;

@SuppressLint("ResourceAsColor")
public class CommitContentView extends RelativeLayout {
    /**
     * Fixed view IDs for the two row containers, so that other views can be placed BELOW them with
     * RelativeLayout rules.
     */
    private static final int NAME_VIEW_LAYOUT_ID = 11;
    private static final int ID_VIEW_LAYOUT_ID = 12;

    private Context mContext;
    private RelativeLayout mNameViewLayout;
    private EditText mNameEdit;
    private EditText mIdEdit;
    private TextView mNameTextView;
    private TextView mNameWarn;
    private TextView mIdWarn;
    
    /**
     * Snapshots of the inputs taken by checkCommitContent; they stay null until a check gets past
     * the network test.
     */
    private String mCommitName;
    private String mCommitId;
    
    /**
     * Builds the name row and then the ID row; only the ID row's params carry a BELOW rule, which
     * stacks it under the name row.
     */
    public CommitContentView(Context context) {
        super(context);
        this.mContext = context;
        addNameView();
        addIdView();
    }

    /**
     * The row container gets NAME_VIEW_LAYOUT_ID, which the warning below and the ID row both use
     * as their BELOW anchor.
     */
    private void addNameView() {
        mNameViewLayout = new RelativeLayout(mContext);
        LayoutParams hmViewParams = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT,
                Util.parsePxByDp(dimen.zzz_float_realname_commit_input_bg_height));
        mNameViewLayout.setId(NAME_VIEW_LAYOUT_ID);
        ImageView imgView = new ImageView(mContext);
        // The ImageView fills the row's width and height, so it acts as the input box background
        // behind the label and the edit field.
        imgView.setBackgroundDrawable(Util.getDrawable(drawable.zzz_float_realname_commit_input_bg));
        LayoutParams imgParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                Util.parsePxByDp(dimen.zzz_float_realname_commit_input_bg_height));
        mNameViewLayout.addView(imgView, imgParams);

        mNameTextView = new TextView(mContext);
        mNameTextView.setId(id.zzz_realname_commit_name);
        mNameTextView.setText(string.zzz_realname_name);
        mNameTextView.setTextColor(Utils.getColor(color.zzz_float_realname_text_color));
        mNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                Util.parsePxByDp(dimen.zzz_float_realname_commit_name_size));
        LayoutParams rlParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rlParams.leftMargin = Util.parsePxByDp(dimen.zzz_float_realname_commit_input_name_margin_left);
        mNameViewLayout.addView(mNameTextView, rlParams);

        mNameEdit = new EditText(mContext);
        mNameEdit.setTextColor(Utils.getColor(color.zzz_float_realname_text_color));
        mNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                Util.parsePxByDp(dimen.zzz_float_realname_commit_name_size));
        mNameEdit.setHint(string.zzz_realname_hint_name);
        mNameEdit.setHintTextColor(
        		Utils.getColor(color.zzz_float_realname_edit_hint_text_color));
        //输入框背景去掉
        mNameEdit.setBackgroundDrawable(null);
        // The name field has no input length filter; its length is limited only by the 2 to 16
        // character rule in isStandardName at submit time.
        mNameEdit.setMaxWidth(16);
        mNameEdit.setSingleLine(true);
        mNameEdit.setGravity(Gravity.CENTER_VERTICAL);
        mNameEdit.setPadding(0, 0, 0, 0);
        
        LayoutParams editParams = new RelativeLayout.LayoutParams(
                Util.parsePxByDp(dimen.zzz_float_realname_commit_input_edit_width), 
                Util.parsePxByDp(dimen.zzz_float_realname_commit_input_bg_height));
        editParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        editParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mNameViewLayout.addView(mNameEdit, editParams);

        mNameWarn = new TextView(mContext);
        mNameWarn.setText(string.zzz_realname_warn_name);
        mNameWarn.setTextColor(Utils.getColor(color.zzz_float_realname_warn_text_color));
        mNameWarn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                Util.parsePxByDp(dimen.zzz_float_realname_commit_warn_text_size));
        mNameWarn.setVisibility(GONE);
        LayoutParams lParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The warning sits in the gap between the two rows; its left margin is the label width
        // plus the label margin, so it lines up with the start of the edit field.
        lParams.topMargin = Util.parsePxByDp(dimen.zzz_float_realname_commit_input_name_warn_margin_top);
        lParams.addRule(RelativeLayout.RIGHT_OF, id.zzz_realname_commit_name);
        lParams.addRule(RelativeLayout.BELOW, NAME_VIEW_LAYOUT_ID);
        lParams.leftMargin = Util.parsePxByDp(dimen.zzz_float_realname_edittext_nameview_width) + Util.parsePxByDp(dimen.zzz_float_realname_commit_input_name_margin_left);

        // The row and its warning are added to this view only after their params are complete; the
        // warning starts GONE and takes no space until a check fails.
        this.addView(mNameViewLayout, hmViewParams);
        this.addView(mNameWarn, lParams);
    }

    private void addIdView() {
        RelativeLayout idViewLayout = new RelativeLayout(mContext);
        LayoutParams idViewParams = new RelativeLayout.LayoutParams(
        		LayoutParams.WRAP_CONTENT,
                Util.parsePxByDp(dimen.zzz_float_realname_commit_input_bg_height));
        // The top margin sets the gap between the rows that the name warning occupies when it is
        // shown.
        idViewParams.addRule(BELOW, NAME_VIEW_LAYOUT_ID);
        idViewParams.topMargin = Util.parsePxByDp(dimen.zzz_float_realname_id_magintop_name);
        idViewLayout.setId(ID_VIEW_LAYOUT_ID);
        ImageView imgView = new ImageView(mContext);
        imgView.setBackgroundDrawable(Util.getDrawable(drawable.zzz_float_realname_commit_input_bg));
        LayoutParams imgParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                Util.parsePxByDp(dimen.zzz_float_realname_commit_input_bg_height));
        idViewLayout.addView(imgView, imgParams);

        TextView idTextView = new TextView(mContext);
        idTextView.setId(id.zzz_realname_commit_id);
        idTextView.setText(string.zzz_realname_id);
        idTextView.setTextColor(Utils.getColor(color.zzz_float_realname_text_color));
        idTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                Util.parsePxByDp(dimen.zzz_float_realname_commit_id_size));
        LayoutParams pasParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        pasParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        pasParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        pasParams.leftMargin = Util.parsePxByDp(dimen.zzz_float_realname_commit_input_id_margin_left);
        idViewLayout.addView(idTextView, pasParams);

        mIdEdit = new EditText(mContext);
        mIdEdit.setTextColor(Utils.getColor(color.zzz_float_realname_text_color));
        mIdEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                Util.parsePxByDp(dimen.zzz_float_realname_commit_id_size));
        mIdEdit.setHint(string.zzz_realname_hint_id);
        mIdEdit.setHintTextColor(
        		Utils.getColor(color.zzz_float_realname_edit_hint_text_color));
        // The 18-character cap matches the exact length that isStandardId requires, so the user
        // cannot type a longer value.
        mIdEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
        mIdEdit.setSingleLine(true);
        //输入框背景去掉
        mIdEdit.setBackgroundDrawable(null);
        mIdEdit.setGravity(Gravity.CENTER_VERTICAL);
        mIdEdit.setPadding(0, 0, 0, 0);
        
        LayoutParams idEditParams = new RelativeLayout.LayoutParams(Util.parsePxByDp(
                dimen.zzz_float_realname_commit_input_edit_width), 
                Util.parsePxByDp(dimen.zzz_float_realname_commit_input_bg_height));
        idEditParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        idEditParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        idViewLayout.addView(mIdEdit, idEditParams);

        mIdWarn = new TextView(mContext);
        mIdWarn.setText(string.zzz_realname_warn_id);
        mIdWarn.setTextColor(Utils.getColor(color.zzz_float_realname_warn_text_color));
        mIdWarn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                Util.parsePxByDp(dimen.zzz_float_realname_commit_warn_text_size));
        mIdWarn.setVisibility(GONE);
        LayoutParams idLParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        idLParams.addRule(RelativeLayout.RIGHT_OF, id.zzz_realname_commit_id);
        idLParams.addRule(RelativeLayout.BELOW, ID_VIEW_LAYOUT_ID);
        idLParams.topMargin = Util.parsePxByDp(
                dimen.zzz_float_realname_commit_input_id_warn_margin_top);
        idLParams.leftMargin = Util.parsePxByDp(dimen.zzz_float_realname_edittext_nameview_width) + Util.parsePxByDp(dimen.zzz_float_realname_commit_input_name_margin_left);

        this.addView(idViewLayout, idViewParams);
        this.addView(mIdWarn, idLParams);
    }

    /**
     * This replaces the ID warning's text, for example with a message from the caller, and shows
     * it. The replaced text is kept, so a later failed ID check shows this message instead of the
     * default warning.
     */
    public void updateWarnInfo(String warnInfo) {
        mIdWarn.setText(warnInfo);
        mIdWarn.setVisibility(VISIBLE);
    }

    /**
     * 验证提交内容的合法性
     * @return true：合法
     */
    public boolean checkCommitContent() {
        // When there is no network, this returns before reading the fields, so the stored values
        // and warnings from the previous call are left unchanged.
        if (!Util.hasNetwork()) {
            ToastUtils.showLimited(string.zzz_check_net);
            return false;
        }
        
        // Both warnings are hidden first so that only the current failure is shown. The name is
        // checked before the ID, so if both are invalid, only the name warning appears.
        mNameWarn.setVisibility(GONE);
        mIdWarn.setVisibility(GONE);
        mCommitName = mNameEdit.getText().toString();
        mCommitId = mIdEdit.getText().toString();

        if (!isStandardName(mCommitName)) {
            mNameWarn.setVisibility(VISIBLE);
            return false;
        }
        
        if (!isStandardId(mCommitId)) {
            mIdWarn.setVisibility(VISIBLE);
            return false;
        }
        
        return true;
    }

    /**
     * 是否符合身份证号的规则
     * @param id 待检验的身份证号码
     * @return true：符合规则，false：不符合规则
     */
    private static boolean isStandardId(String id) {
        // An empty string would fail the pattern anyway; this check only returns earlier.
        if (id.isEmpty()) {
            return false;
        }
        
        // The pattern needs exactly 18 characters: a nonzero digit and 5 digits, then a year
        // starting with a nonzero digit and 3 more digits, a two-digit month 00 to 12, a day 00 to
        // 31, 3 digits and a final digit, X or x. For example, "12345619901231123X" passes
        // (123456, 1990, 12, 31, 123, X), but changing the month to 13 fails.
        String regCertNum = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([012]\\d)|3[0-1])\\d{3}([0-9]|X|x)$";
        
        // String.matches requires the whole string to match, so a valid number with extra
        // characters is rejected.
        if (id.matches(regCertNum)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 是否符合姓名的规则
     * 
     * @param name 姓名
     * 
     * @return true：合法
     */
    private static boolean isStandardName(String name) {
        if (name.isEmpty()) {
            return false;
        }
        
        // The pattern accepts 2 to 16 characters, each a CJK ideograph in the range U+4E00 to
        // U+9FA5, a slash or a middle dot. matches tests the whole string, so a single ideograph
        // fails on length and Latin letters or spaces fail outright.
        String REGEXStr = "[\u4E00-\u9FA5/·]{2,16}";  
        if (name.matches(REGEXStr)) {
            return true;
        } else {
            return false;
        }     
    }
    
    /**
     * Returns the name read by the last checkCommitContent call; it may not match the field's
     * current text if the user has typed since then.
     */
    public String getCommitName() {
    	return mCommitName;
    }
    
    public String getCommitId() {
    	return mCommitId;
    }
}
