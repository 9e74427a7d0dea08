/*
 * Base for the Robolectric tests: before each test it starts AppActivity through its full
 * lifecycle, which runs CommonApp.initGame. Its helpers read log lines, the activity's content and
 * started intents, and close the latest full-screen ad dialog the way a user would.
 */
package cn.selmeza.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity as Android would and plays the script side: it reads the events that reached the engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected AppActivity mActivity;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so every test begins with a new activity and new
        // ads and billing managers.
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Each cc.game.emit call that reached the engine, as its name and data joined by a space. */
    protected static List<String> events() {
        List<String> events = new ArrayList<>();
        for (String script : logs(Cocos2dxJavascriptJavaBridge.TAG)) {
            // Cuts off the emit prefix and the closing parenthesis. Adding brackets turns the
            // quoted args into a JSON array, so cc.game.emit("isReward","true") becomes
            // ["isReward","true"] and then "isReward true".
            String args = script.substring("cc.game.emit(".length(), script.length() - 1);
            events.add(String.join(" ", new Gson().fromJson("[" + args + "]", String[].class)));
        }
        return events;
    }

    protected static List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.add(item.msg);
        }
        return logs;
    }

    protected ViewGroup content() {
        return mActivity.findViewById(android.R.id.content);
    }

    protected Intent nextStarted() {
        return shadowOf(mActivity).getNextStartedActivity();
    }

    /** Ends the full-screen ad shown last: with its Close button when watched, else cancelled. */
    protected static void closeAd(boolean watched) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (watched) {
            // Child 0 of the dialog's content is the ad's LinearLayout, and its child 1 is the
            // Close button added after the ad view.
            ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            layout.getChildAt(1).performClick();
        } else {
            // Cancelling the dialog fires its cancel listener, which closes the ad as not watched.
            dialog.cancel();
        }
        // The dialog delivers its cancel callback as a posted message, so the main looper is idled
        // before the test reads events.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
