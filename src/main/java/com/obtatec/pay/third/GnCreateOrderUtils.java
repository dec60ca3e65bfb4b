package com.obtatec.pay.third;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.obtatec.gsp.unified.listener.UnifiedOrderCallback;

import com.obtatec.gsp.util.GnLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Creates orders on the pay server for hosts without an account: the order fields, signed with
 * the host's RSA private key (PKCS#8, Base64; SHA1withRSA over the sorted "key=value&..." text),
 * are posted to the order server, whose JSON answer (status "200010000" when created) is returned.
 */
public class GnCreateOrderUtils {
	private static final String ORDER_URL = "https://pay.vendor.example/order/create";
	private static final String ORDER_BY_TRADE_DATA_URL = "https://pay.vendor.example/order/tradedata/create";

	/** The submit time of an order now, as YYYYMMDDHHMMSS. */
	public static String getSubmitTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	public static boolean isFileExit(String path) {
		return new File(path).exists();
	}

	public static String getOrderByNoAccount(Context context, String privateKey, String apiKey, String outOrderNo,
			String subject, String userId, String dealPrice, String totalFee, String deliverType, String submitTime,
			String expireTime, String notifyUrl, String playerId, String cpUserId, String customChannel, String channel,
			String extInfo) throws Exception {
		Map<String, String> params = new TreeMap<String, String>();
		put(params, "api_key", apiKey);
		put(params, "out_order_no", outOrderNo);
		put(params, "subject", subject);
		put(params, "user_id", userId);
		put(params, "deal_price", dealPrice);
		put(params, "total_fee", totalFee);
		put(params, "deliver_type", deliverType);
		put(params, "submit_time", submitTime);
		put(params, "expire_time", expireTime);
		put(params, "notify_url", notifyUrl);
		put(params, "player_id", playerId);
		put(params, "cp_user_id", cpUserId);
		put(params, "custom_channel", customChannel);
		put(params, "channel", channel);
		put(params, "ext_info", extInfo);
		return post(ORDER_URL, params, privateKey);
	}

	public static String getOrderForStandaloneByTradeData(Context context, String privateKey, String apiKey,
			String outOrderNo, String subject, String dealPrice, String totalFee, String submitTime, String channel)
			throws Exception {
		Map<String, String> params = new TreeMap<String, String>();
		put(params, "api_key", apiKey);
		put(params, "out_order_no", outOrderNo);
		put(params, "subject", subject);
		put(params, "deal_price", dealPrice);
		put(params, "total_fee", totalFee);
		put(params, "submit_time", submitTime);
		put(params, "channel", channel);
		return post(ORDER_BY_TRADE_DATA_URL, params, privateKey);
	}

	/**
	 * Creates the order of a logged-in player off the main thread (delivery type "1") and hands
	 * the server's answer, or the error, to the callback on the main thread.
	 */
	public static void getAmigoUnifiedOrder(final Context context, final String privateKey, final String apiKey,
			final String outOrderNo, final String userId, final String subject, final String totalFee,
			final String dealPrice, final String submitTime, final String expireTime, final String notifyUrl,
			final String playerId, final String cpUserId, final String extInfo, final UnifiedOrderCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					final String result = getOrderByNoAccount(context, privateKey, apiKey, outOrderNo, subject, userId,
							dealPrice, totalFee, "1", submitTime, expireTime, notifyUrl, playerId, cpUserId, null, null,
							extInfo);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(result);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(e);
						}
					});
				}
			}
		}.start();
	}

	private static void put(Map<String, String> params, String key, String value) {
		if (value != null) {
			params.put(key, value);
		}
	}

	private static String post(String url, Map<String, String> params, String privateKey) throws Exception {
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
		}
		body.append("sign=").append(URLEncoder.encode(sign(content.toString(), privateKey), "UTF-8"));
		GnLogUtil.i("create order:" + url + "?" + content);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			try {
				for (int n; (n = in.read(buffer)) > 0;) {
					answer.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return answer.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private static String sign(String content, String privateKey) throws Exception {
		PrivateKey key = KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(key);
		signature.update(content.getBytes("UTF-8"));
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
}
