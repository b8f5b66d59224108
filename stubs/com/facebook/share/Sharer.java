// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private final String postId;

        Result(String postId) {
            this.postId = postId;
        }
    }
}
