/*
 * Stand-in for the Cocos Creator engine's activity, which no registry serves. There is no engine and
 * no GL thread here, so work for the GL thread runs on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        // In this stub the runnable runs on the UI thread; the engine queues it to its GL thread.
        runOnUiThread(runnable);
    }
}
