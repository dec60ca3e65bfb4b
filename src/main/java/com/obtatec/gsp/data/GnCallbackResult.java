/*
 * Generic serializable callback result that pairs an integer result code with a value of any type,
 * starting as an unknown error.
 */
package com.obtatec.gsp.data;

import com.obtatec.gsp.result.GnResultCode;

import java.io.Serializable;

/**
 * 公共回调结果对象
 */
public class GnCallbackResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	public int resultCode = GnResultCode.UNKNOWN_ERROR;
	public T resultValue;

	/**
	 * 自动填充回调的结果码和结果值到回调结果对象
	 * 
	 * @param resultCode
	 *            从返回的结果码里面获取
	 * @param result
	 *            回传的数据内容，或者自定义信息
	 */
	public void addCallbackResult(int resultCode, T result) {
		this.resultCode = resultCode;
		// A String result is replaced by the code's text from GnResultCode.getResult followed by
		// the custom message. Any other result, including null, is stored unchanged.
		if (result instanceof String) {
			this.resultValue = (T) (GnResultCode.getResult(resultCode) + ";自定义信息:"
					+ result);
		} else {
			this.resultValue = result;
		}
	}

	@Override
	public String toString() {
		return "resultCode=" + resultCode + ",resultValue=" + resultValue;
	}
}
