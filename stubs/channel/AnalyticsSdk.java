/*
 * Stand-in for the channel's crash and analytics service, which can't be had here. It sends nothing:
 * it keeps the crash keys and writes each report to the log under TAG.
 */
package channel;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsSdk {
    public final static String TAG = "hf2017-AnalyticsSdk";
    private final Map<String, String> mKeys = new LinkedHashMap<>();

    public void setKey(String key, String value) {
        mKeys.put(key, value);
    }

    public void postCrash(String text) {
        Log.e(TAG, "crash: " + text + " keys=" + mKeys);
    }

    public void onEvent(String event, Map<String, String> params) {
        Log.i(TAG, "event: " + event + " params=" + params);
    }
}
