/*
 * Shows a paged list of strategy items fetched through HjDataClient. show() switches the holder to
 * its loading view, then on a pool thread reads the game package, requests page 1 and sends a
 * statistics event. Each reply sets the first and last page flags on WankaDataManager, then on the
 * UI thread delivers the items to the list. When the list needs more, the manager's fetch override
 * bumps mCurrentPage and requests the next page. The current page number is state shared by the
 * request path and the reply path.
 */
package com.obtatec.gamesdk.business.strategy;

import android.content.Context;
import android.view.View;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.config.GameInfoManager;
import sdk.stats.report.event.StatisHelper;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.GameUtils;
import com.huanju.data.HjDataClient;
import com.huanju.data.content.raw.HjRequestFrom;
import com.huanju.data.content.raw.info.HjAlbumInfo;
import com.huanju.data.content.raw.info.HjInfoListItem;
import com.huanju.data.content.raw.listener.IHjRequestItemListListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 玩咖列表的背景画面<br>
 * 管理下拉列表等的画面的显示
 */
public class WanKaListGameView<T> extends AbstractGameView {

    private static final int LIST_NUM_PER_TYPE = 12;

    private static final int FIRST_PAGE = 1;

    private WankaListView<T> mListView;

    private WankaDataManager<T> mWankaDataManager;
    
    private int mCurrentPage;
    
    private String mPackage;
    
    /**
     * This is built at field initialization, so GameSdkManager must already hold a context when
     * this view is constructed.
     */
    private HjDataClient mHjDataClient = HjDataClient
            .getInstance(GameSdkManager.getInstance().getContext());

    public WanKaListGameView(Context context) {
        super(context, "", GameSdkR.layout.zzz_wanka_list);
        // 游戏列表上面的空白处设置背景为透明
        viewHelper.showTransparentView();
    }
    
    private final IHjRequestItemListListener<HjInfoListItem> mStrategiesListener = 
            new IHjRequestItemListListener<HjInfoListItem>() {
        @Override
        public void onSuccess(long totalCount, boolean hasMore, List<String> tags, HjAlbumInfo albumInfo,
                List<HjInfoListItem> list) {
            // This runs on the callback's thread before the UI post, so the flags are in place by
            // the time deliver runs.
            setPageInfo(hasMore);
            updateView(list);
        }
        
        private void updateView(final List<HjInfoListItem> list) {
            post(new Runnable() {
                @Override
                public void run() {
                    @SuppressWarnings("unchecked")
                    ArrayList<T> dataList = (ArrayList<T>) (ArrayList<?>) list;
                    viewHelper.showProgress();
                    mWankaDataManager.deliver(dataList, -1);
                }
            });
        }

        @Override
        public void onFailed(int httpStatusCode, int errorCode, String errorMessage) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Failure and empty replies map to different status codes, 0 here and 1 in
                    // onEmpty.
                    viewHelper.showStatus(0);
                }
            });
        }

        @Override
        public void onEmpty() {
            post(new Runnable() {
                @Override
                public void run() {
                    viewHelper.showStatus(1);
                }
            });
        }
    };
    
    private void setPageInfo(boolean hasMore) {
        // Example: the first request sets mCurrentPage to 1, so isFirstPage is true; after one
        // fetch it is 2 and false. A reply with hasMore false marks the last page.
        mWankaDataManager.setIsFirstPage(mCurrentPage == FIRST_PAGE);
        mWankaDataManager.setIsLastPage(!hasMore);
    }

    @Override
    protected void onViewInflated(View contentView) {
        init(contentView);
    }

    @SuppressWarnings("unchecked")
    private void init(View contentView) {
        mListView = (WankaListView<T>) contentView.findViewById(GameSdkR.id.zzz_listview);
        addBlankHeader();
        // fetch ignores its packageName and entry arguments and uses the stored mPackage instead.
        mWankaDataManager = new WankaDataManager<T>(mListView) {
            @Override
            public void fetch(String packageName, HashMap<String, String> entry) {
                // The increment must come before requestData, which reads mCurrentPage, so the
                // request asks for the following page.
                mCurrentPage++;
                requestData();
                onPageChanged(mCurrentPage);
            }
        };
        // The list needs the manager and the activity before any page arrives or an item is
        // tapped.
        mListView.setWankaDataManager(mWankaDataManager);
        mListView.setActivity(activity);
    }

    private void addBlankHeader() {
        View headerView = GameUtils.getLayoutInflater().inflate(GameSdkR.layout.zzz_game_listview_blank_header, null);
        // The false flag makes the blank header unselectable; it only pads the top of the list.
        mListView.addHeaderView(headerView, null, false);
    }

    @Override
    public void show() {
        // The holder's showContent shows its loading view, showProgress the list (StatusViewHolder).
        viewHelper.showContent();
        initLoadAsync();
    }

    /**
     * 异步处理
     */
    private void initLoadAsync() {
        ThreadPoolUtil.post(new Runnable() {
            @Override
            public void run() {
                // mPackage must be set before fetchRemoteData, because every later page request
                // reuses it.
                mPackage = GameInfoManager.getPackageName();
                fetchRemoteData();
                // 第一次进入发送统计
                sendStatis();
            }
        });
    }

    private void sendStatis() {
        String gameId = GameInfoManager.getGameId();
        Map<String, Object> extroInfo = new HashMap<String, Object>();
        extroInfo.put("\u6765\u6e90", "\u73a9\u5496");
        extroInfo.put("\u6e38\u620fid", gameId);
        StatisHelper.getInstance().sendEvent("\u653b\u7565",
                "\u663e\u793a\u653b\u7565\u5217\u8868", extroInfo);
    }

    @Override
    public void fetchRemoteData() {
        requestFirstPageData();
    }
    
    private void requestFirstPageData() {
        // Resetting here makes every call to show() start over at page 1.
        mCurrentPage = FIRST_PAGE;
        requestData();
    }
    
    private void requestData() {
        String appName = GameInfoManager.getGameName();
        // LIST_NUM_PER_TYPE asks for 12 items per page.
        mHjDataClient.requestStrategyList(mStrategiesListener, mPackage, appName, LIST_NUM_PER_TYPE,
                mCurrentPage, HjRequestFrom.hj_gamecenter);
    }

    @Override
    protected boolean isResponseValid(String jsonData) {
        return false;
    }

    @Override
    public boolean isAtTop() {
        // True only when the first row is visible with its top edge at 0, so the list is not
        // scrolled at all.
        return mListView.getFirstVisiblePosition() == 0
                && mListView.getChildAt(0).getTop() == 0;
    }

}
