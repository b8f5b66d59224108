/*
 * Handles the answer to the local share prompt. On a Boolean true it starts the import invite
 * through showImportInviteDialog and logs the "back ok" event that pairs with the task's "back
 * show" event.
 */
package app.invite;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class LocalShareDialogListener implements Listener_CompoundChange
{
    final LocalShareDialogTask owner;

    LocalShareDialogListener(LocalShareDialogTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence text, int position, Object obj)
    {
        if (obj instanceof Boolean && (Boolean) obj)
        {
            AppInviteHelper.showImportInviteDialog();
            BEvent.gaEvent(LocalShareDialogTask.GA_CATEGORY_NAME, LocalShareDialogTask.GA_BACK_ACTION_OK, null, null);
        }
    }

}
