/*
 * Static entry points that the game's script layer calls on the native side. Almost every void
 * method fetches the CommonApp singleton and its CommonJniAdapter, then posts a Runnable with
 * runOnUiThread. That Runnable looks the app up again when it runs and forwards to the ads
 * manager, the billing manager, the analytics manager or the app itself. So these calls return
 * before the work is done and give no result, and billing outcomes travel back as events through
 * CommonBillingInterface. Only getFlavor and getPackageName run on the caller's thread and return
 * a value; CommonApp.getApp() and its adapter must be set up before any call.
 */
package cn.selmeza.common;

import android.util.Log;

public class GameJni {
    protected final static String TAG = "hf2017-GameJni";

    /**
     * Logs at call time, then hands the config JSON unchanged to the ads manager's initAds on the
     * UI thread; the anonymous Runnable can capture the parameter because it is never reassigned.
     */
    public static void initAds(String adsCfgJson) {
        Log.d(TAG, "GameJni initAds");
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The app is fetched again inside the task instead of reusing the outer local, so
                // the task uses whatever getApp() returns at the moment it runs.
                CommonApp app = CommonApp.getApp();
                app.getAds().initAds(adsCfgJson);
            }
        });
    }

    /**
     * Unlike initAds, the log line sits inside the Runnable, so it is written when the UI thread
     * runs the task, not when the call arrives.
     */
    public static void showIconAds() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GameJni showIconAds");
                CommonApp app = CommonApp.getApp();
                app.getAds().showIconAds();
            }
        });
    }

    public static void hideIconAds() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "GameJni hideIconAds");
                CommonApp app = CommonApp.getApp();
                app.getAds().hideIconAds();
            }
        });
    }

    /**
     * Showing and hiding the banner are posted as separate tasks; each only forwards to the ads
     * manager and keeps no state in this class.
     */
    public static void showBanner() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.getAds().showBanner();
            }
        });
    }

    public static void hideBanner() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.getAds().hideBanner();
            }
        });
    }

    /**
     * Nothing is returned to the caller; the adapter's event names include isReward, so any reward
     * outcome has to come back as an event rather than from this call.
     */
    public static void showRewardVideo() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.getAds().showRewardVideo();
            }
        });
    }

    public static void showInterstitial() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.getAds().showInterstitial();
            }
        });
    }

    public static void showImageAd() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.getAds().showImageAd();
            }
        });
    }

    /**
     * isTop is captured and passed through unchanged; what it selects is decided by the ads
     * manager's showNativeExpress.
     */
    public static void showNativeExpress(boolean isTop) {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.getAds().showNativeExpress(isTop);
            }
        });
    }

    public static void hideNativeExpress(){
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.getAds().hideNativeExpress();
            }
        });
    }

    /**
     * Only notifies the ads manager; this class stores no flag, so CommonAdsCfg.isAdsRemoved is
     * not changed here.
     */
    public static void onAdsRemoved() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.getAds().onAdsRemoved();
            }
        });
    }

    /**
     * Forwards to the app itself rather than to the ads or billing managers.
     */
    public static void onEnterMainGame() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.onEnterMainGame();
            }
        });
    }

    /**
     * Logs at call time and passes the store-info JSON unchanged to the billing manager's
     * initBilling, which in the base class only logs it.
     */
    public static void initBilling(String storeInfoJson) {
        Log.d(TAG, "initBillings");
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                // getBilling() must be non-null by the time the task runs, or the next line throws
                // NullPointerException on the UI thread.
                CommonBillingInterface billingMgr = app.getBilling();
                billingMgr.initBilling(storeInfoJson);
            }
        });
    }

    /**
     * Sets CommonBillingInterface's ready flag, but only once the UI thread runs this task, not at
     * the moment of the call.
     */
    public static void onPurchaseRestoreListenerReady() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                CommonBillingInterface billingMgr = app.getBilling();
                billingMgr.onPurchaseRestoreListenerReady();
            }
        });
    }

    /**
     * The SKU key is logged at call time and forwarded unchanged; the shown way to report the
     * outcome is sendBillingResult, which emits a billingResult event instead of a return value.
     */
    public static void purchase(String skuKey) {
        Log.d(TAG, "purchase :" + skuKey);
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                CommonBillingInterface billingMgr = app.getBilling();
                billingMgr.purchase(skuKey);
            }
        });
    }

    /**
     * The shown way to report a restore is sendRestoreResult, which emits restoreResult with isOk
     * and the list of SKUs.
     */
    public static void restore() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                CommonBillingInterface billingMgr = app.getBilling();
                billingMgr.restore();
            }
        });
    }

    /**
     * Despite its name this returns nothing; the shown delivery path for store info is
     * sendStoreInfo, which emits a storeInfo event.
     */
    public static void getStoreInfo() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                CommonBillingInterface billingMgr = app.getBilling();
                billingMgr.getStoreInfo();
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, logs on every call, and always returns the same
     * fixed flavor string.
     */
    public static String getFlavor() {
        Log.i(TAG, " Flavor is XiaoMi");
        return "XiaoMi";
    }

    public static void exitGame() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.exitGame();
            }
        });
    }

    /**
     * The JSON string is handed to the app as is; this class never reads its fields.
     */
    public static void sendEmail(String jsonStr) {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.sendEmail(jsonStr);
            }
        });
    }

    /**
     * The URL is forwarded unchanged, with no format check here.
     */
    public static void shareLink(String url) {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.shareLink(url);
            }
        });
    }

    /**
     * Takes no arguments; like closePrivacy, it only forwards to the app on the UI thread.
     */
    public static void openPrivacy() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.openPrivacy();
            }
        });
    }

    public static void closePrivacy() {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.closePrivacy();
            }
        });
    }

    /**
     * Not posted to the UI thread: reads the package name from the app's ApplicationInfo on the
     * caller's thread and returns it directly.
     */
    public static String getPackageName() {
        Log.i(TAG, " get packageName");
        CommonApp app = CommonApp.getApp();
        return app.getApplicationInfo().packageName;
    }

    /**
     * Logs at call time, before the task is posted.
     */
    public static void jumpMoreGame() {
        Log.i(TAG, "Jump More Game");
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.jumpMoreGame();
            }
        });
    }

    /**
     * reportCrash, setCrashKey and reportAnalytics each forward their string unchanged to the
     * analytics manager on the UI thread, and this class does not parse it.
     */
    public static void reportCrash(String params) {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                CommonAnalyticsMgr analyticsMgr = app.getAnalytics();
                analyticsMgr.reportCrash(params);
            }
        });
    }

    public static void setCrashKey(String params) {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                CommonAnalyticsMgr analyticsMgr = app.getAnalytics();
                analyticsMgr.setCrashKey(params);
            }
        });
    }

    public static void reportAnalytics(String analyticsInfo) {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                CommonAnalyticsMgr analyticsMgr = app.getAnalytics();
                analyticsMgr.reportAnalytics(analyticsInfo);
            }
        });
    }

    /**
     * The duration is passed through as given; there is no range check here, so zero or negative
     * values reach app.vibrate unchanged.
     */
    public static void vibrate(int duration) {
        CommonApp app = CommonApp.getApp();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonApp app = CommonApp.getApp();
                app.vibrate(duration);
            }
        });
    }
}
