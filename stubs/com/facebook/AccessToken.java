// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
// A login's token; never made here. Its getters carry the several obfuscated names the app's code calls.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private final String token;
    private final String userId;
    private final Date expires;

    AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    /** getToken. */
    public String c() {
        return token;
    }

    /** getToken. */
    public String if__3() {
        return token;
    }

    /** getToken. */
    public String do__3() {
        return token;
    }

    /** getUserId. */
    public String j() {
        return userId;
    }

    /** getUserId. */
    public String shll() {
        return userId;
    }

    /** getExpires. */
    public Date d() {
        return expires;
    }

    /** getExpires. */
    public Date story() {
        return expires;
    }
}
