/* Plain stand-in for the IronSource ad SDK, which is not rebuilt. */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "init ran: " + IronSource.isInitialized()
                + ", app key set: " + IronSource.hasAppKey());
    }
}
