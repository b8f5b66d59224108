package com.torbedor.iReader.Slide;

import android.app.Activity;
import android.content.Context;

import customtabs.CustomTabsUtil;
import com.torbedor.iReader.tools.LanguageUtil;

public class SlideLinks
{

    /**
     * Package name of the Facebook Android app.
     */
    public static final String FACEBOOK_PACKAGE      = "com.facebook.katana";
    public static final String FB_PAGE_CN_URL        = "https://www.facebook.com/examplepage.cn";
    public static final String FB_PAGE_EBOOK_URL     = "https://www.facebook.com/examplepage.ebook";
    public static final String FB_GROUP_TH_URL = "https://www.facebook.com/groups/1000000000000001";

    public static final String FB_PAGE_CN_APP_URL    = "fb://page/1000000000000004";
    public static final String FB_PAGE_EBOOK_APP_URL = "fb://page/1000000000000003";


    public static final String HTTP_PREFIX           = "http://";

    // protocol
    public static final String SOFT_URL              = "local://soft";
    public static final String PLUGIN_URL            = "local://plugin";
    public static final String LBS_URL               = "local://lbs";
    public static final String BARCODE_URL           = "local://barcode";
    public static final String EXPERIENCE_URL        = "local://experience";
    public static final String DOWNLOAD_URL          = "local://download";
    public static final String CLOUD_SHELF_URL       = "local://cloudshelf";
    public static final String GAME_CENTER_URL       = "local://gamecenter";
    public static final String BOOK_LIST_URL         = "local://booklist";
    public static final String IMPORT_URL            = "open://import";
    public static final String FACEBOOK_URL          = "open://facebook";
    public static final String SETTING_URL           = "open://setting";
    public static final String NIGHT_URL             = "open://night";
    public static final String SKIN_URL              = "open://skin";
    public static final String FEEDBACK_URL          = "open://feedback";
    public static final String SHARE_URL             = "open://share";
    public static final String STORE_URL             = "open://store";
    public static final String RATING_URL            = "open://rating";
    public static final String BOOKSHELF_URL         = "open://bookshelf";
    public static final String MORE_URL              = "open://more";
    public static final String OPEN_MESSAGE_URL      = "open://message";
    public static final String OPEN_VIP_URL          = "open://vip";
    public static final String FB_GROUP_KO_URL = "https://www.facebook.com/groups/1000000000000002";
    public static final String FB_GROUP_KO_APP_URL = "fb://group/1000000000000002";
    public static final String FB_GROUP_TH_APP_URL = "fb://group/1000000000000001";

    public SlideLinks()
    {
    }

    /**
     * Chooses by locale code prefix: "ko-KR" gives the Korean group, "th-TH" the Thai group,
     * "zh-TW" the Chinese page, and anything else the ebook page. It always opens the web link.
     * The context is cast to Activity, so a non-Activity context throws ClassCastException;
     * manager is passed unchanged to CustomTabsUtil.
     */
    public static void openFacebookPage( final Context context, boolean manager) {
        String finalLink;
        String currentLanguageCode = LanguageUtil.getCurrentLocaleCode();
        // 先加载 web 版页面
        if (currentLanguageCode.startsWith("zh-")) {
            finalLink = FB_PAGE_CN_URL;
        }
        else if (currentLanguageCode.startsWith("ko-")) {
            finalLink = FB_GROUP_KO_URL;
        }
        else if (currentLanguageCode.startsWith("th-")) {
            finalLink = FB_GROUP_TH_URL;
        }else {
            finalLink = FB_PAGE_EBOOK_URL;
        }

        CustomTabsUtil.openUrl((Activity) context,manager,finalLink);

    }

    public static final void consumeSlide( Slide s )
    {
    }
}
