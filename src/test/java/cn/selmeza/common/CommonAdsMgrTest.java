/*
 * Checks CommonAdsMgr through GameJni by counting views in the activity's content, reading their
 * gravity, closing the AdSdk dialogs, and comparing the events sent to the scripts. The cases
 * cover duplicate shows, missing ids, moving the native ad between edges, pause and resume around
 * full-screen ads, reward results and removed ads.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

public class CommonAdsMgrTest extends GameTest {
    /**
     * Every id is set, so in these tests only removed ads or a {} config can keep an ad from
     * showing.
     */
    private static final String ALL_IDS = "{\"rewardId\":\"r\",\"bannerId\":\"b\",\"iconId\":\"i\",\"interstitialId\":\"in\","
            + "\"imageId\":\"im\",\"nativeExpressIdBanner\":\"nt\",\"nativeExpressIdBottom\":\"nb\"}";

    /** The gravity of the one ad view on the game's screen. */
    private int shownGravity() {
        // Asserting exactly one child also makes a duplicate show fail the test.
        assertEquals(1, content().getChildCount());
        return ((FrameLayout.LayoutParams) content().getChildAt(0).getLayoutParams()).gravity;
    }

    @Test
    public void initAdsTellsWhetherRewardVideoIsLoaded() {
        GameJni.initAds(ALL_IDS);
        GameJni.initAds("{}");
        // The first config has a rewardId and the second has none, so the answers are true and
        // then false.
        assertEquals(Arrays.asList("isLoaded true", "isLoaded false"), events());
    }

    @Test
    public void bannerShowsAtBottomOnceThenHides() {
        GameJni.initAds(ALL_IDS);
        GameJni.showBanner();
        // The second call must not add a second banner, which shownGravity would catch.
        GameJni.showBanner();
        assertEquals(Gravity.BOTTOM, shownGravity());
        GameJni.hideBanner();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void iconShowsAtTopThenHides() {
        GameJni.initAds(ALL_IDS);
        GameJni.showIconAds();
        assertEquals(Gravity.TOP, shownGravity());
        GameJni.hideIconAds();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void nativeExpressMovesBetweenTopAndBottomThenHides() {
        GameJni.initAds(ALL_IDS);
        GameJni.showNativeExpress(true);
        assertEquals(Gravity.TOP, shownGravity());
        // Switching sides removes the top view first, so exactly one view remains, now at the
        // bottom.
        GameJni.showNativeExpress(false);
        assertEquals(Gravity.BOTTOM, shownGravity());
        GameJni.hideNativeExpress();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void interstitialAndImageAdPauseUntilClosed() {
        GameJni.initAds(ALL_IDS);
        GameJni.showInterstitial();
        // For an interstitial, watched is only passed to the close path; either way the scripts
        // get only pause and resume.
        closeAd(true);
        GameJni.showImageAd();
        closeAd(false);
        assertEquals(Arrays.asList("isLoaded true", "pauseGame", "resumeGame", "pauseGame", "resumeGame"), events());
    }

    @Test
    public void rewardVideoRewardsOnlyWhenWatched() {
        GameJni.initAds(ALL_IDS);
        GameJni.showRewardVideo();
        closeAd(true);
        GameJni.showRewardVideo();
        closeAd(false);
        // resumeGame always comes before isReward, and isReward reports how the ad was closed.
        assertEquals(Arrays.asList("isLoaded true", "pauseGame", "resumeGame", "isReward true",
                "pauseGame", "resumeGame", "isReward false"), events());
    }

    @Test
    public void unsetIdsShowNothing() {
        GameJni.initAds("{}");
        GameJni.showBanner();
        GameJni.showIconAds();
        GameJni.showNativeExpress(true);
        GameJni.showInterstitial();
        GameJni.showRewardVideo();
        assertEquals(0, content().getChildCount());
        // With no ids, no full-screen dialog opens at all.
        assertNull(ShadowDialog.getLatestDialog());
        // The interstitial with no id sends nothing. The reward video with no id still answers
        // false.
        assertEquals(Arrays.asList("isLoaded false", "isReward false"), events());
    }

    @Test
    public void adsRemovedHidesAndBlocksAllButRewardVideo() {
        GameJni.initAds(ALL_IDS);
        GameJni.showBanner();
        GameJni.showIconAds();
        GameJni.showNativeExpress(false);
        GameJni.onAdsRemoved();
        assertEquals(0, content().getChildCount());
        GameJni.showBanner();
        GameJni.showIconAds();
        GameJni.showNativeExpress(true);
        GameJni.showInterstitial();
        GameJni.showImageAd();
        assertEquals(0, content().getChildCount());
        // Blocked full-screen ads send no pause event, so only the load event is in the list.
        assertEquals(Collections.singletonList("isLoaded true"), events());
        GameJni.showRewardVideo();
        // The reward video still shows after removal: its pause follows isLoaded.
        assertEquals("pauseGame", events().get(1));
    }
}
