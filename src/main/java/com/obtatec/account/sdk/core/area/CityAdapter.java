/*
 * Shows a list of province or city rows, each a map of column name to value, and lets a list jump
 * by the first letter of each row's pinyin. Rows are handed in through setData and redrawn at
 * once. getView shows the HANZI value and keeps each row's child views in a SparseArray tag. The
 * SectionIndexer methods rebuild the section list from the current data on every call, so sections
 * and positions always match the last setData. Rows with empty pinyin fall under "#".
 */
package com.obtatec.account.sdk.core.area;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obtatec.account.sdk.core.area.Utils.CityList.City;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CityAdapter<E extends City> extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<Map<String, String>> mData;
    /**
     * When false, every row's icon is set INVISIBLE, so it still takes up its space. The flag is
     * fixed at construction, so recycled rows never need it set back to visible.
     */
    private boolean mHasIcon = false;
 
    CityAdapter(Context context) {
        mContext = context;
    }

    CityAdapter(Context context, boolean hasIcon) {
        mContext = context;
        mHasIcon = hasIcon;
    }

    @Override
    public int getCount() {
        // Before the first setData the list has no rows.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Map<String, String> getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId("gn_account_sdk_service_outlets_city_item"), null);
        }

        TextView tvCity = get(convertView, ResourceUtil.getId("mts_service_outlets_city_item_tv"));
        ImageView iconImage = get(convertView, ResourceUtil.getId("mts_service_outlets_city_item_icon"));
        if (!mHasIcon) {
        	iconImage.setVisibility(View.INVISIBLE);
        }
        tvCity.setText(mData.get(position).get(City.HANZI));
        
        return convertView;
    }
    
    // Caches child views in a SparseArray stored as the row's tag
    @SuppressWarnings("unchecked")
    <T extends View> T get(View view, int id) {
        // The row's tag is assumed to hold only this SparseArray, so nothing else may call setTag
        // on these rows.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
            // The tag is set again after each new lookup, which is also how a freshly created
            // array gets attached on first use.
            view.setTag(viewHolder);
        }
        return (T) childView;
    }

    /**
     * Sections are the distinct first letters, compared without case, in the order they first
     * appear in the data, not sorted. For example, pinyin "beijing", "Baoding", "" and "shanghai"
     * give ["b", "#", "s"]; "Baoding" adds nothing because "b" already matches.
     */
    public Object[] getSections() {
        List<String> sections = new ArrayList<String>();
        if (mData != null && mData.size() > 0) {
            for (Map<String, String> city : mData) {
            	String section = city.get(City.PINYIN);
            	if (TextUtils.isEmpty(section)) {
            		section = "#";
            	}
            	// "#" is one character, so rows with empty pinyin also yield the section "#".
            	section = section.substring(0, 1);
            	boolean isContain = false;
            	for (String existSection : sections) {
            		if (existSection.equalsIgnoreCase(section)) {
            			isContain = true;
            			break;
            		}
            	}
            	if (!isContain) {
            		sections.add(section);
            	}
            }
        }
        return sections.toArray();
    }

    /**
     * Returns the index of the first row whose pinyin starts with the section's letter. With the
     * data above, section 1 ("#") gives position 2. An index past the end gives -1. When there is
     * no data, getSections is empty, so any index of zero or more returns -1 before the null list
     * is reached.
     */
    public int getPositionForSection(int sectionIndex) {
    	if (getSections().length <= sectionIndex) {
    		return -1;
    	}
    	String targetSection = (String) getSections()[sectionIndex];
    	int position = 0;
		for (Map<String, String> city : mData) {
			String pinyin = city.get(City.PINYIN);
			if (TextUtils.isEmpty(pinyin)) {
				pinyin = "#";
			}
			if (targetSection.equalsIgnoreCase(pinyin.substring(0, 1))) {
				LogUtil.d("sectionIndex="+sectionIndex+";getPositionForSection="+position);
				return position;
			}
			position++;
		}
    	return 1;
    }

    /**
     * Maps a row to its section index by its first pinyin letter. With the data above, position 3
     * ("shanghai") starts with "s", which gives section 2. A position past the end gives -1.
     */
    public int getSectionForPosition(int position) {
		if (mData == null) {
			return -1;
		}
		if (getCount() <= position) {
			return -1;
		}
		Map<String, String> item = mData.get(position);
		String pinyin = item.get(City.PINYIN);
		if (TextUtils.isEmpty(pinyin)) {
			pinyin = "#";
		}
		int sectionIndex = 0;
		for (Object object : getSections()) {
			String targetSection = (String) object;
			if (targetSection.equalsIgnoreCase(pinyin.substring(0, 1))) {
				LogUtil.d("position="+position+";getSectionForPosition="+sectionIndex);
				return sectionIndex;
			}
			sectionIndex++;
		}
		return -1;
	}

    public void setData(List<Map<String, String>> data) {
        // The list reference is kept as is, so later changes to it show up only after another
        // notifyDataSetChanged.
        mData = data;
        notifyDataSetChanged();
    }
}
