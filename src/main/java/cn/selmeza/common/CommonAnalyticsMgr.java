/*
 * Passes crash text, crash keys and analytics events from the scripts to AnalyticsSdk. Crash text
 * goes through unchanged. Key and event JSON is first read by Gson into the private CrashKey and
 * Event holders, and a parse failure ends the call after a warning.
 */
package cn.selmeza.common;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Map;

import channel.AnalyticsSdk;

/**
 * Hands crash reports, crash keys and analytics events to the channel's service. JSON that does not
 * parse is logged and dropped.
 */
public class CommonAnalyticsMgr {
    protected final static String TAG = "hf2017-analytics";
    private final AnalyticsSdk mSdk = new AnalyticsSdk();
    private final Gson mGson = new Gson();

    public void reportCrash(String text) {
        mSdk.postCrash(text);
    }

    public void setCrashKey(String json) {
        CrashKey crashKey = parse(json, CrashKey.class);
        if (crashKey != null) {
            mSdk.setKey(crashKey.key, crashKey.value);
        }
    }

    public void reportAnalytics(String json) {
        Event event = parse(json, Event.class);
        if (event != null) {
            mSdk.onEvent(event.event, event.params);
        }
    }

    /**
     * JsonParseException also covers Gson's JsonSyntaxException. Null or empty input gives null
     * without throwing, so the callers' null checks drop that case too.
     */
    private <T> T parse(String json, Class<T> type) {
        try {
            return mGson.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.w(TAG, "dropped, not JSON: " + json, e);
            return null;
        }
    }

    private static class CrashKey {
        String key;
        String value;
    }

    private static class Event {
        String event;
        /**
         * Stays null when the JSON has no params field, and is passed on as null.
         */
        Map<String, String> params;
    }
}
