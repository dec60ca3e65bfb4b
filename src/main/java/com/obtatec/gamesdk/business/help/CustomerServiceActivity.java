/*
 * Hosts the customer-service dialog with two tabs, one for asking a question and one for the
 * player's own questions. It also handles the result of a gallery pick. It looks up the picked
 * image's file path through a cursor loader. When that file exists, it sends the path out as an
 * event.
 */
package com.obtatec.gamesdk.business.help;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.obtatec.gamesdk.business.core.tab.TabItem;
import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.business.core.ui.ListPagerView;
import com.obtatec.gamesdk.business.core.ui.TabPagerController;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import app.event.EventCenter;
import com.obtatec.gameservice.utils.GameUtils;

import java.io.File;
import java.util.ArrayList;

public class CustomerServiceActivity extends DialogThemeBaseActivity {
	/**
	 * Set in onCreate and used again in onDestroy to tear down the tab fragments.
	 */
	private TabPagerController mViewPagerHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GameSdkR.layout.zzz_customer_service);
		showTitle(GameUtils.getString(GameSdkR.string.zzz_customer_service));
		initViewPager();
	}

	private void initViewPager() {
		ArrayList<TabItem> subTabList = addTabData();
		View viewPagerView = findViewById(GameSdkR.id.zzz_tabhost);
		mViewPagerHelper = new ListPagerView(this, viewPagerView, subTabList);
		// The tab list order is the display order: ask first, then my questions.
		mViewPagerHelper.refresh();
	}

	private ArrayList<TabItem> addTabData() {
		ArrayList<TabItem> subTabList = new ArrayList<TabItem>();
		subTabList.add(new TabItem(getString(GameSdkR.string.zzz_ask), "SubmitFeedbackView"));
		subTabList.add(new TabItem(getString(GameSdkR.string.zzz_my_question), "MyFeedbackView"));
		return subTabList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2: picture picked from the gallery
		if (requestCode == 2 && data != null) {
			returnFromGallery(data);
		}
		// The result is always passed to the superclass, whether or not it was a gallery pick.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void returnFromGallery(final Intent data) {
		final Uri uri = data.getData();
		LoaderManager.LoaderCallbacks<Cursor> callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
			@Override
			public Loader<Cursor> onCreateLoader(int id, Bundle args) {
				String[] projection = { MediaStore.Images.Media.DATA };
				// Queries only the DATA column of the picked content URI, which holds the image's
				// file path.
				return new CursorLoader(CustomerServiceActivity.this, uri, projection, null, null, null);
			}

			@Override
			public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
				if (null == cursor) {
					return;
				}
				// getColumnIndexOrThrow throws if the provider does not expose the DATA column.
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(column_index);
				File file = new File(path);
				// The event is sent only for a path that exists as a file.
				if (file.exists()) {
					// 5: photo pick completed
					EventCenter.sendEventWithArgs(5, path);
				}
			}

			@Override
			public void onLoaderReset(Loader<Cursor> loader) {
			}
		};

		// initLoader reuses an existing loader with the same id, so the id is taken from the
		// result intent's hash.
		getLoaderManager().initLoader(data.hashCode(), null, callbacks);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mViewPagerHelper.destroyFragments();
	}
}
