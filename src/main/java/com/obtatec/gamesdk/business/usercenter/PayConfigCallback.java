package com.obtatec.gamesdk.business.usercenter;

/**
 * Main-thread step that applies the server's visible flag to the recharge button and A-coin row.
 */
class PayConfigCallback implements Runnable {

    final PayConfigLoader loader;
    final boolean visible;

    PayConfigCallback(PayConfigLoader loader, boolean visible) {
        this.loader = loader;
        this.visible = visible;
    }
    
    @Override
    public void run() {
        loader.fragment.updateRechargeVisibility(visible);
    }

}
