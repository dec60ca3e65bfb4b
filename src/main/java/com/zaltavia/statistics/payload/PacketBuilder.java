/*
 * Builds the two binary messages the SDK sends, both written through a ByteWriter sized in
 * advance. buildPayload sizes its writer from DeviceInfo.getDataLength() and writes the common
 * header with type 1, then each device field. buildPacket sizes its writer with
 * computeHeaderLength and writes the header with type 2 only when hasLaunchType is false, followed
 * by network type, protocol, app version and a packet id. Variable fields take one length byte
 * plus their bytes, and fixed fields are cut or zero-padded to their width. Any mismatch between
 * the computed size and what is written either throws or leaves trailing zero bytes.
 */
package com.zaltavia.statistics.payload;

import android.content.Context;

import com.zaltavia.statistics.ZaltaViaAgent;
import com.zaltavia.statistics.config.ConfigManager;
import com.zaltavia.statistics.util.ByteUtil;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.GlobalConfig;
import com.zaltavia.statistics.util.NetworkUtil;
import com.zaltavia.statistics.util.PackageInfoUtils;

public class PacketBuilder
{
	public static byte[] getAppIdBytes()
	{
		return ZaltaViaAgent.getAppID().getBytes();
	}
	
	/**
	 * Uses the cached device id, or the Android ID when that id is empty or matches one of the
	 * all-zero forms checked by isInvalidImei.
	 */
	protected static byte[] getImeiBytes(Context context)
	{
		String imei = DeviceInfoUtils.getCachedDeviceId();
		if(DeviceInfoUtils.isEmpty(imei) || isInvalidImei(imei))
		{
			imei = DeviceInfoUtils.getAndroidId(context);
			return imei.getBytes();
		}
		else
		{
			return imei.getBytes();
		}
	}

	private static boolean isInvalidImei(String imei)
	{
		if("000000000000000".equals(imei)) 
		{
			return true;
		}
		if ("00000000000000".equals(imei))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * If encoding fails, the stack trace is printed and an empty array is returned, so the field
	 * is written as a single zero length byte.
	 */
	private static byte[] getProtocolBytes()
	{
		try
		{
			return GlobalConfig.protocol.getBytes("UTF-8");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return new byte[0];
	}
	
	private static byte[] getAppVersionBytes(Context context)
	{
		try
		{
			return PackageInfoUtils.getAppVersionName(context).getBytes("UTF-8");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return new byte[0];
	}

	/**
	 * Header layout: the 0x13 byte, length-prefixed app id, package type, one config version byte,
	 * then the length-prefixed device id.
	 */
	public static void writeHeader(Context context, byte packageType, ByteWriter writer)
	{
		writer.writeByte((byte) 0x13);
		writeAppId(writer);
		writer.writeByte(packageType);
		writeCfgVersion(writer);
		writeImei(context, writer);
	}
	
	public static void writeImei(Context context, ByteWriter writer)
	{
		writer.writeBytesWithLength(getImeiBytes(context));
	}
	
	public static void writeCfgVersion(ByteWriter writer)
	{
		writer.writeByte(getCfgVersion());
	}
	
	private static void writePackageName(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getPackageName());
	}

	private static void writeModelSoftwareVersion(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getModelSoftwareVersion());
	}

	private static void writeTimeZone(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getTimeZone());
	}
	
	private static void writeAndroidId(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getAndroidId());
	}
	
	private static void writeMac(DeviceInfo deviceInfo, ByteWriter writer)
	{
		// Always takes 12 bytes: a longer MAC is cut and a shorter one is zero-padded.
		writer.writeBytesLimited(deviceInfo.getMac(), 12);
	}
	
	private static void writePhoneType(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeByte(deviceInfo.getPhoneType());
	}
	
	private static void writeResolution(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesLimited(deviceInfo.getResolutionWidth(), 2);// 分辨率宽
		writer.writeBytesLimited(deviceInfo.getResolutionHeight(), 2);// 分辨率高
	}

	private static void writeSdkVersion(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getSdkVersion());
	}

	private static void writeChannelId(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getChannelId());
	}
	
	private static void writeOperatorA(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getOperatorA());
	}
	
	private static void writeOperatorB(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getOperatorB());
	}
	
	private static void writeUserId(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesLimited(deviceInfo.getUserId(), 8);
	}
	
	private static void writeRomVersion(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getRomVersion());
	}
	
	private static void writeSystemVersion(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getSystemVersion());
	}
	
	private static void writeModel(DeviceInfo deviceInfo, ByteWriter writer)
	{
		writer.writeBytesWithLength(deviceInfo.getModel());
	}

	private static void writeAppVersion(Context context, ByteWriter writer)
	{
		writer.writeBytesWithLength(getAppVersionBytes(context));
	}
	
	private static void writeProtocol(ByteWriter writer)
	{
		writer.writeBytesWithLength(getProtocolBytes());
	}
	
	public static void writeNetworkType(Context context, ByteWriter writer)
	{
		// The type name's default-charset bytes are cut or padded to exactly 2.
		writer.writeBytesLimited(NetworkUtil.getNetworkTypeName(context).getBytes(), 2);// 2个字节
	}
	
	public static void writeAppId(ByteWriter writer)
	{
		writer.writeBytesWithLength(getAppIdBytes());
	}
	
	public static void writeShort(int value, ByteWriter writer)
	{
		// intToBytes gives two bytes, and the limit keeps the field at exactly 2 bytes.
		writer.writeBytesLimited(ByteUtil.intToBytes(value, 2), 2);
	}
	
	protected static byte getCfgVersion()
	{
		// The cast keeps only the low 8 bits of the stored version number.
		return (byte)ConfigManager.getInstance().getVersionNum();
	}

	/**
	 * Must match the bytes buildPacket writes. Without the header, a 4-byte protocol and a 5-byte
	 * version give 4+3+1+5+2 = 15, which equals 2+(1+4)+(1+5)+2. With the header, an 8-byte app id
	 * and a 15-byte device id add 8+2+1+1+1+15 = 28, for 43 in total.
	 */
	public static int computeHeaderLength(Context context, boolean hasLaunchType)
	{
		int length = getProtocolBytes().length//协议
					 + 3//网络类型 + 协议长度
					 + 1//长度字节
					 + getAppVersionBytes(context).length
					 + 2;//数据包ID，short
		if(!hasLaunchType)
		{
			length += ZaltaViaAgent.getAppID().getBytes().length + 2//包头 + 应用id长度 + 应用id
					+ 1//包类型
					+ 1//配置版本号
					+ 1//IMEI长度
					+ getImeiBytes(context).length;//IMEI
		}
		return length;
	}
	
	public static byte[] buildPacket(Context context, boolean hasLaunchType, int dataPackageId)
	{
		int length = computeHeaderLength(context, hasLaunchType);
		ByteWriter writer = new ByteWriter(length);
		if(!hasLaunchType)
		{
			// Type 2 marks this packet, and buildPayload uses type 1.
			writeHeader(context, (byte) 2, writer);
		}
		writeNetworkType(context, writer);//网络类型
		writeProtocol(writer);//协议
		writeAppVersion(context, writer);
		writeShort(dataPackageId, writer);//数据包ID
		
		return writer.getBuffer();
	}

	public static byte[] buildPayload(Context context)
	{
		DeviceInfo deviceInfo = new DeviceInfo(context);
		// The writer size comes from DeviceInfo, so any field added or removed below must also
		// change getDataLength().
		ByteWriter writer = new ByteWriter(deviceInfo.getDataLength());
		writeHeader(context, (byte) 1, writer);
		
		// Field order is part of the message layout, and a reader can find later fields only if
		// this order is kept.
		writeModel(deviceInfo, writer);
		writeSystemVersion(deviceInfo, writer);
		writeRomVersion(deviceInfo, writer);
		writeUserId(deviceInfo, writer);
		writeOperatorA(deviceInfo, writer);
		writeOperatorB(deviceInfo, writer);
		writeChannelId(deviceInfo, writer);
		writeSdkVersion(deviceInfo, writer);
		writeResolution(deviceInfo, writer);
		writePhoneType(deviceInfo, writer);
		writeMac(deviceInfo, writer);
		writeAndroidId(deviceInfo, writer);
		writeTimeZone(deviceInfo, writer);
		writeModelSoftwareVersion(deviceInfo, writer);
		writePackageName(deviceInfo, writer);
		
		return writer.getBuffer();
	}

}
