/* Plain stand-in for the IronSource ad SDK, which is not rebuilt. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.UUID;

/**
 * Rewarded video without a network: an ad "plays" for AD_LENGTH_MS on the main looper, then ends
 * with a reward. Coming back to the activity before that closes it without one.
 */
public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO }

    public static final long AD_LENGTH_MS = 3000;
    private static final String TAG = "IronSource";

    private static Activity activity;
    private static String appKey;
    private static boolean debug;
    private static RewardedVideoListener listener;
    private static String advertiserId;
    private static Handler handler;
    private static Runnable pendingEnd;

    /**
     * The ad units are ignored and nothing is loaded, unlike the real SDK, which starts loading
     * the given units.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.activity = activity;
        IronSource.appKey = appKey;
        log("init with key " + appKey);
    }

    public static boolean isInitialized() {
        return activity != null;
    }

    public static boolean hasAppKey() {
        return appKey != null && !appKey.isEmpty();
    }

    public static void setAdaptersDebug(boolean enabled) {
        debug = enabled;
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
        if (isRewardedVideoAvailable()) {
            listener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    /**
     * A random UUID kept for the process, unlike the real SDK, which reads the device's
     * advertising ID.
     */
    public static synchronized String getAdvertiserId(Context context) {
        if (advertiserId == null) {
            advertiserId = UUID.randomUUID().toString();
        }
        return advertiserId;
    }

    public static boolean isRewardedVideoAvailable() {
        return isInitialized() && hasAppKey() && pendingEnd == null;
    }

    /**
     * Always false here; the real SDK reports whether the placement has hit its cap.
     */
    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    public static void showRewardedVideo(final String placementName) {
        log("show " + placementName);
        if (pendingEnd != null) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(1022, "an ad is already showing"));
            return;
        }
        if (!isRewardedVideoAvailable()) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(1023, "no ads to show"));
            return;
        }
        pendingEnd = () -> {
            pendingEnd = null;
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement(placementName));
            listener.onRewardedVideoAdClosed();
        };
        handler = new Handler(Looper.getMainLooper());
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        handler.postDelayed(pendingEnd, AD_LENGTH_MS);
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity);
        if (pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
            pendingEnd = null;
            listener.onRewardedVideoAdClosed();
        }
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity);
    }

    private static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
