/*
 * Selection callback for the dialog built by ShowSettingDialogRunnable. When the selection object
 * is Boolean true, it opens ActivitySettingAbroad from the fragment's activity with slide-in and
 * slide-out animations. Any other value, including null or false, does nothing.
 */
package app.bookstore.category;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

class SettingDialogListener implements Listener_CompoundChange {
    /**
     * The runnable that built the dialog; its own mOwner is the fragment whose activity is used.
     */
    final ShowSettingDialogRunnable mOwner;

    SettingDialogListener(ShowSettingDialogRunnable owner) {
        mOwner = owner;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence name, int position, Object obj) {
        if (obj instanceof Boolean && ((Boolean) obj)) {
            Intent abroadIntent = new Intent(mOwner.mOwner.getActivity(), ActivitySettingAbroad.class);
            mOwner.mOwner.getActivity().startActivity(abroadIntent);//跳到海外模式页面
            Util.overridePendingTransition(mOwner.mOwner.getActivity(), R.anim.anim_slide_item_in,
                    R.anim.anim_slide_item_out);
        }
    }
}
