/*
 * Adds banner, icon and native views to the activity's content and shows full-screen ads through
 * AdSdk, using ids from the JSON config passed to initAds. Each view ad is kept in its own field,
 * which is never more than one live view: show keeps an existing view, and hide removes it and
 * sets the field to null. Full-screen ads tell the scripts to pause before showing and to resume
 * on close. A reward video always ends with a reward result, even when it can't show. onAdsRemoved
 * sets a flag on the current config and takes the view ads down.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import cn.selmeza.data.CommonAdsCfg;
import channel.AdSdk;

/**
 * Shows the channel's ads over the game's activity. An ad shows only when its id is set; while
 * isAdsRemoved, only the reward video shows.
 */
public class CommonAdsMgr {
    protected final static String TAG = "hf2017-ads";
    protected Activity mActivity;
    protected CommonAdsCfg mAdsCfg = new CommonAdsCfg();
    private View mBannerView;
    private View mIconView;
    private View mNativeView;

    public CommonAdsMgr(Activity activity) {
        mActivity = activity;
    }

    public void initAds(String adsCfgJson) {
        CommonAdsCfg adsCfg = new Gson().fromJson(adsCfgJson, CommonAdsCfg.class);
        // Gson gives null for a null or empty string, so an empty config still leaves a non-null
        // mAdsCfg. Each call replaces the whole config, so a later initAds also takes isAdsRemoved
        // from the new JSON.
        mAdsCfg = adsCfg != null ? adsCfg : new CommonAdsCfg();
        Log.d(TAG, "initAds " + mAdsCfg);
        // Only rewardId is checked: {"rewardId":"r"} sends isLoaded true, and {} sends isLoaded
        // false.
        adapter().sendEventToJs(CommonJniAdapter.EVENT_LOAD_RESULT, String.valueOf(mAdsCfg.rewardId != null));
    }

    public void showBanner() {
        // The banner is 50 dp high at the bottom. A second call keeps the banner already shown.
        mBannerView = showView(mBannerView, mAdsCfg.bannerId, Gravity.BOTTOM, 50);
    }

    public void hideBanner() {
        mBannerView = hideView(mBannerView);
    }

    public void showIconAds() {
        mIconView = showView(mIconView, mAdsCfg.iconId, Gravity.TOP, 64);
    }

    public void hideIconAds() {
        mIconView = hideView(mIconView);
    }

    public void showNativeExpress(boolean isTop) {
        // The old view is removed first, so a call with the other isTop moves the ad between top
        // and bottom instead of keeping it.
        mNativeView = showView(hideView(mNativeView), isTop ? mAdsCfg.nativeExpressIdBanner : mAdsCfg.nativeExpressIdBottom,
                isTop ? Gravity.TOP : Gravity.BOTTOM, 100);
    }

    public void hideNativeExpress() {
        mNativeView = hideView(mNativeView);
    }

    public void showInterstitial() {
        showFullScreen(mAdsCfg.interstitialId, false);
    }

    public void showImageAd() {
        showFullScreen(mAdsCfg.imageId, false);
    }

    public void showRewardVideo() {
        showFullScreen(mAdsCfg.rewardId, true);
    }

    public void onAdsRemoved() {
        Log.i(TAG, "onAdsRemoved");
        // The flag is set on the current config only, and the hide calls below take down whatever
        // was already showing.
        mAdsCfg.isAdsRemoved = true;
        hideBanner();
        hideIconAds();
        hideNativeExpress();
    }

    private CommonJniAdapter adapter() {
        return CommonApp.getApp().getJniAdapter();
    }

    /** Returns the view now shown: the one already there, a new one, or null when this ad may not show. */
    private View showView(View shown, String adId, int gravity, int heightDp) {
        // A duplicate show, a missing id and removed ads all return the current field unchanged,
        // so no second view stacks up.
        if (shown != null || adId == null || mAdsCfg.isAdsRemoved) {
            Log.d(TAG, "no new ad view for id " + adId);
            return shown;
        }
        View view = AdSdk.loadView(mActivity, adId);
        // Converts dp to pixels: 50 dp at density 2.0 gives 100 px.
        int height = (int) (heightDp * mActivity.getResources().getDisplayMetrics().density);
        // addContentView puts the view into the activity's content FrameLayout, where the gravity
        // pins it to the top or bottom edge at full width.
        mActivity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, gravity));
        return view;
    }

    private View hideView(View view) {
        // Returns null in every case, so callers write the result back and clear their field.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return null;
    }

    private void showFullScreen(String adId, final boolean isReward) {
        // Reward videos ignore isAdsRemoved; only a missing id stops them. A blocked reward video
        // still sends isReward false, so the script always gets a reward result.
        if (adId == null || (!isReward && mAdsCfg.isAdsRemoved)) {
            Log.d(TAG, "no full-screen ad for id " + adId);
            if (isReward) {
                adapter().sendEventToJs(CommonJniAdapter.EVENT_REWARD_RESULT, "false");
            }
            return;
        }
        // Pause is sent before the ad opens. On close, resume is sent first and the reward result
        // after it.
        adapter().sendEventToJs(CommonJniAdapter.EVENT_PAUSE_GAME);
        AdSdk.showFullScreen(mActivity, adId, new AdSdk.Listener() {
            @Override
            public void onClose(boolean watched) {
                adapter().sendEventToJs(CommonJniAdapter.EVENT_RESUME_GAME);
                if (isReward) {
                    adapter().sendEventToJs(CommonJniAdapter.EVENT_REWARD_RESULT, String.valueOf(watched));
                }
            }
        });
    }
}
