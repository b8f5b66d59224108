/*
 * Receives the asynchronous batch-options response for FeeChapterWindow. Event 0 only reveals the
 * content area. Event 5 carries the JSON text, which is checked for two error codes, parsed into
 * FeeBatchOption items and posted for rendering. The content and loading views captured at
 * construction are read later by the posted tasks to swap visibility.
 */
package app.fee2;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.FeeBatchOption;
import com.torbedor.net.OnHttpsEventListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class BatchOptionsCallback implements OnHttpsEventListener {
    final FeeChapterWindow window;
    final View contentView;
    final View loadingView;

    BatchOptionsCallback(FeeChapterWindow window, View contentView, View loadingView) {
        this.window = window;
        this.contentView = contentView;
        this.loadingView = loadingView;
    }

    @Override
    public void onHttpEvent(int eventType, Object result) {
        switch (eventType) {
            case 0:
                // Skipped once the sheet has been removed and its reference cleared, so no task
                // touches a detached layout.
                if (window.chapterWindowView == null) {
                    return;
                }
                APP.postRunnable(new ShowContentTask(this));
                break;

            case 5:
                if (result == null) {
                    return;
                }
                final String json = (String) result;
                try {
                    JSONObject root = new JSONObject(json);
                    int errCode = root.optInt("code");
                    if (errCode == 100011) {
                        window.dismissSafely();
                        APP.postRunnable(new CopyrightLimitToastTask(this));
                        return;
                    } else if (errCode == 100012) {
                        window.dismissSafely();
                        APP.postRunnable(new BuyChapterLackToastTask(this));
                        return;
                    }
                    JSONObject jsonBody = root.optJSONObject("body");
                    // A missing body or options array throws inside the try and lands in the empty
                    // catch, so nothing is posted and the loading view stays shown.
                    JSONArray jsonArray = jsonBody.optJSONArray("options");

                    ArrayList<FeeBatchOption> optionList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        FeeBatchOption item = new FeeBatchOption();
                        // Absent fields default to NaN for the discount and to 0 for the value and
                        // id.
                        item.mDiscount = (float) object.optDouble("discount");
                        item.mValue = object.optInt("value");
                        item.mId = object.optInt("id");
                        optionList.add(item);
                    }

                    APP.postRunnable(new ApplyBatchOptionsTask(this, optionList));
                } catch (Exception e) {
                }
                break;
        }
    }
}
