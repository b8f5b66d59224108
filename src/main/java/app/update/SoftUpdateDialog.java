/*
 * Shows one update-notes dialog at a time, held in a static field. It lists the stored update
 * description and wires its buttons to the confirm and close listeners. Both listeners end by
 * calling dismiss, which clears the field so the dialog can be shown again.
 */
package app.update;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import com.torbedor.read.R;

import util.AppPackageUtils;
import util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SoftUpdateDialog {

    private static ZyBaseDialog dialog;

    private static View.OnClickListener submitClickListener = new PositiveClickListener();

    private static View.OnClickListener closeClickListener = new DismissClickListener();

    /**
     * Lists the JSON description entries, skipping empty and unreadable ones.
     */
    private static class DescriptionAdapter extends BaseAdapter {
        private ArrayList<String> items = null;

        private DescriptionAdapter(JSONArray updateDescription) {
            int length = (updateDescription == null ? 0 : updateDescription.length());
            items = new ArrayList<String>();
            for (int i = 0; i < length; i++) {
                try {
                    String item = updateDescription.getString(i);
                    if (!StringUtils.isEmpty(item)) {
                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? "" : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewgroup) {
            String item = (String) getItem(position);
            TextView textView = null;
            // A new row stores its TextView as the tag, so recycled rows skip the lookup.
            if (view == null) {
                view = View.inflate(viewgroup.getContext(),
                        R.layout.soft_update_des_item, null);
                textView = (TextView) view.findViewById(R.id.soft_update_des);
            } else {
                textView = (TextView) view.getTag();
            }
            textView.setText(item);
            view.setTag(textView);
            return view;
        }
    }

    public static void show(Activity activity, String path, String desc,
            String version) {
        // A dialog that is already open or a null activity makes this call do nothing.
        if (activity != null && dialog == null) {
            dialog = new ZyBaseDialog(activity, R.style.DialogYesDimEnabled);
            dialog.setWindowAnimation(R.style.Animation_menuAnim);
            View view = View.inflate(activity, R.layout.soft_update_des, null);
            dialog.setButtonLayoutVisibility(View.GONE);
            dialog.setContentView(view);
            bindViews(view, desc, version);
            // The dialog can't be cancelled by touch or back, so only its two buttons close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // Example: a 1080x1920 display gives a 972x1280 dialog.
            dialog.setSize((int) (((double) DeviceInfor.DisplayWidth()) * 0.9D),
                    DeviceInfor.DisplayHeight() * 2 / 3);
            dialog.show();
        }
    }

    private static void bindViews(View view, String desc, String version) {
        ImageView closeBtn = (ImageView) view
                .findViewById(R.id.dialog_public_top_bar_title_close);
        TextView title = (TextView) view
                .findViewById(R.id.soft_update_title_version);
        Button submit = (Button) view.findViewById(R.id.soft_update_submit);
        ListView listView = (ListView) view
                .findViewById(R.id.soft_update_listViewId);
        try {
            // desc is the JSON array text saved by parseUpdateResponse. Malformed text leaves the
            // list empty but still shows the dialog.
            JSONArray jsonArray = new JSONArray(desc);
            DescriptionAdapter adapter = new DescriptionAdapter(jsonArray);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        title.setText(String.format(APP.getString(R.string.soft_update_des_title),
                AppPackageUtils.getAppLabel(APP.getAppContext()), version));

        submit.setOnClickListener(submitClickListener);
        closeBtn.setOnClickListener(closeClickListener);

    }

    static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared even when already null, so show can always build a fresh dialog.
        dialog = null;
    }
}
