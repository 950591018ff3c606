/*
 * Wraps IronSource rewarded video for one activity. init starts the SDK and registers a listener
 * that turns ad events into maps holding a numeric "state", plus a "code" on show failure. Each
 * map goes to the listener set by the latest onShowInAD call. A rewarded flag shared between the
 * rewarded and closed callbacks stops a close that follows a reward from sending a second result.
 * init must run before the other methods, which use the activity it stores.
 */
package com.solberen.android.sdk.ironsource;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public class IronSourceSDK {
    private static IronSourceSDK instance = new IronSourceSDK();


    private static String TAG = "IronSourceSDK";

    private Activity activity;

    /**
     * Set when a reward is reported and cleared by the next close.
     */
    private boolean rewarded = false;
    private OnIronSourceShowAdInListener showAdListener;

    public String appKey = "YOUR_IRONSOURCE_APP_KEY";

    public interface OnIronSourceShowAdInListener {
        void onShowAdCallBack(Map<String, Object> resultMap);
    }


    public static IronSourceSDK getInstance() {
        return instance;
    }


    public void init(Activity activity, String appKey) {
        Log.e(TAG, " init start ");
        this.activity = activity;
        this.appKey = appKey;
        // Only the rewarded-video ad unit is initialised.
        IronSource.init(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);

        IronSource.setAdaptersDebug(true);

        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                Log.e(TAG, " onRewardedVideoAdOpened ");


                Map<String, Object> resultMap = new HashMap<>();
                // Opening sends state 20300; availability, start, end and click events are only
                // logged.
                resultMap.put("state", 20300);

                if (showAdListener != null) {
                    showAdListener.onShowAdCallBack(resultMap);
                }

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e(TAG, " onRewardedVideoAdClosed ");

                // A close after a reward has already been reported sends nothing
                if (rewarded) {
                    // Resetting here lets the next ad's close report 20320 again when it grants no
                    // reward.
                    rewarded = false;
                } else {
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("state", 20320);

                    if (showAdListener != null) {
                        showAdListener.onShowAdCallBack(resultMap);
                    }
                }

            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
                Log.e(TAG, " onRewardedVideoAvailabilityChanged   b : " + b);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.e(TAG, " onRewardedVideoAdStarted ");

            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.e(TAG, " onRewardedVideoAdEnded ");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.e(TAG, " onRewardedVideoAdRewarded   placement : " + placement);

                rewarded = true;

                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("state", 20330);
                if (showAdListener != null) {
                    showAdListener.onShowAdCallBack(resultMap);
                }
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.e(TAG, " onRewardedVideoAdShowFailed   ironSourceError : " + ironSourceError.toString());

                // Map the IronSource error code to a show-result state
                int result = ironSourceError.getErrorCode();

                Map<String, Object> resultMap = new HashMap<>();
                // Codes 1024 and 1025 give state 20350, and 1026 gives 20340; every other code
                // gives 20310.
                if (result == 1024 || result == 1025) {
                    resultMap.put("state", 20350);
                } else if (result == 1026) {
                    resultMap.put("state", 20340);

                } else {
                    resultMap.put("state", 20310);
                    if (result == 1023) {
                        // A code of 1023 is sent as code 3 with state 20310; other codes pass
                        // through unchanged, e.g. 1026 with state 20340.
                        result = 3;
                    }
                }
                resultMap.put("code", result);

                if (showAdListener != null) {
                    showAdListener.onShowAdCallBack(resultMap);
                }
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.e(TAG, " onRewardedVideoAdClicked   placement : " + placement);
            }
        });

        IntegrationHelper.validateIntegration(this.activity);

        Log.e(TAG, " init end ");
    }

    public void setGAID() {
        String GAID = IronSource.getAdvertiserId(activity);
        Log.e(TAG, " setGAID   GAID " + GAID);
    }

    public void onShowInAD(String placementName, OnIronSourceShowAdInListener showAdListener) {

        Log.e(TAG, " onShowInAD   placementName " + placementName);

        // Replaces any earlier listener, so later events, including those of a still-running ad,
        // go to this one.
        this.showAdListener = showAdListener;

        boolean available = IronSource.isRewardedVideoAvailable();
        // These checks are only logged; the show call below is made whatever they return.
        boolean capped = IronSource.isRewardedVideoPlacementCapped(placementName);

        Log.e(TAG, " onShowInAD   available  : " + available + "  capped  : " + capped);

        IronSource.showRewardedVideo(placementName);
    }


    /**
     * Forwards lifecycle events with the activity stored by init, so init must have run first.
     */
    public void onResume() {
        IronSource.onResume(activity);
    }

    public void onPause() {
        IronSource.onPause(activity);
    }
}
