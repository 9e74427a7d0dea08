/*
 * Stand-in for the Cocos Creator engine's bridge to the game's scripts, which no registry serves. There
 * is no script engine here: each script is written to the log under TAG, where tests and the example
 * read it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public final static String TAG = "hf2017-jsbridge";

    public static void evalString(String script) {
        // In this stub the script is only logged; the engine evaluates it.
        Log.i(TAG, script);
    }
}
