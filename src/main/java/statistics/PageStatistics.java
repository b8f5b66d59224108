package statistics;

import android.app.Activity;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

/**
 * Reports an activity as an analytics page, named after its class: the page starts when the
 * activity resumes and ends when it pauses.
 */
public class PageStatistics {

    private String mPageName;

    public PageStatistics(Activity activity) {
        mPageName = activity.getClass().getSimpleName();
    }

    public void onPageResume(Activity activity) {
        mPageName = activity.getClass().getSimpleName();
        BEvent.umOnPageStart(mPageName);
    }

    public void onPagePause() {
        BEvent.umOnPageEnd(mPageName);
    }
}
