/*
 * Collects string keys whose values name reader and bookshelf UI elements, settings, states and
 * tabs. It also provides logInfo, which writes an info log only in debug builds. Each key is a
 * compile-time constant String, so javac copies its value into every class that uses it, and those
 * classes must be recompiled when a value changes. Trailing characters are part of each value:
 * some end in '/', a few in '_' or a space, most in neither.
 */
package com.torbedor.iReader.app.ui;

import android.util.Log;

import com.torbedor.read.BuildConfig;

public class UiKeyConstants {
	/**
	 * Has no trailing '/', unlike BOOKSHELF_EBOOK_COVER and BOOKSHELF_FOLDER_COVER below, so it
	 * never equals a slash-ended string.
	 */
	public static final String BOOKSHELF_SORT_ICON = "bookshelf_sort_icon";// 显示排序按钮
	public static final String BOOK_STORE_BUTTON = "book_store_button";// 显示书城按钮
	public static final String SEARCH_BUTTON = "search_button";// 显示搜索按钮
	public static final String BOOKSHELF_TITLE = "bookshelf_title";// 显示书架标题
	/**
	 * The value ends with a space after 'button', so it does not equal 'bookshelf_sidebar_button'.
	 * Using this constant instead of retyping the text keeps the space.
	 */
	public static final String BOOKSHELF_SIDEBAR_BUTTON = "bookshelf_sidebar_button ";// 显示书架侧边栏按钮
	/**
	 * One of three cover keys ending in '/', together with BOOKSHELF_FOLDER_COVER and
	 * BOOKSHELF_FOLDER_EBOOK_COVER; the three values are distinct.
	 */
	public static final String BOOKSHELF_EBOOK_COVER = "bookshelf_ebook_cover/";// 书架上的单本书
	public static final String BOOKSHELF_FOLDER_COVER = "bookshelf_folder_cover/";// 书架上的文件夹
	public static final String BOOKSHELF_MENU_BUTTON = "bookshelf_menu_button";// 显示书架菜单按钮

	/**
	 * The four keys from here to READ_SETTING_LIGHTNESS_BACKGROUND all end in '/', while
	 * BGCOLOR_PREFIX and the button keys after them do not.
	 */
	public static final String VERTICAL_LAYOUT = "vertical_layout/";// 显示竖屏布局
	public static final String TRADITIONAL_CHINESE = "traditional_chinese/";// 显示繁简体选项
	public static final String READ_SETTING_FONT_SPACING = "read_setting_font_spacing/";// 显示间距设置
	public static final String READ_SETTING_LIGHTNESS_BACKGROUND = "read_setting_lightness_background/";// 显示亮度/背景
	/**
	 * Ends in '_' and differs from BGCOLOR ('bgcolor') only by that underscore, so 'bgcolor_' plus
	 * any text never equals BGCOLOR.
	 */
	public static final String BGCOLOR_PREFIX = "bgcolor_";// 显示背景颜色
	public static final String MORE_COLOR_SETTINGS = "more_color_settings";// 显示更多背景颜色设置
	public static final String PROGRESS_RESTORE_BUTTON = "progress_restore_button";// 恢复默认间距
	/**
	 * Like BGCOLOR_PREFIX it ends in '_' rather than '/', and this class holds no separate key
	 * without the underscore.
	 */
	public static final String HORIZONTAL_SPACING_PREFIX = "horizontal_spacing_";// 显示水平间距
	/**
	 * SHOW_INFO ('show_info') and SHOW_INFO_ITEMS ('show_info_items') are separate keys, and the
	 * first is a prefix of the second's text.
	 */
	public static final String SHOW_INFO = "show_info";// 显示多个状态信息
	public static final String SYSTEM_LIGHTNESS_ICON = "system_lightness_icon";// 系统亮度按钮
	public static final String ADJUST_LIGHTNESS_ICON = "adjust_lightness_icon";// 调节亮度按钮
	public static final String ENHANCE_LIGHTNESS_BUTTON = "enhance_lightness_button";// 亮度增强按钮
	/**
	 * The value has a space between 'read_setting_' and 'paging/', so it is not equal to
	 * 'read_setting_paging/'.
	 */
	public static final String READ_SETTING_PAGING = "read_setting_ paging/";// 阅读设置界面翻页入口
	public static final String BGCOLOR = "bgcolor";// 显示背景颜色选项
	public static final String FONT_COLOR = "font_color";// 显示字体颜色选项
	public static final String PAGING_EFFECT = "paging_effect";// 显示选择翻页效果
	public static final String PAGING_MODE = "paging_mode";// 显示翻页方式
	public static final String PAGING_EFFECT_ITEMS = "paging_effect_items";// 显示翻页效果项
	/**
	 * Also contains a space, after 'auto_paging_'. Its value begins with the full text of
	 * AUTO_PAGING ('auto_paging'), so a startsWith test on AUTO_PAGING matches both.
	 */
	public static final String AUTO_PAGING_MENU_ITEMS = "auto_paging_ menu_items";// 显示自动翻页菜单项

	public static final String AUTO_PAGING = "auto_paging";// 显示自动翻页
	public static final String MORE_SETTINGS_BUTTON = "more_settings_button";// 显示更多设置按钮
	public static final String SHOW_INFO_ITEMS = "show_info_items";// 显示自定义信息状态项
	public static final String BACK_BUTTON = "back_button";// 显示返回按钮
	public static final String SHARE_BUTTON = "share_button";// 显示分享按钮
	/**
	 * The value is uppercase. String.equals is case-sensitive, so 'bbs' would not match, and the
	 * same holds for TTS.
	 */
	public static final String BBS = "BBS";// 显示社区按钮
	public static final String TTS = "TTS";// 显示朗读按钮
	public static final String ORDER = "order";// 显示顺序按钮
	public static final String MORE_BUTTON = "more_button";// 显示更多按钮
	public static final String SETTINGS_BUTTON = "settings_button";// 显示设置按钮
	public static final String NEXT_CHAPTER_BUTTON = "next_chapter_button";// 显示下一章按钮
	public static final String CATALOGUE_BUTTON = "catalogue_button";// 显示目录按钮
	public static final String PRE_CHAPTER_BUTTON = "pre_chapter_button";// 显示上一章按钮
	public static final String NIGHT_MODE_BUTTON = "night_mode_button";// 显示夜间模式按钮
	public static final String READ_SETTING_FONT = "read_setting_font";// 显示字体选项
	public static final String READ_BRIGHT_SEEKBAR = "read_bright_seekbar";// 显示亮度调节进度条
	public static final String DAYLIGHT_MODE_BUTTON = "daylight_mode_button";// 显示日间模式按钮
	/**
	 * BOOK_READER_VIEW, BOOK_READER_FEE_VIEW and BOOK_READER_EPUB_FEE_VIEW hold three distinct
	 * values, although two of them carry the same trailing comment.
	 */
	public static final String BOOK_READER_VIEW = "book_reader_view";// 小说阅读界面
	public static final String BOOK_READER_EPUB_FEE_VIEW = "book_reader_epub_fee_view";// 小说epub阅读界面
	public static final String BOOK_READER_FEE_VIEW = "book_reader_fee_view";// 小说阅读界面
	public static final String WINDOW_TITLE_BAR = "window_title_bar";// 窗口标题栏
	public static final String WINDOW_BOTTOM_BAR = "window_bottom_bar";// 窗口底部栏
	/**
	 * REST_REMINDER_SETTING_ITEMS begins with REST_REMINDER's full value 'rest_reminder', so a
	 * prefix test on the shorter key also matches the longer one.
	 */
	public static final String REST_REMINDER_SETTING_ITEMS = "rest_reminder_setting_items";// 显示休息提醒项目
	public static final String REST_REMINDER = "rest_reminder";// 显示休息提醒
	/**
	 * Each MINUTES_* value puts the number first and ends with '_minites/', as in '45_minites/'.
	 * MINUTES_5 and MINUTES_15 further down use the same form, so a text search must use the
	 * value's spelling, not the constant's 'MINUTES'.
	 */
	public static final String MINUTES_45 = "45_minites/";// 显示45分钟
	public static final String MINUTES_90 = "90_minites/";// 显示90分钟
	public static final String MINUTES_120 = "120_minites/";// 显示120分钟
	public static final String REMINDER_OFF = "reminder_off/";// 显示关闭状态
	public static final String SHOW_BATTERY_NUMBER = "show_battery_number/";// 显示电池电量
	public static final String SHOW_SYSTEM_BAR = "show_system_bar/";// 显示系统状态栏
	public static final String SHOW_TOP_BAR = "show_top_bar/";// 显示顶部信息
	public static final String SHOW_BOTTOM_BAR = "show_bottom_bar/";// 显示底部信息
	public static final String CANCEL_BUTTON = "cancel_button";// 取消按钮
	public static final String CONFIRM_BUTTON = "confirm_button";// 确定按钮
	public static final String BOOKSHELF_FOLDER_EBOOK_COVER = "bookshelf_folder_ebook_cover/";// 书架文件夹内的单本书封面
	/**
	 * All seven SORT_* keys start with 'sort_' and end in '/'. BY_NAME and BY_TIME further down
	 * are separate values without that prefix.
	 */
	public static final String SORT_IMPORT_PRIORITY = "sort_import_priority/";// 显示导入时间优先
	public static final String SORT_BY_COLOR = "sort_by_color/";// 显示颜色排序
	public static final String SORT_BY_NAME = "sort_by_name/";// 显示名称排序
	public static final String SORT_FOLDER_PRIORITY = "sort_folder_priority/";// 显示文件夹优先排序
	public static final String SORT_BY_SIZE = "sort_by_size/";// 显示大小排序
	public static final String SORT_BY_TYPE = "sort_by_type/";// 显示类型排序
	public static final String SORT_BY_TIME = "sort_by_time/";// 显示时间排序
	/**
	 * The value is uppercase and has '/' inside it, between 'SMS' and 'MAIL_ICON', not at the end.
	 */
	public static final String SHARE_SMS_MAIL_ICON = "SHARE_SMS/MAIL_ICON"; // 显示分享到短信邮箱
	/**
	 * 'book_name' here and BOOKNAME's 'bookname' differ only by the underscore and are separate
	 * keys.
	 */
	public static final String BOOK_NAME = "book_name";// 显示书名
	/**
	 * REVERSE_ORDER and IN_ORDER both end in 'order', which is ORDER's full value, so an endsWith
	 * test on ORDER matches all three.
	 */
	public static final String REVERSE_ORDER = "reverse_order";// 显示逆序排序
	public static final String IN_ORDER = "in_order";// 显示顺序排序
	public static final String DOWNLOAD_BUTTON = "download_button";// 显示下载按钮
	public static final String EXPORT_BY_OTHER_WAYS = "export_by_other_ways";// 通过其他导出方式
	public static final String EXPORT_TO_LOCAL = "export_to_local";// 导出到本地
	/**
	 * The value spells 'clould', as does NO_CLOUD_BOOK below, so a text search for 'cloud' finds
	 * neither value.
	 */
	public static final String NO_CLOUD_BOOK_UNDER_TAB = "no_clould_book_under_tab";// 该栏目下没有云端的书
	/**
	 * BOOK_STATUS_DOWNLOAD and BOOK_STATUS_OPEN share the prefix 'book_status/' and carry the
	 * state after the slash.
	 */
	public static final String BOOK_STATUS_DOWNLOAD = "book_status/download";// 书籍状态为下载
	public static final String BOOK_STATUS_OPEN = "book_status/open";// 书籍状态为打开
	public static final String NON_BOOKSHELF = "non_bookshelf/";// 非书架
	/**
	 * The value text is 'by_mane/', which differs from the constant name; BY_NAME and SORT_BY_NAME
	 * are distinct keys.
	 */
	public static final String BY_NAME = "by_mane/";// 按书名
	public static final String BY_TIME = "by_time/";// 按时间
	public static final String NO_CLOUD_BOOK = "no_clould_book";// 没有云端的书
	public static final String BOOKSHELF_BUTTON = "bookshelf_button";// 书架按钮
	public static final String FEEDBACK_BUTTON = "feedback_button";// 反馈按钮
	public static final String SMALLER_FONT_BUTTON = "smaller_font_button";// 缩小字体按钮
	public static final String BIGGER_FONT_BUTTON = "bigger_font_button";// 放大字体按钮
	public static final String FONT_SIZE_SEEKBAR = "font_size_seekbar";// 字体大小调节进度条
	public static final String FILTER_COLOR_SEEKBAR = "filter_color_seekbar";// 滤色强度调节进度条
	public static final String FILTER_BLUE_SEEKBAR = "filter_blue_seekbar";// 护眼强度调节进度条
	public static final String BACKLIGHT_WEAKEN_SEEKBAR = "backlight_weaken_seekbar";// 背光减弱调节进度条
	/**
	 * HOR_SCREEN_BUTTON ('hor_screen_button') and HORIZONTAL_SCREEN_BUTTON
	 * ('horizontal_screen_button/') are different keys, and only the second ends in '/'.
	 * VER_SCREEN_BUTTON has no '/' either.
	 */
	public static final String HOR_SCREEN_BUTTON = "hor_screen_button";// 水平屏幕按钮
	public static final String BRIGHTNESS_BUTTON = "brightness_button";// 亮度按钮
	/**
	 * From here to READ_SHOW_TOP_INFOBAR, every key except FONT_BUTTON ends in '/'.
	 */
	public static final String ZOOM_TWO_FINGER_DISABLE = "zoom_two_finger_disable/";
	public static final String FONT_COLOR_TAB = "font_color_tab/";//显示字体颜色设置
	public static final String FONT_BUTTON = "font_button";//字体选项
	public static final String READ_PROGRESS = "read_progress/";
	public static final String SHOW_FULL_SCREEN = "show_full_screen/";
	public static final String MOBILE_NETWORK_WARNING = "mobile_network_warning/";
	public static final String ROTATE_SCREEN_CROSS_MODE = "rotate_screen_cross_mode/";
	public static final String READ_SETTING_DISPLAY = "read_setting_display/";
	/**
	 * The infobar keys write 'bottominfobar' and 'topinfobar' as one word, unlike SHOW_TOP_BAR and
	 * SHOW_BOTTOM_BAR.
	 */
	public static final String READ_SHOW_BOTTOM_INFOBAR = "read_show_bottominfobar/";
	public static final String READ_SHOW_TOP_INFOBAR = "read_show_topinfobar/";
	public static final String SELECT_ALL_BUTTON = "select_all_button";
	public static final String ALL_START = "all_start";
	public static final String ALL_PAUSE = "all_pause";
	public static final String DESELECT_ALL_BUTTON = "deselect_all_button";
	public static final String CLEAR_ALL_DOWNLOAD_SECTION = "clear_all_download_section";
	public static final String MEMORY_CARD = "memory_card";
	public static final String BOOKS = "books";
	/**
	 * SETTING_SHAKE_SORT_BOOK, SETTING_SHAKE_RECOVER_BOOK and SETTING_SHAKE_OPEN_BOOK share the
	 * prefix 'setting_shake_' and each end in '/'.
	 */
	public static final String SETTING_SHAKE_SORT_BOOK = "setting_shake_sort_book/";
	public static final String BACK_HOME_BUTTON = "back_home_button";
	public static final String SCALE_BUTTON = "scale_button";
	public static final String SETTING_SHAKE_RECOVER_BOOK = "setting_shake_recover_book/";
	public static final String IMPORT_BOOKS = "import_books";
	public static final String MY_DIRECTORY = "my_directory/";
	public static final String SMART_IMPORT = "smart_import/";
	public static final String ADD_TO_BOOKSHELF = "add_to_bookshelf";
	public static final String RENAME = "rename";
	public static final String DELETE = "delete";
	/**
	 * The six CHAPTER_ITEM_* keys are CHAPTER_ITEM's value 'chapter_item' plus '/' and a state, as
	 * in 'chapter_item/waiting'; CHAPTER_ITEM itself has no slash.
	 */
	public static final String CHAPTER_ITEM_WAITING = "chapter_item/waiting";
	public static final String CHAPTER_ITEM_DOWNLOADING = "chapter_item/downloading";
	public static final String CHAPTER_ITEM_PAUSED = "chapter_item/paused";
	public static final String CHAPTER_ITEM_SELECTED = "chapter_item/selected";
	public static final String CHAPTER_ITEM_UNSELECTED = "chapter_item/unselected";
	public static final String CHAPTER_ITEM_DOWNLOADED = "chapter_item/downloaded";
	public static final String CHAPTER_ITEM = "chapter_item";
	/**
	 * The bookmark and note keys from here to BOOKMARK_LIST_NULL have no '/', while CATALOGUE_TAB,
	 * BOOKMARK_TAB and NOTES_TAB below end in it.
	 */
	public static final String DELETE_BOOKMARK_BTN = "delete_bookmark_btn";
	public static final String ADD_BOOKMARK_BTN = "add_bookmark_btn";
	public static final String CLEAR_BOOKMARKS = "clear_bookmarks";
	public static final String DELETE_BOOKMARKS = "delete_bookmarks";
	public static final String PLUGIN_BUTTON = "plugin_button";
	public static final String HIGHLIGHT_DELETE_BUTTON = "highlight_delete_button";
	public static final String HIGHLIGHT_COLOR = "highlight_color";
	public static final String NOTE_BUTTON = "note_button";
	public static final String COPY_BUTTON = "copy_button";
	public static final String HIGHLIGHT_MENU_ITEMS = "highlight_menu_items";
	public static final String SAVE_BUTTON = "save_button";
	public static final String CLEAR_NOTES = "clear_notes";
	public static final String NOTES_TITLE = "notes_title";
	public static final String DELETE_NOTE = "delete_note";
	public static final String EDIT_NOTE = "edit_note";
	public static final String NOTES_MENU_ITEMS = "notes_menu_items";
	public static final String NOTES_ITEMS = "notes_items";
	public static final String BOOKMARK_ITEM = "bookmark_item";
	public static final String BOOKNAME = "bookname";
	public static final String BOOKMARK_LIST_NULL = "bookmark_list_null";
	public static final String EXPORT_NOTES = "export_notes";// 导出笔记
	public static final String ME_BUTTON = "me_button/";// 我的按钮
	public static final String CATALOGUE_TAB = "catalogue_tab/";//目录
	public static final String BOOKMARK_TAB = "bookmark_tab/";//书签
	public static final String NOTES_TAB = "notes_tab/";//笔记
	public static final String DECELERATE = "decelerate";
	public static final String ACCELERATE = "accelerate";
	public static final String SETTING_CENTER = "setting_center";
	public static final String EXIT_BUTTON = "exit_button";
	public static final String SCROLL_SPEED_SEEKBAR = "scroll_speed_seekbar";
	/**
	 * COVER_PAGE through READ_PROGRESS_STYLE_PERCENTAGE end in '/', SCREEN_OFF_TIMEOUT does not,
	 * and SYSTEM is just 'system/'.
	 */
	public static final String COVER_PAGE = "cover_page/";
	public static final String SCROLL_PAGE = "scroll_page/";
	public static final String ENABLE_TWO_PAGE = "enable_two_page/";
	public static final String REAL_BOOK_EDGE = "real_book_edge/";
	public static final String READ_PROGRESS_STYLE_PERCENTAGE = "read_progress_style_percentage/";
	public static final String SCREEN_OFF_TIMEOUT = "screen_off_timeout";
	public static final String SYSTEM = "system/";
	public static final String SETTING_DEFAULT_BUTTON = "setting_default_button";
	public static final String HORIZONTAL_SCREEN_BUTTON = "horizontal_screen_button/";
	/**
	 * The four PAGING_EFFECT_* mode keys end in '/', unlike PAGING_EFFECT and PAGING_EFFECT_ITEMS.
	 * All of them start with 'paging_effect', so a prefix test on PAGING_EFFECT matches all six.
	 */
	public static final String PAGING_EFFECT_NONE = "paging_effect_none/";
	public static final String PAGING_EFFECT_REAL = "paging_effect_real/";
	public static final String PAGING_EFFECT_SLIDE = "paging_effect_slide/";
	public static final String PAGING_EFFECT_OVERRIDE = "paging_effect_override/";
	/**
	 * PROTECT_EYES_SETTING_ITEMS ('protect_eyes_setting_items') and EYE_PROTECT ('eye_protect/')
	 * order their words differently, so neither value contains the other.
	 */
	public static final String PROTECT_EYES_SETTING_ITEMS = "protect_eyes_setting_items";
	public static final String EYE_PROTECT = "eye_protect/";
	public static final String SCREEN_OFF_SETTING_ITEMS = "screen_off_setting_items";
	public static final String SLEEP_TIME = "sleep_time/";
	public static final String SCREEN_CLOSE = "screen_close/";
	public static final String AUTO_PURCHASE = "auto_purchase";
	public static final String BG_COLOR_TAB = "bg_color_tab/";
	public static final String DOWNLOAD_PURCHASED = "download_purchased";
	public static final String NOTES_LIST_NULL = "notes_list_null";
	public static final String CATALOGUE_ITEM_CONTENT = "catalogue_item_content";
    public static final String ALWAYS_ON= "always_on/";
	public static final String MINUTES_15 = "15_minites/";
	public static final String MINUTES_5 = "5_minites/";
	public static final String READER_PLUGINS = "reader_plugins";
	/**
	 * PDF_PLUGIN's value keeps 'PDF' uppercase before '_plugin/', while OFFICE_PLUGIN and
	 * TTS_PLUGIN are lowercase.
	 */
	public static final String PDF_PLUGIN = "PDF_plugin/";
	public static final String OFFICE_PLUGIN = "office_plugin/";
	public static final String TTS_PLUGIN = "tts_plugin/";
	public static final String SOFT_OPEN_BOOK_EFFECT = "soft_open_book_effect/";
	public static final String FULLSCREEN_NEXTPAGE = "fullscreen_nextpage/";
	public static final String VOLUME_KEY_NAVIGATION = "volume_key_navigation/";
	/**
	 * START_DOWNLOAD, DOWNLOADING, PAUSED and INSTALLED have no '/'. PAUSED equals the text after
	 * the slash in CHAPTER_ITEM_PAUSED.
	 */
	public static final String START_DOWNLOAD = "start_download";
	public static final String DOWNLOADING = "downloading";
	public static final String PAUSED = "paused";
	public static final String INSTALLED = "installed";
	public static final String SOFTWARE_LOCK = "software_lock/";
	public static final String SETTING_SHAKE_OPEN_BOOK = "setting_shake_open_book/";
	public static final String SWITCH_NIGHT_MODE_AUTOMATICALLY = "switch_night_mode_automatically/";
    public static final String VER_SCREEN_BUTTON = "ver_screen_button";//显示竖屏按钮
    public static final String UPDATE_REMINDER = "update_reminder/";
    public static final String RECOMMENDED_CONTENT_REMINDER = "recommended_content_reminder/";
    public static final String ACTIVITY_REMINDER = "activity_reminder/";
    /**
     * The value starts with a lowercase 'i' followed by an uppercase 'V', and comparisons must
     * match that case exactly.
     */
    public static final String IVOUCHERS_EXPIRATION_REMINDER = "iVouchers_expiration_reminder/";
    public static final String BANGDAN_LIST = "bangdan_list";
    /**
     * Holds the same text as the tag literal that MainMessageHandler passes to logInfo in its case
     * 123.
     */
    public static final String TOAST_TO_LOG = "toast2Log";
    /**
     * 只在测试状态下输出Log
     */
    public static void logInfo(String tag_, String text) {
        // BuildConfig.DEBUG_FLAG is checked on every call, and when it is false nothing is
        // written. The caller has still built tag_ and text, so any string concatenation in the
        // arguments runs anyway.
        if (BuildConfig.DEBUG_FLAG) {
            Log.i(tag_, text);
        }
    }
}
