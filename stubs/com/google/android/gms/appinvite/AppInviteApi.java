// Stand-in for Google App Invites (Play services appinvite, not served):
// looking up an invitation needs Play services, so the result always fails with "service missing".
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppInviteApi {
    AppInviteApi() {
    }

    public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity, boolean launchDeepLink) {
        final Status status = new Status(Status.SERVICE_MISSING, "Google Play services is missing");
        return new PendingResult<AppInviteInvitationResult>(new AppInviteInvitationResult() {
            @Override
            public Intent getInvitationIntent() {
                return null;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }
}
