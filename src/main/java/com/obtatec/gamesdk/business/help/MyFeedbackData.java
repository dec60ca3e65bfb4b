/*
 * Holds one feedback entry's question, answer and time, and whether its time is shown.
 */
package com.obtatec.gamesdk.business.help;

public class MyFeedbackData {
	public String mQuestion;
	public String mAnswer;
	public String mTime;
	public boolean mIsShowTime;

	public MyFeedbackData(String question, String answer, String time) {
		mQuestion = question;
		mAnswer = answer;
		mTime = time;
	}
}
