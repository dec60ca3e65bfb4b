package com.zaltavia.statistics.cache.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.zaltavia.statistics.util.DeviceInfoUtils;
import com.zaltavia.statistics.util.NetworkUtil;
import com.zaltavia.statistics.util.SdkLogger;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 小区信息收集管理类
 *
 */
public class CellInfoManager {

	private final static String logTag = "h";

	private static CellInfoManager instance;

	private Context context;

	boolean validateCellInfo = true;

	/**
	 * 当前小区格式化成字符串后的信息
	 */
	String cellInfo = "";

	private SharedPreferences prefs;

	private SharedPreferences.Editor prefsEditor;

	private AtomicBoolean listening = new AtomicBoolean(false);

	/**
	 * 小区变化监听listener
	 */
	private CellInfoListener cellInfoListener = new CellInfoListener(this);

	/**
	 * 小区默认监听
	 */
	private CellLocationListener cellLocationListener = new CellLocationListener(this);

	/**
	 * 构造方法
	 */
	private CellInfoManager(Context context) {
		this.context = context;
		// listening is still false here, so nothing is registered until setListening(true).
		registerListeners();
		prefs = context.getSharedPreferences("zaltavia_cell_info", Context.MODE_PRIVATE);
		prefsEditor = this.prefs.edit();
	}

	/**
	 * init 小区管理类
	 */
	public static synchronized void init(Context context) {
		if (instance == null) {
			// init is synchronized so only one instance is created; later calls ignore their
			// context.
			instance = new CellInfoManager(context);
		}
	}

	/**
	 * 获取 小区管理类
	 */
	public static CellInfoManager getInstance() {
		if (instance != null) {
			return instance;
		}
		// getInstance never creates the instance, so init must run first or this throws.
		throw new RuntimeException("LocationManager not init");
	}

	/**
	 * 监听listener
	 */
	@SuppressLint("InlinedApi")
	private void registerListeners() {
		try {
			// Registration happens only while listening is set.
			if (listening.get()) {
				TelephonyManager tm = DeviceInfoUtils.getTelephonyManager(context);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// The LISTEN_CELL_INFO callback exists from API 17 on.
					tm.listen(cellInfoListener, PhoneStateListener.LISTEN_CELL_INFO);
				}
				tm.listen(cellLocationListener, PhoneStateListener.LISTEN_CELL_LOCATION);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消listener
	 */
	@SuppressLint("InlinedApi")
	private void unregisterListeners() {
		try {
			TelephonyManager tm = DeviceInfoUtils.getTelephonyManager(context);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// Listening with LISTEN_NONE detaches each listener.
				tm.listen(cellInfoListener, PhoneStateListener.LISTEN_NONE);
			}
			tm.listen(cellLocationListener, PhoneStateListener.LISTEN_NONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取 WIFI路由
	 * 先判断是否连接可以取到路由的MAC和BSSID，不行的话找到路由器的mac和BSSID
	 */
	public static String getWifiInfo(Context context) {
		try {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// Returns "" when Wi-Fi is off and on any exception.
			if (!wifiManager.isWifiEnabled()) {
				return "";
			}
			String bssidStr = "";
			// On a Wi-Fi connection the connected BSSID is used; otherwise one is taken from the
			// latest scan results.
			if (NetworkUtil.isWifiNetwork(context)) {
				bssidStr = getConnectionBssid(wifiManager);
			} else {
				bssidStr = getScanResultBssid(wifiManager);
			}
			bssidStr = NetworkUtil.stripNonWordChars(bssidStr);
			return bssidStr;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 从扫描结果中获取路由器的BSSID，取最后一条
	 */
	private static String getScanResultBssid(WifiManager wm) {
		String bssid = "";
		List<ScanResult> scResults;
		if ((scResults = wm.getScanResults()).size() == 0) {
			return "";
		}
		// After the loop, bssid holds the BSSID of the last scan result.
		for (int i = 0; i < scResults.size(); i++) {
			bssid = scResults.get(i).BSSID;
			"00:00:00:00:00:00".equals(bssid);
		}
		if (DeviceInfoUtils.isEmpty(bssid)) {
			return "";
		}
		return bssid;
	}

	/**
	 * 获取当前连接wifi的ConnectionBssid
	 */
	private static String getConnectionBssid(WifiManager wm) {
		WifiInfo wifiInfo = wm.getConnectionInfo();
		if (wifiInfo == null) {
			return "";
		}
		String bssid = wifiInfo.getBSSID();
		if (DeviceInfoUtils.isEmpty(bssid)) {
			return "";
		}
		return bssid;
	}

	/**
	 * 创建GsmCellData对象
	 *
	 * @param gsmLocation 系统的GsmCellLocation
	 * @param operator 获取到的操作商编号
	 */
	private GsmCellData buildGsmCell(GsmCellLocation gsmLocation, String operator) {
		try {
			String mcc = CellInfoManager.getMcc(operator);
			String mnc = CellInfoManager.getMnc(operator);
			int lac = gsmLocation.getLac();
			int cid = gsmLocation.getCid();
			// Both being -1 means the passed location has no values, so the current location is
			// read again; a non-GSM location fails the cast and gives null.
			if (lac == -1 && cid == -1) {
				TelephonyManager tm = DeviceInfoUtils.getTelephonyManager(context);
				CellLocation location = tm.getCellLocation();
				gsmLocation = (GsmCellLocation) location;
				lac = gsmLocation.getLac();
				cid = gsmLocation.getCid();
			}
			GsmCellData gsmCell = new GsmCellData();
			gsmCell.setMcc(mcc);
			gsmCell.setMnc(mnc);
			// The values are stored as strings, so -1 stays "-1".
			gsmCell.setLac(String.valueOf(lac));
			gsmCell.setCid(String.valueOf(cid));
			return gsmCell;
		} catch (Exception e) {
			return null;
		}
	}


	public static String getMnc(String operator) {
		// Operator "46000" gives MNC "00"; a string shorter than three characters throws.
		return operator.substring(3);
	}

	public static String getMcc(String operator) {
		// Operator "46000" gives MCC "460".
		return operator.substring(0, 3);
	}

	/**
	 * 创建CdmaCellData对象，简单设置值
	 *
	 * @param cdmaCellLocation 系统的CdmaCellLocation
	 * @param operator 获取到的操作商编号
	 */
	private CdmaCellData buildCdmaCell(CdmaCellLocation cdmaCellLocation, String operator) {
		try {
			CdmaCellData cdmaCell = new CdmaCellData();
			String mcc = CellInfoManager.getMcc(operator);
			int networkId = cdmaCellLocation.getNetworkId();
			int baseStationId = cdmaCellLocation.getBaseStationId();
			int systemId = cdmaCellLocation.getSystemId();
			// This is the same retry as for GSM, done only when all three IDs are -1.
			if (networkId == -1 && baseStationId == -1 && systemId == -1) {
				TelephonyManager tm = DeviceInfoUtils.getTelephonyManager(context);
				CellLocation location = tm.getCellLocation();
				cdmaCellLocation = (CdmaCellLocation) location;
				networkId = cdmaCellLocation.getNetworkId();
				baseStationId = cdmaCellLocation.getBaseStationId();
				systemId = cdmaCellLocation.getSystemId();
			}
			cdmaCell.setMcc(mcc);
			cdmaCell.setSystemId(String.valueOf(systemId));
			cdmaCell.setNetworkId(String.valueOf(networkId));
			cdmaCell.setBaseStationId(String.valueOf(baseStationId));
			return cdmaCell;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 将游离的CellInfo集合转换为我们封装的CellData对象，生成的toString类就是需要的内容
	 *
	 * @param cells CellInfo集合
	 */
	String getCellInfoString(List<CellInfo> cells) {
		if (cells == null) {
			return "";
		}
		if (cells.size() == 0) {
			return "";
		}
		try {
			TelephonyManager tm = DeviceInfoUtils.getTelephonyManager(context);
			String operator = getOperator(tm);
			// Without an operator code, no cell string is built.
			if (DeviceInfoUtils.isEmpty(operator)) {
				SdkLogger.debug(logTag, SdkLogger.formatCallerTag("getBaseStationInfoToUpload") + "operator is null ");
				return "";
			}
			CellData currentCell = findCellInfo(cells, operator);
			if (currentCell == null) {
				return "";
			}
			return currentCell.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 根据IMSI前缀获取网络提供商的标识
	 *
	 * @param tm TelephonyManager
	 */
	private String getOperator(TelephonyManager tm) {
		// The values from the IMEI getters are used as operator codes and matched as prefixes of
		// the subscriber ID.
		String primaryImei = DeviceInfoUtils.getPrimaryImei();
		String secondaryImei = DeviceInfoUtils.getSecondaryImei();

		boolean isValidPrimaryImei = isValidOperator(primaryImei);
		boolean isValidSecondImei = isValidOperator(secondaryImei);

		if (isValidPrimaryImei && isValidSecondImei) {
			try {
				String primarOperator = primaryImei;
				String secondOperator = secondaryImei;
				String imsi = "";
				imsi = tm.getSubscriberId();
				// When both values are usable, the one that prefixes the subscriber ID wins; if
				// neither matches or reading fails, the fallback below applies.
				if (imsi.startsWith(primarOperator)) {
					return primarOperator;
				} else if (imsi.startsWith(secondOperator)) {
					return secondOperator;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// The fallback order is primary, then secondary, then "".
		if (isValidOperator(primaryImei)) {
			return primaryImei;
		}
		if (isValidOperator(secondaryImei)) {
			return secondaryImei;
		}
		return "";
	}

	/**
	 * 判断 运营商标识信息是否有效
	 */
	private static boolean isValidOperator(String operatorCode) {
		// Only "**" is rejected; null and empty pass here, and callers check the result with
		// isEmpty.
		if ("**".equals(operatorCode)) {
			return false;
		}
		return true;
	}

	/**
	 * 将系统CellLocation转换为sdk的内容，
	 * 接收cdma和gsm，生成的toString类就是需要的内容
	 */
	String getCellLocationString(CellLocation cellLocation) {
		if (cellLocation == null) {
			return "";
		}
		try {
			TelephonyManager tm = DeviceInfoUtils.getTelephonyManager(context);
			String operator = getOperator(tm);
			if (DeviceInfoUtils.isEmpty(operator)) {
				SdkLogger.debug(logTag, SdkLogger.formatCallerTag("getBaseStationInfoToUpload") + "operator is null ");
				return "";
			}
			CellData currentCell = buildCellData(cellLocation, operator);
			if (currentCell == null) {
				return "";
			}
			return currentCell.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 从CellInfo队列中找到CellData，循环出来一个CellData就返回
	 *
	 * @param cells CellInfo队列
	 * @param operator operator
	 */
	private CellData findCellInfo(List<CellInfo> cells, String operator) {
		Iterator<CellInfo> iterator = cells.iterator();
		while (iterator.hasNext()) {
			CellInfo cell = iterator.next();
			if (cell == null) {
				continue;
			}
			// Only the first non-null entry is converted; if its type is not GSM, CDMA or LTE, the
			// result is null and later entries are not tried.
			return createCellData(cell, operator);
		}
		SdkLogger.debug(logTag, SdkLogger.formatCallerTag("getBaseStationInfo") + "all cellinfo is null ");
		return null;
	}

	/**
	 * 由系统CellLocation转换为CellData对象
	 *
	 * @param location 系统CellLocation对象
	 * @param operator operator
	 */
	private CellData buildCellData(CellLocation location, String operator) {
		CellData cellData = null;
		// GSM and CDMA locations are separate classes, so at most one branch applies; any other
		// type gives null.
		if (location instanceof GsmCellLocation) {
			cellData = buildGsmCell((GsmCellLocation) location, operator);
		}
		if (location instanceof CdmaCellLocation) {
			cellData = buildCdmaCell((CdmaCellLocation) location, operator);
		}
		return cellData;
	}

	/**
	 * 由CellInfo转换为CellData对象
	 *
	 * @param cell CellInfo对象
	 * @param operator operator
	 */
	@SuppressLint("NewApi")
	private static CellData createCellData(CellInfo cell, String operator) {
		if (cell instanceof CellInfoGsm) {
			return new GsmCellData(((CellInfoGsm) cell).getCellIdentity());
		}
		if (cell instanceof CellInfoCdma) {
			// CDMA needs the MCC from the operator code; a code shorter than three characters
			// throws here, and getCellInfoString returns "".
			return new CdmaCellData(((CellInfoCdma) cell).getCellIdentity(), getMcc(operator));
		}
		if (cell instanceof CellInfoLte) {
			return new LteCellData(((CellInfoLte) cell).getCellIdentity());
		}
		return null;
	}

	/**
	 * 判断当前SIM卡状态
	 */
	final boolean isSimNotReady() {
		TelephonyManager tm = DeviceInfoUtils.getTelephonyManager(context);
		// Any state other than SIM_STATE_READY counts as not ready.
		if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
			return true;
		}
		return false;
	}

	/**
	 * 保存Cell信息 如果已经存在，则返回不写入prefs
	 */
	final void saveCellInfo() {
		String old = prefs.getString("key_cell_info", "");
		// Writes only when the value has changed; commit writes synchronously.
		if (!cellInfo.equals(old)) {
			prefsEditor.putString("key_cell_info", cellInfo);
			prefsEditor.commit();
			SdkLogger.debug(logTag, SdkLogger.formatCallerTag("") + "new cell info is " + cellInfo);
		}
	}

	/**
	 * 获取cellinfo数据，这个内容就是用来upload
	 */
	public String getCellInfo() {
		return cellInfo;
	}

	public void setListening(boolean enabled) {
		// The flag is set first because registerListeners registers only while it is true.
		listening.set(enabled);
		if (enabled) {
			registerListeners();
		} else {
			unregisterListeners();
		}
	}
}
