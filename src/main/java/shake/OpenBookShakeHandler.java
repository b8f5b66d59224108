/*
 * Responds to a shake by opening a book from the shelf. onShake queries the shelf and handles an
 * empty shelf with a store prompt. Otherwise it keeps the cursor, wraps it in a ShakeOpenBook, and
 * either shows a confirmation dialog or opens a book at once through openBook. The dialog's switch
 * and buttons, handled by OpenBookSwitchListener and OpenBookClickListener, write the
 * shakeOpenBook setting and call back into openBook. That setting gates both onShake and what
 * openBook does.
 */
package shake;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.BookshelfNavigator;
import com.torbedor.iReader.lab.ActivityShakeCompatProxy;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.shake.action.ShakeOpenBook;
import app.shake.dialog.ShakeContentDialog;

public class OpenBookShakeHandler extends ShakeHandler {
    /**
     * Set only by onShake when the shelf has books; openBook uses it, so openBook must not run
     * before a shake has found books.
     */
    ShakeOpenBook shelfHelper;
    /**
     * Kept open for shelfHelper, and closed and replaced on the next shake that finds books.
     */
    private Cursor shelfCursor;

    public OpenBookShakeHandler(Activity activity, ShakeDetector shake) {
        super(activity, shake);
    }

    /**
     * Builds the dialog once per handler; later calls return at once and keep the existing
     * listeners.
     */
    private void initDialog() {
        if (dialog != null) {
            return;
        }
        dialog = new ShakeContentDialog(activity, R.array.lab_shake_open_btn);
        dialog.setTitle(R.string.settings_shake_open_book);
        dialog.setTitleText2(activity.getResources().getString(R.string.settings_shake_open_book_tip));
        dialog.setSwitchText(activity.getResources().getString(R.string.settings_shake_open_book_switch_tip), true);
        dialog.setCheckListener(new OpenBookSwitchListener(this));
        dialog.setButtonListener(new OpenBookClickListener(this));
    }

    final void openBook() {
        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_click", null);
        // Rechecked here because the dialog's switch may have turned the setting off between
        // showing the dialog and the click; in that case the detector is unbound instead of
        // opening a book.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            // In a settings screen the activity is only finished, and no book is opened.
            if (activity instanceof ActivityBaseSetting) {
                activity.finish();
            } else {
                shelfHelper.openFromShake(activity);
            }
        } else {
            detector.unbind();
        }
    }

    @Override
    public void onShake() {
        if (!ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            return;
        }
        // 代理页面，转到摇一摇中间层
        if (activity instanceof ProxyFragmentActivity) {
            Intent it = new Intent(activity, ActivityShakeCompatProxy.class);
            activity.startActivity(it);
            Util.overridePendingTransition(activity, 0, 0);
            return;
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // 查询书架上的书籍
        Cursor cursor = DBAdapter.getInstance().execRawQuery("select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder");

        // 书架上无书
        if (cursor.getCount() == 0) {
            // The cursor is closed here because it is not kept when the shelf is empty.
            cursor.close();
            // A screen that can go to the bookshelf gets the already-in-store notice; elsewhere a
            // two-button prompt offers the store through OpenBookConfirmListener.
            if (activity instanceof BookshelfNavigator && ((BookshelfNavigator) activity).canGoToBookshelf()) {
                ShakeOpenBook.showAlreadyInStore(activity);
            } else {
                APP.showTwoTextDialog(APP.getString(R.string.settings_shake_sort_book), APP.getString(R.string.dialog_shake_open_store_tip),
                        new OpenBookConfirmListener(this), null);
            }
            // 清空最近书籍记录
            SPHelperTemp.getInstance().setString("shake_sort_rencent_book", "");
            // A 300 ms vibration marks the empty-shelf case, while a shake that opens a book
            // directly vibrates for 100 ms.
            vibrator.vibrate(300);
            return;
        }

        // Closes the cursor from the previous shake before replacing it, so each handler keeps at
        // most one shelf cursor open.
        if (shelfCursor != null) {
            shelfCursor.close();
        }
        shelfCursor = cursor;
        shelfHelper = new ShakeOpenBook(cursor);

        // 显示弹窗
        if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBookDialog) {
            initDialog();
            // A shake while the dialog is already up does nothing further, although the new cursor
            // and helper have already replaced the old ones.
            if (dialog.isShowing()) {
                return;
            }
            // This path returns without vibrating, and the book opens only from a dialog button.
            dialog.show();
            return;
        }

        // 震动一次
        vibrator.vibrate(100);
        openBook();

        // 如果是进入到摇一摇中间层.
        if (activity instanceof ActivityShakeCompatProxy) {
            // Finishing removes the proxy screen that the redirect near the top of onShake
            // started.
            activity.finish();
            return;
        }
    }

    /**
     * Returns null until the first shake that shows the dialog.
     */
    public Dialog getDialog() {
        return dialog;
    }

}
