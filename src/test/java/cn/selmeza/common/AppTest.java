/*
 * Checks each GameJni entry point that CommonApp carries out, through an effect Robolectric can
 * observe: the finishing state of the activity, the intents it started, the views in its content,
 * the vibrator shadow, and the log lines written by the engine bridge and the analytics service.
 * Every test runs on a fresh AppActivity started by GameTest.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.webkit.WebView;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import channel.AnalyticsSdk;

public class AppTest extends GameTest {

    @Test
    public void startedAppAnswersFlavorAndPackageName() {
        // The flavor and package name this build is expected to report.
        assertEquals("XiaoMi", GameJni.getFlavor());
        assertEquals("cn.selmeza.queshennuoduidui.mi", GameJni.getPackageName());
    }

    @Test
    public void eventReachesEngineAsQuotedEmit() {
        CommonJniAdapter adapter = CommonApp.getApp().getJniAdapter();
        // The data is JSON that already escapes its inner quotes. Quoting it again escapes each
        // quote and backslash once more, so it reaches the engine as one JS string, as the
        // expected script shows.
        adapter.sendEventToJs("storeInfo", "{\"name\":\"say \\\"hi\\\"\"}");
        adapter.sendEventToJs("pauseGame");
        assertEquals(Arrays.asList("cc.game.emit(\"storeInfo\",\"{\\\"name\\\":\\\"say \\\\\\\"hi\\\\\\\"\\\"}\")",
                "cc.game.emit(\"pauseGame\")"), logs(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void enterMainGameIsReported() {
        GameJni.onEnterMainGame();
        // The event carries no params, so the analytics log shows params=null.
        assertEquals(Arrays.asList("event: enterMainGame params=null"), logs(AnalyticsSdk.TAG));
    }

    @Test
    public void exitGameFinishesActivity() {
        GameJni.exitGame();
        // finish() marks the activity as finishing, which the test can see at once.
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void sendEmailStartsMailto() {
        GameJni.sendEmail("{\"email\":\"help@selmeza.cn\",\"subject\":\"Bug\",\"content\":\"It froze\"}");
        // nextStarted takes the oldest started intent that no test has read yet.
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:help@selmeza.cn", intent.getDataString());
        assertEquals("Bug", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It froze", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareLinkStartsChooserOverTextSend() {
        GameJni.shareLink("https://selmeza.cn/game");
        Intent chooser = nextStarted();
        // The chooser carries the send intent in EXTRA_INTENT, so the fields are checked on that
        // inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://selmeza.cn/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyPageOpensOnceThenCloses() {
        GameJni.openPrivacy();
        // The second open must be ignored, which leaves one child in the content.
        GameJni.openPrivacy();
        assertEquals(1, content().getChildCount());
        WebView page = (WebView) content().getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        GameJni.closePrivacy();
        assertEquals(0, content().getChildCount());
    }

    @Test
    public void jumpMoreGameOpensPublisherSearch() {
        GameJni.jumpMoreGame();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:selmeza", intent.getDataString());
    }

    @Test
    public void vibrateRunsForGivenTime() {
        GameJni.vibrate(300);
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow records the requested duration in milliseconds.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }
}
