/*
 * Shows a dialog anchored to the bottom of the screen that animates a two-frame shake image above
 * a bold title, a close button and a spacer. onCreate builds every view in code, taking images,
 * sizes and text from FloatWindowRes through GameUtils, and sets the window width to the shorter
 * screen side. show() posts shakeRunnable through FloatingWindowService, and the runnable swaps
 * the image and posts itself again every 300 ms. The close button and onStop both set exited and
 * remove the pending callback, so the loop ends on dismissal; a later show() clears the flag and
 * starts it again.
 */
package com.obtatec.gamesdk.floatwindow.floatingwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;
import sdk.stats.report.event.StatisHelper;

public class ShakeDialog extends Dialog{
    
    private LinearLayout container;
    private RelativeLayout rootLayout;
    private ImageView shakeImage;
    /**
     * Stop flag checked at the start of each shakeRunnable run, so a run that still fires after
     * dismissal returns without posting itself again; show() clears it.
     */
    private boolean exited = false;
    /**
     * Both frames are loaded once, when the dialog is constructed; the runnable picks one with
     * frameIndex % 2.
     */
    private Drawable[] frames = new Drawable[] {
            GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.SHAKE_FRAME_ONE),
            GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.SHAKE_FRAME_TWO)
    };
    private int frameIndex = 0;
    private Activity activity;
    
    public ShakeDialog(Activity context) {
        // Theme_Wallpaper is the dialog theme; the activity is kept because every view and the
        // display metrics are taken from it.
        this(context, android.R.style.Theme_Wallpaper);
    }
    
    private ShakeDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    /**
     * Returns the smaller of the display width and height in pixels, so the dialog width does not
     * change with orientation: 1080x1920 and 1920x1080 both give 1080.
     */
    private int getMinScreenSize() {
        Resources resource = activity.getResources();
        DisplayMetrics matrices = resource.getDisplayMetrics();
        int w = matrices.widthPixels;
        int h = matrices.heightPixels;
        return w < h ? w : h;
    }

    /**
     * Outermost content view, stacking its children vertically against the bottom; the background
     * is white at alpha 5 of 255, which is almost fully transparent.
     */
    private View createContainer() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        container = new LinearLayout(activity);
        container.setGravity(Gravity.BOTTOM);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(lp);
        container.setBackgroundColor(Color.argb(05, 255, 255, 255));
        return container;
    }

    /**
     * Overlays the top, shake and bottom images in one RelativeLayout with no placement rules, so
     * all three sit at its top-left corner and each later child is drawn over the earlier ones.
     */
    private RelativeLayout createRootLayout() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rootLayout = new RelativeLayout(activity);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        rootLayout.setLayoutParams(lp);
        rootLayout.addView(createTopImage());
        rootLayout.addView(createShakeImage());
        rootLayout.addView(createBottomImage());
        return rootLayout;
    }

    private ImageView createShakeImage() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Kept in a field so shakeRunnable can swap its drawable.
        shakeImage = new ImageView(activity);
        shakeImage.setLayoutParams(lp);
        shakeImage.setImageDrawable(frames[frameIndex]);
        return shakeImage;
    }

    // Alternates the two shake frames every 300 ms until the dialog is closed.
    private Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            if(exited) {
                LogUtils.debug("ShackDialog", "exit ===================");
                return;
            }
            frameIndex++;
            shakeImage.setImageDrawable(frames[frameIndex % 2]);
            // Keeps the counter bounded by resetting it once it passes 10000; only its parity is
            // used.
            if(10000 < frameIndex) {
                frameIndex = 0;
            }
            // Posts itself again, so the single post from show() keeps the loop running until
            // exited is set or the callback is removed.
            FloatingWindowService.postDelayed(shakeRunnable, 300);
        }
    };
    
    
    
    private ImageView createTopImage() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ImageView topImageView = new ImageView(activity);
        topImageView.setLayoutParams(lp);
        topImageView.setImageDrawable(GameUtils.getDrawableRes((FloatWindowRes.DrawableRes.SHAKE_TOP_IMAGE)));
        return topImageView;
    }

    private ImageView createBottomImage() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ImageView bottomImageView = new ImageView(activity);
        bottomImageView.setLayoutParams(lp);
        bottomImageView.setImageDrawable(GameUtils.getDrawableRes((FloatWindowRes.DrawableRes.SHAKE_BOTTOM_IMAGE)));
        return bottomImageView;
    }

    private TextView createTitleText() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView title = new TextView(activity);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.ITEM_TOP_MARGIN);
        title.setLayoutParams(lp);
        title.setText(FloatWindowRes.StringRes.SHAKE_TITLE);
        // The size comes from a dimension resource already in pixels, hence COMPLEX_UNIT_PX.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.SHAKE_TITLE_TEXT_SIZE));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        return title;
    }

    private ImageView createCloseButton() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.SHAKE_CLOSE_SIZE),
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.SHAKE_CLOSE_SIZE));
        ImageView closeButton = new ImageView(activity);
        // The view keeps this same params object, so the gravity and top margin set after this
        // call still apply at layout.
        closeButton.setLayoutParams(lp);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.ITEM_TOP_MARGIN);
        closeButton.setImageDrawable(createCloseDrawable());
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShakeDialog.this.dismiss();
                // Setting the flag and removing the callback repeat what onStop does; the close is
                // then recorded as a statistics event.
                exited = true;
                FloatingWindowService.removeCallbacks(shakeRunnable);
                StatisHelper.getInstance().onEvent(
                        "悬浮窗", "关闭摇一摇动画");
            }

        });
        return closeButton;
    }

    private Drawable createCloseDrawable() {
        StateListDrawable closeDrawable = new StateListDrawable();
        // The pressed entry goes first because a StateListDrawable uses the first entry that
        // matches, and the empty state set that follows matches every state, so it acts as the
        // default.
        closeDrawable.addState(new int[] { android.R.attr.state_pressed },
                GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.SHAKE_CLOSE_PRESSED));
        closeDrawable.addState(new int[] {}, GameUtils.getDrawableRes(FloatWindowRes.DrawableRes.SHAKE_CLOSE_NORMAL));
        return closeDrawable;
    }

    /**
     * Blank view the size of the close button with the same top margin, leaving space below the
     * button at the bottom of the dialog.
     */
    private View createSpacerView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.SHAKE_CLOSE_SIZE),
                GameUtils.getDimensionPx(FloatWindowRes.DimenRes.SHAKE_CLOSE_SIZE));
        View spacer = new View(activity);
        spacer.setLayoutParams(lp);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = GameUtils.getDimensionPx(FloatWindowRes.DimenRes.ITEM_TOP_MARGIN);
        return spacer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before any content is set; the container is set
        // before super.onCreate, and its other children are added after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(createContainer());

        super.onCreate(savedInstanceState);

        // Anchors the window to the bottom and sets its width to the shorter screen side.
        setWindowGravity(Gravity.BOTTOM);

        container.addView(createRootLayout());
        container.addView(createTitleText());
        container.addView(createCloseButton());
        container.addView(createSpacerView());
        
        setCanceledOnTouchOutside(false);
    }
    
    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, which creates shakeImage before the first
        // run is posted; clearing exited lets a dismissed dialog animate again when it is shown
        // again.
        super.show();
        exited = false;
        FloatingWindowService.postDelayed(shakeRunnable, 300);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the frame loop however the dialog is dismissed. show() starts it again.
        exited = true;
        FloatingWindowService.removeCallbacks(shakeRunnable);
    }

    /**
     * Each call also resets the window width to getMinScreenSize().
     */
    public void setWindowGravity(int gravity) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = gravity;
        lp.width = getMinScreenSize();
        dialogWindow.setAttributes(lp);
    }
}
