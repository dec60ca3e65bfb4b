/*
 * Supplies a list widget with one row per SIM-entry map, each row showing the map's "simName" text
 * and an optional "simIcon" image. Rows are inflated once from a layout looked up by name through
 * ResourceUtil, then reused through a ViewHolder kept in the view's tag. When a name cannot be
 * read, the row falls back to a localized label numbered from one, while icon failures are only
 * logged.
 */
package com.obtatec.account.sdk.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectSimAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Each map is one row; "simName" gives the label via toString, and "simIcon" may hold a
     * drawable resource id as an Integer or a Bitmap. The constructor replaces this initial list
     * with the caller's own list, so later changes to it appear after notifyDataSetChanged.
     */
    List<Map<String, ?>> mEntries = new ArrayList<Map<String, ?>>();
    private static final String SIM_NAME = "simName";

    public SelectSimAdapter(Context context, List<Map<String, ?>> entries) {
        this.mContext = context;
        this.mEntries = entries;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay attached to an entry when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // A row is built only when no recycled view is offered; its two child views are found
            // once here and cached in the tag.
            convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId("gn_account_sdk_select_sim"), null);
            holder = new ViewHolder();

            holder.ivmark = (ImageView) convertView.findViewById(ResourceUtil.getId("select_sim_imageview"));
            holder.tvName = (TextView) convertView.findViewById(ResourceUtil.getId("select_sim_textview"));

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        try {
            Map<String, ?> entry = mEntries.get(position);

            // A missing key makes get return null and toString throw, which sends control to the
            // fallback label below.
            String simName = entry.get(SIM_NAME).toString();
            holder.tvName.setText(simName);
        } catch (Exception e1) {
            e1.printStackTrace();
            LogUtil.e("SelectSimAdapter", e1);
            // The fallback is the resource text followed by the one-based position, so the row at
            // position 0 reads the text plus "1".
            String simNameError = mContext.getString(ResourceUtil.getStringId("gn_account_sim_card")) + (position + 1);
            LogUtil.e("SelectSimAdapter", simNameError);
            holder.tvName.setText(simNameError);
        }

        Object simIcon = mEntries.get(position).get("simIcon");
        try {

            // Any other type, or null, leaves the image background as it was.
            if (simIcon instanceof Integer) {
                holder.ivmark.setBackgroundResource((Integer) simIcon);
            } else if (simIcon instanceof Bitmap) {
                @SuppressWarnings("deprecation")
                Drawable drawable = new BitmapDrawable((Bitmap) simIcon);
                holder.ivmark.setBackgroundDrawable(drawable);
            }
        } catch (Exception e) {
            LogUtil.e("注册时显示双sim卡获取图片异常");
        }

        return convertView;
    }

    public static final class ViewHolder {
        public ImageView ivmark;
        public TextView tvName;
    }
}
