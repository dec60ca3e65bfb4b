/*
 * Adds nothing to TipUpgradeDialog; its constructor only forwards the context.
 */
package com.obtatec.gamesdk.floatwindow.ui;

import android.content.Context;

public class MobileNetworkDialog extends TipUpgradeDialog {

    public MobileNetworkDialog(final Context context) {
        super(context);
    }

}
