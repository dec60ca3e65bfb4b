/*
 * Binds feedback items to list rows. Each row has three text views for question, answer and time.
 * The holder finds the views once in bindView and fills them for each item in bindData. A missing
 * answer shows a placeholder string.
 */
package com.obtatec.gamesdk.business.help;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.business.core.ui.GameBaseAdapter;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.lorvotra.support.MemoryCacheLoader;

public class MyFeedbackListAdapter<T> extends GameBaseAdapter<T> {
    private static class MyFeedbackHolder extends ViewHolder{
        public TextView mQuestion;
        public TextView mAnswer;
        public TextView mTime;

        @Override
        public void bindView(View convertView, MemoryCacheLoader imageManager) {
            mQuestion = (TextView) convertView.findViewById(GameSdkR.id.zzz_question);
            mAnswer = (TextView) convertView.findViewById(GameSdkR.id.zzz_answer);
            mTime = (TextView)convertView.findViewById(GameSdkR.id.zzz_question_time);
        }

        @Override
        public void bindData(int position, Object itemData) {
            // The cast throws ClassCastException if the adapter is fed anything but
            // MyFeedbackData.
            MyFeedbackData data = (MyFeedbackData) itemData;
            setQuestionText(data);
            setTimeText(data);
            setAnswerText(data);
        }

        private void setQuestionText(MyFeedbackData data) {
            mQuestion.setText(data.mQuestion);
        }

        private void setTimeText(MyFeedbackData data) {
            mTime.setText(data.mTime);
        }

        private void setAnswerText(MyFeedbackData data) {
            String answer = data.mAnswer;
            if (TextUtils.isEmpty(answer)) {
                // Both null and empty answers show the string resource for not yet answered; this
                // uses the setText(int) resource overload.
                mAnswer.setText(GameSdkR.string.zzz_not_response_yet);
            } else {
                mAnswer.setText(answer);
            }
        }
    }
    
	public MyFeedbackListAdapter(AbstractGameListView<T> gameListView, int itemLayoutId) {
		// Passes null as the second super argument; rows are built only from the layout id and the
		// holder.
		super(gameListView, null, itemLayoutId);
	}

    @Override
    protected ViewHolder createHolder() {
        // A fresh holder per call, so no view references are shared between rows.
        return new MyFeedbackHolder();
    }

}
