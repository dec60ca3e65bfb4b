/*
 * Keeps fixed arrays of Android permission names grouped by area. The public getters return new
 * arrays made with Arrays.copyOf, so callers can change what they get without altering the stored
 * lists.
 */
package com.obtatec.permission;

import android.Manifest;

import java.util.Arrays;

public final class PermissionGroups {
	
	//存储组别信息
	
	private static final String[] calendarPermissions = new String[] {
			Manifest.permission.READ_CALENDAR,
			Manifest.permission.WRITE_CALENDAR
		};
	
	/**
	 * Six phone-related permissions. getPhonePermissions copies all six.
	 */
	private static final String[] phonePermissions = new String[] {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CALL_PHONE,			
			Manifest.permission.READ_CALL_LOG,
			Manifest.permission.WRITE_CALL_LOG,
			Manifest.permission.USE_SIP,
			Manifest.permission.PROCESS_OUTGOING_CALLS
		};
	
	private static final String[] storagePermissions = new String[] {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
	
	/**
	 * The copy length equals the source length, so every phone permission is returned in its
	 * stored order.
	 */
	public static  String[] getPhonePermissions(){
		return Arrays.copyOf(phonePermissions, phonePermissions.length);
	}
	
	public static  String[] getStoragePermissions(){
		return Arrays.copyOf(storagePermissions, calendarPermissions.length);
	}
}
