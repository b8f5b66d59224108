/*
 * Shows one modal dialog at a time with update notes and two buttons: update and close. show
 * builds the dialog, stores it in the shared static updateDialog and calls bindViews. bindViews
 * fills a list from a JSON array of note strings through DescAdapter and attaches the two static
 * click listeners. Both listeners end with dismiss, which clears updateDialog so that a later show
 * call can open a new dialog.
 */
package oa;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.torbedor.iReader.ui.extension.dialog.BaseDialog;

import util.StringUtil;
import ye.VersionUtil;

public class UpdateDialogs {
    public static BaseDialog updateDialog;
    /**
     * Picks the update path by customer id: one fixed id runs SoftUpdater.runCustomerUpdate and
     * any other id runs SoftUpdater.startUpdate. If the check throws, the catch falls back to
     * startUpdate, so the tap still starts an update before the dialog is dismissed.
     */
    public static View.OnClickListener updateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            try {
                String info = Device.CUSTOMER_ID;
                if (info.equals("120161")) {
                    SoftUpdater.runCustomerUpdate();
                } else {
                    SoftUpdater.startUpdate(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                SoftUpdater.startUpdate(context);
            }
            dismiss();
        }
    };
    /**
     * If SoftUpdater reports a forced update, closing the dialog also quits the app through
     * APP.quitApp; either way the dialog is then dismissed.
     */
    public static View.OnClickListener closeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (SoftUpdater.isForceUpdate()) {
                APP.quitApp();
            }
            dismiss();
        }
    };

    public static void dismiss() {
        dismissDialog();
    }

    /**
     * Setting the field to null, even when it already was null, is what reopens the guard in show
     * for the next dialog.
     */
    public static void dismissDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        updateDialog = null;
    }

    public static void show(Activity activity, String title, String text, String titileVersion) {
        // A call while a dialog is still held returns without effect, so only one update dialog
        // exists at a time; a null activity is ignored as well.
        if (activity == null || updateDialog != null) {
            return;
        }
        updateDialog = new BaseDialog(activity, R.style.DialogYesDimEnabled);
        updateDialog.setAnimStyle(R.style.Animation_menuAnim);
        View view = View.inflate(activity, R.layout.soft_update_des, null);

        updateDialog.setTopBarVisibility(View.GONE);
        updateDialog.setContentView(view);
        bindViews(view, text, titileVersion);
        // Touching outside and the back key cannot close it, so the two buttons and their
        // listeners are the only way out.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        // The size is 90% of display width and two thirds of display height; a 1080 by 1920
        // display gives 972 by 1280 pixels.
        int witdh = (int) (DeviceInfor.DisplayWidth() * 0.9);
        int height = DeviceInfor.DisplayHeight() * 2 / 3;
        updateDialog.setDialogSize(witdh, height);
        updateDialog.show();
    }

    public static void bindViews(View view, String text, String titileVersion) {
        ImageView closeView = (ImageView) view.findViewById(R.id.dialog_public_top_bar_title_close);
        TextView updateTitleV = (TextView) view.findViewById(R.id.soft_update_title_version);
        Button submitV = (Button) view.findViewById(R.id.soft_update_submit);
        ListView listView1 = (ListView) view.findViewById(R.id.soft_update_listViewId);
        try {
            // text must be a JSON array of strings, such as ["Fix A","Fix B"]. If parsing fails,
            // the list is left without an adapter, but the title and buttons are still bound
            // below.
            JSONArray jsonArray = new JSONArray(text);
            UpdateDialogs.DescAdapter adapter = new UpdateDialogs.DescAdapter(jsonArray);
            listView1.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String curVerName = VersionUtil.getVersionName(APP.getAppContext());
        String soft_update_title = APP.getString(R.string.soft_update_des_title);
        // The format string receives the installed version name first and the offered version
        // second.
        String titleText = String.format(soft_update_title, curVerName, titileVersion);
        updateTitleV.setText(titleText);
        submitV.setOnClickListener(updateClickListener);
        closeView.setOnClickListener(closeClickListener);
    }

    /**
     * Adapter over the note strings; only non-empty entries are kept, so blank array elements
     * never become empty rows.
     */
    public static class DescAdapter extends BaseAdapter {
        public ArrayList<String> items = null;

        public DescAdapter(JSONArray jsonArray) {
            // A null array yields an empty list instead of an exception; elements that cannot be
            // read as strings are logged and skipped.
            int len = jsonArray == null ? 0 : jsonArray.length();
            items = new ArrayList<String>();
            for (int index = 0; index < len; index++) {
                try {
                    String str = jsonArray.getString(index);
                    if (!StringUtil.isNullString(str)) {
                        items.add(str);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCount() {
            int ret = items == null ? 0 : items.size();
            return ret;
        }

        @Override
        public Object getItem(int position) {
            Object obj = items == null ? "" : items.get(position);
            return obj;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup container) {
            String descStr = (String) getItem(position);
            TextView textView;
            // A newly inflated row looks up its TextView once; a recycled row takes it from the
            // tag set below, so the lookup is not repeated while scrolling.
            if (v == null) {
                Context context = container.getContext();
                v = View.inflate(context, R.layout.soft_update_des_item, null);
                textView = (TextView) v.findViewById(R.id.soft_update_des);
            } else {
                textView = (TextView) v.getTag();
            }
            textView.setText(descStr);
            v.setTag(textView);
            return v;
        }
    }
}
