/*
 * Shows welfare guide entries as an accordion list, with the adapter and data manager created by
 * the base-class init hooks. One click listener is shared by all rows and tells row and region
 * apart by the view's tag and id. A title click expands that row alone and redraws the list. A
 * content click sends a statistics event and opens the entry's target through ViewTypeUtil.
 */
package com.obtatec.gamesdk.business.welfareguide;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.utils.ViewTypeUtil;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.StatisHelper;

public class WelfareGuideListView extends AbstractGameListView<WelfareGuideItemData> {
    private View.OnClickListener mClickListener;

    public WelfareGuideListView(Context context) {
        super(context);
    }

    public WelfareGuideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelfareGuideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAdapter() {
        // Must run before the adapter is built, because the adapter keeps the listener reference
        // it is given and would otherwise get null.
        initClickListener();
        mAdapter = new WelfareGuideListAdapt(this, GameSdkR.layout.zzz_welfare_guide_dialog_item, mClickListener);
    }

    @Override
    protected void initDataManager() {
        mDataManager = new WelfareGuideListDataManager(this);
    }

    private void initClickListener() {
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row position, which the adapter's holder sets again on every
                // bind.
                int position = (Integer) v.getTag();
                int viewId = v.getId();
                if (viewId == GameSdkR.id.zzz_welfare_guide_item_content_layout) {
                    StatisHelper.get().send("福利指引", "福利指引详情");
                    onWelfareDetailClicked(position);
                } else if (viewId == GameSdkR.id.zzz_welfare_guide_item_title_layout) {
                    StatisHelper.get().send("福利指引", "展开福利指引");
                    setWelfareGuideListFlag(position);
                    // The flags only change data, so the adapter must be told to redraw rows to
                    // show or hide content.
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    private void onWelfareDetailClicked(int position) {
        WelfareGuideItemData data = mAdapter.getItem(position);
        String viewType = data.mViewType;
        // Entries whose view type fails the check do nothing on click, apart from the statistics
        // event already sent.
        if (!ViewTypeUtil.isActivityTypeValid(viewType)) {
            return;
        }

        ViewTypeUtil.onClickNavigations(GameSdkApplication.getInstance().getApplicationContext(), viewType, data.mParam, "welfareguide");
    }
    
    // Only the item at the given position stays expanded.
    private void setWelfareGuideListFlag(int position) {
        int size = mAdapter.getCount();
        Log.i("nb","size = "+size);
        // With 3 items and position 1 the flags end as false, true, false. Clicking a row that is
        // already open leaves it open, so a title click never collapses the list to zero open
        // rows.
        for (int i=0; i<size; i++) {
            mAdapter.getItem(i).mCloseFlag = false;
            if (position == i) {
                mAdapter.getItem(i).mCloseFlag = true;
            }
        }
    }
}
