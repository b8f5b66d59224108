// Stand-in for Google App Invites (Play services appinvite, not served), under the names the app's code calls:
// the result of looking up the invitation that opened the app.
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public interface AppInviteInvitationResult extends Result {
    /** getStatus. */
    Status a();

    /** getInvitationIntent. */
    Intent b();
}
