/*
 * Custom action bar that inflates a title, a back image and a prompt text, then wires their
 * clicks. The first constructor picks a light or a normal layout from isLight, and both the back
 * image and the prompt call the listener. The second constructor always uses the normal layout and
 * uses isLight only to make the prompt visible. There the prompt starts SDKAccountChangeActivity
 * for a result with request code 1 and passes appid as "app_id", so the hosting activity gets that
 * result in onActivityResult. Both constructors need the chosen layout to contain all three ids,
 * and both need a non-null listener for taps on the back image.
 */
package com.obtatec.account.sdk.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.account.sdk.core.activity.SDKAccountChangeActivity;
import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.utils.ResourceUtil;

public class CustomActionBarView extends LinearLayout {
    private View mActionBarView = null;
    private TextView mActionBarTitle = null;
    private TextView mActionBarPrompt = null;
    /**
     * Both the back image and the prompt call the same listener, so either tap behaves as a back
     * action.
     */
    public CustomActionBarView(Context context, CharSequence title, final BackOnClickListener backOnClickListener,boolean isLight) {
        super (context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(isLight){
            // Inflating with this as the root attaches the layout to this view, and the returned
            // view is this same LinearLayout.
            mActionBarView = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_light_actionbar_view"), this);
        }else {
            mActionBarView = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_custom_actionbar_view"), this);
        }
        mActionBarTitle = (TextView) mActionBarView.findViewById(ResourceUtil.getId("gn_action_bar_title"));
        mActionBarPrompt = (TextView) mActionBarView.findViewById(ResourceUtil.getId("gn_action_bar_prompt"));
        ImageView mBack = (ImageView) mActionBarView.findViewById(ResourceUtil.getId("gn_action_bar_back"));
        mActionBarTitle.setText(title);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backOnClickListener.onClick();
            }
        });

        mActionBarPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backOnClickListener.onClick();
            }
        });
    }

    /**
     * Needs an Activity rather than a plain Context, because the prompt calls
     * startActivityForResult.
     */
    public CustomActionBarView(final Activity context,CharSequence title, final BackOnClickListener backOnClickListener, boolean isLight, final String appid){
        super (context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mActionBarView = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_custom_actionbar_view"), this);
        mActionBarTitle = (TextView) mActionBarView.findViewById(ResourceUtil.getId("gn_action_bar_title"));
        mActionBarPrompt = (TextView) mActionBarView.findViewById(ResourceUtil.getId("gn_action_bar_prompt"));
        // When isLight is false the prompt keeps the visibility set in the layout, but its click
        // handler is set either way.
        if (isLight) {
            mActionBarPrompt.setVisibility(VISIBLE);
        }
        ImageView mBack = (ImageView) mActionBarView.findViewById(ResourceUtil.getId("gn_action_bar_back"));
        mActionBarTitle.setText(title);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backOnClickListener.onClick();
            }
        });

        mActionBarPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SDKAccountChangeActivity.class);
                intent.putExtra("app_id", appid);
                // The request code 1 is what the host activity must check in onActivityResult to
                // see the account-change result.
                context.startActivityForResult(intent,1);
            }
        });
    }
}
