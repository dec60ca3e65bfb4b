/*
 * A tab entry that adds two icon URLs and an optional list of second-level tabs to NormalTabInfo,
 * and carries all of it through a Parcel. writeToParcel writes the parent's fields, then the icon
 * URLs, then a count-prefixed sub-tab list. The private Parcel constructor reads them back in the
 * same order, so the two must change together. A null or empty sub-tab list is written as a zero
 * count and read back as null.
 */
package com.obtatec.gamesdk.business.core.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.gamesdk.business.core.utils.ViewTypeUtil;

import java.util.ArrayList;

public class MainTabInfo extends NormalTabInfo {
    public ArrayList<NormalTabInfo> mSubTabList; // 二级tab信息列表
    public String mNormalIconUrl; // 正常状态图标
    public String mSelectIconUrl; // 选中状态图标
    
    /** 
     * 构造函数
     * @param name 名字
     * @param subTabList 子列表
     * @param action
     */
    public MainTabInfo(String name, ArrayList<NormalTabInfo> subTabList, String action) {
        // Defaults are no icons, the "TabViewPager" view type and an empty url.
        this(name, subTabList, action, "", "", "TabViewPager", "");
    }
    
    /** 
     * 构造函数
     * @param name 名字
     * @param subTabList 子列表
     * @param action
     * @param normalIconUrl
     * @param selectIconUrl
     * @param viewType 
     * @param url 
     */
    public MainTabInfo(String name, ArrayList<NormalTabInfo> subTabList, String action, String normalIconUrl, String selectIconUrl, String viewType, String url) {
        super(name, viewType,url,action);
        mSubTabList = subTabList;
        mNormalIconUrl = normalIconUrl;
        mSelectIconUrl = selectIconUrl;
    }
    
    public MainTabInfo(String name,String viewType,String action) {
        // The url is derived from viewType through ViewTypeUtil, and the sub-tab list is null, so
        // this tab has no second level.
        this(name,null, action, "", "", viewType, ViewTypeUtil.getUrl(viewType));
    }
    

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mNormalIconUrl);
        dest.writeString(mSelectIconUrl);
        // The sub-tab list goes last, matching the order in which the Parcel constructor reads it.
        writeSubTabList(dest, flags);
    }

    private void writeSubTabList(Parcel dest, int flags) {
        if (mSubTabList == null) {
            // A null list is written as count 0, the same as an empty list; on reading, both come
            // back as a null mSubTabList.
            dest.writeInt(0);
        } else {
            dest.writeInt(mSubTabList.size());
            for (NormalTabInfo tabInfo : mSubTabList) {
                tabInfo.writeToParcel(dest, flags);
            }
        }
    }

    public static final Parcelable.Creator<MainTabInfo> CREATOR = new Parcelable.Creator<MainTabInfo>() {
        public MainTabInfo createFromParcel(Parcel in) {
            return new MainTabInfo(in);
        }

        public MainTabInfo[] newArray(int size) {
            return new MainTabInfo[size];
        }
    };

    private MainTabInfo(Parcel in) {
        super(in);   
        mNormalIconUrl = in.readString();
        mSelectIconUrl = in.readString();
        // The list is allocated only when the count is above zero. Each sub-tab is read with
        // NormalTabInfo(Parcel), which takes exactly the four strings that
        // NormalTabInfo.writeToParcel writes.
        for (int count = in.readInt(); count > 0; count--) {
            if (mSubTabList == null) {
                mSubTabList = new ArrayList<NormalTabInfo>();
            }
            mSubTabList.add(new NormalTabInfo(in));
        }
    }
    
    /**
     * After this, mSubTabList is null, the same state as a tab built without sub-tabs.
     */
    public void clear(){
        if (mSubTabList != null) {
            mSubTabList.clear();
            mSubTabList = null;
        }
    }
}
