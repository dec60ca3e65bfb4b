/*
 * Sends GET and POST requests to the configured server address and downloads resources over
 * HttpURLConnection. Every sendGet and sendPost overload goes through send, which builds the URL,
 * sets headers, writes a POST body and hands the connection to makeContent, which reads the body
 * and copies URL and status details into a GnHttpRespons before the connection is disconnected.
 * The static download helpers each open their own connection through getHttpURLConnection, so they
 * share the configured timeouts. The two app downloads report progress, check for cancellation
 * between chunks and delete the target file when anything fails. The only instance state is the
 * fallback charset used to decode responses.
 */
package com.obtatec.gsp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.obtatec.gsp.GnException;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.dialog.GnDownloadDialog;
import com.obtatec.gsp.result.GnResultCode;
import com.obtatec.gsp.service.account.sdk.listener.IGnDownloadListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * http链接工具类
 * 
 */
public class GnHttpRequester {

	/**
	 * Fallback charset name, used both to decode the response body when Content-Type names no
	 * charset and as the reported content encoding when the server sends no Content-Encoding
	 * header.
	 */
	private String defaultContentEncoding;

	public GnHttpRequester() {
		// Starts as the platform default charset name; setDefaultContentEncoding can replace it
		// before a request is sent.
		this.defaultContentEncoding = Charset.defaultCharset().name();
	}

	/**
	 * 发送HttpRequest请求
	 * 
	 * @param context
	 * @param method
	 *            请求方法
	 * @param params
	 *            发送的参数，非强制要求
	 * @param propertys
	 *            请求属性
	 * @return
	 */
	private GnHttpRespons send(Context context, String method, Map<String, String> params,
								Map<String, String> propertys) throws IOException {
		// The connectivity check comes first, so with no network no connection is opened and the
		// caller gets an IOException carrying the NOT_CONNECTION result text.
		if (GnCommonUtil.isConnnected(context)) {
			HttpURLConnection conn = null;
			try {
				String requestUrl = GnCommonConfig.sRequestUrl;
				// A trailing slash is added so the taskTag value joins as a path segment; for
				// example, base "api" with taskTag "login" gives "api/login".
				if (!requestUrl.endsWith("/")) {
					requestUrl = requestUrl + "/";
				}
				// With null params the URL is just the base plus slash; with params but no taskTag
				// entry, String concatenation appends the text "null".
				String urlString = requestUrl + (params != null ? params.get("taskTag") : "");
				// For GET, every entry, including taskTag itself, is also sent as a query
				// parameter; for example {taskTag=login, a=1} gives "api/login?taskTag=login&a=1",
				// in the map's iteration order.
				if (method.equalsIgnoreCase("GET") && params != null) {
					StringBuffer param = new StringBuffer();
					int i = 0;
                    for (String key : params.keySet()) {
						if (i == 0) {
							param.append("?");
						} else {
							param.append("&");
						}
						// Each value goes through String.valueOf before encoding, so a null value
						// is sent as the text "null" rather than throwing.
						param.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
						i++;
					}
					urlString += param;
				}
				conn = getHttpURLConnection(urlString);
				conn.setRequestMethod(method);
				conn.setRequestProperty("Charset", "UTF-8");
				// Output is enabled only for POST, because only POST writes a request body below.
				conn.setDoOutput(method.equalsIgnoreCase("POST"));
				conn.setDoInput(true);
				conn.setUseCaches(false);
				
				// Caller headers are added after the Charset header, so they come last and
				// addRequestProperty keeps any earlier value with the same key.
				if (propertys != null) {
					for (String key : propertys.keySet()) {
						conn.addRequestProperty(key, propertys.get(key));
					}
				}
				if (method.equalsIgnoreCase("POST") && params != null) {
					StringBuffer param = new StringBuffer();
                    // The POST body is built as "&k1=v1&k2=v2": every pair, including the first,
                    // is preceded by "&", and values are URL-encoded as UTF-8.
                    for (String key : params.keySet()) {
						param.append("&");
						param.append(key).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
					}
					// getBytes() with no argument uses the platform default charset; this only
					// matters for the keys, because the values are already percent-encoded ASCII.
					conn.getOutputStream().write(param.toString().getBytes());
					conn.getOutputStream().flush();
					conn.getOutputStream().close();
				}
				
				// makeContent reads the whole body before this returns, so the disconnect in
				// finally runs only after the response has been consumed or an exception was
				// thrown.
				return makeContent(urlString,conn);
			} finally {
				GnUtils.disconnectHttpURLConnection(conn);
			}
		} else {
			throw new IOException(GnResultCode.getResult(GnResultCode.NOT_CONNECTION));
		}
	}

	/**
	 * Shared by send and every download helper, so all connections get the same connect and read
	 * timeouts from GnCommonConfig.
	 */
	static HttpURLConnection getHttpURLConnection(String urlString) throws IOException {
		HttpURLConnection conn;
		URL url = new URL(urlString);
		conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(GnCommonConfig.CONNECT_TIMEOUT);
		conn.setReadTimeout(GnCommonConfig.READ_TIMEOUT);
		return conn;
	}

	/**
	 * Pulls the charset parameter out of a Content-Type value; for example, text/html;
	 * charset="UTF-8" gives UTF-8. The match ignores case and quotes are stripped. With a null
	 * header or no charset part, defaultCharset is returned.
	 */
	private static String getCharset(String contentType, String defaultCharset) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring(8).replace("\"", "").trim();
				}
			}
		}
		return defaultCharset;
	}

	private GnHttpRespons makeContent(String urlString, HttpURLConnection conn) throws IOException {
		GnHttpRespons httpResponser = new GnHttpRespons();
		InputStream is = null;
		BufferedReader br = null;
		long start = System.currentTimeMillis();
		GnLogUtil.d("-----开始请求url，" + start);

		is = conn.getInputStream();
		// The reader uses a 10240-character buffer and decodes with the charset from the
		// Content-Type header, falling back to defaultContentEncoding.
		br = new BufferedReader(new InputStreamReader(is, getCharset(conn.getContentType(), this.defaultContentEncoding)), 10240);
		httpResponser.contentCollection = new Vector<String>();

		StringBuffer temp = new StringBuffer();
		String line = br.readLine();
		while (line != null) {
			// Each line is kept on its own in contentCollection and also appended to content with
			// "\r\n", so content always ends with a line break when the body is not empty; a body
			// "a\nb" gives lines [a, b] and content "a\r\nb\r\n".
			httpResponser.contentCollection.add(line);
			temp.append(line).append("\r\n");
			line = br.readLine();
		}
		br.close();

		// This is the Content-Encoding header (for example gzip), not a charset; when the header
		// is missing, the charset name stands in for it.
		String contentEncoding = conn.getContentEncoding();
		if (null == contentEncoding) {
			contentEncoding = this.defaultContentEncoding;
		}
		httpResponser.urlString = urlString;
		// The URL fields come from conn.getURL(), which describes the connection's URL; urlString
		// above keeps the text this class built.
		httpResponser.defaultPort = conn.getURL().getDefaultPort();
		httpResponser.file = conn.getURL().getFile();
		httpResponser.host = conn.getURL().getHost();
		httpResponser.path = conn.getURL().getPath();
		httpResponser.port = conn.getURL().getPort();
		httpResponser.protocol = conn.getURL().getProtocol();
		httpResponser.query = conn.getURL().getQuery();
		httpResponser.ref = conn.getURL().getRef();
		httpResponser.userInfo = conn.getURL().getUserInfo();

		httpResponser.content = temp.toString();
		httpResponser.contentEncoding = contentEncoding;
		// The response code and message are read after the body, so they reflect the response
		// already consumed.
		httpResponser.code = conn.getResponseCode();
		httpResponser.message = conn.getResponseMessage();
		httpResponser.contentType = conn.getContentType();
		httpResponser.method = conn.getRequestMethod();
		httpResponser.connectTimeout = conn.getConnectTimeout();
		httpResponser.readTimeout = conn.getReadTimeout();

		long end = System.currentTimeMillis();
		GnLogUtil.d("-----完成请求url，" + (end - start));
		return httpResponser;
	}

	/**
	 * 默认的发送get请求
	 * 
	 * @param context
	 * @return
	 */
    public GnHttpRespons sendGet(Context context) throws IOException {
		// With null params the request goes to the base URL with a trailing slash and no taskTag
		// segment.
		return this.send(context,"GET", null, null);
	}

	/**
	 * 发送带参数的get请求
	 * 
	 * @param context
	 * @param params
	 * @return
	 */
    public GnHttpRespons sendGet(Context context, Map<String, String> params) throws IOException {
		return this.send(context,"GET", params, null);
	}

	/**
	 * 发送带参数的get请求
	 * 
	 * @param context
	 * @return
	 */
    public GnHttpRespons sendGet(Context context, Map<String, String> params, Map<String, String> propertys)
            throws IOException {
		return this.send(context,"GET", params, propertys);
	}

	/**
	 * 默认的发送post请求
	 * 
	 * @param context
	 * @return
	 */
    public GnHttpRespons sendPost(Context context) throws IOException {
		// With null params no body is written, even though output is enabled for POST.
		return this.send(context,"POST", null, null);
	}

	/**
	 * 发送带参数的post请求
	 * 
	 * @param context
	 * @return
	 */
    public GnHttpRespons sendPost(Context context, Map<String, String> params) throws IOException {
		return this.send(context,"POST", params, null);
	}

	/**
	 * 发送带参数的post请求
	 * 
	 * @param context
	 * @return
	 */
    public GnHttpRespons sendPost(Context context, Map<String, String> params, Map<String, String> propertys)
            throws IOException {
		return this.send(context,"POST", params, propertys);
	}

	/**
	 * Returns whatever was last set, initially the platform default charset name.
	 */
	public String getDefaultContentEncoding() {
		return this.defaultContentEncoding;
	}

	public void setDefaultContentEncoding(String defaultContentEncoding) {
		this.defaultContentEncoding = defaultContentEncoding;
	}

	public static void main(String[] args) {
		GnHttpRespons hr = null;
		try {
			// Issues a bare GET through send and prints selected fields of the response; any
			// exception, including a failed connectivity check, is handed to
			// GnCommonUtil.printStackTrace.
			hr = new GnHttpRequester().sendGet(
					null);
			System.out.println(hr.getUrlString());
			System.out.println(hr.getProtocol());
			System.out.println(hr.getHost());
			System.out.println(hr.getPort());
			System.out.println(hr.getContentEncoding());
			System.out.println(hr.getMethod());

			 System.out.println(hr.getContent());

		} catch (Exception e) {
			GnCommonUtil.printStackTrace(e);
		}

	}

	/**
	 * 下载url指向的资源，并保存为指定文件名称
	 * 
	 * @param urlString
	 *            资源路径
	 * @param fileName
	 *            下载后保存的文件名称（绝对路径）
	 * @return boolean 下载成功,返回true;下载失败,返回false
	 */
	public static boolean saveUrlAs(String urlString, String fileName) {
		HttpURLConnection conn = null;
		DataInputStream newPic = null;
		DataOutputStream fileSave = null;
		// Starts as true and is set to false only in the catch block, so any exception while
		// connecting, reading or writing makes the method return false.
		boolean flag = true;
		try {
			conn = getHttpURLConnection(urlString);
			newPic = new DataInputStream(conn.getInputStream());
			fileSave = new DataOutputStream(new FileOutputStream(fileName));
			byte[] buffer = new byte[4096];
			int read = -1;
			// The loop stops when read returns -1 at end of stream; each chunk writes exactly the
			// bytes read.
			while ((read = newPic.read(buffer) )> 0) {
				fileSave.write(buffer,0,read);
			}
			fileSave.flush();
		} catch (Exception e) {
			System.out.println(e + urlString + fileName);
			flag = false;
		} finally {
			// Both streams are closed and the connection disconnected whether or not the copy
			// succeeded; a partly written file is left on disk after a failure.
			GnUtils.closeIOStream(fileSave, newPic);
			if (!GnCommonUtil.isNull(conn)) {
				conn.disconnect();
			}
		}
		return flag;
	}

	/**
	 * 下载图片资源
	 * 
	 * @param urlString
	 * @return
	 */
	public static byte[] getPicData(String urlString) {
		HttpURLConnection conn = null;
		DataInputStream newPic = null;

		ByteArrayOutputStream baos = null;
		byte[] result = null;
		try {
			conn = getHttpURLConnection(urlString);
			newPic = new DataInputStream(conn.getInputStream());
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read = -1;
			// Reads the whole response into memory in 4096-byte chunks, so the result size is
			// bounded only by the response length.
			while ((read = newPic.read(buffer)) > 0) {
				baos.write(buffer, 0, read);
			}
			baos.flush();
			result = baos.toByteArray();
		} catch (Exception e) {
			// Any failure, including a bad URL or a read timeout, gives null rather than a partial
			// array.
			result = null;
		} finally {
			GnUtils.closeIOStream(newPic, baos);
			GnUtils.disconnectHttpURLConnection(conn);
		}
		return result;
	}

	/**
	 * 下载app到指定目录
	 * 
	 * @param activity
	 * @param urlString
	 *            资源路径
	 * @param fos
	 * @param file
	 * @param title
	 * @param downloadDialogs
	 * @param cancel
	 * @param downloadAppIndex
	 * @return boolean 下载成功,返回true;下载失败,返回false
	 */
	public static boolean downloadApp(Activity activity, String urlString, FileOutputStream fos, File file,
			String title, GnDownloadDialog downloadDialogs, List<Integer> cancel, int downloadAppIndex) {

		String message = "开始下载";
		boolean flag = true;
		HttpURLConnection conn = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		int percent = 0;
		// percent and max are kept outside the try block so the failure dialog can show the last
		// progress reached.
		int max = 0;
		try {
			conn = getHttpURLConnection(urlString);
			long contentLength = conn.getContentLength();
			bis = new BufferedInputStream(conn.getInputStream());
			bos = new BufferedOutputStream(fos);
			byte[] buffer = new byte[10240];
			int read = -1;
			double completeLeng = 0;
			int i = 1;
			long current = System.currentTimeMillis() - 0;
			// The first dialog update shows 0 with max 0 and the "开始下载" message before any bytes
			// arrive.
			GnDownloadDialog.updateDialog(activity, downloadDialogs, title, 0, max, message, false);
			while ((read = bis.read(buffer)) > 0) {
				// Cancellation is a non-empty list shared with the caller; it is checked before
				// each chunk is counted or written, and the exception it throws goes through the
				// same cleanup as a network failure.
				if (cancel.size() > 0) {
					throw new Exception("用户点击了取消操作");
				}
				completeLeng += (double) read;
				if (System.currentTimeMillis() - current >= 0) {
					current = System.currentTimeMillis();
					String prefix = "正在下载安装包" + downloadAppIndex +"："; 
					String suffix;
					// getContentLength returns -1 when the length is unknown, so progress is then
					// shown in kilobytes; 5120 bytes read shows "5(KB)".
					if (contentLength == -1) {
						suffix = (int) (completeLeng / 1024) + "(KB)      ";
					} else {
						// With 5120 of 20480 bytes read, percent is 25 and max is 30; max is
						// always 5 above the current percent until the final update sets both to
						// 100.
						percent = (int) ((completeLeng / (double) contentLength) * 100);
						max = percent+5;
						suffix = percent + "%      ";
					}
					
					System.out.println("---i="+(i++)+prefix+",count="+read);
					message = prefix + suffix;
					// progress part is shown in red
					SpannableStringBuilder style = new SpannableStringBuilder(message);
					// The span starts at the end of the prefix, so only the percentage or kilobyte
					// part of the message is coloured.
					style.setSpan(new ForegroundColorSpan(Color.RED), prefix.length(), message.length(),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					GnDownloadDialog.updateDialog(activity, downloadDialogs, title, percent, max, style, false);
				}
				bos.write(buffer, 0, read);
			}
			bos.flush();
			if (contentLength != -1) {
				// The byte count read must equal the announced length; for example, 20000 bytes
				// read against a length of 20480 fails, the file is deleted and the failure dialog
				// is shown.
				if (contentLength != completeLeng) {
					throw new Exception("下载的数据长度和获取到的长度不一致");
				}
			}
			percent = 100;
			max = 100;
			GnDownloadDialog.updateDialog(activity, downloadDialogs, title, 100, 100, "下载成功", false);
			try {
				// The success update stays on screen for one second before returning; this blocks
				// the calling thread.
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			flag = true;
		} catch (Exception e) {
            GnCommonUtil.printStackTrace(e);
			message = GnResultCode.getResult(GnResultCode.DOWNLOAD_APP_FAILED) + "\r\n";
			try {
				// Deletes the target file on every failure path, including cancellation, so no
				// partial package is kept; the stream passed in as fos is still closed in finally.
				file.delete();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (e instanceof MalformedURLException) {
				message += "无法获取下载地址";
			} else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
				message += "网络异常，无法连接下载服务器";
			} else {
				message += "网络异常，无法连接下载服务器";
			}
			flag = false;
			// The final update passes true in the last argument, unlike every progress update, and
			// keeps the last percent and max.
			GnDownloadDialog.updateDialog(activity, downloadDialogs, title, percent, max, message, true);
		} finally {
			GnUtils.closeIOStream(bis, bos);
			GnUtils.disconnectHttpURLConnection(conn);
		}
		return flag;
	}

	/**
	 * 下载app到指定目录
	 * 
	 * @param activity
	 * @param urlString
	 *            资源路径
	 * @param fos
	 * @param file
	 * @param gnDownloadListener
	 * @return boolean 下载成功,返回true
	 * @throws GnException
	 *             下载失败
	 */
    public static boolean downloadAppForStandalone(Activity activity, String urlString, FileOutputStream fos, File file, final IGnDownloadListener gnDownloadListener) throws GnException{
        HttpURLConnection conn = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            conn = getHttpURLConnection(urlString);
            long contentLength = conn.getContentLength();
            bis = new BufferedInputStream(conn.getInputStream());
            bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[10240];
            int read=-1;
            double completeLeng = 0;
            long current = System.currentTimeMillis() - 0;
            while ((read = bis.read(buffer)) > 0) {
                // Cancellation is polled from the listener before each chunk, so it takes effect
                // at the next 10240-byte read at the latest.
                if (gnDownloadListener.isCancel()) {
                    throw new Exception("用户点击了取消操作");
                }
                completeLeng += (double) read;
                if (System.currentTimeMillis() - current >= 0) {
                    current = System.currentTimeMillis();
                    if (contentLength != -1) {
                        // percent is declared final so the Runnable can capture it; the listener
                        // is called on the UI thread and gets no progress at all when the length
                        // is unknown.
                        final int percent = (int) ((completeLeng / (double) contentLength) * 100);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                gnDownloadListener.onProgressUpdate(percent);
                            }
                        });
                    }
                }
                bos.write(buffer, 0, read);
            }
            bos.flush();
            // Success needs either an unknown length or an exact match between bytes read and
            // Content-Length.
            if (contentLength == -1 || contentLength == completeLeng) {
                return true;
            }
            throw new GnException("下载的数据长度和获取到的长度不一致");
        } catch (Exception e) {
            GnCommonUtil.printStackTrace(e);
            try {
                file.delete();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // The message defaults to the network error text; only a MalformedURLException changes
            // it, to "无法获取下载地址".
            String message = "网络异常，无法连接下载服务器";
            if (e instanceof MalformedURLException) {
                message = "无法获取下载地址";
            } else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
                message = "网络异常，无法连接下载服务器";
            }
            // Every failure reaches the caller as a GnException with a plain message; the file has
            // already been deleted, and finally still closes the streams and disconnects.
            throw new GnException(message);
        } finally {
            GnUtils.closeIOStream(bis, bos);
            GnUtils.disconnectHttpURLConnection(conn);
        }
    }

}
