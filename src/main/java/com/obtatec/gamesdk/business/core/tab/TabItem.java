/*
 * Holds a tab's title, view name, URL and action, and flattens them to a Parcel as four strings in
 * that order, which the Parcel constructor reads back in the same order.
 */
package com.obtatec.gamesdk.business.core.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.gamesdk.business.core.navigation.Navigator;

public class TabItem implements Parcelable {
    public String title;
    public String viewName;
    public String action;
    public String url;

    public TabItem() {
    }

    public TabItem(String title, String viewName) {
        // The URL comes from the navigator lookup for the view name, and the action ends up empty.
        this(title, viewName, Navigator.getUrl(viewName));
    }

    public TabItem(String title, String viewName, String url) {
        this(title, viewName, url, "");
    }

    public TabItem(String title, String viewName, String url, String action) {
        this.title = title;
        this.viewName = viewName;
        this.url = url;
        this.action = action;
    }

    /**
     * Must read in the same order that writeToParcel writes: title, view name, URL, action.
     */
    public TabItem(Parcel in) {
        title = in.readString();
        viewName = in.readString();
        url = in.readString();
        action = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags ) {
        parcel.writeString(title);
        parcel.writeString(viewName);
        parcel.writeString(url);
        parcel.writeString(action);
    }

    public static final Parcelable.Creator<TabItem> CREATOR = new Parcelable.Creator<TabItem>() {

        @Override
        public TabItem createFromParcel( Parcel source ) {
            return new TabItem(source);
        }

        @Override
        public TabItem[] newArray( int size ) {
            return new TabItem[size];
        }
    };
}
