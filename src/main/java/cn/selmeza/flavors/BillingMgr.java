/*
 * Bills through PaySdk. initBilling keeps the store JSON, and getStoreInfo hands it back
 * unchanged. purchase forwards the SKU key to PaySdk.pay and maps the paid flag to SUCCESS or
 * FAIL. restore reports the SKUs PaySdk lists as owned. Purchase and restore results go out only
 * while the inherited listener-ready flag is set; otherwise they are logged and lost, not queued
 * for later.
 */
package cn.selmeza.flavors;

import android.app.Activity;
import android.util.Log;

import cn.selmeza.common.CommonBillingInterface;
import channel.PaySdk;

/**
 * XiaoMi's store: pays through the channel's payment service. Purchase and restore results go out
 * only once the script side's listener is ready.
 */
public class BillingMgr extends CommonBillingInterface {
    protected final static String TAG = "hf2017-BillingMgr";
    private String mStoreInfoJson;

    public BillingMgr(Activity activity) {
        super(activity);
    }

    @Override
    public void initBilling(String storeInfoJson) {
        super.initBilling(storeInfoJson);
        // Stored after the parent's initBilling. Before the first call, getStoreInfo sends null.
        mStoreInfoJson = storeInfoJson;
    }

    @Override
    public void purchase(final String skuKey) {
        PaySdk.pay(mActivity, skuKey, new PaySdk.Listener() {
            @Override
            public void onResult(boolean paid) {
                // The flag is read when the result arrives, not when the purchase starts.
                if (isListenerReady("purchase " + skuKey)) {
                    sendBillingResult(skuKey, paid ? BillingResultCode.SUCCESS : BillingResultCode.FAIL);
                }
            }
        });
    }

    @Override
    public void restore() {
        if (isListenerReady("restore")) {
            // A restore is always reported as succeeded, even when the owned list is empty.
            sendRestoreResult(true, PaySdk.getOwnedSkus());
        }
    }

    @Override
    public void getStoreInfo() {
        sendStoreInfo(mStoreInfoJson);
    }

    private boolean isListenerReady(String result) {
        if (!mIsPurchaseRestoreListenerReady) {
            Log.w(TAG, "listener not ready, dropped: " + result);
        }
        return mIsPurchaseRestoreListenerReady;
    }
}
