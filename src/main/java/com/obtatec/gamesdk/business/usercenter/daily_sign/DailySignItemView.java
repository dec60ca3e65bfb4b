/*
 * A tappable tile showing one prize of the sign-in calendar. setItem tags the tile with its
 * PrizeInfo, loads the prize icon through a memory-cache loader, and chooses the corner badges
 * from the item's status string and special-gift flag. A tap reads the PrizeInfo back from the tag
 * and opens a PrizeDialog on the current top activity. Child views are bound in onFinishInflate,
 * so setItem only works after inflation; the loader is released on detach.
 */
package com.obtatec.gamesdk.business.usercenter.daily_sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.ui.AlphaAnimImageView;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;
import app.lorvotra.support.MemoryCacheLoader;
import sdk.stats.report.event.StatisHelper;

public class DailySignItemView extends RelativeLayout {

    private AlphaAnimImageView iconImage;
    private ImageView cornerIcon;
    private ImageView expiredIcon;
    private PrizeInfo item;
    private int[] cornerIcons;
    
    public DailySignItemView(Context context) {
        this(context, null);
    }
    
    public DailySignItemView(Context context, AttributeSet attributSet) {
        this(context, attributSet, 0);
    }
    
    public DailySignItemView(Context context, AttributeSet attributSet, int style) {
        super(context, attributSet, style);
        
        // Drawables for the numbered corner badges, indexed by prizeNo minus one in
        // setDateCornerIcon.
        cornerIcons = GameUtils.getTypedResourceIds(FloatWindowRes.ArrayRes.dateCornerIcons);
    }
    
    private void bindViews() {
        expiredIcon = (ImageView)findViewById(FloatWindowRes.IdRes.expiredIcon);
        iconImage = (AlphaAnimImageView)findViewById(FloatWindowRes.IdRes.prizeIcon);
        cornerIcon = (ImageView)findViewById(FloatWindowRes.IdRes.cornerIcon);
    }
    
    private void bindItem(PrizeInfo item) {
        // Compares references, so rebinding the same instance skips the icon reload, while a
        // different object with equal content still reloads.
        if(this.item != null && this.item == item) {
            return;
        }
        this.item = item;
        
        imageLoader.clearCache();
        imageLoader.displayBitmap(0, item.iconUrl, iconImage, FloatWindowRes.DrawableRes.defaultPrizeIcon);
    }
    
    private boolean shouldShowDate(PrizeInfo item) {
        // Status "2" always takes the status-badge path; for other statuses, only special gifts
        // get the numbered date badge.
        if("2".equals(item.status))
            return false;
        
        return item.isSpecialGift;
    }
    
    private void showExpiredIcon(PrizeInfo item) {
        if(!"4".equals(item.status)) {
            return;
        }
        
        expiredIcon.setVisibility(View.VISIBLE);
    }

    private void setDateCornerIcon(PrizeInfo item) {
        cornerIcon.setVisibility(View.VISIBLE);
        
        // prizeNo is 1-based, so prizeNo 3 selects cornerIcons[2]. An out-of-range value leaves
        // the badge visible with whatever image it already had.
        int pos = item.prizeNo - 1;
        if(pos < 0 || pos > cornerIcons.length - 1)
            return;
        
        cornerIcon.setImageResource(cornerIcons[pos]);
    }
    
    /**
     * Status "4" swaps the corner badge for the expired icon, "1" hides the corner badge, and "2"
     * shows its own badge. Any other status hides the expired icon and leaves the corner badge
     * visible with its previous image.
     */
    private void setCornerIcon(String status) {
        cornerIcon.setVisibility(View.VISIBLE);
        expiredIcon.setVisibility(View.GONE);
        
        if("2".equals(status)) {
            cornerIcon.setImageResource(FloatWindowRes.DrawableRes.statusTwoCornerIcon);
        } else if("4".equals(status)) {
            expiredIcon.setVisibility(View.VISIBLE);
            cornerIcon.setVisibility(View.GONE);
        } else if("1".equals(status)) {
            cornerIcon.setVisibility(View.GONE);
        }
    }
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // The tag comes from setItem, so a tile that was never given an item ignores taps.
            if(tag == null || !(tag instanceof PrizeInfo))
                return;
            
            PrizeInfo item = (PrizeInfo)tag;
            
            // With no top activity, neither the event nor the dialog happens.
            Activity activity = GameSdkManager.getInstance().getTopActivity();
            if(activity != null) {
                StatisHelper
                        .getInstance()
                        .onEvent("签到", "点击签到礼物");
                Dialog dialog = new PrizeDialog(activity, item);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        bindViews();
        
        setOnClickListener(clickListener);
    }

    public void setItem(PrizeInfo item) {
        this.setTag(item);
        bindItem(item);
        // On the date path, showExpiredIcon only turns the expired icon on for status "4" and does
        // not change it otherwise.
        if(shouldShowDate(item)) {
            setDateCornerIcon(item);
            showExpiredIcon(item);
        } else {
            setCornerIcon(item.status);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        imageLoader.release();
    }

    private MemoryCacheLoader imageLoader = new MemoryCacheLoader() {
        @Override
        public boolean onBitmapReady(final int resId, final android.view.View imageView, final Bitmap bitmap) {
            // The bitmap is applied in a Runnable posted through GameSdkManager rather than in
            // this callback, and a null view or bitmap is dropped there.
            GameSdkManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (imageView != null && bitmap != null) {
                        ((ImageView)imageView).setImageBitmap(bitmap);
                    }
                }
            });

            return true;
        }
    };
}
