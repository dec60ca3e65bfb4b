/*
 * Hosts an AssistFragment in an activity whose only content is an empty FrameLayout, adding the
 * fragment under its simple class name as tag.
 */
package com.obtatec.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.FrameLayout;

public class AssistActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//最小化Activity，只承载一个空布局
		try{
			FrameLayout mockLayout = new FrameLayout(this);
			setContentView(mockLayout);
			
			FragmentManager fragmentManager = getFragmentManager();

			//添加到Fragment管理队列
			if(fragmentManager.findFragmentByTag(AssistFragment.class.getSimpleName()) == null){
				fragmentManager.beginTransaction()
					.add(new AssistFragment(),AssistFragment.class.getSimpleName())
					.commit();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
