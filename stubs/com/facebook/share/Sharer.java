/* Plain stand-in for the Facebook SDK (a sign-in and share service that is not rebuilt). */
package com.facebook.share;

public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
