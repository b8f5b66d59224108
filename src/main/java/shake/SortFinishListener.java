/*
 * Reacts to status reports from a started sort task, and only status 3 matters. When the sort-tip
 * flag is still set and shake recover is off, the flag is cleared first, so the tip shows only
 * once. A dialog then offers the lab screen through GotoLabDialogListener.
 */
package shake;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import app.shelf.sort.BaseSortTask;

class SortFinishListener implements BaseSortTask.SortListener {
    final SortBookShakeHandler owner;

    SortFinishListener(SortBookShakeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(int status) {
        if (status == 3) {
            if (ConfigMgr.getInstance().getGeneralConfig().shakeSortTip && !ConfigMgr.getInstance().getGeneralConfig().shakeRecover) {
                ConfigMgr.getInstance().getGeneralConfig().closeShakeSortTip();
                APP.showTwoTextDialogWithType(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_shake_sort_tip),
                        R.array.lab_goto_open_tip, new GotoLabDialogListener(this), null);
            }
        }
    }
}
