/*
 * Responds to a shake by opening a book from the shelf. onShake queries shelf items, keeps the
 * cursor open in shelfCursor and wraps it in an app.shake.action.ShakeOpenBook helper. Depending
 * on shakeOpenNoTip, it then either shows a confirmation dialog or opens a book at once. openBook
 * checks the shakeOpenBook setting again because the dialog's switch can turn it off, and in that
 * case it unregisters the detector.
 */
package shake;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.lab.ActivityShakeCompatProxy;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import host.ShakeHost;

public class ShakeOpenBook extends ShakeDialogAction {
    public app.shake.action.ShakeOpenBook sortBookHelper;
    /**
     * Cursor backing sortBookHelper; it is closed only when the next non-empty query replaces it.
     */
    private Cursor shelfCursor;

    public ShakeOpenBook(Activity act, ShakeDetector detect) {
        super(act, detect);
    }

    /**
     * Built once per instance; later calls keep the existing dialog and its listeners.
     */
    private void buildDialog() {
        if (dialog != null)
            return;
        dialog = new app.shake.dialog.ShakeContentDialog(activity, R.array.lab_shake_open_btn);
        dialog.setTitle(R.string.settings_shake_open_book);
        dialog.setTitleText2(activity.getResources().getString(R.string.settings_shake_open_book_tip));
        dialog.setSwitchText(activity.getResources().getString(R.string.settings_shake_open_book_switch_tip), true);
        dialog.setCheckListener(new BoxCheckListener() {
            @Override
            public void onStateChanged(View v, boolean isOn) {
                ConfigMgr.getInstance().getGeneralConfig().setShakeOpenBook(isOn);
            }
        });
        dialog.setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button dismisses first. The right and left buttons both open a book, and
                // the left one also sets shakeOpenNoTip so later shakes skip this dialog.
                dialog.dismiss();
                if (v == dialog.getRightButton() || v == dialog.getLeftButton()) {
                    openBook();
                    if (v == dialog.getLeftButton())
                        ConfigMgr.getInstance().getGeneralConfig().setShakeOpenNoTip(true);
                } else {
                    BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_close", null);
                }
            }
        });
    }

    private void openBook() {
        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_click", null);
        // Needs sortBookHelper, which onShake sets before either path reaches here. On a settings
        // screen, the screen is finished instead of opening a book.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            if (activity instanceof ActivityBaseSetting) {
                activity.finish();
            } else {
                sortBookHelper.openFromShake(activity);
            }
        } else {
            // The setting was switched off from the dialog, so shake listening stops and the
            // dialog is dismissed.
            detector.unregister();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onShake() {
        if (!ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            return;
        }
        // Fragment-proxy hosts hand off to ActivityShakeCompatProxy with no transition animation;
        // register returns early for that proxy activity.
        if (activity instanceof ProxyFragmentActivity) {
            Intent intent = new Intent(activity, ActivityShakeCompatProxy.class);

            activity.startActivity(intent);
            Util.overridePendingTransition(activity, 0, 0);
        } else {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
            // Leaves out shelf items whose shelfItemType is 3 or 4 and orders the rest by
            // shelfItemOrder.
            Cursor cursor = DBAdapter.getInstance().execRawQuery("select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder");
            int count = cursor.getCount();
            // Empty shelf: the cursor is closed, the book store is offered unless it is already
            // showing, the shake_sort_rencent_book key is cleared, and the device vibrates for 300
            // ms.
            if (count == 0) {
                cursor.close();
                if (activity instanceof ShakeHost && ((ShakeHost) activity).isBookStoreShowing()) {
                    app.shake.action.ShakeOpenBook.showAlreadyInStore(activity);
                } else {
                    APP.showDialog(APP.getString(R.string.settings_shake_sort_book), APP.getString(R.string.dialog_shake_open_store_tip), new ListenerDialogEvent() {
                        @Override
                        public void onEvent(int requestCode, Object event, Object Data, int resultCode) {
                            if (event == null)
                                return;
                            // A non-null event is cast to Boolean; only true opens the store.
                            boolean isOk = (Boolean) event;
                            if (isOk) {
                                app.shake.action.ShakeOpenBook.openBookStore(activity);
                            }
                        }
                    }, null);
                }

                SPHelperTemp.getInstance().setString("shake_sort_rencent_book", "");
                vibrator.vibrate(300L);
                return;
            }
            // The previous cursor is closed before the new one is kept, so each instance holds at
            // most one open shelf cursor.
            if (shelfCursor != null) {
                shelfCursor.close();
            }
            shelfCursor = cursor;
            sortBookHelper = new app.shake.action.ShakeOpenBook(cursor);

            if (!ConfigMgr.getInstance().getGeneralConfig().shakeOpenNoTip) {
                buildDialog();
                // A repeated shake while the dialog is up shows nothing new, although the helper
                // has already been replaced with the new cursor.
                if (dialog.isShowing())
                    return;
                dialog.show();
            } else {
                // No-tip mode: a 100 ms vibration, then the book opens directly, and a proxy host
                // is finished afterwards.
                vibrator.vibrate(100);
                openBook();
                if (activity instanceof ActivityShakeCompatProxy) {
                    activity.finish();
                }
            }
        }
    }
}
