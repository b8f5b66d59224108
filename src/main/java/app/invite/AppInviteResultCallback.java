/*
 * Receives the invite API result requested by startInviteFlow and extracts its deep link. If
 * handleDeepLink has already set ready, the link opens immediately. Otherwise it is parked in
 * pendingDeepLink for handleDeepLink to open. Unsuccessful statuses and exceptions are dropped.
 */
package app.invite;

import android.content.Intent;

import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

/**
 * 通过Google AppInvite API获取数据后的回调
 * 自动打开相应的DeepLink
 * 目前是可以打开相应的网站链接，打开相应的书籍备下载
 */
final class AppInviteResultCallback implements ResultCallback {

    @Override
    public void onResult(Result result) {
        handleInviteResult((AppInviteInvitationResult) result);
    }

    public void handleInviteResult(AppInviteInvitationResult result) {
        try {
            if (result.getStatus().isSuccess()) {
                // Extract information from the intent
                Intent intent = result.getInvitationIntent();
                String dstr = AppInviteReferral.getDeepLink(intent); // 即deeplink
                String invitationId = AppInviteReferral.getInvitationId(intent);

                if (AppInviteHelper.ready.get())
                {
                    // handled is set before opening, so handleDeepLink skips the launch Intent's
                    // copy of the same link.
                    AppInviteHelper.handled.set(true);
                    AppInviteHelper.openDeepLink(dstr);
                } else
                {
                    AppInviteHelper.pendingDeepLink = dstr;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
