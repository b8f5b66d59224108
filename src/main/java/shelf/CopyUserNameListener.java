/*
 * Click handler that copies the signed-in account's user name to the clipboard and shows a
 * confirmation toast.
 */
package shelf;

import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.reader.ui.ToastHelper;

public class CopyUserNameListener implements View.OnClickListener {
    public final HomeUserCenterFragment fragment;

    public CopyUserNameListener(HomeUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The toast is shown before the copy call is made.
        ToastHelper.show(R.string.my_copy_clipboard);
        Util.copyTextToClipBoard(Account.getInstance().getUserName());
    }
}
