/*
 * Builds solid-colour ShapeDrawable backgrounds from colour strings, either with every corner
 * rounded by MS_ROUND_DP or with square corners.
 */
package com.obtatec.gsp.ui.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.obtatec.gsp.util.GnCommonUtil;

public class GnBg {
	/**
	 * Shared and mutable corner radius in dp; a change affects every rounded background created
	 * afterwards.
	 */
	public static int MS_ROUND_DP = 10;

	/**
	 * 输入制定的颜色
	 */
	public static Drawable getDrawable(Context context, String color) {
		float parsePxByDp = GnCommonUtil.parsePxByDp(context, MS_ROUND_DP);
		// RoundRectShape reads eight values, an x and a y radius for each of the four corners, so
		// repeating one value rounds all corners equally. The null inset and inner radii give a
		// filled shape with no hole.
		float[] outerR = new float[] { parsePxByDp, parsePxByDp, parsePxByDp, parsePxByDp, parsePxByDp,
				parsePxByDp, parsePxByDp, parsePxByDp };
		ShapeDrawable ImgDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		// Color.parseColor accepts strings such as "#FFF0F0E9" and throws IllegalArgumentException
		// for text it cannot parse.
		int parColor = Color.parseColor(color);
		ImgDrawable.getPaint().setColor(parColor);
		return ImgDrawable.getCurrent();
	}

	public static Drawable getDrawableNoRound(Context context, String color) {
		// Null outer radii give square corners.
		ShapeDrawable ImgDrawable = new ShapeDrawable(new RoundRectShape(null, null, null));
		int parColor = Color.parseColor(color);
		ImgDrawable.getPaint().setColor(parColor);
		return ImgDrawable.getCurrent();
	}
}
