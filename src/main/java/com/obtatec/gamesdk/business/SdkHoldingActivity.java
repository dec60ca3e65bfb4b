/*
 * Hosts one fragment chosen by the launching intent. onCreate reads the fragmentName extra, asks
 * FragmentFactory for a matching instance, gives it the fragmentArgs bundle and adds it to the
 * layout's container, using that same name as its tag. Because the tag equals the factory key,
 * later code can find the hosted fragment again by name. onActivityResult does this to pass
 * request-code-2 results to the customer service screen.
 */
package com.obtatec.gamesdk.business;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gamesdk.business.core.ui.DialogThemeBaseActivity;
import com.obtatec.gamesdk.business.help.CustomerServiceFragment;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ResourceIds;

public class SdkHoldingActivity extends DialogThemeBaseActivity {
    /**
     * Returns an empty string when there is no intent; otherwise it returns whatever the extra
     * holds.
     */
    private String getFragmentName() {
        if (getIntent() == null) {
            return "";
        }
        return getIntent().getStringExtra("fragmentName");
    }

    private Bundle getFragmentArgs() {
        if (getIntent() == null) {
            return new Bundle();
        }
        return getIntent().getBundleExtra("fragmentArgs");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutIds.activityFragment);
        String fragmentName = getFragmentName();
        Fragment fragment = FragmentFactory.createFragment(fragmentName);
        // When the name is unknown nothing is added, leaving only the empty container layout on
        // screen.
        if (fragment == null) {
            LogUtils.debug("SdkHoldingActivity", "creat fragment err = " + fragmentName);
            return;
        }
        fragment.setArguments(getFragmentArgs());
        getFragmentManager()
                .beginTransaction()
                .add(ResourceIds.ViewIds.fragmentContainer, fragment, fragmentName)
                .commit();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with a result intent is forwarded. The fragment is looked up by the
        // same tag string that onCreate used when adding it.
        if (requestCode == 2 && data != null) {
            CustomerServiceFragment customerServiceFragment = (CustomerServiceFragment) getFragmentManager()
                    .findFragmentByTag("com.obtatec.pay.ic.CUSTOMER_SERVICE");
            customerServiceFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    
}
