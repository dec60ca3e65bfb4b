/*
 * Lists provinces with icons shown. Tapping a province opens SDKCityActivity for a result and
 * passes that province's id. The chosen city name comes back in onActivityResult and goes to the
 * listener stored under key 1001 in CommonUIManager, then the screen closes. A tap on a search
 * result skips the city screen: its CITYSHANZI name goes straight to the same listener, and the
 * screen closes even if no listener is set.
 */
package com.obtatec.account.sdk.core.area;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obtatec.account.sdk.core.area.Utils.CityList;
import com.obtatec.account.sdk.core.area.Utils.CityList.City;

import java.util.Map;

public class SDKProviceActivity extends AbsSearchCityActivity {

	private static final int REQUEST_SELECT_CITY = 100;

	@Override
	CityAdapter adapter() {
		return new CityAdapter<City>(mContext, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	<E> E loadInAsyncLoader() {
		return (E) mProvider.queryprovices();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> cityMap = mSearchAdapter.getItem(position);
		
		Intent intent = new Intent();
		if (isSearchList) {
		    CommonListener listener = CommonUIManager.mGioneeAccountBaseListenerMap.get(1001);
		    if (listener != null) {
		        listener.onCompleted(cityMap.get(CityList.ProvicesCitys.CITYSHANZI));
		    }
			finish();
		} else {
			intent.setClass(mContext, SDKCityActivity.class);
			// "proviceid" is the same key as City.PROVICEID, which queryprovices uses to fill each
			// row.
			intent.putExtra("proviceId", cityMap.get("proviceid"));
			startActivityForResult(intent, REQUEST_SELECT_CITY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    CommonListener listener = CommonUIManager.mGioneeAccountBaseListenerMap.get(1001);
		// If the user backs out, the result is not OK, or no listener is set, the screen stays
		// open. The RESULT_OK check also keeps a null data intent from being read.
		if (requestCode == REQUEST_SELECT_CITY && resultCode == RESULT_OK && listener != null) {
			listener.onCompleted(data.getStringExtra("city"));
			finish();
		}
	}
}
