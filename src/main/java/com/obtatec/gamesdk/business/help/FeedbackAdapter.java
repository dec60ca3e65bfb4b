/*
 * Binds feedback rows. Each holder finds its three text views in bindView, then bindData fills
 * question, time and answer from a FeedbackItem. Whatever the type parameter, every row object is
 * cast to FeedbackItem.
 */
package com.obtatec.gamesdk.business.help;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.business.core.ui.ViewHolder;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

import app.lorvotra.support.MemoryCacheLoader;

public class FeedbackAdapter<T> extends GameListAdapter<T> {

    public FeedbackAdapter(AbstractGameListView<T> view, int layoutResId) {
        super(view, null, layoutResId);
    }

    @Override
    protected ViewHolder createHolder() {
        return new FeedbackViewHolder();
    }

    private static class FeedbackViewHolder extends ViewHolder {
        public TextView questionView;
        public TextView answerView;
        public TextView timeView;

        private void bindQuestion(FeedbackItem item) {
            questionView.setText(item.question);
        }

        private void bindTime(FeedbackItem item) {
            timeView.setText(item.time);
        }

        private void bindAnswer(FeedbackItem item) {
            String answer = item.answer;
            // A null or empty answer shows the noReply string resource instead of blank text.
            if (TextUtils.isEmpty(answer)) {
                answerView.setText(FloatWindowRes.StringRes.noReply);
            } else {
                answerView.setText(answer);
            }
        }

        @Override
        public void bindView(View view, MemoryCacheLoader loader) {
            questionView = (TextView) view
                    .findViewById(FloatWindowRes.IdRes.feedbackQuestion);
            answerView = (TextView) view.findViewById(FloatWindowRes.IdRes.feedbackAnswer);
            timeView = (TextView) view.findViewById(FloatWindowRes.IdRes.feedbackTime);
        }

        @Override
        public void bindData(int position, Object data) {
            // Throws ClassCastException if the row object is not a FeedbackItem.
            FeedbackItem item = (FeedbackItem) data;
            bindQuestion(item);
            bindTime(item);
            bindAnswer(item);
        }
    }
}
