/* Plain stand-in for the Facebook SDK (a sign-in and share service that is not rebuilt). */
package com.facebook;

public class GraphResponse {
    private final FacebookException error;

    public GraphResponse(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }
}
