/*
 * Shows the player's own feedback questions as a paged list. The list view plugs in an adapter
 * with the question-item layout and a page data manager. The manager parses each page response
 * into MyFeedbackData items and keeps the page number and has-next flag. It also decides which
 * items show their time, carrying the last seen time from one page to the next.
 */
package com.obtatec.gamesdk.business.help;

import android.content.Context;
import android.util.AttributeSet;

import com.obtatec.gamesdk.business.core.abstractview.AbstractGameListView;
import com.obtatec.gamesdk.business.core.abstractview.PageDataManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedbackListView extends AbstractGameListView<MyFeedbackData> {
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
	protected void initAdapter() {
		mAdapter = new MyFeedbackListAdapter<MyFeedbackData>(this, GameSdkR.layout.zzz_my_question_list_item);
	}

	@Override
	protected void initDataManager() {
		mDataManager = new MyFeedbackDataManager(this);
	}

	/**
	 * Its mPreTime field lives for the manager's lifetime, so time grouping continues across
	 * loaded pages.
	 */
	private static class MyFeedbackDataManager extends PageDataManager<MyFeedbackData> {
		private static final String MY_QUESTIONS = "myQuestions";
		private static final String HAS_NEXTPAGE = "hasNext";
		private static final String CUR_PAGE = "curPage";
		private String mPreTime = "";

		public MyFeedbackDataManager(MyFeedbackListView listView) {
			super(listView);
		}

		@Override
		protected JSONArray createJSONArray(String data) throws JSONException {
			JSONObject json = new JSONObject(data);
			// A response without "curPage" is treated as page 1.
			int curPage = json.optInt(CUR_PAGE, 1);
			if (isPageInvalid(curPage)) {
				return null;
			}
			// The page number and next-page flag are stored only after the page is accepted, so a
			// rejected response leaves them unchanged.
			mCurPage = curPage;
			mHasNextPage = json.optBoolean(HAS_NEXTPAGE, false);
			// getJSONArray throws when "myQuestions" is missing, so such a response fails instead
			// of yielding an empty page.
			return json.getJSONArray(MY_QUESTIONS);
		}

		@Override
		protected ArrayList<MyFeedbackData> createDataList(JSONArray list) {
			ArrayList<MyFeedbackData> retList = new ArrayList<MyFeedbackData>();
			int length = list.length();
			try {
				for (int i = 0; i < length; i++) {
					JSONObject item = list.getJSONObject(i);
					// Items that fail to parse come back null and are dropped.
					MyFeedbackData itemData = createListData(item);
					if (itemData != null) {
						retList.add(itemData);
					}
				}
				// On a JSONException the items collected so far are returned and this time pass is
				// skipped.
				setItemTimeVisiableState(retList);
			} catch (JSONException e) {

			}
			return retList;
		}

		/**
		 * 设置每个item的提问时间是否显示
		 */
		private void setItemTimeVisiableState(ArrayList<MyFeedbackData> myMyFeedbackDataList) {
			// Reset on a first page so a fresh load does not compare against the last time from an
			// earlier load.
			if (isFirstPage()) {
				mPreTime = "";
			}

			for (int i = 0; i < myMyFeedbackDataList.size(); i++) {
				MyFeedbackData item = myMyFeedbackDataList.get(i);
				String time = item.mTime;
				// A time is shown only when it differs from the item before it: times A, A, B give
				// shown, hidden, shown.
				item.mIsShowTime = !time.equals(mPreTime);
				mPreTime = time;
			}
		}

		private MyFeedbackData createListData(JSONObject item) {
			MyFeedbackData data = null;
			try {
				String question = item.getString("question");
				String time = item.getString("time");
				// Unlike question and time, an absent answer does not reject the item; optString
				// yields an empty string.
				String answer = item.optString("answer");
				data = new MyFeedbackData(question, answer, time);
			} catch (JSONException e) {

			} catch (Exception e) {

			}
			return data;

		}

	}

}
