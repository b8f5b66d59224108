// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
// DefaultAudience under the obfuscated name (c_2) that the app's code uses.
package com.facebook.login;

public enum c_2 {
    NONE, ONLY_ME, FRIENDS, EVERYONE
}
