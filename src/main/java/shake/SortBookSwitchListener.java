/*
 * Passes the sort dialog's switch state to the general config through setShakeSortSwitch on every
 * change; nothing else is updated here.
 */
package shake;

import android.view.View;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.read.Config.ConfigMgr;

class SortBookSwitchListener implements BoxCheckListener {
    final SortBookShakeHandler owner;

    SortBookSwitchListener(SortBookShakeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(View view, boolean isCheck) {
        ConfigMgr.getInstance().getGeneralConfig().setShakeSortSwitch(isCheck);
    }
}
