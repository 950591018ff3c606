/* Runs the example host under Robolectric and plays a short session as a user would. */
package com.solberen.android.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.ironsource.mediationsdk.IronSource;
import com.solberen.android.sdk.facebook.BenjieFacebook;
import com.solberen.android.sdk.ironsource.IronSourceSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleSession {
    @Test
    public void playSession() throws Exception {
        // setup() drives the host through create, start and resume, so both wrappers are
        // initialized before any call below.
        ExampleHostActivity host = Robolectric.buildActivity(ExampleHostActivity.class).setup().get();
        BenjieFacebook facebook = BenjieFacebook.getInstance();
        facebook.LogEvent("level_up");
        facebook.LogPayEvent(4.99, "USD");

        // Starts the login screen for result; answer then replies OK with a user id and name, and
        // idling the main looper lets the posted profile request run and reach the sign-in
        // listener.
        facebook.login();
        answer(host, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "1001")
                .putExtra(LoginManager.EXTRA_USER_NAME, "Example Player"));
        shadowOf(Looper.getMainLooper()).idle();

        IronSourceSDK ads = IronSourceSDK.getInstance();
        ads.onShowInAD("DefaultRewardedVideo", resultMap -> System.out.println("ad: " + resultMap));
        // Advancing the clock by the ad length lets the pending end run, so the callback gets the
        // reward after the opened state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IronSource.AD_LENGTH_MS));
        ads.setGAID();
        // IronSource caches the first id it makes, so this matches any id read earlier in the run.
        System.out.println("advertiser id: " + IronSource.getAdvertiserId(host));

        // Share looks its image up by name in the app's external files folder, so shot.png must
        // exist there first; with no such file no share screen starts.
        File file = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + host.getPackageName() + "/files/shot.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        facebook.Share("shot");
        answer(host, new Intent().putExtra(ShareDialog.EXTRA_POST_ID, "post-1"));
    }

    /** Answers the started screen with OK through the host, as the user would. */
    private static void answer(Activity host, Intent data) {
        // Takes the start recorded for result, which gives a NullPointerException if none is
        // pending, and replies through the host so its onActivityResult forwards the answer as a
        // real result would.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, data);
    }
}
