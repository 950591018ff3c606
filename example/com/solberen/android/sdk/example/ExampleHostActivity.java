/* Example host: the part of a game's activity that calls the two wrappers, printing what they send. */
package com.solberen.android.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solberen.android.sdk.facebook.BenjieFacebook;
import com.solberen.android.sdk.ironsource.IronSourceSDK;

public class ExampleHostActivity extends Activity {
    /**
     * Only prints the outcome; it is handed to the Facebook wrapper with every activity result in
     * onActivityResult, so sign-in results reach it from there.
     */
    private final BenjieFacebook.OnFacebookSignInListener signInListener =
            new BenjieFacebook.OnFacebookSignInListener() {
                @Override
                public void onSignInSuccess(String id, String name) {
                    System.out.println("signed in: " + id + " " + name);
                }

                @Override
                public void onSignInFail() {
                    System.out.println("sign-in failed");
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on each creation of the activity; in the tests the first callback gets a map such
        // as initSuccess=0 and the second gets share outcomes of 1, 0 or -1.
        BenjieFacebook.getInstance().onCreate(this, savedInstanceState,
                initMap -> System.out.println("init: " + initMap),
                state -> System.out.println("share: " + state));
        // The key must be non-empty: with an empty one the tests see a show fail with code 3.
        IronSourceSDK.getInstance().init(this, "example-key");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BenjieFacebook.getInstance().onActivityResult(requestCode, resultCode, data, signInListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the resume on to the ad SDK; in the tests a resume while an ad plays closes it
        // without a reward.
        IronSourceSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSourceSDK.getInstance().onPause();
    }
}
