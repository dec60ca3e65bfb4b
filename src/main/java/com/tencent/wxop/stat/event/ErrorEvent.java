/*
 * Reports an error as a stack-trace string plus an integer error type, written as "er" and "ea".
 * The trace comes either from a Throwable or from a caller-supplied string cut to a length limit.
 * For error types 2 and 3, fillJson also adds environment data from EnvCollector for the stored
 * thread, which is null when the constructor without a thread was used.
 */
package com.tencent.wxop.stat.event;

import android.content.Context;

import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.EnvCollector;
import com.tencent.wxop.stat.common.JsonUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEvent extends StatEvent {
	private int maxLength = 100;
	private int errorType;
	private String stackTrace;
	private Thread thread = null;

	public ErrorEvent(Context context, int sessionId, int errorType, Throwable e, StatSpecifyReportedInfo info) {
		super(context, sessionId, info);
		initStackTrace(errorType, e);
	}

	public ErrorEvent(Context context, int sessionId, int errorType, Throwable e, Thread thread, StatSpecifyReportedInfo info) {
		super(context, sessionId, info);
		initStackTrace(errorType, e);
		this.thread = thread;
	}

	/**
	 * Prints the throwable's full stack trace into a string. With a null throwable nothing is
	 * assigned, so errorType stays 0 even if a different type was passed, and stackTrace stays
	 * null.
	 */
	private void initStackTrace(int errorType, Throwable e) {
		if (e != null) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			this.stackTrace = writer.toString();
			this.errorType = errorType;
			printWriter.close();
		}
	}

	public ErrorEvent(Context context, int sessionId, String stackTrace, int errorType, int maxLength, Thread thread, StatSpecifyReportedInfo info) {
		super(context, sessionId, info);
		if (stackTrace != null) {
			// A zero or negative limit falls back to StatConfig.getMaxReportEventLength().
			// Example: a 500-character trace with maxLength 200 keeps its first 200 characters,
			// and a 150-character trace is kept whole.
			if (maxLength <= 0) {
				maxLength = StatConfig.getMaxReportEventLength();
			}

			if (stackTrace.length() <= maxLength) {
				this.stackTrace = stackTrace;
			} else {
				this.stackTrace = stackTrace.substring(0, maxLength);
			}
		}
		this.thread = thread;
		this.errorType = errorType;
	}

	public EventType getEventType() {
		return EventType.ERROR;
	}

	public boolean fillJson(JSONObject jsonObject) throws JSONException {
		JsonUtil.put(jsonObject, "er", this.stackTrace);
		jsonObject.put("ea", this.errorType);
		if (this.errorType == 2 || this.errorType == 3) {
			EnvCollector collector = new EnvCollector(this.context);
			collector.collect(jsonObject, this.thread);
		}
		return true;
	}
}
