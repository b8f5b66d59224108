/*
 * Handles the answer to the book share prompt. On a Boolean true it sends a book invite for the
 * owning task's book and logs the confirm event that pairs with the show event.
 */
package app.invite;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class BookShareDialogListener implements Listener_CompoundChange
{
    final BookShareDialogTask owner;

    BookShareDialogListener(BookShareDialogTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence text, int position, Object obj)
    {
        if (obj instanceof Boolean && (Boolean) obj)
        {
            AppInviteHelper.shareBookInvite(owner.book);
            BEvent.gaEvent(BookShareDialogTask.GA_CATEGORY_NAME, BookShareDialogTask.GA_FINISH_ACTION_OK, null, null);
        }
    }
}
