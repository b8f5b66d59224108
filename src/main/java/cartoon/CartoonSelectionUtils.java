/*
 * Keeps, in one static map for the whole process, the ids selected under each edit-mode key, and
 * shows the network reminder before a download. Every map access is synchronized on selectionMap
 * itself. getSelections returns the stored list itself, so reading it afterwards happens outside
 * the lock. showNetAlert picks one of three outcomes from the network type and CartoonHelper's
 * alert setting, and reports the outcome through Callback.
 */
package cartoon;

import android.app.Activity;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.torbedor.iReader.ui.extension.dialog.ResultCallback;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

/**
 * 在内存中保存各编辑模式下选中的章节ID，并负责下载前的网络提醒对话框。
 */
public class CartoonSelectionUtils
{
    /**
     * 章节编辑模式的选择状态键
     */
    public static final String CHAPTER_EDIT_KEY = "Cartoon_Chapter_Edit";
    /**
     * 下载编辑模式的选择状态键
     */
    public static final String DOWNLOAD_EDIT_KEY = "Cartoon_Download_Edit";

    /**
     * 内存中的选择状态，键是字符串，值是选中的ID列表。
     */
    public static final LinkedHashMap<String, ArrayList<Integer>> selectionMap = new LinkedHashMap<String, ArrayList<Integer>>();

    /**
     * 网络提醒的回调
     */
    public interface Callback
    {

        /**
         * Called from button 0 of the dialog and from the dialog's result callback.
         */
        public void onConfirm();

        /**
         * Called when no reminder is needed and the download can go ahead at once.
         */
        void onContinue();

        /**
         * Called from button 1 of the dialog.
         */
        void onCancelDownload();

        /**
         * Called when the network type is -1; no dialog is shown.
         */
        void onNetworkUnavailable();

        /**
         * Called just before the reminder dialog is built.
         */
        void onPrepareDialog();
    }

    /**
     * Duplicates are not checked, so adding the same id twice stores it twice.
     */
    public static void addSelection(String key, int chapterId)
    {
        synchronized (selectionMap)
        {
            if (selectionMap.containsKey(key))
            {
                selectionMap.get(key).add(chapterId);
            }
            else
            {
                ArrayList<Integer> a = new ArrayList<Integer>();
                a.add(chapterId);
                selectionMap.put(key, a);
            }
        }
    }

    public static boolean isSelected(String key, int chapterId)
    {
        synchronized (selectionMap)
        {
            // contains boxes the id and scans the list; a missing key counts as not selected.
            if (selectionMap.containsKey(key))
                return selectionMap.get(key).contains(chapterId);
            else
                return false;
        }
    }

    /**
     * 获取指定键下的选中ID列表
     * @param key
     * @return
     */
    public static ArrayList<Integer> getSelections(String key)
    {
        synchronized (selectionMap)
        {
            // Returns the stored list itself, or null when the key is absent or has been cleared.
            return selectionMap.get(key);
        }
    }

    /**
     * 设置指定键下的选中ID列表
     * @param key
     */
    public static void setSelections(String key,
                                     ArrayList<Integer> selections)
    {
        synchronized (selectionMap)
        {
            ArrayList<Integer> a;
            if (selectionMap.containsKey(key))
            {
                a = selectionMap.get(key);
            }
            else
            {
                a = new ArrayList<Integer>();
            }
            // The list stored before is refilled with the new ids, so anyone holding it from
            // getSelections sees them. The map then stores the passed list itself, and later
            // changes go to that list.
            if (a != selections)
            {
                a.clear();

                a.addAll(selections);
            }
            selectionMap.put(key, selections);
        }
    }

    /**
     * 从指定键下的列表中删除一个ID
     * @param key
     */
    public static void removeSelection(String key, Integer id)
    {
        synchronized (selectionMap)
        {
            if (selectionMap.containsKey(key))
            {
                // id is an Integer, so ArrayList.remove(Object) runs and drops only the first
                // equal element; an int here would remove by index instead.
                selectionMap.get(key).remove(id);
            }
        }
    }

    public static void clearSelections(String key)
    {
        synchronized (selectionMap)
        {
            // The whole key is dropped, so getSelections then returns null and addSelection starts
            // a new list.
            selectionMap.remove(key);
        }
    }

    /**
     * 根据当前网络状态决定是否弹出提醒对话框，并通过回调通知结果
     *
     */
    public static void showNetAlert(final Activity context, int selectedSize, final Callback callback, Boolean[] signalBlock)
    {
        int networkType = DeviceInfor.getNetType(APP.getAppContext());
        // A network type of -1 skips the dialog entirely and reports no network.
        if (networkType == -1)
        {
            callback.onNetworkUnavailable();
        }
            /**
             * 需要提醒时，弹出选择是否继续
             */
        else if (networkType != 3
                && CartoonHelper.isNetAlertEnable())
        {
            callback.onPrepareDialog();
            final ButtonDialog dialog = new ButtonDialog(context);
            // Touching outside does not dismiss the dialog, so the user has to pick a button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(R.string.tanks_tip);
            dialog.setTipTextResource(R.string.chapter_net_prompt);
            // Both the default and selected colors come from the same resource.
            int color_default = APP.getResources().getColor(
                    R.color.color_font_default_hint_dialog);
            int color_selected = APP.getResources().getColor(
                    R.color.color_font_default_hint_dialog);
            dialog.setButtonTexts(R.array.cartoon_net_alert,
                    signalBlock, APP.getResources()
                            .getColor(R.color.color_font_default_title_dialog),
                    color_selected, color_default);
            dialog.setCompoundChangeListener(new Listener_CompoundChange()
            {
                @Override
                public void onCompoundChangeListener(View view, CharSequence content,
                                                     int which, Object object)
                {
                    // Choice -1 only turns off future reminders and calls no callback; the dialog
                    // is then dismissed like any other choice.
                    if (which == -1)
                    {
                        // 不再提示
                        CartoonHelper.setNetAlertEnable(false);
                    }
                    else if (which == 0)
                    {
                        callback.onConfirm();
                    }
                    else if (which == 1)
                    {
                        callback.onCancelDownload();
                    }
                    if (dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setResultCallback(new ResultCallback()
            {
                @Override
                public void onResult(Object object)
                {
                    callback.onConfirm();
                }
            });
            // The dialog is shown only if it is not already on screen.
            if (!dialog.isShowing())
            {
                dialog.show();
            }
        }
        else
        {
            callback.onContinue();
        }
    }

}
