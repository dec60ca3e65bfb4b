/*
 * Turns a caller-supplied list of maps into rows that each show one SIM choice: a name from the
 * "simName" key and an icon from the "simIcon" key. The constructor keeps the list reference as
 * given, so getCount and getView read the caller's list directly.
 */
package com.obtatec.account.sdk.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

    private static final String SIM_NAME = "simName";

    List<Map<String, ?>> mEntries = new ArrayList<Map<String, ?>>();

    public SelectSimAdapter(final Context context, final List<Map<String, ?>> entries) {
        mContext = context;
        mEntries = entries;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object getItem(final int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and caches its icon and name views only when no recycled row is passed
        // in.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId("gn_account_sdk_select_sim"), null);
            holder = new ViewHolder();

            holder.ivmark = (ImageView) convertView.findViewById(ResourceUtil.getId("select_sim_imageview"));
            holder.tvName = (TextView) convertView.findViewById(ResourceUtil.getId("select_sim_textview"));

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A missing or null "simName" value makes toString throw, and the catch falls back to the
        // sim-card label plus the one-based position. For example, position 1 gives that label
        // followed by 2.
        try {
            final String name = mEntries.get(position).get(SIM_NAME).toString();
            holder.tvName.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("SelectSimAdapter", e);
            final String simStr = mContext.getString(ResourceUtil.getStringId("gn_account_sim_card")) + (position + 1);
            LogUtil.e("SelectSimAdapter", simStr);
            holder.tvName.setText(simStr);
        }
        // An Integer is used as a drawable resource id, and a Bitmap is wrapped in a
        // BitmapDrawable. Any other value, or none, leaves the background as the recycled row had
        // it.
        final Object simIcon = mEntries.get(position).get("simIcon");
        try {
            if (simIcon instanceof Integer) {
                holder.ivmark.setBackgroundResource((Integer) simIcon);
            } else if (simIcon instanceof Bitmap) {
                final BitmapDrawable bd = new BitmapDrawable((Bitmap) simIcon);
                holder.ivmark.setBackgroundDrawable(bd);
            }
        } catch (Exception e) {
            LogUtil.e("注册时显示双sim卡获取图片异常");
        }

        return convertView;
    }

    public static final class ViewHolder {
        public TextView tvName;
        public ImageView ivmark;

    }

}
