/*
 * Holds string constants that serve as keys or identifiers for reader and bookshelf settings,
 * buttons, tabs and list items, plus a debug logging helper. Many values end in a slash and others
 * do not. The slash is part of the string, so two keys that differ only by it are different keys.
 * Being compile-time constants, the literals are copied into code that references them, so
 * changing a value here changes it for every referrer at its next build.
 */
package app.reader.ui;

import android.util.Log;

import com.torbedor.read.DebugConfig;

/**
 * Every member is static, so nothing here needs an instance.
 */
public class ReaderPrefKeys {

	/**
	 * Bookshelf title, sidebar and menu identifiers carry no slash suffix.
	 */
	public static final String bookshelf_title = "bookshelf_title";//书架标题按钮名称
	public static final String bookshelf_sidebar_button = "bookshelf_sidebar_button ";//侧边栏按钮名称
	public static final String bookshelf_menu_button = "bookshelf_menu_button";//书架底部标签栏名称
	
	public static final String reader_plugins = "reader_plugins";//在线插件标签栏名称主页名称
	
	/**
	 * Page-turning effect keys; each value ends in a slash.
	 */
	public static final String paging_effect_none = "paging_effect_none/";//无效果
	public static final String paging_effect_real = "paging_effect_real/";//仿真翻页
	public static final String paging_effect_override = "paging_effect_override/";
	public static final String paging_effect_slide = "paging_effect_slide/";
	public static final String scroll_page = "scroll_page/";//上下滚动
	
	public static final String cover_page = "cover_page/";//覆盖翻页
	/**
	 * The value carries a _seekbar suffix that the field name omits, so search by value when
	 * tracing where it is read.
	 */
	public static final String scroll_speed = "scroll_speed_seekbar";//滚动速度
	
	public static final String enhance_lightness_button = "enhance_lightness_button";//阅读界面设置亮度加按钮
	public static final String adjust_lightness_icon = "adjust_lightness_icon";//阅读界面设置亮度文字介绍

	public static final String read_bright_seekbar = "read_bright_seekbar";//全屏设置亮度滑动轮
	public static final String read_setting_lightness_background = "read_setting_lightness_background/";
	public static final String system_lightness_icon = "system_lightness_icon";//全屏设置跟随系统文字内容
		
	/**
	 * Reading-display and conversion options from here on mostly end in a slash.
	 */
	public static final String real_book_edge = "real_book_edge/";//仿真翻页网书页切角
	public static final String enable_two_page = "enable_two_page/";//横屏下开启双页模式
	public static final String read_progress_style_percentage = "read_progress_style_percentage/";//阅读页显示进度
	
	public static final String sleep_time = "sleep_time/";//睡眠时间标题
	public static final String screen_close = "screen_close/";//屏幕关闭
		
	public static final String bg_color_tab = "bg_color_tab/";
	
	public static final String traditional_chinese = "traditional_chinese/";//繁体转换
	
	public static final String auto_purchase = "auto_purchase";//后台自动购买页名称
	
	public static final String rotate_screen_cross_mode = "rotate_screen_cross_mode/";//旋转屏幕跨模式标识
	public static final String vertical_layout = "vertical_layout/";//竖屏时排版方式
	public static final String read_setting_paging = "read_setting_ paging/";//更多阅读设置翻页
	public static final String mobile_network_warning = "mobile_network_warning/";//移动回话提示
	
	public static final String download_button = "download_button";//阅读界面下载作为
	public static final String bgcolor = "bgcolor";//背景色页面
	
	public static final String font_color_tab = "font_color_tab/";//设置更多背景或颜色字体颜色选项卡标识
	
	/**
	 * Ordering keys without a slash; the sort keys further down do end in one.
	 */
	public static final String in_order = "in_order";//顺序排列
	public static final String reverse_order = "reverse_order";//倒序排列
	
	public static final String book_name = "book_name";//书名
	
	public static final String SHARE_SMS = "SHARE_SMS/MAIL_ICON";//阅读页navigationbar
	
	/**
	 * Sort criteria keys, each ending in a slash.
	 */
	public static final String sort_by_time = "sort_by_time/";//按时间排序
	public static final String sort_by_size = "sort_by_size/";//按大小排序
	public static final String sort_by_name= "sort_by_name/";//按名称排序
	public static final String sort_by_color= "sort_by_color/";//按颜色排序
	/**
	 * The two priority keys are flags that sit beside the sort criteria and use the same slash
	 * form.
	 */
	public static final String sort_folder_priority = "sort_folder_priority/";//文件夹是否靠前排序
	public static final String sort_import_priority = "sort_import_priority/";//手动导入靠前排序
	
	public static final String sort_by_type = "sort_by_type/";//按种类排序
	
	public static final String bookshelf_folder_ebook_cover = "bookshelf_folder_ebook_cover/";

	public static final String feedback_button = "feedback_button";//反馈
	public static final String setting_default_button = "setting_default_button";//恢复默认设置


	/**
	 * The trailing slash is part of this key.
	 */
	public static final String me_button = "me_button/";//我的	首页点击事件来源标识



	/**
	 * Full-screen, animation, system bar and auto night-mode keys, all ending in a slash.
	 */
	public static final String fullscreen_nextpage = "fullscreen_nextpage/";//全屏模式下点击屏幕翻页
	public static final String soft_open_book_effect = "soft_open_book_effect/";//翻书动画
	public static final String show_system_bar = "show_system_bar/";//系统状态栏
	public static final String show_full_screen = "show_full_screen/";
	public static final String show_bottom_bar = "show_bottom_bar/";
	public static final String switch_night_mode_automatically = "switch_night_mode_automatically/";//夜间模式自动切换
	public static final String software_lock = "software_lock/";//软件加锁

	
	/**
	 * Tab identifiers end in a slash, while catalogue_item_content just below does not.
	 */
	public static final String notes_tab = "notes_tab/";//书评标签名称

	public static final String catalogue_tab = "catalogue_tab/";//目录标签名称

	public static final String catalogue_item_content = "catalogue_item_content";

	public static final String download_purchased = "download_purchased";//我们购买的下载界面书本名称

	public static final String TTS = "TTS";//TTS阅读按钮名称
	
	public static final String BBS = "BBS";//论坛按钮名称
	
	public static final String bookmark_tab = "bookmark_tab/";//书签标签名称
	
	/**
	 * Notes list keys; none of these values end in a slash.
	 */
	public static final String notes_list_null = "notes_list_null";//书评列表为空提示
	public static final String export_notes = "export_notes";//导出
	
	public static final String bookmark_list_null = "bookmark_list_null";//书签为空提示
	
	public static final String bookname = "bookname";//弹出窗口中的书名
	
	public static final String bookmark_item = "bookmark_item";//书签页被点击书签名称
	
	public static final String notes_items = "notes_items";//点击书评项菜单
	public static final String notes_menu_items = "notes_menu_items";//书评编辑删除复制书评菜单
	public static final String edit_note="edit_note";//编辑书评
	public static final String delete_note="delete_note";//删除笔记
	public static final String notes_title = "notes_title";//书评页抬头显示
	public static final String clear_notes = "clear_notes";//从文件中清空笔记
	
	/**
	 * The highlight menu and its action buttons use plain values equal to their field names.
	 */
	public static final String highlight_menu_items = "highlight_menu_items";//高亮菜单名称
	public static final String copy_button = "copy_button";
	public static final String note_button = "note_button";
	public static final String save_button = "save_button";
	public static final String share_button = "share_button";
	public static final String plugin_button = "plugin_button";
	
	public static final String highlight_color = "highlight_color";//高亮颜色
	
	public static final String highlight_delete_button = "highlight_delete_button";//高亮删除按钮
	
	/**
	 * Bookmark list actions; plain values.
	 */
	public static final String delete_bookmarks = "delete_bookmarks";//删除所选列表中的项目
	public static final String clear_bookmarks = "clear_bookmarks";//清空列表
	
	/**
	 * Settings center and its item groups; plain values.
	 */
	public static final String setting_center = "setting_center";//设置中心
	public static final String show_info_items = "show_info_items";//屏幕常亮与系统默认	
	public static final String rest_reminder_setting_items = "rest_reminder_setting_items";//休息时间设置
	
	public static final String protect_eyes_setting_items ="protect_eyes_setting_items";//护眼模式
	public static final String auto_paging_menu_items = "auto_paging_ menu_items";//自动翻页菜单
	
	/**
	 * The window key has no slash, while the two info bar keys below end in one.
	 */
	public static final String window_bottom_bar = "window_bottom_bar";//更多阅读设置窗口
	public static final String read_show_topinfobar = "read_show_topinfobar/";//显示顶部信息
	public static final String read_show_bottominfobar = "read_show_bottominfobar/";

	/**
	 * Dialog button identifiers shared by name, with plain values.
	 */
	public static final String cancel_button = "cancel_button";//取消按钮
	public static final String confirm_button = "confirm_button";//确定按钮

	public static final String add_bookmark_btn = "add_bookmark_btn";//添加书签按钮
	public static final String delete_bookmark_btn = "delete_bookmark_btn";//删除所选列表中的项目按钮
	
	/**
	 * Base identifier for a chapter row.
	 */
	public static final String chapter_item = "chapter_item";
	/**
	 * State variants append a slash and a state word to the chapter_item base, so each state is a
	 * distinct string from the base.
	 */
	public static final String chapter_item_downloaded = "chapter_item/downloaded";
	public static final String chapter_item_unselected = "chapter_item/unselected";
	public static final String chapter_item_selected = "chapter_item/selected";
	public static final String chapter_item_paused = "chapter_item/paused";
	public static final String chapter_item_downloading = "chapter_item/downloading";
	public static final String chapter_item_waiting = "chapter_item/waiting";
	public static final String select_all_button = "select_all_button";//全选按钮
	public static final String deselect_all_button = "deselect_all_button";
	
	/**
	 * Reader view identifiers; the two fee views differ only by the epub part.
	 */
	public static final String book_reader_fee_view = "book_reader_fee_view";//阅读页_文学handler
	public static final String book_reader_epub_fee_view = "book_reader_epub_fee_view";//阅读页_epub的handler
	public static final String book_reader_view = "book_reader_view";//阅读页
	
	public static final String read_setting_font_spacing = "read_setting_font_spacing/";//排版设置字体间距标识
	public static final String read_setting_font = "read_setting_font";//排版设置字体
	
	/**
	 * The field name light does not match its value brightness_button, so search by value when
	 * tracing uses.
	 */
	public static final String light = "brightness_button";
	
	public static final String progress_restore_button = "progress_restore_button";//进度恢复按钮
	
	/**
	 * Both cover identifiers end in a slash, like bookshelf_folder_ebook_cover above.
	 */
	public static final String bookshelf_ebook_cover = "bookshelf_ebook_cover/";//单本封面标识,无封面
	
	public static final String bookshelf_folder_cover = "bookshelf_folder_cover/";//文件夹封面标识封面
	
	public static final String order = "order";//排列
	
	public static final String show_info = "show_info";// 屏幕信息是否显示
	public static final String rest_reminder = "rest_reminder";// 休息提醒

	/**
	 * Each value in this group is a number followed by _minites/, and the field names do not carry
	 * those numbers, so refer to them by value.
	 */
	public static final String five_mi = "5_minites/";
	public static final String fifi = "15_minites/";
	public static final String forty = "45_minites/";
	public static final String night = "90_minites/";
	public static final String one_si = "120_minites/";
	/**
	 * 关闭休息提醒
	 */
	public static final String reminder_off = "reminder_off/";
	/**
	 * Screen-off choices: system, always_on and eye_protect end in a slash, while
	 * screen_off_timeout, screen_off_setting_items and auto_paging do not.
	 */
	public static final String system = "system/";
	public static final String screen_off_timeout = "screen_off_timeout";
	public static final String screen_off_setting_items = "screen_off_setting_items";
	public static final String always_on = "always_on/";
	public static final String eye_protect = "eye_protect/";
	public static final String auto_paging = "auto_paging";
	
	/**
	 * Speed change identifiers; plain values.
	 */
	public static final String accelerate = "accelerate";
	public static final String decelerate = "decelerate";
	//阅读设置
	public static final String filter_color_seekbar = "filter_color_seekbar";
	/**
	 * Seekbar identifiers for reading settings; each value equals its field name.
	 */
	public static final String filter_blue_seekbar = "filter_blue_seekbar";
	public static final String backlight_weaken_seekbar = "backlight_weaken_seekbar";
	public static final String font_size_seekbar = "font_size_seekbar";

	/**
	 * Reader toolbar buttons; every value in this group ends in _button with no slash.
	 */
	public static final String exit_button = "exit_button";//阅读界面退出按钮
	public static final String next_chapter_button = "next_chapter_button";//阅读界面下一章按钮
	public static final String pre_chapter_button = "pre_chapter_button";//阅读界面前一章按钮
	public static final String daylight_mode_button = "daylight_mode_button";//阅读界面日间模式按钮
	public static final String night_mode_button = "night_mode_button";//阅读界面夜间模式按钮
	public static final String catalogue_button = "catalogue_button";//阅读界面目录按钮
	public static final String search_button = "search_button";//阅读界面搜索按钮
	public static final String settings_button = "settings_button";//阅读界面设置按钮
	public static final String more_settings_button = "more_settings_button";
	public static final String more_button = "more_button";//阅读界面更多按钮
	public static final String back_button = "back_button";//阅读界面返回按钮

	/**
	 * Screen orientation controls. Only horizontal_screen_button ends in a slash, so it differs
	 * from hor_screen_button.
	 */
	public static final String window_title_bar = "window_title_bar";//标题栏显示与隐藏
	public static final String hor_screen_button = "hor_screen_button";//横屏按钮
	public static final String ver_screen_button = "ver_screen_button";  //竖屏按钮
	public static final String horizontal_screen_button = "horizontal_screen_button/";
	
	/**
	 * Paging mode and effect identifiers, kept apart from the slash-suffixed paging_effect_*
	 * option keys above.
	 */
	public static final String paging_mode = "paging_mode";//翻页模式
	public static final String paging_effect_items = "paging_effect_items";//翻页效果
	public static final String paging_effect = "paging_effect";//阅读设置翻页效果标识
	
	public static final String more_color_settings = "more_color_settings";//更多颜色设置
	/**
	 * The trailing underscore is part of the value.
	 */
	public static final String horizontal_spacing_ = "horizontal_spacing_";//水平间距设置
	public static final String bigger_font_button = "bigger_font_button";//字号针（双曲线）
	public static final String smaller_font_button = "smaller_font_button";//字号针(双曲线)
	public static final String font_color = "font_color";//字体颜色选择标识
	/**
	 * Differs from bgcolor above only by the trailing underscore, so the two are separate keys.
	 */
	public static final String bgcolor_ = "bgcolor_";//背景色id标识
	
	public static final String read_progress = "read_progress/";//进度条设置
	public static final String non_bookshelf = "non_bookshelf/";//非新版书架
	
	/**
	 * Both book status keys share the book_status/ prefix.
	 */
	public static final String book_status_download = "book_status/download";//是否下载
	public static final String book_status_open = "book_status/open";//是否打开
	public static final String no_clould_book_under_tab = "no_clould_book_under_tab";//云下无书
	public static final String export_to_local = "export_to_local";//导出到本地
	public static final String export_by_other_ways = "export_by_other_ways";//本地阅读
	/**
	 * Reminder switches, each ending in a slash.
	 */
	public static final String update_reminder = "update_reminder/";//更新提醒
	public static final String recommended_content_reminder = "recommended_content_reminder/";//推荐内容提醒
	public static final String activity_reminder = "activity_reminder/";//活动提醒
	public static final String iVouchers_expiration_reminder = "iVouchers_expiration_reminder/";//到期提醒
	public static final String bangdan_list = "bangdan_list";//列表楼兰
	
	/**
	 * Ends in a slash like the other on/off display options.
	 */
	public static final String show_battery_number = "show_battery_number/";//显示电池百分比
	
	/**
	 * Plain value with no slash.
	 */
	public static final String toast2Log = "toast2Log";//Toast内容同时log输出开关
	
	/**
	 * Values keep the field names as written, each with a trailing slash.
	 */
	public static final String by_time = "by_time/";//按时间（降序）
	public static final String by_mane = "by_mane/";//按名称（升序）
	
	public static final String bookshelf_sort_icon = "bookshelf_sort_icon";//书架排序icon
	
	/**
	 * Input and plugin toggles, each ending in a slash.
	 */
	public static final String zoom_two_finger_disable = "zoom_two_finger_disable/";//屏幕双指缩放
	
	public static final String volume_key_navigation = "volume_key_navigation/";//音量键导航
	public static final String PDF_plugin = "PDF_plugin/";//PDF plugin
	public static final String office_plugin = "office_plugin/";//Office plugin
	public static final String tts_plugin = "tts_plugin/";//TTS plugin
	public static final String bookshelf_button = "bookshelf_button";//书架主页按钮
	public static final String font_button = "font_button";//衬线按钮

	/**
	 * Download list controls; plain values.
	 */
	public static final String all_start = "all_start";//全部开始
	public static final String all_pause = "all_pause";//全部暂停
	public static final String clear_all_download_section = "clear_all_download_section";//清空
	
	/**
	 * Shake gesture settings share the setting_shake_ prefix and end in a slash.
	 */
	public static final String setting_shake_open_book = "setting_shake_open_book/";//设置——摇一摇打开书籍
	public static final String setting_shake_sort_book = "setting_shake_sort_book/";//设置——摇一摇排序书籍
	public static final String setting_shake_recover_book = "setting_shake_recover_book/";//设置——摇一摇恢复书籍
	public static final String import_books = "import_books";//导入书籍
	/**
	 * my_directory and smart_import end in a slash; the other import and book-state keys here do
	 * not.
	 */
	public static final String my_directory = "my_directory/";
	public static final String smart_import = "smart_import/";//智能导入
	public static final String add_to_bookshelf = "add_to_bookshelf";//添加到书架
	public static final String start_download = "start_download";//开始下载
	public static final String downloading = "downloading";
	public static final String paused = "paused";
	public static final String installed = "installed";
	public static final String rename = "rename";//重命名
	public static final String delete = "delete";//删除
	public static final String no_clould_book = "no_clould_book";//云下无书
	public static final String books = "books";//本地书籍
	public static final String memory_card = "memory_card";//存贮卡书籍
	public static final String read_setting_display = "read_setting_display/";//显示信息部分
	public static final String back_home_button = "back_home_button";//阅读界面的返回首页按钮
	

	//阅读是否显示顶部信息
	public static final String show_top_bar = "show_top_bar/";

	/**
	 * Plain value equal to its field name.
	 */
	public static final String scale_button = "scale_button";
	
	public static final String book_store_button = "book_store_button";//书城primaryKey
	
	/**
	 * Logs at info level only when DebugConfig.DEBUG_FLAG is true. Callers still build msg before
	 * the check, so string concatenation costs remain in release runs.
	 */
	public static void logDebug(String tag, String msg) {
		if (DebugConfig.DEBUG_FLAG) {
			Log.i(tag, msg);
		}
	}
}
