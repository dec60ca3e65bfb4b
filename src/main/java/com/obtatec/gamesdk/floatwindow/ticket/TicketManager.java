/*
 * Queues ticket amounts and plays them one by one in a full-screen overlay window that takes
 * neither focus nor touches, each ticket flying toward the floating window. setATicketNumList
 * fills the queue. showTicketView adds the overlay and starts the first animation after one
 * second. Each finished animation calls startNextAnim again, which takes the next amount from the
 * head of the queue. An empty queue removes the overlay and clears the reference, so a later
 * showTicketView can add it again.
 */
package com.obtatec.gamesdk.floatwindow.ticket;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.ArrayList;
import java.util.List;

public class TicketManager {
    private static final int START_ANIM_DELAY = 1 * 1000;// 刚开始显示的延时时间

    private WindowManagerHelper mWindowHelper;
    private List<Integer> mATicketNumList = new ArrayList<Integer>();// 待显示的a影币列表
    private WindowManager.LayoutParams mParams;
    private Context mContext;
    /**
     * Created lazily on the first getInstance call.
     */
    private static TicketManager sInstance;
    private TicketParentView mTicketParentView;

    public static TicketManager getInstance() {
        if (sInstance == null) {
            sInstance = new TicketManager();
        }
        return sInstance;
    }

    private TicketManager() {
        // The context is captured once and used for every overlay built later.
        mContext = GameSdkManager.getInstance().getContext();
        mWindowHelper = WindowManagerHelper.getInstance();
    }

    public void setATicketNumList(final List<String> aTicketNumList) {
        // A new list replaces the queue rather than being appended to it.
        mATicketNumList.clear();
        int size = aTicketNumList.size();
        for (int i = 0; i < size; i++) {
            // Parses as a float, then truncates: "12.9" becomes 12, and "0.5" becomes 0 and is
            // dropped, since only positive amounts are queued.
            int ticketNum = (int) Float.parseFloat(aTicketNumList.get(i));
            if (ticketNum > 0) {
                mATicketNumList.add(ticketNum);
            }
        }
    }

    /**
     * 添加并开始显示view
     */
    public void showTicketView() {
        // Nothing is shown while the queue is empty.
        if (mATicketNumList.size() <= 0) {
            return;
        }
        // While a run is still showing, it goes on draining the queue.
        if (mTicketParentView != null) {
            // While an overlay is present, its animation chain keeps draining the queue, so a
            // second overlay is not added.
            return;
        }
        mTicketParentView = createTicketParentView();
        mParams = createParams();
        mWindowHelper.addView(mTicketParentView, mParams);
        startNextAnim(START_ANIM_DELAY);
    }

    /**
     * 创建TicketView
     * @return TicketView 对象
     */
    private TicketParentView createTicketParentView() {
        mTicketParentView = new TicketParentView(mContext);
        TextView ticketNum = (TextView) mTicketParentView.findViewById(GameSdkR.id.zzz_ticket_num);
        // Shows the first amount at once so the badge is not empty during the one-second delay;
        // the amount stays queued until startNextAnim removes it.
        ticketNum.setText(String.valueOf(mATicketNumList.get(0)));// 先显示第一个数
        return mTicketParentView;
    }

    /**
     * 创建窗口参数
     */
    private WindowManager.LayoutParams createParams() {
        // The window params are built once and reused by every later overlay.
        if (mParams != null) {
            return mParams;
        }
        mParams = WindowManagerHelper.createWindowParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManagerHelper.NO_ANIM_FLAG);
        // These flags replace whatever createWindowParams set, so touches pass through the overlay
        // to the game.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        return mParams;
    }

    /**
     * 开始下一个飞入悬浮窗的动画
     */
    public void startNextAnim(int delay) {
        // Reached after every animation; an empty queue tears down the overlay.
        if (mATicketNumList.size() <= 0) {
            mWindowHelper.removeView(mTicketParentView);
            mTicketParentView = null;
            return;
        }
        FloatManager floatManager = FloatManager.getInstance();
        int floatX = floatManager.getX();
        int floatY = floatManager.getY();

        // Offset from the overlay's origin to the floating window; with the floating window at
        // (900, 400) and the overlay at (0, 0) this gives (900, 400). mParams is set by
        // showTicketView before the first call.
        final int deltaX = floatX - mParams.x;
        final int deltaY = floatY - mParams.y;
        // The delay is one second for the first ticket and zero for each one that follows.
        FloatingWindowService.postDelayed(new Runnable() {
            @Override
            public void run() {
                //每次都传list的第一个数据，因为每删除一个数，后面的数往前移，实际传过去都是第一个下标的数据
                mTicketParentView.playTicketAnimation(deltaX, deltaY,
                        String.valueOf(mATicketNumList.remove(0)));
            }
        }, delay);
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Only hides the overlay; the queue and the animation chain keep running.
        if (mTicketParentView != null) {
            mTicketParentView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示
     */
    public void show() {
        if (mTicketParentView != null) {
            mTicketParentView.setVisibility(View.VISIBLE);
        }
    }
}
