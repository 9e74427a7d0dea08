/*
 * Turns native events into script calls: the event name and optional data are each quoted by Gson
 * and joined into a cc.game.emit(...) script, which is logged and then queued to the GL thread for
 * the JS bridge. onCreate registers this activity with CommonApp as both the game's activity and
 * its event adapter, so every manager that sends events needs onCreate to have run.
 */
package cn.selmeza.common;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity and its link to the scripts: each event becomes a cc.game.emit call, its name
 * and data quoted as JS string literals.
 */
public class AppActivity extends Cocos2dxActivity implements CommonJniAdapter {
    protected final static String TAG = "hf2017-AppActivity";
    private final Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonApp.getApp().initGame(this, this);
    }

    @Override
    public void sendEventToJs(String eventName, String data) {
        // Gson writes a String as a double-quoted literal with its quotes and backslashes escaped,
        // which JS reads back as the same text, so data holding quotes stays one argument;
        // "pauseGame" alone becomes cc.game.emit("pauseGame").
        emit(mGson.toJson(eventName) + "," + mGson.toJson(data));
    }

    @Override
    public void sendEventToJs(String eventName) {
        emit(mGson.toJson(eventName));
    }

    private void emit(String args) {
        final String script = "cc.game.emit(" + args + ")";
        Log.d(TAG, "sendEventToJs " + script);
        // evalString runs on the GL thread, so the script is queued there and not run on the
        // caller's thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
