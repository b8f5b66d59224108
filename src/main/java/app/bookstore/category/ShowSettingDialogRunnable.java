/*
 * Shows a message-select dialog with a title, a message and the store_to_setting option array,
 * wired to SettingDialogListener. showSettingDialog posts it to the application handler with a
 * delay.
 */
package app.bookstore.category;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.read.R;

class ShowSettingDialogRunnable implements Runnable {
    final StoreChannelFragment mOwner;

    ShowSettingDialogRunnable(StoreChannelFragment owner) {
        mOwner = owner;
    }

    @Override
    public void run() {
        SimpleMsgDialogUtil.showMsgSelectDialog(mOwner.getActivity(), APP.getString(R.string.tts_dlg_restmind_title),
                APP.getString(R.string.store_to_setting_password),
                R.array.store_to_setting, new SettingDialogListener(this));
    }
}
