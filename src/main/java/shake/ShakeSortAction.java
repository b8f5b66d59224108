/*
 * Offers shelf sorting and restoring when the host is a ShakeHost that allows it and holds at
 * least three books. chooseSortUi picks the screen from the shakeSortBook and shakeRecoverBook
 * settings: the content dialog when only sorting is on, or the selectable list sortDialog when
 * recovery is on. Their buttons either run the sorter for the saved shakeSortMode through
 * buildReaderDialog or start a RestoreSortTask. The mode is kept in the general config and changed
 * through a popup on the left button of either dialog.
 */
package shake;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.BoxCheckListener;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.read.R;

import host.ShakeHost;

import java.util.ArrayList;

import app.shelf.sort.BaseSortTask;
import app.shelf.sort.ClassSortTask;
import app.shelf.sort.DateFolderSortTask;
import app.shelf.sort.RestoreSortTask;
import app.shelf.sort.TypeSortTask;

public class ShakeSortAction extends ShakeDialogAction {

    /**
     * List dialog used when recovery is enabled; showSortList creates it once and
     * readerModeClickListener handles its buttons.
     */
    public app.shake.dialog.ShakeAliquotDialog sortDialog;

    public ShakeSortAction(Activity act, ShakeDetector detect) {
        super(act, detect);
    }

    /**
     * An existing dialog is only shown again, so the labels set below match the mode only at first
     * build; later mode changes reach the label through the popup.
     */
    private void showSortDialog() {

        if (dialog != null) {
            dialog.show();
            return;
        }
        dialog = new app.shake.dialog.ShakeContentDialog(activity, R.array.lab_shake_option_btn);
        dialog.setTitle(R.string.settings_shake_sort_book);
        dialog.setTitleText2(activity.getResources().getString(R.string.settings_shake_sort_book_tip));
        dialog.setSwitchText(activity.getResources().getString(R.string.dialog_shake_sort_book_switch), true);
        dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
        int sortReaderMode = ConfigMgr.getInstance().getGeneralConfig().shakeSortMode;
        // Modes 1, 2 and 3 label the left button with the mode_color, mode_type or mode_time
        // string. Any other value keeps the prompt text and disables the right button until a mode
        // is picked.
        switch (sortReaderMode) {
            case 2:
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                break;
            case 1:
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                break;
            case 3:
                dialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                break;
            default:
                dialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                dialog.getRightButton().setEnabled(false);
                break;
        }

        // The switch in this dialog writes the shakeRecoverBook setting, which chooseSortUi reads
        // on the next shake.
        dialog.setCheckListener(new BoxCheckListener() {
            @Override
            public void onStateChanged(View v, boolean isOn) {
                ConfigMgr.getInstance().getGeneralConfig().setShakeRecoverBook(isOn);
            }
        });
        dialog.setButtonListener(dialogClickListener);

        dialog.show();
    }

    /**
     * Created with the instance, before dialog exists; dialog is read only when one of its own
     * buttons is clicked. The right button dismisses and runs the sorter for the saved mode, the
     * middle button only dismisses, and the left button opens the mode popup.
     */
    public View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == dialog.getRightButton()) {
                dialog.dismiss();
                buildReaderDialog();
            } else if (v == dialog.getMiddleButton()) {
                dialog.dismiss();
            } else if (v == dialog.getLeftButton()) {
                final ZYMenuPopWindow popWindow = new ZYMenuPopWindow(new int[]{R.string.settings_shake_sort_book_mode_color,
                        R.string.settings_shake_sort_book_mode_type, R.string.settings_shake_sort_book_mode_time});
                popWindow.setOnItemClick(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View popupView, int position, long id) {


                        popWindow.dismiss();
                        dialog.getRightButton().setEnabled(true);
                        // The item id is matched against the item string ids to choose mode 1, 2 or 3.
                        // Unknown ids leave the mode unchanged but still enable Sort.
                        if (id == R.string.settings_shake_sort_book_mode_color) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_1", null);
                        } else if (id == R.string.settings_shake_sort_book_mode_type) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_2", null);
                        } else if (id == R.string.settings_shake_sort_book_mode_time) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
                            BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_3", null);
                        }
                        // The item id is passed to setText as a string resource id for the new
                        // button label.
                        dialog.getLeftButton().setText((int) id);
                    }

                });
                // The popup lists the modes as color, type, time, but the choice is matched by
                // item id, not position.
                BEvent.gaEvent("ActivityIReaderLab", "arrange_dialog", "arrange_dialog_show", null);
                popWindow.show(v);
            }

        }
    };

    /**
     * Handles the sortDialog buttons. The right button dismisses and acts on the list's selected
     * value: 2 starts a RestoreSortTask, 1 runs the sorter for the saved mode, and any other value
     * only dismisses. The middle button dismisses, and the left button opens the same mode popup
     * as the content dialog, without analytics events.
     */
    public View.OnClickListener readerModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == getSortDialog(ShakeSortAction.this).getRightButton()) {
                getSortDialog(ShakeSortAction.this).dismiss();
                // The selected value is the mAliquotValue of the last row tapped, as stored by the
                // row listener in showSortList.
                int mode = getSortDialog(ShakeSortAction.this).getSelectedValue();
                switch (mode) {
                    case 2:
                        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_2", null);
                        startSortTask(ShakeSortAction.this);
                        break;
                    case 1:
                        BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "arrange_dialogtype_1", null);
                        buildReaderDialog();
                        break;

                }

            } else if (v == getSortDialog(ShakeSortAction.this).getMiddleButton()) {
                getSortDialog(ShakeSortAction.this).dismiss();
            } else if (v == getSortDialog(ShakeSortAction.this).getLeftButton()) {
                final ZYMenuPopWindow popWindow = new ZYMenuPopWindow(new int[]{R.string.settings_shake_sort_book_mode_color,
                        R.string.settings_shake_sort_book_mode_type, R.string.settings_shake_sort_book_mode_time});
                popWindow.setOnItemClick(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View popupView, int position, long id) {

                        popWindow.dismiss();
                        getSortDialog(ShakeSortAction.this).getRightButton().setEnabled(true);
                        if (id == R.string.settings_shake_sort_book_mode_color) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(1);
                        } else if (id == R.string.settings_shake_sort_book_mode_type) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(2);
                        } else if (id == R.string.settings_shake_sort_book_mode_time) {
                            ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(3);
                        }
                        getSortDialog(ShakeSortAction.this).getLeftButton().setText((int) id);
                    }

                });
                popWindow.show(v);
            }

        }
    };

    /**
     * Runs the sorter for shakeSortMode: 1 starts a ClassSortTask, 2 a TypeSortTask and 3 a
     * DateFolderSortTask. Nothing starts when shakeSortBook is off or the mode is any other value.
     */
    private void buildReaderDialog() {
        if (!ConfigMgr.getInstance().getGeneralConfig().shakeSortBook)
            return;
        BaseSortTask sortHandler = null;
        int mode = ConfigMgr.getInstance().getGeneralConfig().shakeSortMode;
        switch (mode) {
            case 1:
                sortHandler = new ClassSortTask();
                break;
            case 2:
                sortHandler = new TypeSortTask();
                break;
            case 3:
                sortHandler = new DateFolderSortTask();
                break;
        }
        if (sortHandler == null)
            return;
        sortHandler.setListener(new BaseSortTask.SortListener() {
            @Override
            public void onStatus(int mode) {
                // When the task reports status 3 while shakeSortFirst is set and recovery is off,
                // resetShakeSortFirst is called before a tip dialog whose OK opens
                // ActivityIReaderLab. The parameter mode here is the task's status, not the sort
                // mode.
                if (mode == 3 && ConfigMgr.getInstance().getGeneralConfig().shakeSortFirst) {
                    if (!ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
                        ConfigMgr.getInstance().getGeneralConfig().resetShakeSortFirst();
                        APP.showDialog_custom(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_shake_sort_tip), R.array.lab_goto_open_tip, new ListenerDialogEvent() {
                            @Override
                            public void onEvent(int requestCode, Object event, Object Data, int resultCode) {
                                if (event == null)
                                    return;
                                // A null event is ignored, and only true opens the lab screen.
                                boolean isOk = (Boolean) event;
                                if (isOk) {
                                    Intent intent = new Intent(activity, ActivityIReaderLab.class);
                                    activity.startActivity(intent);
                                }
                            }
                        }, true, null);
                    }
                }
            }
        });
        sortHandler.start();
    }

    /**
     * These static entry points let the anonymous listeners reach launchSortTask,
     * buildReaderDialog and the sortDialog field by passing ShakeSortAction.this.
     */
    public static void startSortTask(ShakeSortAction shake) {
        shake.launchSortTask();
    }

    public static app.shake.dialog.ShakeAliquotDialog getSortDialog(ShakeSortAction shake) {
        return shake.sortDialog;
    }

    public static void showReaderDialog(ShakeSortAction shake) {
        shake.buildReaderDialog();
    }

    /**
     * Starts a RestoreSortTask with no listener, so its completion is not reported here.
     */
    private void launchSortTask() {
        RestoreSortTask task = new RestoreSortTask();
        task.start();
    }

    /**
     * Built once: a later call only shows the existing dialog, so a different sortArray or
     * bottomBtn passed after a settings change is ignored.
     */
    private void showSortList(ArrayList<Aliquot> sortArray, int bottomBtn) {
        if (sortDialog != null) {
            sortDialog.show();
            return;
        }
        sortDialog = new app.shake.dialog.ShakeAliquotDialog(activity, bottomBtn);
        sortDialog.setTitle(R.string.settings_shake_sort_book_mode);
        // Tapping a row stores that row's mAliquotValue as the selection that the right button
        // reads.
        sortDialog.build(sortArray, Gravity.LEFT | Gravity.CENTER_VERTICAL, new ListenerSlideText() {

            @Override
            public void onSlideClick(View v) {
                Aliquot select = (Aliquot) v.getTag();
                getSortDialog(ShakeSortAction.this).setSelectedValue(select.mAliquotValue);
            }

        });

        // Uses the same mode-to-label rule as showSortDialog; a mode outside 1 to 3 disables the
        // right button until the popup sets one.
        int mode = ConfigMgr.getInstance().getGeneralConfig().shakeSortMode;
        switch (mode) {
            case 2:
                sortDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_type));
                break;
            case 1:
                sortDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_color));
                break;
            case 3:
                sortDialog.getLeftButton().setText(APP.getString(R.string.settings_shake_sort_book_mode_time));
                break;
            default:
                sortDialog.getLeftButton().setText(APP.getString(R.string.dialog_shake_sort_book_mode));
                sortDialog.getRightButton().setEnabled(false);
                break;
        }

        sortDialog.setButtonListener(readerModeClickListener);
    }

    /**
     * With both settings on, shows the full list with the lab_shake_option_btn buttons. With
     * sorting only, shows the content dialog. With recovery only, shows the list without its first
     * entry and with the alert_btn_d buttons. With neither, shows nothing.
     */
    private void chooseSortUi() {
        if (ConfigMgr.getInstance().getGeneralConfig().shakeSortBook && ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
            ArrayList<Aliquot> sortArray = IMenu.initAliquotLabSortRecover();
            showSortList(sortArray, R.array.lab_shake_option_btn);
        } else if (ConfigMgr.getInstance().getGeneralConfig().shakeSortBook) {
            showSortDialog();
        } else if (ConfigMgr.getInstance().getGeneralConfig().shakeRecoverBook) {
            ArrayList<Aliquot> sortArray = IMenu.initAliquotLabSortRecover();
            sortArray.remove(0);
            showSortList(sortArray, R.array.alert_btn_d);
        }

    }

    /**
     * Closes both dialogs, so ShakeDetector.unregister hides whichever one this action is showing.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (sortDialog != null) {
            sortDialog.dismiss();
        }
    }

    @Override
    public void onShake() {

        // Only ShakeHost activities react, and canShakeSort can veto the shake.
        if (activity instanceof ShakeHost) {
            if (!((ShakeHost) activity).canShakeSort()) {
                return;
            }
            // With fewer than three books, for example two, the shake gives a store prompt or an
            // already-in-store notice plus a 100 ms vibration, and no sort screen appears.
            if (DBAdapter.queryALLBook().size() < 3) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);

                if (activity instanceof ShakeHost && ((ShakeHost) activity).isBookStoreShowing()) {
                    app.shake.action.ShakeOpenBook.showAlreadyInStore(activity);
                } else {
                    APP.showDialog(APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.dialog_shake_sort_store_tip), new ListenerDialogEvent() {
                        @Override
                        public void onEvent(int requestCode, Object event, Object Data, int resultCode) {
                            if (event == null)
                                return;
                            boolean isOk = (Boolean) event;
                            if (isOk) {
                                app.shake.action.ShakeOpenBook.openBookStore(activity);
                            }
                        }
                    }, null);
                }
                vibrator.vibrate(100);
                return;
            }
            // With enough books, an open book store makes the shake do nothing.
            if (activity instanceof ShakeHost && ((ShakeHost) activity).isBookStoreShowing()) {
                return;
            }
            chooseSortUi();
        }
    }

}
