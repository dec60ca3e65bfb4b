package com.obtatec.gamesdk.floatwindow;

public interface GamePayCallBack {
	/**
	 * 创建订单成功
	 * <p>参考resultInfo案例：
	 * <p>{
	 * <br>&nbsp;&nbsp;"status":"200010000",
	 * <br>&nbsp;&nbsp;"description":"成功创建订单",
	 * <br>&nbsp;&nbsp;"out_order_no":"1111111111111",
	 * <br>&nbsp;&nbsp;"api_key":"YOUR_API_KEY",
	 * <br>&nbsp;&nbsp;"submit_time":"20131212081010",
	 * <br>&nbsp;&nbsp;"order_no":"2013121208083X"
	 * <br>}</p>
	 * @param resultInfo
	 */
	void onCreateOrderSuccess(String resultInfo);

	/**
	 * 支付成功
	 */
	void onPaySuccess();

	/**
	 * 支付失败
	 * @param exception 支付失败的Exception,异常信息存到Exception的message中
	 */
	void onPayFail(Exception exception);

}
