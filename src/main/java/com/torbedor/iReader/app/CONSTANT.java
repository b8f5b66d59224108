/*
 * Gathers the program's shared constants in one class of static final fields: integer codes for
 * book types, modes, options, states and flags; string keys for settings and recorded state;
 * prefixes for book positions in several formats; URI scheme prefixes; and broadcast action
 * strings. No field reads another field of this class. Every field except RUN_TIMES_KEY is given
 * by a constant expression, so other code reads the fields directly, with no call order, setup or
 * shared mutable state to respect.
 */
package com.torbedor.iReader.app;

/**
 * Every member is a static final field and no constructor is declared, so Java supplies a public
 * no-argument one; callers reach the fields through the class name and gain nothing from an
 * instance.
 */
public class CONSTANT {
    /**
     * Fields set from a literal, like these, are compile-time constants that javac copies into
     * each class that uses them, so changing a value here reaches those callers only after they
     * are recompiled as well. CODE_2 to CODE_8 share their values with BOOKTYPE_2 to BOOKTYPE_8,
     * and an int comparison cannot tell which group a value came from.
     */
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    /**
     * BOOKTYPE_PDF takes the value 12 that the BOOKTYPE_n sequence would otherwise use. With it,
     * the book type codes are -1, 1 through 23, and 25, each distinct, so a switch over them has
     * no duplicate case labels.
     */
    public static final int BOOKTYPE_PDF = 12;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    /**
     * BOOKTYPE_NONE has the same value, -1, as INVALID_VALUE and STATE_MINUS_1 further down, so
     * code that tests for -1 treats all three alike.
     */
    public static final int BOOKTYPE_NONE = -1;
    public static final int BOOKTYPE_1 = 1;
    public static final int BOOKTYPE_2 = 2;
    public static final int BOOKTYPE_3 = 3;
    public static final String KEY_HIGHLIGHT_LINE_COLOR = "HighlightColor";// 阅读界面高亮选择划线字色
    public static final int BOOKTYPE_4 = 4;
    public static final int BOOKTYPE_5 = 5;
    public static final int BOOKTYPE_6 = 6;
    public static final int BOOKTYPE_7 = 7;
    public static final int BOOKTYPE_8 = 8;
    public static final int BOOKTYPE_9 = 9;
    public static final int BOOKTYPE_10 = 10;
    /**
     * READ_PROGRESS_SCALE is 10,000,000, which fits an int, but multiplying it by any int above
     * 214 passes Integer.MAX_VALUE (2,147,483,647). For example, 215 * 10,000,000 = 2,150,000,000
     * wraps to a negative int unless the product is computed as long.
     */
    public static final int READ_PROGRESS_SCALE = 10000000;

    public static final int BOOKTYPE_11 = 11;
    public static final int BOOKTYPE_13 = 13;
    public static final int BOOKTYPE_14 = 14;
    public static final int BOOKTYPE_15 = 15;
    public static final int BOOKTYPE_16 = 16;
    public static final int BOOKTYPE_17 = 17;
    public static final int BOOKTYPE_18 = 18;
    public static final int BOOKTYPE_19 = 19;
    public static final String APP_PACKAGE_NAME_FREE = "com.chaozh.iReaderFree";
    /**
     * The literal, with its spelling "DisableAntimation", is the key itself and any lookup matches
     * it exactly; renaming the field is harmless, but editing the literal separates it from values
     * written under the old text.
     */
    public static final String DISABLE_COVER_FLOW = "DisableCoverFlow";
    public static final String DISABLE_SHELF_COVER = "DisableShelfCover";
    public static final String DISABLE_ANTIMATION = "DisableAntimation";
    public static final String SHOW_READ_PROGRESS = "showReadProgress";
    public static final String AUTO_NIGHT_MODE = "AutoNightMode";
    public static final String DISABLE_ONLINE_COVER = "DisableOnlineCover";
    public static final String DISABLE_NOTIFICATION = "DisableNotification";
    public static final String RECENT_LIST_SORT_TYPE = "RecentListSortType";
    public static final String RECENT_LIST_FILTER_TYPE = "RecentListFilterType";
    public static final String SCREEN_ORIENTATION = "ScreenOrientation";
    public static final String SCREEN_BRIGHTNESS = "ScreenBrightness";
    public static final String SCREEN_BRIGHTNESS_STEP = "ScreenBrightnessStep";
    public static final String KEEP_SCREEN_ON = "KeepScreenOn";
    public static final String RIGHT_SIDE_WIDTH = "RightSideWidth";
    public static final String FULL_SCREEN_ENABLE = "FullScreenEnable";
    public static final String RIGHT_SIDE_ENABLE = "RightSideEnable";
    public static final String FILE_BROWSER_SORT_TYPE = "FileBrowserSortType";
    public static final String FILE_BROWSER_FILTER_TYPE = "FileBrowserFilterType";
    public static final String BOOK_LIBRARY = "BookLibrary";
    public static final String SHOW_OPTION_MENU = "ShowOptionMenu";
    /**
     * The screen-off time is held under two keys, one for the hour and one for the minute, so
     * reading the time means fetching both, and a writer has to update both to keep them
     * consistent.
     */
    public static final String SCREEN_OFF_HOUR_KEY = "ScreenOffHourKey";
    public static final String SCREEN_OFF_MIN_KEY = "ScreenOffMinKey";
    public static final String IS_SHOW_UPDATE_INFO = "IsShowUpdateInfo";
    public static final String FONT_PATH = "FontPath";
    public static final String MAX_READ_MODE = "MaxReadMode";
    public static final String READER_THEME = "ReaderTheme";
    /**
     * BOOKTYPE_20 to BOOKTYPE_25 continue the sequence from above; no BOOKTYPE field takes 24, so
     * the code after BOOKTYPE_23 is BOOKTYPE_25.
     */
    public static final int BOOKTYPE_20 = 20;
    public static final int BOOKTYPE_21 = 21;
    public static final int BOOKTYPE_22 = 22;
    public static final int BOOKTYPE_23 = 23;
    public static final int BOOKTYPE_25 = 25;
    /**
     * MODE_0 to MODE_2 and OPTION_0 to OPTION_2 both hold 0, 1 and 2. As plain ints they pass
     * wherever an int is accepted, so the compiler does not stop a MODE value from being used as
     * an OPTION value, or the reverse.
     */
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;

    /**
     * Each prefix is a plain string that concatenation extends; appending an int gives, for
     * example, "/TXT_page_" + 42 = "/TXT_page_42". The TXT, PDB and EBK2 prefixes and
     * UMD_BYTE_PREFIX all start with a slash and end with an underscore, which keeps the appended
     * number apart from the word before it.
     */
    public static final String TXT_PAGE_PREFIX = "/TXT_page_";
    public static final String TXT_BYTE_PREFIX = "/TXT_byte_";
    /**
     * UMD_CHAPTER_PREFIX ends in "c" with no underscore, unlike EPUB_CHAPTER_PREFIX and
     * EBK3_CHAPTER_PREFIX, so chapter 3 gives "/UMD_c3" but "/EPUB_c_3"; code that parses such
     * strings must strip a prefix of the matching length.
     */
    public static final String UMD_CHAPTER_PREFIX = "/UMD_c";
    public static final String UMD_BYTE_PREFIX = "/UMD_byte_";
    public static final String PDB_BYTE_PREFIX = "/PDB_byte_";
    public static final String PDB_RBYTE_PREFIX = "/PDB_rbyte_";
    public static final String PDB_PAGE_PREFIX = "/PDB_page_";
    public static final String EBK2_BYTE_PREFIX = "/EBK2_byte_";
    public static final String EPUB_CHAPTER_PREFIX = "/EPUB_c_";
    /**
     * BYTE_SEPARATOR and EBK3_BYTE_PREFIX start with a vertical bar, which String.split reads as
     * regex alternation. As a raw pattern, "|b_" also matches the empty string at every position
     * and splits between characters, so splitting on it needs Pattern.quote or the escaped form
     * "\\|b_".
     */
    public static final String BYTE_SEPARATOR = "|b_";
    /**
     * EBK3_BYTE_PREFIX begins with "|" while EBK3_CHAPTER_PREFIX begins with "/", so the first
     * character alone tells the two EBK3 forms apart.
     */
    public static final String EBK3_BYTE_PREFIX = "|EBK3_byte_";
    public static final String EBK3_CHAPTER_PREFIX = "/EBK3_c_";

    public static final String BACKUP_PATH = "BackupPath";// 系统备份与恢复路径
    public static final String ICON_TYPE = "IconType";
    public static final String LAST_BROWSE_DIR = "LastBrowseDir";// 上次浏览路径
    /**
     * SKIN_FILE_NAME is a file name with an extension rather than a setting key, like
     * MB_DISSYMMERTIC_FILE, ALIPAY_APK_NAME and HUAFUBAO_APK_NAME further down.
     */
    public static final String SKIN_FILE_NAME = "zy.skin";
    public static final String THEME_WEIGHT = "ThemeWeight";// 选中主题的权重
    public static final String DAY_THUMB = "DayThumb";
    public static final String DAY_FONT_COLOR = "DayFontColor";// 选择字体颜色
    public static final String DAY_BG_COLOR = "DayBgColor";// 选择背景色
    public static final String DAY_USE_BG_IMG = "DayUseBgImg";// 可用背景图
    public static final String DAY_BG_IMG_PATH = "DayBgImgPath";// 选择背景图名
    public static final String DAY_FONT_FAMILY = "DayFontFamily";// 文字排版字体
    public static final String DAY_FONT_EN_FAMILY = "DayFontEnFamily";// 英文排版字体
    public static final String DAY_FONT_OT_FAMILY = "DayFontOtFamily";// 其它排版字体
    public static final String DAY_FONT_OT_TYPE = "DayFontOtType";// 其它排版字体字型
    public static final String DAY_INFO_FONT_COLOR = "DayInfoFontColor";// 信息字色
    public static final String DAY_INFO_BG_COLOR = "DayInfoBgColor";// 信息背景色
    public static final String DAY_INFO_FONT_FAMILY = "DayInfoFontFamily";// 信息字体
    public static final String DAY_INFO_BG_MP3 = "DayInfoBgMp3";// 信息背景MP3
    /**
     * NIGHT_MODE, ENABLE_NIGHT, AUTO_NIGHT_MODE and KEY_READ_NIGHT_PATH are four different
     * strings, so each is its own key, and setting one leaves the values under the others
     * unchanged.
     */
    public static final String NIGHT_MODE = "NightMode";// 是否阅读夜间模式
    public static final String STYLE_NAME = "StyleName";// 选中样式
    public static final String STYLE_WEIGHT = "StyleWeight";// 选中样式的权重
    public static final String STYLE_THUMB = "StyleThumb";
    public static final String LINE_SPACE = "LineSpace";// 行间距
    public static final String SECT_SPACE = "SectSpace";// 段间距
    public static final String INDENT_CHAR = "IndentChar";// 缩进字符个数
    public static final String LAYOUT_NAME = "LayoutName";// 选中布局的名字
    public static final String LAYOUT_WEIGHT = "LayoutWeight";// 选中布局的权重
    public static final String LAYOUT_THUMB = "LayoutThumb";
    public static final String SHOW_SYS_BAR = "ShowSysBar";
    public static final String SHOW_INFO_BAR = "ShowInfoBar";// 保存是否显示信息栏
    public static final String REST_INTERVAL = "RestInterval";
    public static final String EBK3_CACHE_CHAP_LEN = "Ebk3CacheChapLen";
    /**
     * The literal keeps the "Shlef" spelling of the field name. BOOK_SHLEF_CLASS_LIST and
     * BOOK_SHLEF_CLASS_NAME are separate keys, while DEFAULT_BOOK_SHELF_CLASS_LIST further down
     * holds a list-shaped value, not a key.
     */
    public static final String BOOK_SHLEF_CLASS_LIST = "BookShlefClassList";// 新建的类别列表
    public static final String BOOK_SHLEF_CLASS_NAME = "BookShlefClassName";// 新建的类别名称
    public static final String ENABLE_NIGHT = "EnableNight";
    public static final String READ_STYLE_REC = "ReadStyleRec";
    public static final String ENABLE_PUSH = "EnablePush";// 推送设置
    public static final String ENABLE_APP_LOCK = "EnableAppLock";// 应用锁开关
    public static final String APP_LOCK_PASSWORD = "AppLockPassword";// 应用锁密码
    // 调试开关
    public static final String ENABLE_DRAW_RENDER_AREA = "EnableDrawRenderArea";// 排版区域
    public static final String ENABLE_DRAW_MARGIN_AREA = "EnableDrawMarginArea";// 页边距
    public static final String ENABLE_DRAW_SECT_AREA = "EnableDrawSectArea";// 段间距
    public static final String ENABLE_DRAW_LINE_AREA = "EnableDrawLineArea";// 行间距
    /**
     * READ_MODE, MAX_READ_MODE, CARTOON_READ_MODE and COMIC_READ_MODE are distinct keys, so a
     * value stored under one is not seen through the others.
     */
    public static final String READ_MODE = "ReadMode";
    public static final String FONT_SIZE = "FontSize";
    public static final String USE_THEME_FILE = "UseThemeFile";
    public static final String USE_STYLE_FILE = "UseStyleFile";
    public static final String USE_LAYOUT_FILE = "UseLayoutFile";
    public static final String USE_THEME_TYPE = "UseThemeType";

    public static final String AUTO_BRIGHTNESS = "AutoBrightness";
    public static final String BRIGHTNESS = "Brightness";
    public static final String SHOW_LAST_LINE = "ShowLastLine";
    public static final String VOLUME_KEY = "VolumeKey";
    public static final String ENABLE_REAL_BOOK = "EnableRealBook";
    public static final String SCREEN_DIRECTION = "ScreenDirection";
    public static final String DAY_THEME_NAME = "DayThemeName";// 保存主题名
    public static final String ACTION_GO_MARKET = "goMarket";
    /**
     * The margin keys for the "One" set sit apart from each other: top here, bottom on the next
     * line, and left and right further down beside ACTION_GO_BOOKSTORE.
     */
    public static final String MARGIN_T_ONE = "MarginTOne";

    public static final String MARGIN_B_ONE = "MarginBOne";
    public static final String ENABLE_TWO_PAGE = "EnableTwoPage";
    public static final String ENABLE_CUSTOM_LIGHT_UP = "EnableCustomLightUp";
    public static final String ENABLE_REST_MIND = "EnableRestMind";
    public static final String ENABLE_SHOW_SYS_BAR = "EnableShowSysBar";
    public static final String ENABLE_SHOW_IMMERSIVE = "EnableShowImmersive";// 沉浸式开关
    public static final String ENABLE_INDENT = "EnableIndent";// 首行缩进
    public static final String ENABLE_SHOW_TOP_INFO_BAR = "EnableShowTopInfoBar";// 阅读Top Bar开关
    public static final String ENABLE_SHOW_BOTTOM_INFO_BAR = "EnableShowBottomInfoBar";// 阅读Bottom Bar开关
    public static final String ENABLE_AUTO_SCROLL = "EnableAutoScroll";// 自动滚屏开关
    public static final String ENABLE_SHOW_BATTERY_NUMBER = "EnableShowBatteryNumber";// 电池电量百分比开关
    public static final String ENABLE_FULL_SCREEN_NEXT_PAGE = "EnableFullScreenNextPage";
    public static final String ENABLE_OPEN_GL = "EnableOpenGL";// 是否开启OpenGL特效
    public static final String ENABLE_CHM_ZOOM = "EnableChmZoom";
    public static final String ENABLE_SHOW_POSITION_BY_PAGE = "EnableShowPositionByPage";// 进度显示页码
    public static final String CUSTOM_LIGHT_UP_TIME = "CustomLightUpTime";
    public static final String REST_MIND_TIME = "RestMindTime";

    public static final String CUSTOM_READ_PROG_STYLE = "CustomReadProgStyle";

    public static final String BOOK_EFFECT_MODE = "BookEffectMode";
    public static final String AUTO_SCROLL_MODE = "AutoScrollMode";

    public static final String AUTO_SCROLL_SPEED = "AutoScrollSpeed";
    public static final String AUTO_CLOUD_SYSCH = "AutoCloudSysch";
    public static final String AUTO_TURN_PAGE = "AutoTurnPage";

    public static final String READ_FIRST_OPEN = "ReadFirstOpen";
    public static final String READ_FIRST_FINISH = "ReadFirstFinish";
    public static final String REAL_BOOK_ONE = "RealBookOne";
    public static final String REAL_BOOK_TWO = "RealBookTwo";
    public static final String REAL_BOOK_SCROLL = "RealBookScroll";
    /**
     * The literal is "InfoBarHEIGHT" with an upper-case tail, and the key match is case-sensitive,
     * so "InfoBarHeight" names a different entry.
     */
    public static final String INFO_BAR_HEIGHT = "InfoBarHEIGHT";
    /**
     * The padding keys form a grid of sides L, R, T and B by layouts One, Two and Scroll, twelve
     * in all, named "Padding" + side + layout; the margin keys follow the same pattern. So
     * "Padding" + "L" + "Two" built at run time equals PADDING_L_TWO under String.equals.
     */
    public static final String PADDING_L_ONE = "PaddingLOne";
    public static final String PADDING_R_ONE = "PaddingROne";
    public static final String PADDING_T_ONE = "PaddingTOne";
    public static final String PADDING_B_ONE = "PaddingBOne";
    public static final String PADDING_L_TWO = "PaddingLTwo";
    public static final String PADDING_R_TWO = "PaddingRTwo";
    public static final String PADDING_T_TWO = "PaddingTTwo";
    public static final String PADDING_B_TWO = "PaddingBTwo";
    public static final String PADDING_L_SCROLL = "PaddingLScroll";
    public static final String PADDING_R_SCROLL = "PaddingRScroll";
    public static final String PADDING_T_SCROLL = "PaddingTScroll";
    public static final String PADDING_B_SCROLL = "PaddingBScroll";
    public static final String MARGIN_L_SCROLL = "MarginLScroll";
    public static final String MARGIN_R_SCROLL = "MarginRScroll";
    public static final String MARGIN_T_SCROLL = "MarginTScroll";
    public static final String MARGIN_B_SCROLL = "MarginBScroll";
    public static final String MARGIN_L_TWO = "MarginLTwo";
    public static final String MARGIN_R_TWO = "MarginRTwo";
    public static final String MARGIN_T_TWO = "MarginTTwo";
    public static final String MARGIN_B_TWO = "MarginBTwo";

    public static final String MARGIN_L_ONE = "MarginLOne";
    public static final String MARGIN_R_ONE = "MarginROne";

    public static final String ACTION_GO_BOOKSTORE = "goBookstore"; // 跳转到书城

    public static final String USER_PASSWORD = "Password";
    public static final String USER_TYPE = "UserType";// 用户账户类别
    /**
     * The user keys are spread out: USER_PASSWORD, USER_TYPE, USER_ID, NICKNAME, USER_AVATAR and
     * USER_ZY here, with USER_NAME further down beside ACTION_GO_LOCAL.
     */
    public static final String USER_ID = "UserID";
    public static final String NICKNAME = "Nickname";
    public static final String USER_AVATAR = "UserAvatar";
    public static final String USER_ZY = "UserZy";

    public static final String ALIPAY_ACCESS_CODE = "Alipayaccesscode";
    public static final String AT = "AT";
    public static final String ONLINE_SHOW_IMAGE = "OnlineShowImage";
    /**
     * VERSION_CHECK_DATE and VERSION_TIP_DATE are separate keys, so recording one date leaves the
     * other unchanged. In this group, only VERSION_UPDATE_TYPE uses underscores in its literal.
     */
    public static final String VERSION_CHECK_DATE = "VersionCheckDate";
    public static final String VERSION_APP_ID = "VersionAppID";
    public static final String VERSION_LASTEST = "VersionLastest";
    public static final String VERSION_INFO = "VersionInfo";
    public static final String VERSION_URL = "VersionURL";
    public static final String VERSION_TIP_DATE = "VersionTipDate";
    public static final String VERSION_UPDATE_TYPE = "Version_Update_Type";
    public static final String FILE_DOWNLOAD_INIT = "FileDownloadInit";
    public static final String HAS_ADD_SHOR_CUT = "HasAddShorCut";
    public static final String READ_RECORD = "ReadRecord";
    public static final String IREADER_VERSION = "iReader_version";
    public static final String IREADER_VERSION_TASK_USE = "iReader_version_task_use";
    public static final String DIR_TEMP_VERSION = "dir_temp_version";

    public static final String ADMANAGER_FIRST_INIT = "admanager_first_init";
    public static final String IREADER_STORE_URI = "iReaderStore://";
    public static final String IREADER_VIDEO_URI = "iReaderVideo://";
    public static final String IREADER_AD_VIDEO_URI = "iReaderAdVideo://";
    public static final String IREADER_AUDIO_URI = "iReaderAudio://";
    public static final String IREADER_APP_URI = "iReaderApp://";
    public static final String IREADER_CHAP_URI = "iReaderChap://";
    public static final String IREADER_EPUB_URI = "iReaderEpub://";

    /**
     * The rating keys are independent entries. RATING_GET_TICKET's literal reads
     * "RatinggGetTicket" with a doubled g, and lookups use that literal, not the field name.
     */
    public static final String READ_FIRST_COUNT = "ReadFirstCount";
    public static final String RATING_WIFI_IMPORT = "RatingWifiImport";
    public static final String RATING_LOCAL_IMPORT = "RatingLocalImport";
    public static final String RATING_GET_TICKET = "RatinggGetTicket";
    public static final String RATING_CHECK_IN = "RatingCheckIn";
    public static final String RATING_ADD_BOOK = "RatingAddBook";
    public static final String RATING_FIRST_BACK = "RatingFirstBack";
    public static final String RATING_BACK_COUNT = "RatingBackCount";
    public static final String RATING_READ_FINISH = "RatingReadFinish";
    public static final String RATING_BOOK_SHELF = "RatingBookShelf";
    public static final String FIRST_DELETE_BOOK = "FirstDeleteBook";// 第一次删除书籍开关
    public static final String AUTO_SHOW_INVITE = "AutoShowInvite";
    public static final String INVITE_READ_SHARE = "InviteReadShare";
    public static final String INVITE_BACK_SHARE = "InviteBackShare";
    public static final String EBK_DRM_KEY = "dalbeTo";
    public static final String NATIVE_SIGN = "nativeSign";
    public static final String IS_SHOW_GIFT = "isShowGift";
    public static final String IS_USE_COLD_LAUNCH = "isUseColdLaunch";
    public static final String IS_USE_ADMOB_PRIORITY = "isUseAdmobPriority";
    public static final String TTS_MODE = "TTSMode";
    public static final String TTS_SPEED = "TTSSpeed";
    public static final String TTS_VOICE_L = "TTSVoiceL";
    public static final String TTS_VOICE_O = "TTSVoiceO";
    public static final String TTS_REST_MIND_TIME = "TTSRestMindTime";// 听书休息提醒
    public static final String TTS_EXIT_TIMEOUT = "TTSExitTimeout";// 听书定时退出

    public static final String USER_NAME = "UserName";
    public static final String ACTION_GO_LOCAL = "goLocal";

    /**
     * FLAG_BYTE_2 to FLAG_BYTE_4 are bytes, as is FLAG_BYTE_1 further down beside
     * ACTION_SMS_SEND_RESULT. Comparing one with an int promotes it to int, and assigning it to a
     * byte variable needs no cast.
     */
    public static final byte FLAG_BYTE_2 = 2;
    public static final byte FLAG_BYTE_3 = 3;
    public static final byte FLAG_BYTE_4 = 4;
    public static final String RECOMMEND_CLICKED = "RecommendClicked";
    public static final String KEY_AVATAR_MODIFIED = "KEY_AVATAR_MODIFIED";
    public static final String LOGIN_REMIND_TIME = "login_remind_time";
    public static final String GOTO_STORE_REMIND_TIME = "goto_store_remind_time";
    /**
     * The SMS login keys come in pairs, a channel key and a format key for each of four cases; the
     * "unknow" spelling is part of both literals.
     */
    public static final String LOGIN_SMS_CHANNEL_UNKNOW = "login_sms_channel_unknow";
    public static final String LOGIN_SMS_CHANNEL_CMCC = "login_sms_channel_cmcc";
    public static final String LOGIN_SMS_CHANNEL_UNICOM = "login_sms_channel_unicom";
    public static final String LOGIN_SMS_CHANNEL_TELECOM = "login_sms_channel_telecom";
    public static final String LOGIN_SMS_FORMAT_UNKNOW = "login_sms_format_unknow";
    public static final String LOGIN_SMS_FORMAT_CMCC = "login_sms_format_cmcc";
    public static final String LOGIN_SMS_FORMAT_UNICOM = "login_sms_format_unicom";
    public static final String LOGIN_SMS_FORMAT_TELECOM = "login_sms_format_telecom";
    public static final String IS_FIRST_BRIGHT_TIP = "is_first_bright_tip";
    public static final String FIRST_GET_BRIGHT = "first_get_bright";
    public static final String FBAD_APPID = "fbad_appid";
    public static final String KEY_EBK3_SCAN = "KEY_EBK3_SCAN";
    public static final String KEY_UZIP_HYQH = "KEY_UZIP_HYQH";
    public static final String KEY_UZIP_CHARISSIL = "KEY_UZIP_CHARISSIL";
    public static final String ALL_BOOKS_CLASS_NAME = "\u5168\u90e8\u56fe\u4e66";
    /**
     * The list literal leaves its keys and the className value unquoted, a form strict JSON
     * grammar does not allow, so reading it needs a parser that accepts unquoted tokens; classType
     * reads as the number 0.
     */
    public static final String DEFAULT_BOOK_SHELF_CLASS_LIST = "[{className:\u5168\u90e8\u56fe\u4e66,classType:0}]";
    public static final String NEW_TYPE = "newType";
    public static final String LAST_TYPE = "lastType";
    /**
     * The broadcast action strings use the "com.torbedor.iReader." namespace. A receiver gets an
     * intent only when its filter action equals the sent string exactly, including case; for
     * example "download.Change" has a capital C.
     */
    public static final String NET_CHANGE_ACTION = "com.torbedor.iReader.net.change";

    /**
     * All three literals spell "Lastlocal" with a lower-case l, so a key typed as "LastLocal..."
     * names a different entry.
     */
    public static final String LAST_LOCAL_NEW_PATH = "LastlocalNewPath";
    public static final String LAST_LOCAL_ROOT_PATH = "LastlocalRootPath";
    public static final String LAST_LOCAL_COVER_PATH = "LastlocalCoverPath";
    public static final String FILE_SORT_TYPE = "fileSortType";// 保存用户的文本文档排序方式
    public static final String FILE_SORT_TYPE_INDEX = "fileSortTypeIndex";// 保存用户的文本文档排序序列
    public static final String LOCAL_SETTING_PATH = "localSettingPath";// 自定义书本路径
    public static final String LOCAL_SETTING_IMAGE_PATH = "localSettingImagePath";// 自定义书本封面
    public static final String URL_BACK_UP = "Url_BackUp";
    public static final String URL_RESTORE = "Url_Restore";

    public static final String BOOK_RECOMMEND_UPDATE_DELAY = "BookRecommendUpdateDelay";

    public static final int VALUE_96 = 96;
    public static final int VALUE_106 = 106;
    public static final String KEY_READ_ENABLE_ANNOTATION = "KEY_READ_ENABLE_ANNOTATION";
    public static final String KEY_READ_NIGHT_PATH = "KEY_READ_NIGHT_PATH";// 夜间模式切换
    public static final String KEY_PROTECT_EYES_MODE = "KEY_PROTECT_EYES_MODE";// 护眼模式
    public static final String KEY_PROTECT_EYES_POP = "KEY_PROTECT_EYES_POP";// 护眼模式第一次弹出提示
    public static final String KEY_PROTECT_EYES_COLOR = "KEY_PROTECT_EYES_COLOR";// 护眼模式颜色配置
    public static final String KEY_PROTECT_EYES_INTENSITY = "KEY_PROTECT_EYES_INTENSITY";// 护眼模式强度
    public static final String KEY_PROTECT_EYES_DIM = "KEY_PROTECT_EYES_DIM";
    public static final String KEY_LANGUAGE = "KEY_LANGUAGE";// 多语言
    public static final String KEY_HVLAYOUT = "KEY_HVLAYOUT";// 横版竖版布局切换
    public static final byte FLAG_BYTE_1 = 1;
    public static final String ACTION_SMS_SEND_RESULT = "com.torbedor.iReader.smssendresult";
    /**
     * DOWNLOAD_CHANGE_ACTION and DOWNLOAD_INSTALL_ACTION share the "download." segment with the
     * six actions further down. Intent filter actions have no wildcards, so a filter for every
     * download event must list each string.
     */
    public static final String DOWNLOAD_CHANGE_ACTION = "com.torbedor.iReader.download.Change";
    public static final String DOWNLOAD_INSTALL_ACTION = "com.torbedor.iReader.download.Install";

    public static final String ONLINE_SHOP_PRODUCTS_COUNT = "online_shop_products_count";
    public static final String IS_DIFF_UPDATE = "isDiffUpdate";// 是否是差分更新
    public static final String UPDATE_URL = "updateURL";// 更新url
    public static final String CRM = "crm";
    public static final String NEW_PAINT_NUM = "new_paint_num";
    public static final String CHAPTER_SORT = "chapter_sort";
    public static final String CARTOON_NET_ALERT = "cartoon_net_alert";
    public static final String CARTOON_BOTTOM_INFO = "cartoon_bottom_info";
    public static final String DCLICK_ZOOMABLE = "DclickZoomable";
    public static final String SENSOR_ENABLE = "SensorEnable";
    public static final String SCREEN_PORTRAIT = "ScreenPortrait";
    public static final String MENU_GUIDE_P = "MenuGuide_p";
    public static final String MENU_GUIDE_L = "MenuGuide_l";
    public static final String MENU_GUIDE_FUNCTION = "MenuGuideFunction";

    public static final String CARTOON_GUIDE_CHAPTER_DOWNLOAD = "CartoonGuideChapterDownload";
    public static final String CARTOON_READ_MODE = "CartoonReadMode";
    public static final String COMIC_READ_MODE = "ComicReadMode";
    /**
     * The literal "BookLordeTiaMode" differs from the field name; lookups match the literal.
     */
    public static final String BOOK_SHELF_SORT_MODE = "BookLordeTiaMode";
    public static final String IS_FROM_READ_PAGE = "isFromReadPage";//判断是否从阅读页面启动

    public static final String PUSH_TURNON = "push_turnon";
    public static final String HEADSET_LISTEN = "headset_listen";
    public static final String FB_PLACEMENT_ID = "fb_placementid";
    public static final String TTS_NET_TIP = "tts_net_tip";
    public static final String UNINSTALL_INFO = "UninstallInfo";

    // 听书相关Action广播
    public static final String TTS_PLAY_ACTION = "com.torbedor.iReader.tts.play";
    /**
     * TTS_PLAY_ACTION and TTS_EXIT_ACTION differ only in their last segment, so a receiver
     * handling both has to list both and branch on Intent.getAction().
     */
    public static final String TTS_EXIT_ACTION = "com.torbedor.iReader.tts.exit";

    /**
     * The literal ends "unpluged" with one g, and each of the four media-button actions has its
     * own final word after "mediabutton.", so a sender and a receiver must use the same constant
     * to meet.
     */
    public static final String MEDIABUTTON_UNPLUGGED_ACTION = "com.torbedor.iReader.mediabutton.unpluged";
    public static final String MEDIABUTTON_NEXT_ACTION = "com.torbedor.iReader.mediabutton.nextmedia";
    public static final String MEDIABUTTON_PREV_ACTION = "com.torbedor.iReader.mediabutton.prevmedia";
    public static final String MEDIABUTTON_PLAY_ACTION = "com.torbedor.iReader.mediabutton.playmedia";

    /**
     * These key literals differ in case style: "bookid" and "percent" are lower case, while
     * "FileName", "PackageName" and "DownloadType" are capitalized. Each must be used exactly as
     * written.
     */
    public static final String BOOK_ID = "bookid";
    public static final String PERCENT = "percent";
    public static final String FILE_NAME = "FileName";
    public static final String PACKAGE_NAME = "PackageName";
    public static final String DOWNLOAD_TYPE = "DownloadType";
    public static final int FLAG_1 = 1;

    public static final String BOOKSHELF_EBOOK_COVER = "bookshelf_ebook_cover";
    public static final String BOOKSHELF_FOLDER_COVER = "bookshelf_folder_cover";
    public static final String BOOKSHELF_PLUS_COVER = "bookshelf_plus_cover";
    public static final String BOOKSHELF_MENU_BUTTON = "bookshelf_menu_button";
    public static final String BOOKSHELF_SIDEBAR_BUTTON = "bookshelf_sidebar_button";
    public static final String RECOMMEND_EBOOK = "recommend_ebook";
    public static final String RECOMMEND_AD = "recommend_ad";
    /**
     * The literal keeps "bookself" as spelled, unlike the "bookshelf_" literals above it, so a
     * prefix check for "bookshelf_" does not match it.
     */
    public static final String BOOKSELF_FOLDER_EBOOK_COVER = "bookself_folder_ebook_cover";

    // 下载相关Action广播
    public static final String DOWNLOAD_WAIT_ACTION = "com.torbedor.iReader.download.Wait";
    /**
     * Wait, Start, Pause, Error, Finish and Cancel are six distinct actions; nothing in the
     * strings orders them, so the order in which they are sent is decided by the sender, not by
     * these values.
     */
    public static final String DOWNLOAD_START_ACTION = "com.torbedor.iReader.download.Start";
    public static final String DOWNLOAD_PAUSE_ACTION = "com.torbedor.iReader.download.Pause";
    public static final String DOWNLOAD_ERROR_ACTION = "com.torbedor.iReader.download.Error";
    public static final String DOWNLOAD_FINISH_ACTION = "com.torbedor.iReader.download.Finish";
    public static final String DOWNLOAD_CANCEL_ACTION = "com.torbedor.iReader.download.Cancel";

    // 插入数据库相关Action广播
    public static final String BOOK_2_DB_INSERT_ACTION = "book_2_db_insert";

    public static final int COUNT_2 = 2;
    public static final String STATE_LANUCH_STATE = "state_lanuch_state";
    public static final int COUNT_41 = 41;
    /**
     * MB_DISSYMMERTIC_FILE is a file name ending in ".txt", not a setting key.
     */
    public static final String MB_DISSYMMERTIC_FILE = "mb_dissymmertic.txt";
    public static final String KEY_SORT_TIP = "key_sort_tip";
    public static final String KEY_SORT_LIGHT = "key_sort_light";
    public static final String OPEN_STORE_TIME = "open_store_time";
    public static final String CHAT_STORY_SORT = "chat_story_sort";

    public static final int CODE_100011 = 100011;
    public static final int CODE_100012 = 100012;
    public static final String TTS_PLUG_VERSION = "tts_plug_version";
    public static final String RED_POINT_JSON = "redPointJson";
    public static final String BOOK_SHELF_CONTENT = "book_shelf_content";
    public static final String STORE_AD_CONTENT = "store_ad_content";
    public static final String NOTIFY_CLOSE_REOPEN = "notify_close_reopen";

    public static final String PERSIONAL_VIP_POINT = "persional_vip_point";
    public static final String IS_UNSTALL_PDF = "is_unstall_pdf";
    public static final String LOGIN_SAVE = "login_save";// 登录
    public static final String NET_DIAGNOSE_COUNT = "netDiagnoseCount";
    public static final String NET_DIAGNOSE_TIME = "netDiagnoseTime";
    public static final String NET_DOWN_FILE_COUNT = "netDownFileCount";
    public static final String NET_DOWN_FILE_TIME = "netDownFileTime";
    public static final String NEW_TTS_LABEL = "newTtsLabel";
    public static final String REGISTER_INTERVAL = "registerInterval";
    public static final String USER_IS_NEW = "UserIsNew";
    /**
     * Unlike the other fields, this name is in lower case with underscores. Its literal starts
     * "com.torbedor.readFree" rather than the "com.torbedor.iReader." used by the broadcast
     * actions.
     */
    public static final String com_torbedor_readFree_pull_msgcenter_num = "com.torbedor.readFree_pull_msgcenter_num";
    public static final String USER_SOLUTION_ID = "user_solution_id";// 用户解决方案id

    public static final String USER_LANGUAGE = "user_language";
    public static final String USER_SALES_TAG = "user_sales_tag";
    public static final String USER_LOCALE = "user_locale";
    /**
     * SOURCE_APP_ID is a String, not an int, so comparing it with another string needs equals, and
     * arithmetic needs parsing first.
     */
    public static final String SOURCE_APP_ID = "5993870";
    public static final int INVALID_VALUE = -1;

    // 抖动相关SharedKey
    public static final String SHAKE_OPEN_BOOK = "shake_open_book"; // 抖动打开最近书籍
    /**
     * Each shake option is its own key: opening, sorting, recovering, jumping to the store or
     * cartoon, and the count of dialogs shown, so turning one on leaves the rest unchanged.
     */
    public static final String SHAKE_OPEN_NO_TIP = "shake_open_no_tip";
    public static final String SHAKE_SORT_BOOK = "shake_sort_book"; // 抖动书籍排序
    public static final String SHAKE_RECOVER_BOOK = "shake_recover_book";

    public static final String SHAKE_SORT_MODE = "shake_sort_mode"; // 抖动书架排序模式
    /**
     * The literal spells "rencent"; a lookup written with the usual spelling names a different
     * entry.
     */
    public static final String SHAKE_SORT_RENCENT_BOOK = "shake_sort_rencent_book"; // 抖动书架排序最近阅读
    public static final String SHAKE_TO_BOOK_STORE = "shake_to_book_store"; // 抖动跳书城
    public static final String SHAKE_TO_CARTOON = "shake_to_cartoon";
    public static final String SHAKE_SORT_FIRST = "shake_sort_first";
    public static final String SHAKE_DIALOG_TIMES = "shake_dialog_times"; // 抖动提示次数

    //Notification相关SharedKey
    public static final String NOTICE_UPDATE = "notice_update";// 版本更新
    /**
     * Each notice category has its own key, so turning one notice kind on or off leaves the others
     * unchanged.
     */
    public static final String NOTICE_RECOMMEND = "notice_recommend";
    public static final String NOTICE_ACTIVITY = "notice_activity";
    public static final String NOTICE_TICKET = "notice_ticket";
    public static final String NOTICE_SIGN = "notice_sign"; // 签到提醒

    public static final String COMPETITOR_REPORT = "competitor_report";
    /**
     * STATE_MINUS_1, STATE_0 and STATE_1 name -1, 0 and 1 as plain ints, so any other int is
     * accepted where one is expected, and a test such as value > STATE_0 covers only STATE_1 among
     * them.
     */
    public static final int STATE_MINUS_1 = -1;
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;

    public static final String SDCARD_BOOK_2_SHELF = "sdcard_book_2_shelf";
    public static final String USER_GET_GIFT_STATUS = "UserGetGiftStatus"; // 用户领取礼包状态
    /**
     * INTERVAL_SHOW_PREFIX ends in an underscore and is meant to be extended; appending 7 gives
     * "IntervalShow_7", so each suffix yields a separate key.
     */
    public static final String INTERVAL_SHOW_PREFIX = "IntervalShow_";
    public static final String INTERVAL_USER = "IntervalUser";
    /**
     * The literal spells "Fisrt"; lookups use that exact text.
     */
    public static final String IS_FISRT_SORT_SHOW = "isFisrtSortShow";
    public static final String RECHARGE_SOURCE = "rechargesource";
    public static final String GCM_PUSH_TOKEN = "gcm_push_token";
    public static final String FIRST_GOTO_STORE = "firstGotoStore";// 第一次跳转到网络书城
    public static final String TOTAL_RUN_TIMES = "totalRunTimes";
    public static final String LAST_LAUNCH_TIME = "lastLaunchTime";
    public static final String IS_COLLECTION_APP = "isCollectionApp";
    public static final String IS_BACKGROUND_KILL = "isBackgroundKill";// 是否后台被杀死
    public static final String DIALOG_TIP_JSON = "dialog_tip_json";
    public static final String DIALOG_UPDATE_JSON = "dialog_update_json";
    public static final String DIALOG_TIP_IS_UPDATE = "dialog_tip_is_update";

    public static final String USER_GET_GIFT_AREA = "UserGetGiftArea";
    public static final String ORDER_FROM = "order_from";
    public static final String CURRENT_ID = "currentID";
    public static final String USE_TIME_RECODER = "use_time_recoder";
    public static final String IS_SHOW_CHAR = "is_show_char";
    public static final String HAS_SHOW_SET_SEX = "hasShowSetSex";
    public static final String KEY_LAST_SHOW_AD_LINE_PAY = "key_last_show_ad_line_pay";
    /**
     * The four TEST_CONFIG keys are separate entries for environment, channel, area and inner
     * version; setting one leaves the other three unchanged.
     */
    public static final String TEST_CONFIG_ENV = "test_config_env";
    public static final String TEST_CONFIG_CHANNEL = "test_config_channel";
    public static final String TEST_CONFIG_AREA = "test_config_area";
    public static final String TEST_CONFIG_INNER_VERSION = "test_config_inner_version";
    /**
     * Each internal file kind has its own version key, so recording one version leaves the others
     * as they were; FILE_INTERNAL_BOOKS and FILE_SEND_BOOKS carry no "_ver" suffix.
     */
    public static final String FILE_INTERNAL_THEME_VER = "file_internal_theme_ver";
    public static final String FILE_INTERNAL_BOOKS_VER = "file_internal_books_ver";
    public static final String FILE_INTERNAL_BOOKS = "file_internal_books";
    public static final String FONTS_PACKAGE_VER = "fonts_package_ver";
    public static final String FILE_SEND_BOOKS = "file_send_books";
    public static final String FILE_INTERNAL_PLUGIN_TXT_VER = "file_internal_plugin_txt_ver";

    /*************** 支付宝订单中的第三方信息 ************************/
    public static final String ALIPAY_PARTNER_ID = "YOUR_ALIPAY_PARTNER_ID";
    public static final String ALIPAY_SELLER_ID = "YOUR_ALIPAY_PARTNER_ID";
    public static final String ALIPAY_PRIVATE_KEY = "YOUR_ALIPAY_PRIVATE_KEY";// 私钥
    public static final String ALIPAY_PUBLIC_KEY = "YOUR_ALIPAY_PUBLIC_KEY"; // 公钥

    /**
     * ALIPAY_APK_NAME and HUAFUBAO_APK_NAME are file names ending in ".apk", not setting keys.
     */
    public static final String ALIPAY_APK_NAME = "alipay.apk";
    public static final String HUAFUBAO_APK_NAME = "huafubao.apk";
    public static final String NET_PUBLIC_SWITCH = "NetPublicSwitch"; // 网络和公共接口开关存储

    public static final int SETTING_5 = 5;
    /**
     * SWITCH_FIRST_ON, SWITCH_SECOND_ON and SWITCH_FOURTH_ON all equal 1 and SWITCH_THIRD_OFF
     * equals 0, so SWITCH_FIRST_ON == SWITCH_SECOND_ON is true and the value alone cannot tell
     * which switch it came from.
     */
    public static final int SWITCH_FIRST_ON = 1;
    public static final int SWITCH_SECOND_ON = 1;
    public static final int SWITCH_THIRD_OFF = 0;
    public static final int SWITCH_FOURTH_ON = 1;
    /**
     * RUN_TIMES_KEY is built by concatenating "RunTimes" with Device.DEFAULT_PARTNER_ID. It is a
     * compile-time constant only if that field is one; otherwise it is computed when CONSTANT is
     * initialized. Either way, each partner id gives its own key, for example "RunTimes" followed
     * by the id text.
     */
    public static final String RUN_TIMES_KEY = "RunTimes" + Device.DEFAULT_PARTNER_ID;// record the run times key
}
