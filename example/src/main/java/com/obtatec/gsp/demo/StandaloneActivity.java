package com.obtatec.gsp.demo;


import com.obtatec.gsp.AmigoPayer;
import com.obtatec.gsp.GnECustomChannel;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.GnOrderInfo;
import com.obtatec.gsp.common.GnCommonConfig;
import com.obtatec.gsp.data.GnInstanllPackageInfo;
import com.obtatec.gsp.promotion.PromotionFloatWindowService;
import com.obtatec.gsp.service.account.sdk.listener.IGnCheckUpdateListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCreateOrderByTradeDataListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnCreateOrderListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnDownloadListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnInstallListener;
import com.obtatec.gsp.service.account.sdk.listener.IGnUiListener;
import com.obtatec.gsp.standalone.CreateOrderForStandalone;
import com.obtatec.gsp.standalone.CreateOrderForStandaloneByTradeData;
import com.obtatec.gsp.standalone.GnCommplatformForStandalone;
import com.obtatec.gsp.standalone.customchannel.GnCommplatformForCustomChannelStandalone;
import com.obtatec.gsp.standalone.tradedata.GnCommplatformForStandaloneByTradeData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A host without the game SDK (the platform's standalone classes): init with the host's RSA key,
 * login, create an order on the order server and pay it, check for a new version of the platform
 * app, download and install it. "orderByTradeData"/"payByTradeData" and "payCustomChannel" are
 * the trade-data and custom-channel facades.
 */
public class StandaloneActivity extends DemoActivity {
    private static final String APP_ID = "demo-standalone-app";
    private GnOrderInfo order;
    private String tradeDataOrder;
    private String updateInfo;
    private List<GnInstanllPackageInfo> downloaded = new ArrayList<>();

    @Override
    protected void addCalls() {
        GnCommplatformForStandalone platform = GnCommplatformForStandalone.getInstance(this);
        call("init", () -> {
            String key = rsaPrivateKey();
            platform.init(this, GnEType.GAME_STANDALONE, APP_ID, key);
            GnCommplatformForStandaloneByTradeData.getInstance(this).init(this, GnEType.GAME_STANDALONE_BY_TRADE_DATA, APP_ID, key);
            GnCommplatformForCustomChannelStandalone.getInstance(this).init(this, GnEType.NO_ACCOUNT_BY_CHANNEL, APP_ID, key);
            show("init: platform app installed " + platform.checkInstanllState(this));
        });
        call("login", () -> platform.loginAccount(this, 0, false, new IGnUiListener() {
            @Override
            public void onComplete(JSONObject response) {
                show("login: " + response);
            }

            @Override
            public void onCancel() {
                show("login cancelled");
            }

            @Override
            public void onError(Exception e) {
                show("login error: " + e);
            }
        }));
        call("createOrder", () -> {
            CreateOrderForStandalone create = new CreateOrderForStandalone("demo-" + System.currentTimeMillis(), "100 gems", "6.00");
            platform.createOrder(this, create, new IGnCreateOrderListener() {
            @Override
            public CreateOrderForStandalone getCreateOrderForStandalone() {
                return create;
            }

            @Override
            public void onComplete(GnOrderInfo gnOrderInfo) {
                order = gnOrderInfo;
                show("order created: " + gnOrderInfo);
            }

            @Override
            public void onError(Exception e) {
                show("createOrder error: " + e);
            }
            });
        });
        call("pay", () -> platform.pay(this, order, payCallback("pay")));
        call("promotion", this::promotion);
        call("payCustomChannel", () -> GnCommplatformForCustomChannelStandalone.getInstance(this)
                .pay(this, order, payCallback("payCustomChannel"), GnECustomChannel.ALIPAY, "cp-user-1"));
        call("orderByTradeData", () -> GnCommplatformForStandaloneByTradeData.getInstance(this).createOrder(this,
                new IGnCreateOrderByTradeDataListener() {
                    private final CreateOrderForStandaloneByTradeData create = new CreateOrderForStandaloneByTradeData(
                            "trade-" + System.currentTimeMillis(), "100 gems", "6.00", GnECustomChannel.WECHAT.getChannel());

                    @Override
                    public CreateOrderForStandaloneByTradeData getCreateOrderForStandaloneByTradeData() {
                        return create;
                    }

                    @Override
                    public void onComplete(GnOrderInfo gnOrderInfo) {
                        try {
                            tradeDataOrder = gnOrderInfo.getOrderInfo();
                        } catch (Exception e) {
                            show("order info error: " + e);
                        }
                        show("order by trade data created: " + gnOrderInfo);
                    }

                    @Override
                    public void onError(Exception e) {
                        show("orderByTradeData error: " + e);
                    }
                }));
        call("payByTradeData", () -> GnCommplatformForStandaloneByTradeData.getInstance(this).pay(this, tradeDataOrder,
                payCallback("payByTradeData")));
        call("checkUpdate", () -> platform.checkUpdate(this, new IGnCheckUpdateListener() {
            @Override
            public boolean isCancel() {
                return false;
            }

            @Override
            public void onNewVesion(String info) {
                updateInfo = info;
                show("new version: " + info);
            }

            @Override
            public void onNoNewVesion() {
                show("no new version");
            }

            @Override
            public void onError(Exception e) {
                show("checkUpdate error: " + e);
            }
        }));
        call("download", () -> platform.download(this, new IGnDownloadListener() {
            @Override
            public String getCurrentVersionInfo() {
                return updateInfo;
            }

            @Override
            public boolean isCancel() {
                return false;
            }

            @Override
            public void onProgressUpdate(int percent) {
                show("download " + percent + "%");
            }

            @Override
            public void onComplete(List<GnInstanllPackageInfo> needToInstallList) {
                downloaded = needToInstallList;
                show("downloaded: " + needToInstallList);
            }

            @Override
            public void onError(Exception e) {
                show("download error: " + e);
            }
        }));
        call("install", () -> platform.install(this, new IGnInstallListener(downloaded) {
            @Override
            public void onComplete() {
                show("installed");
            }

            @Override
            public void onError(Exception e) {
                show("install error: " + e);
            }
        }, false));
    }

    private void promotion() {
        startService(new android.content.Intent(this, PromotionFloatWindowService.class)
                .putExtra(GnCommonConfig.INTENT_EXTRA_KEY_FLOATING_WINDOW_TITLE, "Double gems today")
                .putExtra(GnCommonConfig.INTENT_EXTRA_KEY_PROMOTION, "gems-x2"));
        show("promotion float started");
    }

    private AmigoPayer.MyPayCallback payCallback(final String call) {
        return new AmigoPayer.MyPayCallback() {
            @Override
            public void payEnd(String stateCode) {
                super.payEnd(stateCode);
                show(call + " result: " + stateCode + ("9000".equals(stateCode) ? " (paid)" : " (not paid)"));
            }
        };
    }
}
