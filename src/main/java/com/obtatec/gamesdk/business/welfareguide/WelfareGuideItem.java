/*
 * Plain data for one guide row, filled by the loader and toggled by the list.
 */
package com.obtatec.gamesdk.business.welfareguide;

public class WelfareGuideItem {
	public String title;
	public String content;
	public String viewType;
	public String param;
	public String buttonWords;
	public boolean expanded; // 是否展开

	
}
