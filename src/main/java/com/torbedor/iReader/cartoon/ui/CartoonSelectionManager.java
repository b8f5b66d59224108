/*
 * Keeps per-key lists of selected integer positions for the cartoon chapter and download edit
 * screens, and decides whether to ask before downloading over a non-preferred network. Each
 * selection method holds the lock on the one static map for its whole body, but getSelection
 * returns the live list itself. showNetworkPrompt reads the network type and reports the outcome
 * to a NetworkChoiceCallback; when it shows a dialog, that dialog's button and result listeners
 * send the answer later.
 */
package com.torbedor.iReader.cartoon.ui;

import android.app.Activity;
import android.content.res.Resources;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CartoonSelectionManager {
    /**
     * Keyed by tags such as chapterEditTag and downloadEditTag, in insertion order; a key with no
     * entry means nothing is selected.
     */
    private static final LinkedHashMap<String, ArrayList<Integer>> selectionMap = new LinkedHashMap<>();
    public static final String chapterEditTag = "Cartoon_Chapter_Edit";
    public static final String downloadEditTag = "Cartoon_Download_Edit";

    /**
     * Outcomes of showNetworkPrompt: one of onNoNetwork, onProceed or onWaitForConnection is
     * called at once, and after onProceed a button or result callback may follow.
     */
    public interface NetworkChoiceCallback {
        void onCancel();

        void onConfirm();

        void onNoNetwork();

        void onProceed();

        void onWaitForConnection();
    }

    public static final boolean containsSelection(String key, int i) {
        boolean containsKey;
        synchronized (selectionMap) {
            // An absent key reads as not selected instead of throwing.
            containsKey = selectionMap.containsKey(key) ? selectionMap.get(key).contains(i) : false;
        }
        return containsKey;
    }

    public static final ArrayList<Integer> getSelection(String key) {
        ArrayList<Integer> arrayList;
        synchronized (selectionMap) {
            arrayList = selectionMap.get(key);
        }
        return arrayList;
    }

    public static final void addSelection(String key, int i) {
        synchronized (selectionMap) {
            if (selectionMap.containsKey(key)) {
                // Duplicates are not checked, so adding the same position twice stores it twice.
                selectionMap.get(key).add(Integer.valueOf(i));
            } else {
                ArrayList<Integer> arrayList = new ArrayList<>();
                arrayList.add(Integer.valueOf(i));
                selectionMap.put(key, arrayList);
            }
        }
    }

    public static final void setSelection(String key, ArrayList<Integer> list) {
        synchronized (selectionMap) {
            ArrayList<Integer> arrayList;
            if (selectionMap.containsKey(key)) {
                arrayList = selectionMap.get(key);
            } else {
                arrayList = new ArrayList<>();
            }
            // Copying into the old list keeps references handed out earlier by getSelection up to
            // date, but the map then holds the caller's list, so later changes to that list show
            // through.
            if (arrayList != list) {
                arrayList.clear();
                arrayList.addAll(list);
            }
            selectionMap.put(key, list);
        }
    }

    public static final void removeSelection(String key, Integer num) {
        synchronized (selectionMap) {
            if (selectionMap.containsKey(key)) {
                // Takes an Integer so that List.remove(Object) removes by value, not by index;
                // only the first equal entry is removed.
                selectionMap.get(key).remove(num);
            }
        }
    }

    public static final void clearSelection(String key) {
        synchronized (selectionMap) {
            selectionMap.remove(key);
        }
    }

    public static final void showNetworkPrompt(Activity host, int i, NetworkChoiceCallback callback, Boolean[] checkState) {
        int currentNetworkType = DeviceInfor.getNetType(APP.getAppContext());
        // A type of -1 goes to onNoNetwork; type 3, or a disabled network alert setting, goes
        // straight to onWaitForConnection.
        if (currentNetworkType == -1) {
            callback.onNoNetwork();
        } else if (currentNetworkType != 3 && CartoonHelper.isNetworkAlertEnabled()) {
            // onProceed is called before the dialog is built; the user's answer arrives later
            // through NetworkChoiceDialogListener or NetworkChoiceCancelListener.
            callback.onProceed();
            ButtonDialog dialog = new ButtonDialog(host);
            dialog.setCanceledOnTouchOutside(false);
            R.string stringVar = app.resources.ResourceIds.stringIds;
            dialog.setTitle(R.string.tanks_tip);
            stringVar = app.resources.ResourceIds.stringIds;
            dialog.setTipTextResource(R.string.chapter_net_prompt);
            Resources resources = APP.getResources();
            R.color colorVar = app.resources.ResourceIds.colorIds;
            int hintColor = resources.getColor(R.color.color_font_default_hint_dialog);
            resources = APP.getResources();
            colorVar = app.resources.ResourceIds.colorIds;
            int hintColor2 = resources.getColor(R.color.color_font_default_hint_dialog);
            resources = APP.getResources();
            colorVar = app.resources.ResourceIds.colorIds;
            int titleColor = resources.getColor(R.color.color_font_default_title_dialog);
            R.array arrayVar = app.resources.ResourceIds.arrayIds;
            dialog.setButtonTexts(R.array.cartoon_net_alert, checkState, titleColor, hintColor2, hintColor);
            dialog.setCompoundChangeListener(new NetworkChoiceDialogListener(callback, dialog));
            dialog.setResultCallback(new NetworkChoiceCancelListener(callback));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            callback.onWaitForConnection();
        }
    }
}
