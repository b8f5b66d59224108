/*
 * Responds to a shake on the bookshelf by offering to sort or restore the shelf layout. onShake
 * filters by screen state and book count. showShakeOptions then uses the shakeSort and
 * shakeRecover settings to pick either the sort dialog in the inherited dialog field or the option
 * menu in menuDialog. Both are built once and reused, and their button listeners call back into
 * playSortAnimation or playIdleAnimation, which start the sort tasks. The sort mode setting (1 to
 * 3) is written by the mode popups and read when a dialog is built and when a sort starts.
 */
package shake;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.BookshelfNavigator;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.shake.action.ShakeOpenBook;
import app.shake.dialog.ShakeAliquotDialog;
import app.shake.dialog.ShakeContentDialog;
import app.shelf.sort.BaseSortTask;
import app.shelf.sort.ClassSortTask;
import app.shelf.sort.DateFolderSortTask;
import app.shelf.sort.RestoreSortTask;
import app.shelf.sort.TypeSortTask;

public class SortBookShakeHandler extends ShakeHandler {
    /**
     * Package-private so the menu's listeners can read its buttons and selected value; it stays
     * null until showSortMenu first runs.
     */
    ShakeAliquotDialog menuDialog;

    public SortBookShakeHandler(Activity activity, ShakeDetector shake) {
        super(activity, shake);
    }

    /**
     * One instance of each listener is created with the handler and shared by every showing of the
     * dialog and the menu respectively.
     */
    private View.OnClickListener dialogClickListener = new SortBookClickListener(this);
    private View.OnClickListener menuClickListener = new SortDialogClickListener(this);

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
    }


    /**
     * 摇一摇整理选项
     */
    private void showShakeOptions() {
        // For example, shakeSort true with shakeRecover false shows the sort dialog, while both
        // false shows nothing at all.
        if (ConfigMgr.getInstance().getGeneralConfig().shakeSort && ConfigMgr.getInstance().getGeneralConfig().shakeRecover) {
            // 选项菜单
            showSortMenu(IMenu.initAliquotLabSortRecover(), R.array.lab_shake_option_btn);
        } else if (ConfigMgr.getInstance().getGeneralConfig().shakeSort) {
            // 整理对话框
            showSortDialog();
        } else if (ConfigMgr.getInstance().getGeneralConfig().shakeRecover) {
            // 去掉第一项的选项菜单
            ArrayList<Aliquot> menus = IMenu.initAliquotLabSortRecover();
            // The shortened list is paired with the alert_btn_d button set rather than the option
            // button set used when both settings are on.
            menus.remove(0);
            showSortMenu(menus, R.array.alert_btn_d);
        }
    }

    /**
     * 整理对话框
     */
    private void showSortDialog() {
        // A reused dialog is shown as it stands; its left-button text and confirm state are not
        // re-read from the mode here, because the mode popup keeps them current.
        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new ShakeContentDialog(activity, R.array.lab_shake_option_btn);
        dialog.setTitle(R.string.settings_shake_sort_book);
        dialog.setTitleText2(activity.getResources().getString(R.string.settings_shake_sort_book_tip));
        dialog.setSwitchText(activity.getResources().getString(R.string.dialog_shake_sort_book_switch), true);
        // Overwritten right away by the switch below, whose default case sets this same text.
        dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                break;

            case 2:
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                break;

            case 3:
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                break;

            default:
                dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                // With no mode chosen, confirm stays disabled until a mode is picked in the popup,
                // which re-enables it.
                dialog.getRightButton().setEnabled(false);
                break;
        }
        dialog.setCheckListener(new SortBookSwitchListener(this));
        dialog.setButtonListener(dialogClickListener);
        dialog.show();
    }


    private void showSortMenu(ArrayList<Aliquot> menus, int resid) {
        // On reuse the menus and resid arguments are ignored, so the menu keeps the items and
        // buttons it was first built with.
        if (menuDialog != null) {
            menuDialog.show();
            return;
        }
        // Like showSortDialog, the menu is shown once built (build shows it) and again on reuse.
        menuDialog = new ShakeAliquotDialog(activity, resid);
        menuDialog.setTitle(R.string.settings_shake_sort_book_mode);
        // The slide listener records the tapped item's value as the menu's selection, which
        // SortDialogClickListener reads on confirm.
        menuDialog.build(menus, 19, new SortBookSlideListener(this));
        // 当前的选中的样式.
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                menuDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                break;

            case 2:
                menuDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                break;

            case 3:
                menuDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                break;

            default:
                menuDialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                menuDialog.getRightButton().setEnabled(false);
                break;
        }
        menuDialog.setButtonListener(menuClickListener);
    }


    /**
     * Starts nothing when shakeSort is off or the mode is not 1, 2 or 3; for example, mode 2
     * starts a TypeSortTask.
     */
    final void playSortAnimation() {
        if (!ConfigMgr.getInstance().getGeneralConfig().shakeSort) {
            return;
        }
        BaseSortTask sort = null;
        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                sort = new ClassSortTask();
                break;

            case 2:
                sort = new TypeSortTask();
                break;

            case 3:
                sort = new DateFolderSortTask();
                break;

            default:
                break;
        }
        if (sort == null) {
            return;
        }
        // The finish listener may show a one-time tip once the task reports status 3.
        sort.setListener(new SortFinishListener(this));
        sort.start();
    }


    /**
     * Starts a RestoreSortTask; unlike playSortAnimation, it checks no setting and attaches no
     * listener.
     */
    final void playIdleAnimation() {
        new RestoreSortTask().start();
    }

    /**
     * Only BookshelfNavigator screens react, so any other activity ignores the shake.
     */
    @Override
    public void onShake() {
        // 不是书架的状态下直接跳过
        if (activity instanceof BookshelfNavigator) {
            if (!((BookshelfNavigator) activity).isGoToBookshelf()) {
                return;
            }
            // For example, with 2 books the shake shows a store notice or prompt and vibrates;
            // with 3 or more it may show the options.
            if (DBAdapter.queryALLBook().size() < 3) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (activity instanceof BookshelfNavigator && ((BookshelfNavigator) activity).canGoToBookshelf()) {
                    ShakeOpenBook.showAlreadyInStore(activity);
                } else {
                    APP.showTwoTextDialog(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_shake_sort_store_tip), new SortStoreDialogListener(this), null);
                }
                vibrator.vibrate(100);
            } else {
                // 可以进入书架时直接跳过.
                if (activity instanceof BookshelfNavigator && ((BookshelfNavigator) activity).canGoToBookshelf()) {
                    return;
                }
                showShakeOptions();
            }
        }
    }
}
