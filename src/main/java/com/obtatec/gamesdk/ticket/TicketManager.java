/*
 * Queues ticket numbers and plays them one at a time in a full-screen overlay window, each moving
 * from the screen center toward the floating window's position. showTicketView adds a
 * TicketParentView through WindowManagerHelper and schedules the first animation. When an
 * animation ends, TicketParentView calls startNextAnim, which pops the next number, until the
 * queue is empty and the overlay is removed. These callbacks all share the queue, the overlay view
 * and its window params.
 */
package com.obtatec.gamesdk.ticket;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtatec.gamesdk.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.utils.WindowManagerHelper;
import com.obtatec.gamesdk.utils.R;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.ArrayList;
import java.util.List;

public class TicketManager {
    private static TicketManager sInstance;
    private static final int START_ANIM_DELAY = 1000;
    /**
     * Pending numbers, head first; the posted runnable is the only place that removes entries.
     */
    private List<Integer> mATicketNumList = new ArrayList<Integer>();
    private WindowManagerHelper mWindowHelper;
    private Context mContext;
    private WindowManager.LayoutParams mParams;
    private TicketParentView mTicketParentView;

    public static TicketManager getInstance() {
        if (sInstance == null) {
            sInstance = new TicketManager();
        }
        return sInstance;
    }

    private TicketManager() {
        mContext = FloatingWindowService.getAppContext();
        mWindowHelper = WindowManagerHelper.getInstance();
    }

    /**
     * Replaces the queue instead of appending to it, and copies the given list, so later changes
     * to the caller's list do not reach the queue.
     */
    public void setATicketNumList(List<Integer> aTicketNumList) {
        mATicketNumList.clear();
        mATicketNumList.addAll(aTicketNumList);
    }

    /**
     * An empty queue shows nothing. While a run is still showing, it goes on draining the queue.
     * The params are reused if they still exist.
     */
    public void showTicketView() {
        if (mATicketNumList.size() <= 0) {
            return;
        }
        if (mTicketParentView != null) {
            return;
        }
        mTicketParentView = createTicketParentView();
        mParams = createParams();

        mWindowHelper.addView(mTicketParentView, mParams);
        startNextAnim(START_ANIM_DELAY);
    }

    private TicketParentView createTicketParentView() {
        mTicketParentView = new TicketParentView(mContext);
        TextView ticketNum = (TextView) mTicketParentView.findViewById(R.id.ticket_num);
        // The head is shown but not removed here, so the first run animates this same number.
        ticketNum.setText(String.valueOf(mATicketNumList.get(0)));
        return mTicketParentView;
    }

    private WindowManager.LayoutParams createParams() {
        if (mParams != null) {
            return mParams;
        }
        mParams = WindowManagerHelper.createWindowParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManagerHelper.NO_ANIM_FLAG);
        // With these flags the overlay neither takes focus nor receives touches, so input goes to
        // the windows beneath it.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        return mParams;
    }

    public void startNextAnim(int delay) {
        if (mATicketNumList.size() <= 0) {
            mWindowHelper.removeView(mTicketParentView);
            mTicketParentView = null;
            return;
        }
        FloatManager floatManager = FloatManager.getInstance();
        final int floatX = floatManager.getFloatX();
        final int floatY = floatManager.getFloatY();

        // The offset is taken when the step is scheduled, not when it runs. With params at (0, 0)
        // and the floating window at (600, 200), the ticket moves by (600, 200), and a move of the
        // floating window during the delay is not picked up.
        final int deltaX = floatX - mParams.x;
        final int deltaY = floatY - mParams.y;

        FloatingWindowService.postDelayed(new Runnable() {

            @Override
            public void run() {
                mTicketParentView.startAnim(deltaX, deltaY, mATicketNumList.remove(0));
            }
        }, delay);
    }

    public void hide() {
        if (mTicketParentView != null) {
            mTicketParentView.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (mTicketParentView != null) {
            mTicketParentView.setVisibility(View.VISIBLE);
        }
    }
}
