/*
 * Keeps the process-wide instance in sApp, set in onCreate together with the analytics manager.
 * The event adapter and the ads and billing managers are only created when AppActivity calls
 * initGame, so their getters return null before that. The remaining methods act on the stored
 * activity: they start intents for mail, sharing and the store, lay a local privacy page over the
 * game, finish the activity, or vibrate.
 */
package cn.selmeza.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.selmeza.flavors.BillingMgr;

/**
 * The Application. It keeps the game's activity and the managers that GameJni hands its work to.
 */
public class CommonApp extends Application {
    protected final static String TAG = "hf2017-CommonApp";
    /**
     * Null until onCreate runs. Every manager reaches the adapter through this field.
     */
    private static CommonApp sApp;

    protected Activity mActivity;
    protected CommonJniAdapter mJniAdapter;
    protected CommonAdsMgr mAds;
    protected CommonBillingInterface mBilling;
    protected CommonAnalyticsMgr mAnalytics;
    private WebView mPrivacyView;

    public static CommonApp getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        mAnalytics = new CommonAnalyticsMgr();
    }

    public void initGame(Activity activity, CommonJniAdapter jniAdapter) {
        Log.d(TAG, "initGame");
        mActivity = activity;
        mJniAdapter = jniAdapter;
        mAds = new CommonAdsMgr(activity);
        // Created on each initGame call, so a new activity gets a new billing manager, and the
        // listener-ready flag starts unset again.
        mBilling = new BillingMgr(activity);
    }

    public CommonJniAdapter getJniAdapter() {
        return mJniAdapter;
    }

    public CommonAdsMgr getAds() {
        return mAds;
    }

    public CommonBillingInterface getBilling() {
        return mBilling;
    }

    public CommonAnalyticsMgr getAnalytics() {
        return mAnalytics;
    }

    public void onEnterMainGame() {
        // The JSON has no params, so the event is reported with null params.
        mAnalytics.reportAnalytics("{\"event\":\"enterMainGame\"}");
    }

    public void exitGame() {
        Log.i(TAG, "exitGame");
        mActivity.finish();
    }

    public void sendEmail(String jsonStr) {
        // Expects a JSON object holding email, subject and content. Malformed text throws, and a
        // missing key makes get return null so getAsString throws.
        JsonObject mail = JsonParser.parseString(jsonStr).getAsJsonObject();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail.get("email").getAsString()));
        intent.putExtra(Intent.EXTRA_SUBJECT, mail.get("subject").getAsString());
        intent.putExtra(Intent.EXTRA_TEXT, mail.get("content").getAsString());
        mActivity.startActivity(intent);
    }

    public void shareLink(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // A null title gives the system chooser its default title.
        mActivity.startActivity(Intent.createChooser(intent, null));
    }

    public void openPrivacy() {
        // Only one privacy view at a time: repeated opens are ignored until closePrivacy.
        if (mPrivacyView != null) {
            return;
        }
        mPrivacyView = new WebView(mActivity);
        mPrivacyView.loadUrl("file:///android_asset/privacy.html");
        mActivity.addContentView(mPrivacyView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void closePrivacy() {
        if (mPrivacyView != null) {
            ((ViewGroup) mPrivacyView.getParent()).removeView(mPrivacyView);
            // Cleared so that a later openPrivacy can add the page again.
            mPrivacyView = null;
        }
    }

    public void jumpMoreGame() {
        // Starting this intent throws ActivityNotFoundException when no app handles the market
        // scheme.
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:selmeza")));
    }

    /**
     * The int is widened to the long milliseconds that vibrate takes. The call needs the VIBRATE
     * permission.
     */
    public void vibrate(int duration) {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(duration);
    }
}
