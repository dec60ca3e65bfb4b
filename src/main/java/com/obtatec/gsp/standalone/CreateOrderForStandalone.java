package com.obtatec.gsp.standalone;

/**
 * An order a standalone host creates: its order number, subject and total fee.
 */
public class CreateOrderForStandalone {
	private final String mOutOrderNo;
	private final String mSubject;
	private final String mTotalFee;

	public CreateOrderForStandalone(String outOrderNo, String subject, String totalFee) {
		mOutOrderNo = outOrderNo;
		mSubject = subject;
		mTotalFee = totalFee;
	}

	public String getOutOrderNo() {
		return mOutOrderNo;
	}

	public String getSubject() {
		return mSubject;
	}

	public String getTotalFee() {
		return mTotalFee;
	}
}
