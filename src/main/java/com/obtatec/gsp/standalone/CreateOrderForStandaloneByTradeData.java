package com.obtatec.gsp.standalone;

/**
 * An order by trade data: an order with the pay channel (e.g. "408" WeChat) whose trade data the
 * order server returns.
 */
public class CreateOrderForStandaloneByTradeData extends CreateOrderForStandalone {
	private final String mChannel;

	public CreateOrderForStandaloneByTradeData(String outOrderNo, String subject, String totalFee, String channel) {
		super(outOrderNo, subject, totalFee);
		mChannel = channel;
	}

	public String getChannel() {
		return mChannel;
	}
}
