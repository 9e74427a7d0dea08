/*
 * Checks CommonAnalyticsMgr through GameJni by reading what AnalyticsSdk writes to its log tag,
 * and reads the manager's own log tag to count the warnings for dropped JSON.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import channel.AnalyticsSdk;

public class CommonAnalyticsMgrTest extends GameTest {

    @Test
    public void crashIsReported() {
        GameJni.reportCrash("NullPointerException at level 3");
        // No keys have been set, so the crash shows an empty map.
        assertEquals(Collections.singletonList("crash: NullPointerException at level 3 keys={}"), logs(AnalyticsSdk.TAG));
    }

    @Test
    public void crashKeysGoWithLaterCrashes() {
        GameJni.setCrashKey("{\"key\":\"level\",\"value\":\"3\"}");
        GameJni.setCrashKey("{\"key\":\"mode\",\"value\":\"hard\"}");
        GameJni.reportCrash("boom");
        // The keys are kept in insertion order, so level comes before mode. Both go with the later
        // crash.
        assertEquals(Collections.singletonList("crash: boom keys={level=3, mode=hard}"), logs(AnalyticsSdk.TAG));
    }

    @Test
    public void analyticsEventIsReportedWithParams() {
        GameJni.reportAnalytics("{\"event\":\"levelUp\",\"params\":{\"level\":\"4\"}}");
        assertEquals(Collections.singletonList("event: levelUp params={level=4}"), logs(AnalyticsSdk.TAG));
    }

    @Test
    public void jsonThatDoesNotParseIsLoggedAndDropped() {
        // Truncated JSON and plain text both fail to parse, so neither a key nor an event is
        // recorded.
        GameJni.setCrashKey("{\"key\":");
        GameJni.reportAnalytics("not json");
        GameJni.reportCrash("after");
        assertEquals(Collections.singletonList("crash: after keys={}"), logs(AnalyticsSdk.TAG));
        // One warning is logged for each dropped call.
        assertEquals(2, logs(CommonAnalyticsMgr.TAG).size());
    }
}
