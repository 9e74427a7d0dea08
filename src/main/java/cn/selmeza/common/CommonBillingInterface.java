/*
 * Base class for billing on the native side. It keeps the Activity and records when the script
 * side reports its purchase and restore listener as ready. It turns billing, restore and
 * store-info outcomes into named events for the JS layer. Every send method reaches the bridge by
 * casting the Activity's Application to CommonApp and asking it for its CommonJniAdapter.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.IntDef;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonBillingInterface {

    protected final static String TAG = "hf2017-billing";
    protected Activity mActivity;

    /**
     * Starts false; onPurchaseRestoreListenerReady sets it to true, and nothing in this class
     * clears it.
     */
    protected boolean mIsPurchaseRestoreListenerReady = false;

    /**
     * Limits ints annotated with BillingResultCode to FAIL (-1) or SUCCESS (0) for lint checks;
     * nothing enforces it at run time.
     */
    @IntDef({
            BillingResultCode.FAIL,
            BillingResultCode.SUCCESS,
    })
    public @interface BillingResultCode {
        int FAIL = -1;
        int SUCCESS = 0;
    }

    protected CommonBillingInterface(Activity activity) {
        Log.d(TAG, "XiaoMi -- BillingMgr 构造");
        this.mActivity = activity;
    }

    public void initBilling(String storeInfoJson) {
        Log.d(TAG, "XiaoMi -- BillingMgr 初始化" + storeInfoJson);
    }

    public void onPurchaseRestoreListenerReady(){
        Log.d(TAG, "XiaoMi -- BillingMgr 支付监听Ready!");
        mIsPurchaseRestoreListenerReady = true;
    }

    public void purchase(String skuKey) {
    }

    public void restore() {
    }

    public void getStoreInfo() {
    }

    /**
     * Builds a two-key JSON object and sends it as the billingResult event, e.g. skuKey "gems"
     * with SUCCESS gives {"skuKey":"gems","resultCode":0}, with key order following the HashMap.
     */
    public void sendBillingResult(String skuKey, @BillingResultCode int resultCode) {
        // Throws ClassCastException if the Activity's Application is not a CommonApp.
        CommonApp app = (CommonApp) this.mActivity.getApplication();
        CommonJniAdapter adapter = app.getJniAdapter();
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("skuKey", skuKey);
        jsonMap.put("resultCode", resultCode);
        String jsonStr = new Gson().toJson(jsonMap);
        adapter.sendEventToJs(CommonJniAdapter.EVENT_BILLING_RESULT, jsonStr);
    }

    /**
     * Sends restoreResult with isOk as a JSON boolean and skuArr as a JSON array, e.g.
     * {"isOk":true,"skuArr":["a","b"]}.
     */
    public void sendRestoreResult(boolean isOk, List<String> skuArr) {
        CommonApp app = (CommonApp) this.mActivity.getApplication();
        CommonJniAdapter adapter = app.getJniAdapter();
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("isOk", isOk);
        jsonMap.put("skuArr", skuArr);
        String jsonStr = new Gson().toJson(jsonMap);
        adapter.sendEventToJs(CommonJniAdapter.EVENT_RESTORE_RESULT, jsonStr);
    }

    /**
     * The JSON string is forwarded unchanged, without parsing or validation.
     */
    public void sendStoreInfo(String storeInfoJson) {
        CommonApp app = (CommonApp) this.mActivity.getApplication();
        CommonJniAdapter adapter = app.getJniAdapter();
        adapter.sendEventToJs(CommonJniAdapter.EVENT_STORE_INFO, storeInfoJson);
    }
}
