/*
 * When the dialog from showInviteAppDialog is confirmed with a Boolean true, sends a general app
 * invite. Both the deep link and the image are null, so sendAppInvite leaves them unset.
 */
package app.invite;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

final class InviteAppDialogListener implements Listener_CompoundChange {

    @Override
    public void onCompoundChangeListener(View v, CharSequence text, int position, Object obj) {
        if (obj instanceof Boolean && (Boolean) obj) {
            String imageUrl = null;
            AppInviteHelper.sendAppInvite(APP.getCurrActivity(), APP.getString(R.string.invite_app_title), APP.getString(R.string.invite_app_message),
                    null, imageUrl, APP.getString(R.string.invite_app_calltext));
        }
    }
}
