/*
 * Writes the open-book dialog's switch state to the shakeOpenBook setting.
 * OpenBookShakeHandler.openBook reads it afterwards, so turning it off makes a later open button
 * unbind the detector.
 */
package shake;

import android.view.View;

import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.read.Config.ConfigMgr;

class OpenBookSwitchListener implements BoxCheckListener {
    final OpenBookShakeHandler owner;

    OpenBookSwitchListener(OpenBookShakeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(View view, boolean isCheck) {
        ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(isCheck);
    }
}
