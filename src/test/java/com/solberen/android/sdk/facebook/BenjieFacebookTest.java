/*
 * Checks the Facebook wrapper against the sign-in and share screens of the Facebook classes under
 * Robolectric. setUp initializes the wrapper on a fresh activity. answer takes the request code of
 * the screen the wrapper last started, hands the result straight to the wrapper, then drains the
 * main looper so the posted profile request completes. Sign-in outcomes and share outcomes both
 * land in one results list, so each test asserts their order.
 */
package com.solberen.android.sdk.facebook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // decodes a missing file to null, as a device does
public class BenjieFacebookTest {
    private final BenjieFacebook fb = BenjieFacebook.getInstance();
    private final List<Object> results = new ArrayList<>();
    private final BenjieFacebook.OnFacebookSignInListener signIn =
            new BenjieFacebook.OnFacebookSignInListener() {
                public void onSignInSuccess(String id, String name) { results.add(id + " " + name); }

                public void onSignInFail() { results.add("fail"); }
            };
    private Activity activity;
    private Map initMap;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The share callback adds its integer state directly to results, next to the strings the
        // sign-in listener adds.
        fb.onCreate(activity, null, map -> initMap = map, results::add);
    }

    private void answer(int resultCode, Intent data) {
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        fb.onActivityResult(requestCode, resultCode, data, signIn);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent user(String id, String name) {
        return new Intent().putExtra(LoginManager.EXTRA_USER_ID, id)
                .putExtra(LoginManager.EXTRA_USER_NAME, name);
    }

    @Test
    public void initThenLogsEventsAndPurchases() {
        assertEquals(Map.of("initSuccess", 0), initMap);
        fb.LogEvent("level_up");
        fb.LogPayEvent(4.99, "USD");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppEventsLogger");
        // Index 0 holds an earlier entry under the same tag, so the event is expected at 1 and the
        // purchase at 2.
        assertEquals("event level_up", logs.get(1).msg);
        assertEquals("purchase 4.99 USD", logs.get(2).msg);
        // An unknown code is expected to raise IllegalArgumentException, as Currency.getInstance
        // does for a code it does not know.
        assertThrows(IllegalArgumentException.class, () -> fb.LogPayEvent(1, "XYZ"));
    }

    @Test
    public void loginFetchesProfileAndLogoutEndsSession() {
        fb.login();
        answer(Activity.RESULT_OK, user("42", "Ann"));
        assertEquals(List.of("42 Ann"), results);
        assertEquals("42", fb.userId);
        assertEquals("Ann", fb.userName);

        // The token is kept before logout so the request below can use it; once it is no longer
        // current the request answers with an error.
        AccessToken token = AccessToken.getCurrentAccessToken();
        fb.logout();
        GraphResponse[] response = new GraphResponse[1];
        GraphRequest.newMeRequest(token, (object, r) -> response[0] = r).executeAsync();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(response[0].getError());
    }

    @Test
    public void failedLoginsReportFailure() {
        fb.login();
        answer(Activity.RESULT_OK, user("42", "Ann"));
        fb.login();
        answer(Activity.RESULT_CANCELED, null);
        // No current token is expected after the cancel, though the first login set one.
        assertNull(AccessToken.getCurrentAccessToken());
        fb.login();
        answer(Activity.RESULT_OK, new Intent());
        // An OK answer with no user id fails but leaves the earlier user in place.
        assertEquals("42", fb.userId);
        fb.login();
        // With a null name the profile has no name field; the wrapper is expected to report that
        // as a failure and to clear both stored fields.
        answer(Activity.RESULT_OK, user("7", null));
        assertEquals(List.of("42 Ann", "fail", "fail", "fail"), results);
        assertNull(fb.userId);
        assertNull(fb.userName);
    }

    @Test
    public void sharesPhotoFromExternalFiles() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + activity.getPackageName() + "/files/shot.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fb.Share("shot");
        answer(Activity.RESULT_OK, new Intent());
        fb.SharePhoto("shot");
        answer(Activity.RESULT_CANCELED, null);
        // A missing file decodes to a null bitmap, so the dialog reports an error without starting
        // a screen; the three share states are 1 for posted, 0 for cancelled and -1 for that
        // error.
        fb.Share("missing");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of(1, 0, -1), results);
    }
}
