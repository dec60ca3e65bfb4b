/*
 * Turns a configuration response body into a ConfigData. readConfig reads the whole stream, passes
 * it through Rc4Cipher.crypt, and gunzips the result. It then pulls each field from a fixed offset
 * in a 23-byte layout. Each private reader copies its slice into a small array and stores the
 * ByteUtil.bytesToInt result through the matching setter.
 */
package com.zaltavia.statistics.config;

import com.zaltavia.statistics.util.ByteUtil;
import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.GzipUtil;
import com.zaltavia.statistics.util.HttpUtil2;
import com.zaltavia.statistics.util.Rc4Cipher;

import java.io.IOException;
import java.io.InputStream;

public class ConfigReader
{

	// 配置：版本号（1字节），offset = 0
	private static void readVersion(byte[] cfgBytes, int offset, ConfigData configData)
	{
		byte[] versionBytes = new byte[1];
		System.arraycopy(cfgBytes, offset, versionBytes, 0, 1);
		configData.setVersionNum(ByteUtil.bytesToInt(versionBytes));
	}

	// 配置：WiFi时最小上传字节数（4字节），offset = 1
	private static void readMinFlowWifi(byte[] cfgBytes, int offset, ConfigData configData)
	{
		byte[] minFlowBytes = new byte[4];
		System.arraycopy(cfgBytes, offset, minFlowBytes, 0, 4);
		configData.setMinFlowWifi(ByteUtil.bytesToInt(minFlowBytes));
	}
	
	/**
	 * Config: Wi-Fi maximum upload size (4 bytes), offset = 5, between the Wi-Fi minimum and the
	 * mobile minimum.
	 */
	private static void readWifiMaxUploadSize(byte[] cfgBytes, int offset, ConfigData configData)
	{
		byte[] maxUploadSizeBytes = new byte[4];
		System.arraycopy(cfgBytes, offset, maxUploadSizeBytes, 0, 4);
		configData.setWifiMaxUploadSize(ByteUtil.bytesToInt(maxUploadSizeBytes));
	}

	// 配置：GPRS时最小上传字节数（4字节），offset = 9
	private static void readMinFlowMobile(byte[] cfgBytes, int offset, ConfigData configData)
	{
		byte[] minFlowBytes = new byte[4];
		System.arraycopy(cfgBytes, offset, minFlowBytes, 0, 4);
		configData.setMinFlowMobile(ByteUtil.bytesToInt(minFlowBytes));
	}
	
	// 配置： GPRS时最大上传字节数（4字节），offset = 13
	private static void readGprsMaxUploadSize(byte[] cfgBytes, int offset, ConfigData configData)
	{
		byte[] maxUploadSizeBytes = new byte[4];
		System.arraycopy(cfgBytes, offset, maxUploadSizeBytes, 0, 4);
		configData.setGprsMaxUploadSize(ByteUtil.bytesToInt(maxUploadSizeBytes));
	}

	// 配置：数据库最大存储（1字节），offset = 17
	private static void readMaxDatabaseStore(byte[] cfgBytes, int offset, ConfigData configData)
	{
		byte[] maxDbStoreBytes = new byte[1];
		System.arraycopy(cfgBytes, offset, maxDbStoreBytes, 0, 1);
		configData.setMaxDatabaseStore(ByteUtil.bytesToInt(maxDbStoreBytes));
	}
	
	// 配置：表最大行数（2字节），offset = 18
	private static void readTableMaxNumber(byte[] cfgBytes, int offset, ConfigData configData)
	{
		byte[] tableMaxNumbytes = new byte[2];
		System.arraycopy(cfgBytes, offset, tableMaxNumbytes, 0, 2);
		configData.setTableMaxNumber(ByteUtil.bytesToInt(tableMaxNumbytes));
	}
	
	// 配置：检查上传时的事件数（2字节），offset = 20
	private static void readAppeventCountWhenCheckUpload(byte[] cfgBytes, int offset, ConfigData configData)
	{
		byte[] appeventCountWhenCheckUploadbytes = new byte[2];
		System.arraycopy(cfgBytes, offset, appeventCountWhenCheckUploadbytes, 0, 2);
		configData.setAppeventCountWhenCheckUpload(ByteUtil.bytesToInt(appeventCountWhenCheckUploadbytes));
	}
	
	// 配置：是否启用Activity统计（1字节），offset = 22
	private static void readEnableStatisticsActivity(byte[] cfgBytes, int offset, ConfigData configData)
	{
		byte[] EnableStatisticsActivityByte = new byte[1];
		System.arraycopy(cfgBytes, offset, EnableStatisticsActivityByte, 0, 1);
		configData.setEnableStatisticsActivity(ByteUtil.bytesToInt(EnableStatisticsActivityByte));
	}

	/**
	 * Closes the stream on every path. Any read, decrypt or decompress exception reaches the
	 * caller, so no partly filled ConfigData is returned.
	 */
	public static ConfigData readConfig(InputStream is) throws IOException
	{
		ConfigData configData = new ConfigData();
		try
		{
			// The three steps must run in this order: the raw bytes are decrypted first, and only
			// the decrypted bytes are gzip data.
			byte[] configBytes = HttpUtil2.readAll(is);
			byte[] decodeConfigBytes = Rc4Cipher.crypt(configBytes);
			byte[] cfgBytes = GzipUtil.decompress(decodeConfigBytes);
			// Field widths 1+4+4+4+4+1+2+2+1 add up to 23, so each offset is the sum of the widths
			// before it, for example 1+4+4+4+4 = 17. A decompressed block shorter than 23 bytes
			// makes System.arraycopy throw IndexOutOfBoundsException.
			readVersion(cfgBytes, 0, configData);
			readMinFlowWifi(cfgBytes, 1, configData);
			readWifiMaxUploadSize(cfgBytes, 5, configData);
			readMinFlowMobile(cfgBytes, 9, configData);
			readGprsMaxUploadSize(cfgBytes, 13, configData);
			readMaxDatabaseStore(cfgBytes, 17, configData);
			readTableMaxNumber(cfgBytes, 18, configData);
			readAppeventCountWhenCheckUpload(cfgBytes, 20, configData);
			readEnableStatisticsActivity(cfgBytes, 22, configData);
		}
		finally
		{
			// Runs whether parsing succeeded or threw.
			DeviceInfoUtils.closeQuietly(is);
		}
		return configData;
	}
}
