/*
 * Wraps one FloatView, sized to the float dimension, in a RelativeLayout. Every touch event goes
 * straight to that view, and the edge-runnable, popup-reset and exit calls are passed through to
 * it as well. FloatManager adds this container to the window.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gamesdk.floatwindow.utils.Util;

public class FloatContainView extends RelativeLayout {
    private FloatView mFloatView;

    public FloatContainView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        addFloatView(context);
    }

    private void addFloatView(Context context) {
        mFloatView = new FloatView(context);
        mFloatView.setId(1001);
        LayoutParams params = new LayoutParams(Util.parsePxByDp(GameSdkR.dimen.zzz_float_size),
                Util.parsePxByDp(GameSdkR.dimen.zzz_float_size));
        this.addView(mFloatView, params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to the child alone and skip the RelativeLayout's own dispatch, so the float
        // view gets every drag and tap wherever it lands in the container.
        return mFloatView.dispatchTouchEvent(ev);
    }

    public void postGoEdgeRunnable(){
        mFloatView.postGoEdgeRunnable();
    }
    
    public void removeGoEdgeRunnable(){
        mFloatView.removeGoEdgeRunnable();
    }
    
    public void setHidePopupState() {
        mFloatView.setHidePopupState();
    }

    public void exit() {
        mFloatView.exit();
        // Children are removed only after the float view's own exit has run, so its cleanup
        // happens while it is still a child of this container.
        this.removeAllViews();
    }
}
