/*
 * Holds one parsed guide entry; mCloseFlag true means its content section is expanded.
 */
package com.obtatec.gamesdk.business.welfareguide;

public class WelfareGuideItemData {
    public String mTitle;
    public String mContent;
    public String mViewType;
    public String mParam;
    public String mButtonText;
    public boolean mCloseFlag;
}
