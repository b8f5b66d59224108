/*
 * Helpers for page-tracking strings: prefix constants for page-info tags, a setter for the
 * previous-page info in a Bundle, and a function that appends a track query parameter to a URL.
 */
package app.bookstore.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.tools.LOG;

public class TrackUtil {

    public static final String prePageInfoKey = "PrePageInfo";

    //频道
    public static final String bannerPageInfoPrefix = "pp:channel_pt:banner_pi:";
    public static final String manyBooksPageInfoPrefix = "pp:channel_pt:manybooks_pi:";
    public static final String manyBooksDiaCountPageInfoPrefix = "pp:channel_pt:manybooksdiacount_pi:";
    public static final String oneBookPageInfoPrefix = "pp:channel_pt:onebook_pi:";
    public static final String oneBookTextPageInfoPrefix = "pp:channel_pt:onebooktext_pi:";
    public static final String imageTextListPageInfoPrefix = "pp:channel_pt:imagetextlist_pi:";
    public static final String imageTextPageInfoPrefix = "pp:channel_pt:imagetext_pi:";
    public static final String subjectPageInfoPrefix = "pp:channel_pt:subject_pi:";
    public static final String picturePageInfoPrefix = "pp:channel_pt:picture_pi:";

    //booklist
    public static final String bookListPageInfoPrefix = "pp:booklist_pt:pt_pi:";

    //categorylist
    public static final String categoryListPageInfoPrefix = "pp:categorylist_pt:pt_pi:";

    //chatStory
    public static final String chatStoryPageInfoPrefix = "pp:chatstory_pt:pt_pi:";

    //category
    public static final String categoryPageInfoPrefix = "pp:category_pt:pt_pi:";


    /**
     * Skips a null bundle or empty info, so the key is absent rather than holding an empty value.
     */
    public static void putPrePageInfo(Bundle bundle, String prePageInfo) {
        if (bundle == null || TextUtils.isEmpty(prePageInfo))
            return;

        bundle.putString(prePageInfoKey, prePageInfo);
    }

    /**
     * Returns url unchanged when either argument is empty; otherwise the separator depends on
     * whether a '?' is already present. For example, ".../channel?channel_id=7" with track "x"
     * becomes ".../channel?channel_id=7&track=x", while ".../list" becomes ".../list?track=x";
     * track is appended as given.
     */
    public static String appendTrack(String url, String track) {
        if (TextUtils.isEmpty(track) || TextUtils.isEmpty(url))
            return url;

        if (url.contains("?"))
            url += "&track=" + track;
        else
            url += "?track=" + track;

        LOG.I("PageTrackerUrl", url);
        return url;
    }

}
