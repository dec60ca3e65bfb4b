/*
 * Lists the cities of one province, chosen through the "proviceId" extra, and loads them from the
 * shared provider. A tap on a normal list row returns the city's HANZI name as RESULT_OK to the
 * caller and closes. A tap on a search result instead opens SDKPersonalDataActivity with CLEAR_TOP
 * and passes the result's CITYSHANZI name.
 */
package com.obtatec.account.sdk.core.area;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obtatec.account.sdk.core.activity.SDKPersonalDataActivity;
import com.obtatec.account.sdk.core.area.Utils.CityList;
import com.obtatec.account.sdk.core.area.Utils.CityList.City;

import java.util.Map;

public class SDKCityActivity extends AbsSearchCityActivity {

	private String mProviceId;
	
	@Override
	protected void preInitView() {
		mProviceId = getIntent().getStringExtra("proviceId");
		super.preInitView();
	}

	@Override
	CityAdapter adapter() {
		// The one-argument constructor leaves the icon flag false, so city rows hide their icon.
		return new CityAdapter<City>(mContext);
	}

	@SuppressWarnings("unchecked")
	@Override
	<E> E loadInAsyncLoader() {
		return (E) mProvider.queryCityByProviceId(mProviceId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> cityMap = mSearchAdapter.getItem(position);
		
		Intent intent = new Intent();
		if (isSearchList) {
			//如果是搜索列表中
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(mContext, SDKPersonalDataActivity.class);
			// Search rows are keyed by CITYSHANZI, while normal rows use HANZI.
			intent.putExtra("city", cityMap.get(CityList.ProvicesCitys.CITYSHANZI));
			startActivity(intent);
		} else {
			intent.putExtra("city", cityMap.get(City.HANZI));
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
