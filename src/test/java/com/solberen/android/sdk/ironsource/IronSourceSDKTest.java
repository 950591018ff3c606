/*
 * Checks the IronSource wrapper's rewarded-video reports under Robolectric. setUp initializes the
 * wrapper with a non-empty key. show asks it for the default placement and collects each reported
 * map, and playToEnd advances the main looper by the ad length so a playing ad ends. Each report
 * is a map with a state and, for a failed show, an error code.
 */
package com.solberen.android.sdk.ironsource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IronSourceSDKTest {
    private final IronSourceSDK sdk = IronSourceSDK.getInstance();
    private final List<Map<String, Object>> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, "example-key");
    }

    private void show() {
        sdk.onShowInAD("DefaultRewardedVideo", results::add);
    }

    private void playToEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IronSource.AD_LENGTH_MS));
    }

    @Test
    public void rewardedAdSendsOpenedThenRewardedOnly() {
        assertTrue(IronSource.isRewardedVideoAvailable());
        show();
        assertEquals(List.of(Map.of("state", 20300)), results);
        playToEnd();
        // Only the opened state 20300 and the rewarded state 20330 are expected, so the other
        // listener events send nothing.
        assertEquals(List.of(Map.of("state", 20300), Map.of("state", 20330)), results);
    }

    @Test
    public void resumeDuringAdClosesItWithoutReward() {
        show();
        playToEnd();
        show();
        // The resume closes the playing ad, giving 20320 with no reward, so the later playToEnd
        // has nothing left to run.
        sdk.onResume();
        sdk.onPause();
        playToEnd();
        assertEquals(List.of(Map.of("state", 20300), Map.of("state", 20330),
                Map.of("state", 20300), Map.of("state", 20320)), results);
        // The IronSource class logs only with adapter debug on, so this also expects the wrapper
        // to have enabled it.
        assertTrue(ShadowLog.getLogsForTag("IronSource").stream()
                .anyMatch(item -> item.msg.equals("onPause " + activity)));
    }

    @Test
    public void showFailuresSendTheirCodes() {
        show();
        show();
        playToEnd();
        // With an empty key no ad is available; the expected code is 3, not the 1023 the
        // IronSource class gives for that case.
        sdk.init(activity, "");
        show();
        assertEquals(List.of(Map.of("state", 20300), Map.of("state", 20310, "code", 1022),
                Map.of("state", 20330), Map.of("state", 20310, "code", 3)), results);
    }

    @Test
    public void advertiserIdIsLoggedTheSameEachTime() {
        sdk.setGAID();
        sdk.setGAID();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IronSourceSDK");
        // The id is made once and cached, so both calls log the same 36-character UUID.
        assertTrue(logs.get(logs.size() - 1).msg.matches(" setGAID   GAID [0-9a-f-]{36}"));
        assertEquals(logs.get(logs.size() - 2).msg, logs.get(logs.size() - 1).msg);
    }
}
