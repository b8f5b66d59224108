// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
package com.facebook.share.model;

/** What a share dialog shares. */
public abstract class ShareContent {
    ShareContent() {
    }
}
