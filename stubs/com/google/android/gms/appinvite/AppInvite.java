// Stand-in for Google App Invites (Play services appinvite, not served), under the names the app's code calls:
// the entry point to the invite API (AppInvite.AppInviteApi is b).
package com.google.android.gms.appinvite;

public final class AppInvite {
    public static final AppInviteApi b = new AppInviteApi();

    private AppInvite() {
    }
}
