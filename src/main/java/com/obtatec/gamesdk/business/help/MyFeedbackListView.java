/*
 * Lists the user's feedback using a FeedbackAdapter with the item layout and a custom page loader.
 * For each response, the loader reads curPage and hasNext and returns the myQuestions array. It
 * turns each entry into a FeedbackItem, skipping bad ones. It then flags items whose time differs
 * from the previous item's, carrying the last time across pages.
 */
package com.obtatec.gamesdk.business.help;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageLoader;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedbackListView extends AbstractGameListView<FeedbackItem> {

    public MyFeedbackListView(Context context) {
        super(context);
    }

    public MyFeedbackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFeedbackListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void createAdapter() {
        adapter = new FeedbackAdapter<FeedbackItem>(this, FloatWindowRes.LayoutRes.myFeedbackItem);
    }

    @Override
    protected void createPageLoader() {
        pageLoader = new FeedbackPageLoader(this);
    }

    private static class FeedbackPageLoader extends PageLoader<FeedbackItem> {

        /**
         * Despite its name, holds the time of the last item seen, kept across pages. Starting at
         * "" means the first item is flagged unless its time is empty.
         */
        private String lastQuestion = "";

        public FeedbackPageLoader(MyFeedbackListView listView) {
            super(listView);
        }

        // Marks each item whose time differs from the item before it.
        private void flagChangedItems(ArrayList<FeedbackItem> items) {
            // Restarting on the first page keeps flags from a previous load from leaking in.
            if (isFirstPage()) {
                lastQuestion = "";
            }
            // Example: times A, A, B give true, false, true; if the next page starts with B, that
            // item gets false.
            for (int i = 0; i < items.size(); i++) {
                FeedbackItem item = items.get(i);
                String curQuestion = item.time;
                if (!curQuestion.equals(lastQuestion)) {
                    item.dateChanged = true;
                } else {
                    item.dateChanged = false;
                }
                lastQuestion = curQuestion;
            }
        }

        private FeedbackItem parseItem(JSONObject obj) {
            try {
                // question and time are required: getString throws if either is missing, so null
                // is returned and the entry skipped. A missing answer becomes "" through
                // optString.
                String question = obj.getString("question");
                String time = obj.getString("time");
                String answer = obj.optString("answer");
                return new FeedbackItem(question, answer, time);
            } catch (JSONException e) {
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected JSONArray parseJson(String result) throws JSONException {
            JSONObject jsonObj = new JSONObject(result);
            // A missing curPage counts as 1. A page more than one ahead of pageNo returns null and
            // leaves pageNo unchanged.
            int curPage = jsonObj.optInt("curPage", 1);
            if (isPageSkipped(curPage)) {
                return null;
            }
            // pageNo changes only once the page passes the skip check.
            pageNo = curPage;

            // A missing hasNext means no further pages.
            hasNext = jsonObj.optBoolean("hasNext", false);
            // A missing myQuestions array throws JSONException to the caller.
            return jsonObj.getJSONArray("myQuestions");
        }

        @Override
        protected ArrayList<FeedbackItem> parseItems(JSONArray jsonArray) {
            ArrayList<FeedbackItem> list = new ArrayList<FeedbackItem>();
            int length = jsonArray.length();
            try {
                for (int i = 0; i < length; i++) {
                    FeedbackItem item = parseItem(jsonArray.getJSONObject(i));
                    if (item != null) {
                        list.add(item);
                    }
                }
                // Flags cover only kept items. If getJSONObject throws partway through, the
                // partial list is returned unflagged.
                flagChangedItems(list);
            } catch (JSONException e) {
            }
            return list;
        }
    }
}
