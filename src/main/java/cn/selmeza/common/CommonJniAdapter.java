/*
 * Bridge contract used by the common code: names of events sent to the JS layer, sending them with
 * or without a string payload, and posting Runnables to the GL or UI thread.
 */
package cn.selmeza.common;

public interface CommonJniAdapter {

    String EVENT_LOAD_RESULT = "isLoaded";
    String EVENT_PAUSE_GAME = "pauseGame";
    String EVENT_RESUME_GAME = "resumeGame";
    String EVENT_REWARD_RESULT = "isReward";
    String EVENT_BILLING_RESULT = "billingResult";
    String EVENT_RESTORE_RESULT = "restoreResult";
    String EVENT_STORE_INFO = "storeInfo";
    void sendEventToJs(String eventName, String data);
    void sendEventToJs(String eventName);
    void runOnGLThread(Runnable runnable);
    void runOnUiThread(Runnable runnable);


}
