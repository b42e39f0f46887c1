/*
 * Checks, against Robolectric's captured log, that Logger's log and logDebug both write under the
 * [TTDownloaderLogger] tag, and how the three arguments form the message text.
 */
package com.lorradex.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void logAndLogDebugPrintUnderTheDownloaderTag() {
        Logger.getInstance().log("sdk", "user", "started");
        Logger.getInstance().log("sdk", null, "paused");
        Logger.getInstance().logDebug("sdk", "user", "resumed");
        Logger.getInstance().logDebug("", "user", "done");

        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("[TTDownloaderLogger]")) {
            messages.add(item.msg);
        }
        // With both leading arguments given, "sdk", "user" and "started" give
        // "sdk:sdk.user:started"; a null second argument or an empty first argument leaves only
        // the message.
        assertEquals(Arrays.asList("sdk:sdk.user:started", "paused", "sdk:sdk.user:resumed", "done"), messages);
    }
}
