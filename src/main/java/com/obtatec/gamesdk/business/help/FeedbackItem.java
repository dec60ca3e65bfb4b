/*
 * Holds one feedback entry's question, answer and time text, plus dateChanged, set by the page
 * loader.
 */
package com.obtatec.gamesdk.business.help;

public class FeedbackItem {

    public String question;
    public String answer;
    public String time;
    public boolean dateChanged;

    public FeedbackItem(String question, String answer, String time) {
        this.question = question;
        this.answer = answer;
        this.time = time;
    }
}
