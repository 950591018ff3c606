/* Plain stand-in for the Facebook SDK (a sign-in and share service that is not rebuilt). */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers a "me" request from the user of its token, later on the main looper. */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers locally from the token's own id and name, and fails any token that is no longer
     * current, unlike the real SDK, which sends the request to the Graph API.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
                callback.onCompleted(null, new GraphResponse(
                        new FacebookException("access token is missing or no longer current")));
                return;
            }
            JSONObject object = new JSONObject();
            String fields = "," + parameters.getString("fields", "id") + ",";
            try {
                if (fields.contains(",id,")) {
                    object.put("id", accessToken.getUserId());
                }
                if (fields.contains(",name,")) {
                    object.putOpt("name", accessToken.getUserName());
                }
            } catch (JSONException e) {
                callback.onCompleted(null, new GraphResponse(new FacebookException(e.toString())));
                return;
            }
            callback.onCompleted(object, new GraphResponse(null));
        });
    }
}
