// Stand-in for Google App Invites (Play services appinvite, not served):
// the entry point to the invite API.
package com.google.android.gms.appinvite;

public final class AppInvite {
    public static final AppInviteApi AppInviteApi = new AppInviteApi();

    private AppInvite() {
    }
}
