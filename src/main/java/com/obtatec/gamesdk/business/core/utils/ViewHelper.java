package com.obtatec.gamesdk.business.core.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.GameUtils;

public class ViewHelper {
    protected View mProgressBar;
    public View mUnnetworkView;
    private ImageView mExceptionIcon;
    private View mContentView;
    protected TextView mExceptionDiscriptionView;
    private View mTransparentView;

    public ViewHelper(View root, View body) {
        mProgressBar = root.findViewById(GameSdkR.id.zzz_page_loading);
        mUnnetworkView = root.findViewById(GameSdkR.id.zzz_unnetwork);
        mExceptionIcon = (ImageView) root.findViewById(GameSdkR.id.zzz_unnetwork_icon);
        mExceptionDiscriptionView = (TextView) root.findViewById(GameSdkR.id.zzz_exception_discription);
        mTransparentView = root.findViewById(GameSdkR.id.zzz_transparent_view);
        mContentView = body;
    }

    public void showTransparentView() {
        mTransparentView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        mContentView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mUnnetworkView.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        mContentView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mUnnetworkView.setVisibility(View.GONE);
    }

    public static final int TYPE_NO_EXCEPTION = -1;
    public static final int TYPE_NO_NETWORK = 0;
    public static final int TYPE_NO_DATA = 1;
    public static final int TYPE_LIST_BOTTOM = 2;
    public static final int TYPE_NO_UPGRADE = 3;

    public void showExceptionView(int exceptionType) {
        int textRes = GameSdkR.string.zzz_no_net_msg;
        int img = GameSdkR.drawable.zzz_dialog_theme_exception;
        if (exceptionType == TYPE_NO_DATA) {
            textRes = getNoDataStr();
        }else if (exceptionType == TYPE_NO_UPGRADE) {
            textRes = GameSdkR.string.zzz_no_upgrade;
        }
        showExceptionView(GameUtils.getString(textRes), img);
    }

    protected int getNoDataStr() {
        return GameSdkR.string.zzz_no_data;
    }

    public void showExceptionView(String tips, int imgId) {
        setContentViewVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mUnnetworkView.setVisibility(View.VISIBLE);
        mExceptionIcon.setImageResource(imgId);
        mExceptionDiscriptionView.setText(tips);
    }



    public void hideAllView() {
        mProgressBar.setVisibility(View.GONE);
        mUnnetworkView.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
    }

    protected void setContentViewVisibility(int view) {
        mContentView.setVisibility(view);
    }

}
