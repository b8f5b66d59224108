// Stand-in for Google App Invites (Play services appinvite, not served):
// the result of looking up the invitation that opened the app.
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Result;

public interface AppInviteInvitationResult extends Result {
    Intent getInvitationIntent();
}
