/*
 * Describes one top-level tab: the TabItem strings plus a category, a subtitle and an optional
 * list of child items, and flattens all of it to a Parcel and back. The write and read paths
 * mirror each other: the four TabItem strings come first, then category and subtitle, then a child
 * count followed by each child's own four strings.
 */
package com.obtatec.gamesdk.business.core.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.gamesdk.business.core.navigation.Navigator;

import java.util.ArrayList;

/**
 * A tab's data, optionally with child tabs.
 */
public class TabInfo extends TabItem {

    public String category;
    public String subtitle;
    public ArrayList<TabItem> children;

    /**
     * Constructor for single page.
     */
    public TabInfo(String title, String viewName, String action) {
        // Single page: children stay null, category and subtitle are empty, and the URL is looked
        // up from the view name.
        this(title, null, action, "", "", viewName, Navigator.getUrl(viewName));
    }

    /**
     * Constructor for paged page.
     */
    public TabInfo(String title, ArrayList<TabItem> children, String action) {
        // Paged tab: the view name is fixed to TabViewPager and the URL is empty.
        this(title, children, action, "", "", "TabViewPager", "");
    }

    /**
     * Constructor with all the fields.
     */
    public TabInfo(String title, ArrayList<TabItem> children, String action, String category, String subtitle,
            String viewName, String url) {
        // TabItem takes the view name before the URL and the action last, unlike this
        // constructor's argument order.
        super(title, viewName, url, action);
        this.children  = children;
        this.category = category;
        this.subtitle = subtitle;
    }
    
    /**
     * Write children to parcel for save state.
     */
    private void writeChildren( Parcel parcel, int flags ) {
        int size;
        // A null list is written as a count of zero.
        if (children == null) {
            size = 0;
            parcel.writeInt(size);
        } else {
            size = children.size();
            parcel.writeInt(size);
            for (TabItem item : children) {
                item.writeToParcel(parcel, flags);
            }
        }
    }

    /**
     * TabInfo parcel constructor for read children.
     */
    private TabInfo(Parcel in) {
        super(in);
        category = in.readString();
        subtitle = in.readString();
        int size = in.readInt();
        // The list is created only when the count is positive, so a saved empty list comes back as
        // null.
        while (size > 0) {
            if (children == null) {
                children = new ArrayList<TabItem>();
            }
            // Each child is read back as a plain TabItem of four strings.
            children.add(new TabItem(in));
            size--;
        }
    }

    /**
     * TabInfo parcel creator for save state.
     */
    public static final Parcelable.Creator<TabInfo> CREATOR = new Parcelable.Creator<TabInfo>() {
        public TabInfo createFromParcel( Parcel in ) {
            return new TabInfo(in);
        }

        public TabInfo[] newArray( int size ) {
            return new TabInfo[size];
        }
    };

    @Override
    public void writeToParcel( Parcel parcel, int flags ) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(category);
        parcel.writeString(subtitle);
        writeChildren(parcel, flags);
    }

}
