/*
 * Runnable that showBookShareDialog posts after its delay. When run, it shows a select dialog on
 * the current activity and passes itself to BookShareDialogListener, which reads the book field to
 * build the invite. The constants name analytics events that are logged outside this class.
 */
package app.invite;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.read.R;

final class BookShareDialogTask implements Runnable
{
    static final String GA_CATEGORY_NAME          = "mail_share_dialog";

    static final String GA_FINISH_ACTION_SHOW     = "dialog_finish_show";
    final static String GA_FINISH_ACTION_OK       = "dialog_finish_ok";

    final BookItem book;

    BookShareDialogTask(BookItem book)
    {
        this.book = book;
    }

    @Override
    public void run()
    {

        SimpleMsgDialogUtil.showMsgSelectDialog(
                                                APP.getCurrActivity(),
                                                APP.getString(R.string.read_share),
                                                APP.getString(R.string.invite_auto_show_msg),
                                                new BookShareDialogListener(this));
    }

}
