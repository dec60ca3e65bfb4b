/*
 * Backs a seven-row personal-profile list in which each row pairs a fixed label from prompts with
 * the value at the same index in mContentList, either text or a portrait image. The constructor
 * fills placeholders, and callers later swap in values through updateContent, updateList or
 * updateMd, which maps a Md record onto rows 1 and 3 to 6. getView chooses text or image display
 * per row from the runtime type of the stored value.
 */
package com.obtatec.account.sdk.core.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.GetPhotoUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.vo.Md;

import java.util.ArrayList;

public class PersonalDataListviewAdapter extends BaseAdapter {

    private ArrayList<Object> mContentList;
    private Context mContext;

    /**
     * Row labels in display order; index i here matches index i in mContentList, and getCount
     * returns this length of 7. They are built during instance initialization, so the strings come
     * from the application-wide context rather than the constructor's context.
     */
    private String[] prompts = new String[]{getString(ResourceUtil.getStringId("gn_account_portrait")),
            getString(ResourceUtil.getStringId("gn_account_nickname")),
            getString(ResourceUtil.getStringId("gn_account_amigo_account")),
            getString(ResourceUtil.getStringId("gn_account_date_of_birth")),
            getString(ResourceUtil.getStringId("gn_account_gender")),
            getString(ResourceUtil.getStringId("gn_account_area")),
            getString(ResourceUtil.getStringId("gn_account_profession"))};

    private String getString(final int resId) {
        return GNAccountSDKApplication.getInstance().getContext().getString(resId);
    }

    /**
     * Replaces the value at position and refreshes the list at once. Position must lie in 0..6, or
     * remove throws IndexOutOfBoundsException.
     */
    public void updateContent(final int position, final Object content) {
        mContentList.remove(position);
        mContentList.add(position, content);
        notifyDataSetChanged();
    }

    public PersonalDataListviewAdapter(final Context context) {
        super();
        mContentList = new ArrayList<Object>();
        mContext = context;

        // Seeds one entry per label so the list length equals prompts.length: the portrait at 0,
        // the masked display name at 2, and the not-filled text at 1 and 3 to 6.
        mContentList.clear();
        mContentList.add(GetPhotoUtil.getPriorityLocalPortrait());
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled")));
        mContentList.add(CommonUtil.getMaskedName(GNAccountSDKApplication.getInstance().getUrPriDisplayName()));
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled")));
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled")));
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled")));
        mContentList.add(getString(ResourceUtil.getStringId("gn_account_not_filled")));
    }

    /**
     * Does the same replacement as updateContent but without notifyDataSetChanged, so several rows
     * can change before one refresh. The caller must notify afterwards, as updateMd does.
     */
    public void updateList(final int position, final Object content) {
        mContentList.remove(position);
        mContentList.add(position, content);
    }

    @Override
    public int getCount() {
        return prompts.length;
    }

    @Override
    public Object getItem(final int position) {
        return mContentList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        ListViewHodler hodler;
        // Inflates the row and caches its five child views in a holder only for a new row; a
        // recycled row gets its holder back from the view tag.
        if (view == null) {
            hodler = new ListViewHodler();
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(ResourceUtil.getLayoutId("gn_account_sdk_personal_data_listview_item"), null);
            hodler.mContent = (TextView) view.findViewById(ResourceUtil.getId("content"));
            hodler.mPrompt = (TextView) view.findViewById(ResourceUtil.getId("prompt"));
            hodler.mImageView = (ImageView) view.findViewById(ResourceUtil.getId("image"));
            hodler.mRightArrow = (ImageView) view.findViewById(ResourceUtil.getId("arrows_right"));
            hodler.mBackgroudImageView = (ImageView) view.findViewById(ResourceUtil.getId("image_backgroud"));
            view.setTag(hodler);
        } else {
            hodler = (ListViewHodler) view.getTag();
        }
        hodler.mPrompt.setText(prompts[position]);
        // Row 2, the account row, hides its forward arrow; every other row shows it.
        if (position == 2) {
            hodler.mRightArrow.setVisibility(View.INVISIBLE);
        } else {
            hodler.mRightArrow.setVisibility(View.VISIBLE);
        }
        // A String value shows as text and hides both image views. Any other value, including
        // null, takes the image branch; for a null entry no image is set, so the image view keeps
        // what the recycled row last showed.
        if (mContentList.get(position) instanceof String) {
            if (mContentList.get(position) != null) {
                hodler.mContent.setText((String) mContentList.get(position));
            }
            hodler.mContent.setVisibility(View.VISIBLE);
            hodler.mImageView.setVisibility(View.GONE);
            hodler.mBackgroudImageView.setVisibility(View.GONE);
        } else {
            if (mContentList.get(position) != null) {
                if (mContentList.get(position) instanceof Drawable) {
                    hodler.mImageView.setImageDrawable((Drawable) (mContentList.get(position)));
                } else if (mContentList.get(position) instanceof Bitmap) {
                    hodler.mImageView.setImageBitmap((Bitmap) mContentList.get(position));
                }
            }
            hodler.mImageView.setVisibility(View.VISIBLE);
            hodler.mBackgroudImageView.setVisibility(View.VISIBLE);
            hodler.mContent.setVisibility(View.GONE);
        }
        return view;
    }

    public static final class ListViewHodler {
        public TextView mContent;
        public TextView mPrompt;
        public ImageView mImageView;
        public ImageView mRightArrow;
        public ImageView mBackgroudImageView;
    }

    /**
     * Copies non-empty nickname, birthday, location and job into rows 1, 3, 5 and 6, keeping the
     * existing text when a field is empty or null. Rows 0 and 2 are never touched, and one notify
     * at the end refreshes all changes.
     */
    public void updateMd(final Md md) {
        if (!TextUtils.isEmpty(md.getNim())) {
            updateList(1, md.getNim());
        }
        if (!TextUtils.isEmpty(md.getBid())) {
            updateList(3, md.getBid());
        }
        // Gender always overwrites row 4: null, 0 and 1 give the male text and any other value
        // gives female. For example, getGnd() of 2 gives female.
        if (md.getGnd() == null) {
            updateList(4, mContext.getString(ResourceUtil.getStringId("gn_account_male")));
        } else {
            if (md.getGnd().intValue() == 0
                    || md.getGnd().intValue() == 1) {
                updateList(4, mContext.getString(ResourceUtil.getStringId("gn_account_male")));
            } else {
                updateList(4, mContext.getString(ResourceUtil.getStringId("gn_account_female")));
            }
        }

        if (!TextUtils.isEmpty(md.getLoc())) {
            updateList(5, md.getLoc());
        }
        if (!TextUtils.isEmpty(md.getJob())) {
            updateList(6, md.getJob());
        }
        notifyDataSetChanged();
    }

}
