/*
 * Wraps the Facebook SDK for one host activity: initialisation, app-event and purchase logging,
 * read-permission login that fetches the user's id and name, and photo sharing through a share
 * dialog. onCreate must run first, because every other method uses the activity, logger, share
 * dialog or callback manager it sets. Login and share results reach the registered callbacks only
 * after the host forwards its activity results to onActivityResult, which also sets the sign-in
 * listener. A successful login triggers an asynchronous Graph request. Its reply stores userId and
 * userName before the listener is told.
 */
package com.solberen.android.sdk.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BenjieFacebook extends FragmentActivity {

    /**
     * Created once when the class loads, so every getInstance call returns this same object and
     * shares the state that onCreate sets.
     */
    private static BenjieFacebook instance = new BenjieFacebook();

    private static String TAG = "BenjieFacebook";

    private Activity contextActivity;

    public static AppEventsLogger afLogger;

    private ShareDialog shareDialog;

    /**
     * Shared by the share dialog and the login manager, so one forwarding call in onActivityResult
     * serves both flows.
     */
    private CallbackManager callbackManager;

    /**
     * Filled by a successful profile fetch and reset to null when the fetch fails; a cancelled or
     * failed login leaves them as they were.
     */
    public String userId, userName;

    /**
     * Assigned only in onActivityResult, so login outcomes go to the listener most recently passed
     * there.
     */
    private OnFacebookSignInListener signInListener = null;

    private OnShareListener shareListener = null;

    public interface OnFacebookSignInListener {
        void onSignInSuccess(String id, String name);

        void onSignInFail();
    }

    public interface OnFacebookInitListener {
        void onInitSuccess(Map initMap);
    }

    public interface OnShareListener {
        void onShareCallBack(int state); //       0：cancel   1:success   -1:error
    }


    public static BenjieFacebook getInstance() {
        return instance;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState,
                         final OnFacebookInitListener listener, OnShareListener shareListener) {

        contextActivity = activity;
        this.shareListener = shareListener;

        FacebookSdk.sdkInitialize(
                activity.getApplicationContext(),
                new FacebookSdk.InitializeCallback() {
                    @Override
                    public void onInitialized() {
                        Log.i(TAG, "Facebook init success");
                        Map initMap = new HashMap();
                        // The listener receives a map with the single key "initSuccess" mapped to
                        // 0; a null listener is skipped.
                        initMap.put("initSuccess", 0);

                        if (listener != null) {
                            listener.onInitSuccess(initMap);
                        }
                    }
                });

        AppEventsLogger.activateApp(activity.getApplication());
        // Static, so LogEvent and LogPayEvent fail until onCreate has run.
        afLogger = AppEventsLogger.newLogger(activity);

        callbackManager = CallbackManager.Factory.create();

        // Share
        shareDialog = new ShareDialog(contextActivity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d(TAG, "FB  share onSuccess:  postId  " + result.getPostId());
                if (shareListener != null) {
                    shareListener.onShareCallBack(1);
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "FB  share onCancel:");

                if (shareListener != null) {
                    shareListener.onShareCallBack(0);
                }
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "FB  share error:");
                if (shareListener != null) {
                    shareListener.onShareCallBack(-1);
                }
            }
        });

        // Log in
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d(TAG, "FB  Login onSuccess:" + loginResult.toString());

                        // Success is not reported here; the listener hears of it only after the
                        // asynchronous profile request completes.
                        fetchUserInfo(loginResult);
                    }

                    @Override
                    public void onCancel() {

                        Log.d(TAG, "FB Login onCancel");

                        if (signInListener != null) {
                            signInListener.onSignInFail();
                        }

                        // Clears the session left by the cancelled attempt, after the listener has
                        // been told of the failure.
                        logout();
                    }

                    @Override
                    public void onError(FacebookException exception) {

                        Log.d(TAG, "FB  Login onError:" + exception.toString());

                        if (signInListener != null) {
                            signInListener.onSignInFail();
                        }
                    }
                });
    }

    /**
     * Starts the login UI; its outcome returns through the host's activity result, which must be
     * forwarded to onActivityResult.
     */
    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(this.contextActivity,
                Arrays.asList("public_profile"));
    }

    private void fetchUserInfo(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // On a Graph error both cached fields are cleared and a failure is
                        // reported, the same as when parsing fails.
                        if (response.getError() == null) {
                            try {
                                // getString throws if "id" or "name" is absent; the catch below
                                // then clears both fields, so no half-filled pair is kept.
                                userId = object.getString("id");
                                userName = object.getString("name");

                                Log.d(TAG, "[Facebook] ID:" + userId + " Name:" + userName);
                                if (signInListener != null) {
                                    signInListener.onSignInSuccess(userId, userName);
                                }
                            } catch (Exception e) {
                                userId = null;
                                userName = null;
                                Log.e(TAG, "Fetch Userinfo Fail", e);
                                if (signInListener != null) {
                                    signInListener.onSignInFail();
                                }
                            }
                        } else {
                            Log.d(TAG, "[Facebook]  response.getError    :" + response.getError().toString());
                            userId = null;
                            userName = null;
                            Log.e(TAG, "Fetch Userinfo Fail");
                            if (signInListener != null) {
                                signInListener.onSignInFail();
                            }
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Asks only for id and name, the two fields read in the callback.
        parameters.putString("fields", "id,name");
        request.setParameters(parameters);
        // Returns at once; onCompleted runs later with the response.
        request.executeAsync();
    }

    public void logout() {
        Log.i(TAG, "    logout ");
        LoginManager.getInstance().logOut();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, OnFacebookSignInListener signInListener) {
        // The listener must be set before the callback manager dispatches, since the login
        // callbacks read it during that call.
        this.signInListener = signInListener;
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "  onActivityResult :   requestCode " + requestCode + "  resultCode  " + resultCode);
    }


    public void LogEvent(String eventName) {
        afLogger.logEvent(eventName);
    }

    public void LogPayEvent(double pay, String currency) {
        Log.i(TAG, "  LogPayEvent :   price " + pay + " currency " + currency);
        // valueOf goes through Double.toString, so 4.99 becomes exactly 4.99 rather than its
        // binary expansion.
        BigDecimal priceBigDecimal = BigDecimal.valueOf(pay);
        // Needs an ISO 4217 code such as "USD"; an unknown code makes Currency.getInstance throw
        // IllegalArgumentException.
        Currency priceCurrency = Currency.getInstance(currency);
        afLogger.logPurchase(priceBigDecimal, priceCurrency);
    }


    public void Share(String imageName) {
        SharePhoto(imageName);
    }


    public void SharePhoto(String fileName) {


        String packageName = this.contextActivity.getPackageName();
        Log.i(TAG, " onShare    photo  packageName   " + packageName);

        // For package "a.b" and fileName "shot" this gives <external
        // storage>/Android/data/a.b/files/shot.png, so callers pass the name without an extension.
        String filePath = Environment.getExternalStorageDirectory() + "/Android/data/"
                + packageName + "/files/" + fileName + ".png";
        Log.i(TAG, " onShare    filePath   " + filePath);

        // decodeFile returns null when the file is missing or cannot be decoded.
        Bitmap image = BitmapFactory.decodeFile(filePath);

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        // The outcome arrives through the share callback registered in onCreate, once the activity
        // result is forwarded.
        shareDialog.show(content);


    }


}
