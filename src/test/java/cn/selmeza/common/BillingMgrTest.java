/*
 * Checks BillingMgr through GameJni while PaySdk takes no payment. It covers the store info coming
 * back unchanged, the gate on the listener-ready flag, and the purchase and restore results, all
 * read as decoded events.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class BillingMgrTest extends GameTest {

    @Test
    public void storeInfoCarriesJsonGivenToInitBilling() {
        GameJni.initBilling("{\"removeAds\":\"6.00\"}");
        GameJni.getStoreInfo();
        assertEquals(Collections.singletonList("storeInfo {\"removeAds\":\"6.00\"}"), events());
    }

    @Test
    public void resultsWaitForListenerReady() {
        GameJni.purchase("removeAds");
        GameJni.restore();
        // Both results are dropped because the listener isn't ready yet.
        assertEquals(Collections.emptyList(), events());
        GameJni.onPurchaseRestoreListenerReady();
        GameJni.restore();
        // Only the restore made after the flag is set arrives. The earlier purchase is not
        // replayed.
        assertEquals(1, events().size());
    }

    @Test
    public void purchaseAnswersUnpaidForEachSku() {
        GameJni.onPurchaseRestoreListenerReady();
        GameJni.purchase("removeAds");
        GameJni.purchase("gold");
        // PaySdk answers unpaid, so each SKU comes back as a failure, shown here with resultCode
        // -1.
        assertEquals(Arrays.asList("billingResult {\"skuKey\":\"removeAds\",\"resultCode\":-1}",
                "billingResult {\"skuKey\":\"gold\",\"resultCode\":-1}"), events());
    }

    @Test
    public void restoreAnswersNothingOwned() {
        GameJni.onPurchaseRestoreListenerReady();
        GameJni.restore();
        assertEquals(Collections.singletonList("restoreResult {\"skuArr\":[],\"isOk\":true}"), events());
    }
}
