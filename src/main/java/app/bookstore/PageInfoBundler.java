/*
 * Provides string key prefixes for page info and two deprecated helpers: one stores a
 * previous-page string in a Bundle, the other appends a track query parameter to a URL.
 */
package app.bookstore;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.tools.LOG;

@Deprecated
public class PageInfoBundler {

    /**
     * Constant key prefixes, each ending in a colon, kept as exact literal text.
     */
    public static final String CHANNEL_MANY_BOOKS_DISCOUNT_KEY = "pp:channel_pt:manybooksdiacount_pi:";
    public static final String CHAT_STORY_KEY = "pp:chatstory_pt:pt_pi:";
    public static final String CHANNEL_PICTURE_KEY = "pp:channel_pt:picture_pi:";
    public static final String CATEGORY_KEY = "pp:category_pt:pt_pi:";
    public static final String CHANNEL_IMAGE_TEXT_KEY = "pp:channel_pt:imagetext_pi:";
    public static final String CHANNEL_ONE_BOOK_TEXT_KEY = "pp:channel_pt:onebooktext_pi:";
    public static final String CHANNEL_IMAGE_TEXT_LIST_KEY = "pp:channel_pt:imagetextlist_pi:";
    public static final String CHANNEL_MANY_BOOKS_KEY = "pp:channel_pt:manybooks_pi:";
    public static final String CHANNEL_BANNER_KEY = "pp:channel_pt:banner_pi:";
    public static final String BOOK_LIST_KEY = "pp:booklist_pt:pt_pi:";
    public static final String CATEGORY_LIST_KEY = "pp:categorylist_pt:pt_pi:";
    public static final String CHANNEL_SUBJECT_KEY = "pp:channel_pt:subject_pi:";
    public static final String CHANNEL_ONE_BOOK_KEY = "pp:channel_pt:onebook_pi:";

    @Deprecated
    public static final String PRE_PAGE_INFO_KEY = "PrePageInfo";

    @Deprecated
    public static void putPrePageInfo(Bundle bundle, String prePageInfo) {
        // Does nothing when the bundle is null or the string is null or empty, so an existing
        // PrePageInfo entry is never overwritten with a blank.
        if (bundle != null && !TextUtils.isEmpty(prePageInfo)) {
            bundle.putString(PRE_PAGE_INFO_KEY, prePageInfo);
        }
    }

    @Deprecated
    public static String appendTrack(String url, String track) {
        // Returns url untouched, even when null, if track or url is empty; otherwise the separator
        // depends on whether a query already exists: "a?b=1" with track "x" gives "a?b=1&track=x",
        // and "a" gives "a?track=x". The track is appended without encoding.
        if (!TextUtils.isEmpty(track)) {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("?")) {
                    url = url + "&track=" + track;
                } else {
                    url = url + "?track=" + track;
                }
                LOG.I("PageTrackerUrl", url);
            }
        }
        return url;
    }

}
