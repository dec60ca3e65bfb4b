/*
 * A Parcelable tab entry made of four strings: name, view type, url and action. The constructors
 * chain down to the four-argument one, which fills in any url left out from the view type through
 * ViewTypeUtil, and any action left out with an empty string. writeToParcel and the Parcel
 * constructor use the same field order, and subclasses such as MainTabInfo rely on that order when
 * they append their own fields.
 */
package com.obtatec.gamesdk.business.core.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.gamesdk.business.core.utils.ViewTypeUtil;

public class NormalTabInfo implements Parcelable {
    public String mTabName; // 名字
    public String mTabViewType; //view type
    public String mTabUrl;     // 地址
    public String mAction;          //启Activty的action
    
    /**
     * Leaves all four fields null.
     */
    public NormalTabInfo() {
    }
    
    public NormalTabInfo(String name,String viewType) {
        this(name, viewType,ViewTypeUtil.getUrl(viewType));
    }
    
    public NormalTabInfo(String name, String viewType,String url) {
        this(name,viewType,url,"");
    }
    
    public NormalTabInfo(String name, String viewType,String url,String action) {
        mTabName = name;
        mTabViewType = viewType;
        mTabUrl = url;
        mAction = action;
    }

    public int describeContents() {
        return 0;
    }    
        
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTabName);
        dest.writeString(mTabViewType);
        dest.writeString(mTabUrl);
        dest.writeString(mAction);
    }

    public static final Parcelable.Creator<NormalTabInfo> CREATOR = new Parcelable.Creator<NormalTabInfo>() {
        public NormalTabInfo createFromParcel(Parcel in) {
            return new NormalTabInfo(in);
        }

        public NormalTabInfo[] newArray(int size) {
            return new NormalTabInfo[size];
        }
    };

    /**
     * Public so that MainTabInfo can read its nested sub-tabs directly from its own Parcel.
     */
    public NormalTabInfo(Parcel in) {
        mTabName = in.readString();
        mTabViewType = in.readString();
        mTabUrl = in.readString();
        mAction = in.readString();
    }  
}
