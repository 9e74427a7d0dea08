/*
 * Runs one pass of the script side on a fresh activity: it sets up ads with a banner and a reward
 * video, watches the reward video to the end, sets up billing, buys one SKU and asks for store
 * info, then prints every script that reached the engine.
 */
package cn.selmeza.common;

import org.junit.Test;

/**
 * The start: Robolectric starts CommonApp and AppActivity from the manifest, as Android would, and this
 * plays the script side for a few GameJni calls, printing each script that reached the engine.
 */
public class StartExample extends GameTest {

    @Test
    public void start() {
        System.out.println("flavor " + GameJni.getFlavor() + ", package " + GameJni.getPackageName());
        GameJni.initAds("{\"rewardId\":\"reward-1\",\"bannerId\":\"banner-1\"}");
        GameJni.showBanner();
        GameJni.showRewardVideo();
        // Watched, so an isReward true script follows the resume.
        closeAd(true);
        GameJni.initBilling("{\"removeAds\":\"6.00\"}");
        GameJni.onPurchaseRestoreListenerReady();
        // No payment is taken, so this prints a failed billing result.
        GameJni.purchase("removeAds");
        GameJni.getStoreInfo();
        for (String script : logs(org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.TAG)) {
            System.out.println("to the engine: " + script);
        }
    }
}
