package slide;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.region.LanguageUtil;
import web.WebNavigator;

public class SlideUrls {

    public static final String FACEBOOK_APP_PACKAGE            = "com.facebook.katana";
    public static final String FACEBOOK_PAGE_NATIVE            = "fb://page/100000000000003";
    public static final String FACEBOOK_PAGE_CN                = "https://www.facebook.com/samplebooks.cn";
    public static final String FACEBOOK_GROUP_KO               = "https://www.facebook.com/groups/100000000000001";
    public static final String FACEBOOK_GROUP_TH               = "https://www.facebook.com/groups/100000000000002";

    /**
     * Plain HTTP prefix kept beside the scheme links.
     */
    public static final String HTTP_PREFIX = "http://";

    public static final String LOCAL_LBS_URL       = "local://lbs";
    public static final String FEEDBACK_URL        = "open://feedback";

    public static final String BOOKSHELF_URL       = "open://bookshelf";
    public static final String VIP_URL             = "open://vip";

    public static final String MESSAGE_URL         = "open://message";
    public static final String FACEBOOK_URL        = "open://facebook";
    public static final String STORE_URL           = "open://store";
    public static final String MORE_URL            = "open://more";

    public static final String SETTING_URL     = "open://setting";
    public static final String NIGHT_URL       = "open://night";
    public static final String SKIN_URL        = "open://skin";
    public static final String SHARE_URL       = "open://share";
    public static final String RATING_URL      = "open://rating";

    public static final String LOCAL_BOOKLIST_URL = "local://booklist";
    public static final String LOCAL_CLOUDSHELF_URL = "local://cloudshelf";
    public static final String LOCAL_EXPERIENCE_URL = "local://experience";
    public static final String LOCAL_DOWNLOAD_URL = "local://download";
    public static final String LOCAL_PLUGIN_URL = "local://plugin";
    public static final String LOCAL_SOFT_URL = "local://soft";
    public static final String LOCAL_BARCODE_URL = "local://barcode";
    public static final String LOCAL_GAMECENTER_URL = "local://gamecenter";
    public static final String IMPORT_URL = "open://import";

    public static final String FACEBOOK_STORY_PAGE   = "https://www.facebook.com/samplebooks.story/";

    public static void openFacebook(Context context, boolean isRefresh) {
        // The page is chosen by locale tag prefix: zh-, ko- and th- each map to a fixed constant.
        // Any other tag, including a bare code such as zh with no region, falls back to the
        // facebook_home_url string resource.
        String language = LanguageUtil.getLanguageTag();
        String homeUrl;
        if (language.startsWith("zh-")) {
            homeUrl = FACEBOOK_PAGE_CN;
        } else if (language.startsWith("ko-")) {
            homeUrl = FACEBOOK_GROUP_KO;
        } else if (language.startsWith("th-")) {
            homeUrl = FACEBOOK_GROUP_TH;
        } else {
            homeUrl = APP.getString(R.string.facebook_home_url);
        }
        // The context is cast to Activity, so a caller passing any other Context gets a
        // ClassCastException; isRefresh is forwarded unchanged.
        WebNavigator.open((Activity) context, isRefresh, homeUrl);
    }
}
