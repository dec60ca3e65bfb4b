/*
 * Receives the outcome of a request, split into granted and denied permission names.
 */
package com.obtatec.permission;

import java.util.List;

public interface PermissionCallback {
	public void onPermissionsGranted(int requestCode, List<String> perms);
	
	public void onPermissionsDenied(int requestCode, List<String> perms);
}
