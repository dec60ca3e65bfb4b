/*
 * Applies a loaded bitmap to an ImageView only while the hosting activity is alive and the view's
 * tag still matches the request id, then sets it and makes the view visible on the UI thread. The
 * boolean from onBitmapReady tells the caller whether the bitmap was applied.
 */
package app.lorvotra.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class ImageViewCallback extends MemoryCacheLoader {
    /**
     * A null or finishing activity makes every delivery be rejected; setActivity replaces it.
     */
    private Activity activity;

    public ImageViewCallback(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBitmapReady(final int resId, final View view, final Bitmap bm) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        if(view == null) {
            return false;
        }

        // The view's tag tells whether it still belongs to this request
        int viewHash = (Integer) view.getTag();
        // A mismatch means the view now belongs to another request, so the stale bitmap is
        // dropped. The tag must be an Integer, because a null or non-Integer tag throws on the
        // line above.
        if (resId != viewHash) {
            return false;
        } else {
            setImageOnUi(view, bm);
        }

        return true;
    }

    /**
     * The view must be an ImageView; the cast runs inside the UI-thread runnable, so a wrong type
     * fails there.
     */
    protected void setImageOnUi(final View view, final Bitmap bm) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ((ImageView) view).setImageBitmap(bm);
                if(view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
