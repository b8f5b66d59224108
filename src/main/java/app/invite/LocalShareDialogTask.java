/*
 * Runnable that showLocalShareDialog posts after its delay. It shows the local-book share prompt
 * on the current activity, and its listener sends the import invite on confirmation. It holds no
 * book and shares its analytics category with BookShareDialogTask.
 */
package app.invite;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.read.R;

final class LocalShareDialogTask implements Runnable
{
    static final String GA_CATEGORY_NAME          = "mail_share_dialog";

    static final String GA_BACK_ACTION_SHOW     = "dialog_back_show";
    static final String GA_BACK_ACTION_OK       = "dialog_back_ok";

    @Override
    public void run()
    {
        SimpleMsgDialogUtil.showMsgSelectDialog(
                                                APP.getCurrActivity(),
                                                APP.getString(R.string.read_share),
                                                APP.getString(R.string.invite_auto_show_local_msg),
                                                new LocalShareDialogListener(this));
    }
}
