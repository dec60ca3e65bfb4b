/*
 * Lists SIM cards for selection. Each entry is a map whose simName value gives the label and whose
 * simIcon value gives the mark image background, as either a drawable resource id or a Bitmap.
 * getView reuses rows through a ViewHolder kept as the view tag, and falls back to a numbered
 * default label when the name cannot be read.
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
import com.obtatec.account.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description:选择SIM卡的适配器
 */
public class SelectSimAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, which is kept by reference rather
     * than copied.
     */
    List<Map<String, ?>> mEntries = new ArrayList<Map<String, ?>>();
    private Context mContext;
    private static final String SIM_NAME = "simName";

    public SelectSimAdapter(Context context, List<Map<String, ?>> entries) {
        mContext = context;
        mEntries = entries;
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
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A row is inflated only when there is no recycled view; the holder stored as the tag
            // lets later calls skip the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId("gn_account_sdk_select_sim"), null);
            viewHolder = new ViewHolder();
            viewHolder.ivmark = (ImageView) convertView.findViewById(ResourceUtil.getId("select_sim_imageview"));
            viewHolder.tvName = (TextView) convertView.findViewById(ResourceUtil.getId("select_sim_textview"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            Map<String, ?> map = mEntries.get(position);
            // A missing simName key yields null, and the toString call then throws into the catch
            // below.
            String name = map.get(SIM_NAME).toString();
            viewHolder.tvName.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("SelectSimAdapter", e);
            //如果获取不到正确的sim名称则显示sim卡1，sim卡2
            String defaultName = mContext.getString(ResourceUtil.getStringId("gn_account_sim_card")) + (position + 1);
            LogUtil.e("SelectSimAdapter", defaultName);
            viewHolder.tvName.setText(defaultName);
        }
        // Any other type, or a missing key, leaves the image background as it already is.
        Object simIcon = mEntries.get(position).get("simIcon");
        try {
            if (simIcon instanceof Integer) {
                viewHolder.ivmark.setBackgroundResource((Integer) simIcon);// 显示资源的图片
            } else if (simIcon instanceof Bitmap) {
                Drawable drawable = new BitmapDrawable((Bitmap) simIcon);
                viewHolder.ivmark.setBackgroundDrawable(drawable);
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
