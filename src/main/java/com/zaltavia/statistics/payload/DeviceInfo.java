/*
 * Gathers device, app and user identity values once at construction and keeps each as a byte array
 * for a binary statistics packet. The constructor stores the Context and then runs init, which
 * calls every loader in a fixed order. Getters return the stored arrays as they are. getDataLength
 * sizes a packet from the current field lengths, and toString turns the same values back into a
 * readable key/value dump.
 */
package com.zaltavia.statistics.payload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.zaltavia.statistics.ZaltaViaAgent;
import com.zaltavia.statistics.cache.cell.CellInfoManager;
import com.zaltavia.statistics.util.ByteUtil;
import com.zaltavia.statistics.util.CursorUtil;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.GlobalConfig;
import com.zaltavia.statistics.util.NetworkUtil;
import com.zaltavia.statistics.util.SdkLogger;

import java.util.TimeZone;

public class DeviceInfo
{
	private static final String TAG = "b";
	/**
	 * Starts empty; every variable-length field is replaced by its loader, while the fixed-size
	 * fields below keep their preset length.
	 */
	private byte[] appId = new byte[0];// 应用 ID
	private byte cfgVersion;
	private byte[] deviceId = new byte[0];// 设备ID
	private byte[] model = new byte[0];// 型号
	private byte[] systemVersion = new byte[0];// 系统版本
	private byte[] romVersion = new byte[0];// rom版本
	/**
	 * Stays eight zero bytes unless loadUserId finds a logged-in account with a numeric username.
	 */
	private byte[] userId = new byte[8];// 用户UID，没有为8字节0x00
	private byte[] operatorA = new byte[0];// 运营商A
	private byte[] operatorB = new byte[0];// 运营商B
	private byte[] channelId = new byte[0];// 渠道名
	/**
	 * Fixed 12 bytes; loadMac copies text into the front and leaves any remaining bytes zero.
	 */
	private byte[] mac = new byte[12];// mac地址 12
	private byte[] sdkVersion = "2.0.2.e".getBytes();// SDK版本号
	private byte[] appVersion = new byte[0];// 应用版本号
	private byte[] resolutionHeight = new byte[2];// 分辨率高
	private byte[] resolutionWidth = new byte[2];// 分辨率宽
	private byte phoneType;// 手机类型，取值0~3
	private byte[] androidId = new byte[0];// Android ID
	private byte[] timeZone = new byte[0];//时区
	private byte[] modelSoftwareVersion = new byte[0];//固件版本
	private byte[] packageName = new byte[0];//应用包名
	
	private Context context = null;
	/**
	 * Kept only for toString; the packet uses deviceId, which comes from PacketBuilder instead.
	 */
	private String imei;

	/**
	 * The context must be set before init runs, because the resolution, phone type, MAC, user ID,
	 * Android ID and package name loaders all read it.
	 */
	public DeviceInfo(Context context)
	{
		this.context = context;
		init();
	}

	private void loadCfgVersion()
	{
		cfgVersion = PacketBuilder.getCfgVersion();
	}
	
	private void loadAppId()
	{
		appId = PacketBuilder.getAppIdBytes();
	}
	
	private void loadDeviceIds()
	{
		imei = DeviceInfoUtils.getCachedDeviceId();
		deviceId = PacketBuilder.getImeiBytes(context);
	}
	
	private void loadModel()
	{
		model = GlobalConfig.model.getBytes();
	}
	
	private void loadSystemVersion()
	{
		systemVersion = Build.VERSION.RELEASE.getBytes();
	}
	
	private void loadRomVersion()
	{
		romVersion = GlobalConfig.romVersion.getBytes();
	}
	
	private void loadOperatorA()
	{
		operatorA = DeviceInfoUtils.getPrimaryImei().getBytes();
	}
	
	private void loadOperatorB()
	{
		operatorB = DeviceInfoUtils.getSecondaryImei().getBytes();
	}
	
	private void loadOperators()
	{
		loadOperatorA();
		loadOperatorB();
	}
	
	private void loadAppVersion()
	{
		appVersion = ZaltaViaAgent.getAppVersion().getBytes();
	}
	
	private void loadChannelId()
	{
		channelId = ZaltaViaAgent.getChannelID().getBytes();
	}
	
	private void loadResolution()
	{
		final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final Display display = windowManager.getDefaultDisplay();
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		// getRealMetrics is called by reflection, and any failure falls back to getMetrics, so the
		// metrics object is always filled before use.
		try
		{
			// 优先通过反射取真实分辨率，失败时取普通分辨率
			display.getClass().getDeclaredMethod("getRealMetrics", DisplayMetrics.class).invoke(display, displayMetrics);
		}
		catch(Exception e)
		{
			display.getMetrics(displayMetrics);
		}
		// Each dimension is packed into exactly two bytes, matching the two fixed bytes per side
		// that getDataLength counts.
		resolutionHeight = ByteUtil.intToBytes(displayMetrics.heightPixels, 2);
		resolutionWidth = ByteUtil.intToBytes(displayMetrics.widthPixels, 2);
	}
	
	private void loadPhoneType()
	{
		int phoneTypeValue = DeviceInfoUtils.getPhoneType(context);
		// Maps the telephony constants to the compact codes 1 for GSM, 2 for CDMA and 3 for SIP;
		// NONE or any other value becomes 0.
		switch(phoneTypeValue)
		{
		case TelephonyManager.PHONE_TYPE_GSM:
			phoneType = 1;
			break;
		case TelephonyManager.PHONE_TYPE_CDMA:
			phoneType = 2;
			break;
		case TelephonyManager.PHONE_TYPE_SIP:
			phoneType = 3;
			break;
		default:
			phoneType = 0;
			break;
		}
	}

	private void loadAndroidId()
	{
		try
		{
			androidId = DeviceInfoUtils.getAndroidId(context).getBytes();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// On failure the field becomes a zero-length array, so the packet still has a length
			// byte of 0 for it.
			androidId = "".getBytes();
		}
	}
	
	private void loadTimeZone()
	{
		try
		{
			timeZone = TimeZone.getDefault().getID().getBytes();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			timeZone = "".getBytes();
		}
	}
	
	private void loadModelSoftwareVersion()
	{
		modelSoftwareVersion = GlobalConfig.modelSoftwareVersion.getBytes();
	}
	
	/**
	 * Every field is filled here, so getDataLength and the getters give full values once the
	 * constructor returns.
	 */
	private void init()
	{
		loadCfgVersion();
		loadAppId();
		loadDeviceIds();
		loadModel();
		loadSystemVersion();
		loadRomVersion();
		loadUserId();
		loadOperators();
		loadChannelId();
		loadAppVersion();
		loadResolution();
		loadPhoneType();
		loadMac();
		loadAndroidId();
		loadTimeZone();
		loadModelSoftwareVersion();
		loadPackageName();
	}

	private void loadMac()
	{
		final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if(wifiManager == null)
		{
			// Without a WifiManager the field stays as twelve zero bytes.
			return;
		}
		String macAddress = "";
		try
		{
			// If either call throws, macAddress keeps the last value it was given before the
			// exception, which may be "".
			macAddress = wifiManager.getConnectionInfo().getMacAddress();
			macAddress = NetworkUtil.stripNonWordChars(macAddress);
		}
		catch(Exception e)
		{
		}
		byte[] macBytes = macAddress.getBytes();
		// Copies only macBytes.length bytes into the 12-byte field; for example, a 10-character
		// result fills bytes 0 to 9 and leaves the last two as zero.
		System.arraycopy(macBytes, 0, mac, 0, macBytes.length);
	}

	public byte[] getModel()
	{
		return model;
	}

	public byte[] getSystemVersion()
	{
		return systemVersion;
	}

	public byte[] getRomVersion()
	{
		return romVersion;
	}

	public byte[] getChannelId()
	{
		return channelId;
	}

	public byte[] getUserId()
	{
		return userId;
	}

	/**
	 * Public, so it can be called again to refresh userId after construction.
	 */
	public void loadUserId()
	{
		Cursor cursor = null;
		try
		{
			Uri uri = Uri.parse("content://com.obtatec.account/accountStatus");
			cursor = context.getContentResolver().query(uri, null, null, null, null);
			if(CursorUtil.isEmpty(cursor))
			{
				// A missing or empty result leaves userId at its eight zero bytes.
				return;
			}
			cursor.moveToFirst();
			String statusVal = cursor.getString(cursor.getColumnIndex("status"));
			if(statusVal != null && statusVal.equals("login"))//如果用户处于登录状态则获取用户id
			{
				// A username that is not a valid long throws here; the catch logs it and userId
				// keeps its earlier value.
				long uid = Long.parseLong(cursor.getString(cursor.getColumnIndex("username")));
				userId = ByteUtil.longToBytes(uid, 8);
			}
		}
		catch(Exception e)
		{
			SdkLogger.debug(TAG, SdkLogger.formatCallerTag("") + e.toString());
		}
		finally
		{
			// Runs on the early return and on exceptions too, so the cursor is closed on every
			// path.
			CursorUtil.closeCursor(cursor);
		}
	}

	public byte[] getMac()
	{
		return mac;
	}

	public byte[] getOperatorA()
	{
		return operatorA;
	}

	public byte[] getOperatorB()
	{
		return operatorB;
	}

	public byte[] getResolutionHeight()
	{
		return resolutionHeight;
	}

	public byte[] getResolutionWidth()
	{
		return resolutionWidth;
	}

	public byte getPhoneType()
	{
		return phoneType;
	}

	public byte[] getSdkVersion()
	{
		return sdkVersion;
	}
	
	public byte[] getAndroidId()
	{
		return androidId;
	}
	
	public byte[] getTimeZone()
	{
		return timeZone;
	}
	
	public byte[] getModelSoftwareVersion()
	{
		return modelSoftwareVersion;
	}
	
	public void loadPackageName()
	{
		packageName = context.getPackageName().getBytes();
	}
	
	public byte[] getPackageName()
	{
		return packageName;
	}
	
	/**
	 * Each variable field counts one length byte plus its content, while userId (8), resolution (2
	 * + 2), phone type (1) and MAC (12) are fixed. Worked example: the fixed parts come to 41
	 * bytes, adding the 7-byte SDK version gives 48, and the result is 48 plus the lengths of
	 * appId, deviceId, model, systemVersion, romVersion, both operators, channelId, androidId,
	 * timeZone, modelSoftwareVersion and packageName.
	 */
	public int getDataLength()
	{
		return 2 + appId.length //包头 + 应用id长度 + 应用id
				+ 1//包类型
				+ 1//配置文档版本号
				+ 1 + deviceId.length//IMEI长度 + IMEI
				+ 1 + model.length//型号长度 + 型号
				+ 1 + systemVersion.length//系统版本长度 + 系统版本
				+ 1 + romVersion.length//ROM版本长度 + ROM版本
				+ userId.length//用户ID
				+ 1 + operatorA.length//A卡运营商号长度 + A卡运营商号
				+ 1 + operatorB.length//B卡运营商号长度 + B卡运营商号
				+ 1 + channelId.length//渠道名长度 + 渠道名
				+ 1 + sdkVersion.length//sdk版本长度 + sdk版本
				+ 2//屏幕高度
				+ 2//屏幕宽度
				+ 1//手机类型
				+ 12//mac地址
				+ 1 + androidId.length//android id
				+ 1 + timeZone.length//时区
				+ 1 + modelSoftwareVersion.length//固件版本
				+ 1 + packageName.length;//包名
	}

	@Override
	public String toString()
	{
		ContentValues values = new ContentValues();
		values.put("AppID", new String(appId));
		values.put("channelId", new String(channelId));
		values.put("model", new String(model));
		values.put("imei", imei);
		values.put("cfg_version", cfgVersion);
		values.put("system_version", new String(systemVersion));
		values.put("rom_version", new String(romVersion));
		values.put("operatorA", new String(operatorA));
		values.put("operatorB", new String(operatorB));
		values.put("SDK_version", new String(sdkVersion));
		// Turns the two-byte dimensions back into ints, reversing the packing done in
		// loadResolution.
		values.put("resolutionHeight", ByteUtil.bytesToInt(resolutionHeight));
		values.put("resolutionWidth", ByteUtil.bytesToInt(resolutionWidth));
		values.put("phone_type", phoneType);
		values.put("mac", new String(mac));
		// Cell info is read fresh from the CellInfoManager singleton on each call, because this
		// class does not store it as a field.
		values.put("cell", CellInfoManager.getInstance().getCellInfo());
		values.put("android_id", new String(androidId));
		values.put("time_zone", new String(timeZone));
		values.put("model_software_version", new String(modelSoftwareVersion));
		values.put("package_name", new String(packageName));
		return values.toString();
	}
}
