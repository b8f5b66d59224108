/*
 * Handles button clicks in the open-book shake dialog. The right and left buttons open a book, and
 * the left one also turns off the shake-recover setting. Any other view only logs a close event.
 */
package shake;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Config.ConfigMgr;

class OpenBookClickListener implements View.OnClickListener {
    final OpenBookShakeHandler owner;

    OpenBookClickListener(OpenBookShakeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before any branch, so every click closes it.
        owner.dialog.dismiss();
        if (view == owner.dialog.getRightButton() || view == owner.dialog.getLeftButton()) {
            owner.openBook();
            // Beyond opening the book, the left button also writes false to the shake-recover
            // setting.
            if (view == owner.dialog.getLeftButton()) {
                ConfigMgr.getInstance().getGeneralConfig().setShakeRecover(false);
            }
        } else {
            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_close", null);
        }
    }
}
