package com.obtatec.gsp.service;

import android.content.Context;

import com.obtatec.gsp.GnCommplatform;

/**
 * The implementation GnCommplatform.getInstance looks up by this name: GnCommplatformImplForBase.
 */
public class GnCommplatformImpl {

	public static GnCommplatform getInstance(Context context) {
		return GnCommplatformImplForBase.getInstance(context);
	}
}
