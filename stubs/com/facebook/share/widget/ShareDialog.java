/* Plain stand-in for the Facebook SDK (a sign-in and share service that is not rebuilt). */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

/**
 * Starts a share screen for result; no screen is drawn, the host answers it as the user would:
 * RESULT_OK with EXTRA_POST_ID posts, RESULT_CANCELED cancels.
 */
public class ShareDialog {
    public static final int SHARE_REQUEST_CODE = 0xFB02;
    public static final String ACTION_SHARE = "com.facebook.stub.SHARE";
    public static final String EXTRA_POST_ID = "post_id";

    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager,
                                 FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
        callbackManager.registerCallback(SHARE_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result(
                        data == null ? null : data.getStringExtra(EXTRA_POST_ID)));
            } else {
                callback.onCancel();
            }
        });
    }

    public void show(SharePhotoContent content) {
        for (SharePhoto photo : content.getPhotos()) {
            if (photo.getBitmap() == null) {
                if (callback != null) {
                    callback.onError(new FacebookException("photo has no bitmap"));
                }
                return;
            }
        }
        activity.startActivityForResult(new Intent(ACTION_SHARE), SHARE_REQUEST_CODE);
    }
}
