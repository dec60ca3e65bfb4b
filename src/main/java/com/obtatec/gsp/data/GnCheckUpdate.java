package com.obtatec.gsp.data;

/**
 * An update check's data, as GnCommonUtil.isUpdateAppConfig takes it.
 */
public class GnCheckUpdate {
}
