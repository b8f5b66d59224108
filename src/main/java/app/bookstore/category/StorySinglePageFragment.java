/*
 * Variant of the story list with its own layout and a floating write button. onCreate copies
 * fromPage from the arguments into pageFrom, using "unknow" when the arguments or the value are
 * missing, and sends an AppsFlyer event with it. Because onCreate runs before onCreateView, the
 * adapter built in initViews receives this value. The write button opens a plugin and sends a
 * second event with the same pageFrom.
 */
package app.bookstore.category;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

public class StorySinglePageFragment extends StoryPageFragment {
    private FloatingActionButton writeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            pageFrom = argument.getString("fromPage");
            if (TextUtils.isEmpty(pageFrom)) {
                pageFrom = "unknow";
            }
        } else {
            pageFrom = "unknow";
        }
        initTrackParams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_story_single_page_layout;
    }

    @Override
    protected void initViews() {
        // The write button is wired before super.initViews, which finds the list views and builds
        // the adapter.
        writeButton = (FloatingActionButton) findViewSafe(R.id.store_chat_write_fab);
        writeButton.setTag(1);
        writeButton.setOnClickListener(new WriteButtonClickListener(this));
        super.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isTopFragment()) {
            BEvent.gaSendScreen("StorySinglePageFragment");
        }
    }

    private void initTrackParams() {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_type", pageFrom);
        AppsFlyerLib.getInstance().trackEvent(APP.getAppContext(), "ChatStoryList", eventValues);
    }

    /**
     * Called by WriteButtonClickListener after a write tap.
     */
    final void trackWriteClick() {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_type", pageFrom);
        AppsFlyerLib.getInstance().trackEvent(APP.getAppContext(), "ChatStoryWrite", eventValues);
    }


    @Override
    public String getScreenName() {
        return "StorySinglePageFragment";
    }
}
