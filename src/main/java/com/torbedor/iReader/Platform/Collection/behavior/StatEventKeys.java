/*
 * Holds the fixed strings used as behaviour-statistics keys. They cover screen names for
 * activities and fragments, event names for taps and counted actions, and prefixes ending in an
 * underscore that leave room for an id or name to be appended. There are also a few fixed values
 * and some Android package names. Every member is a public static final String set from a literal,
 * so each is a compile-time constant that the compiler copies into any class reading it, and a
 * changed value reaches a caller only once that caller is recompiled. Many fields under different
 * names hold identical text, so the value, not the field name, decides which key a caller gets.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * 事件的关键字
 */
public final class StatEventKeys {

	/**
	 * Most screen keys read Activity followed by the screen's name, but the pattern is not fixed.
	 * The book-browser keys use underscores and an upper-case format suffix
	 * (Activity_BookBrowser_TXT), the rest-reminder key has an underscore after Activity, and the
	 * login and welcome keys put Activity last. Each key must therefore be copied exactly as
	 * written rather than rebuilt from a class name, since the strings are compared character for
	 * character.
	 */
	public static final String accountSettingActivity = "ActivityAccountSetting";
	public static final String appLockActivity = "ActivityAppLock";
	public static final String setPasswordActivity = "ActivitySetPassword";
	public static final String forgetPasswordActivity = "ActivityForgetPassword";
	public static final String readerLabActivity = "ActivityIReaderLab";
	public static final String languageSettingActivity = "ActivitySettingLanguage";
	public static final String aboutActivity = "ActivityAbout";
	public static final String legalProvisionActivity = "ActivityLegalProvision";
	public static final String policyActivity = "ActivityPolicy";
	public static final String onlineActivity = "ActivityOnline";
	public static final String pluginMainActivity = "ActivityPluginMain";
	public static final String allFontActivity = "ActivityAllFont";
	public static final String bookBrowserTxtActivity = "Activity_BookBrowser_TXT";
	public static final String bookBrowserHtmlActivity = "Activity_BookBrowser_HTML";
	public static final String cartoonActivity = "ActivityCartoon";
	public static final String defaultSettingActivity = "ActivitySettingDefault";
	public static final String cartoonSettingActivity = "ActivitySettingCartoon";
	
	public static final String cartoonDownloadNewActivity = "ActivityCartoonDownloadNew";
	public static final String chmSettingActivity = "ActivitySettingCHM";
	public static final String restMinderActivity = "Activity_RestMinder";
	public static final String localBookActivity = "ActivityLocalBook";
	public static final String cloudActivity = "ActivityCloud";
	public static final String bookNoteListActivity = "ActivityBookNoteList";
    public static final String myCloudNoteListActivity = "ActivityMyCloudNoteList";
	public static final String editNoteActivity = "ActivityEditNote";
	/**
	 * These two end in Activity rather than starting with it. loginActivity holds exactly the same
	 * text as loginActivityAlt declared further down, so either field yields one key. Because both
	 * are compile-time constants, Java interns the shared literal, so even a reference comparison
	 * between the two fields is true.
	 */
	public static final String loginActivity = "LoginActivity";
	public static final String welcomeActivity = "WelcomeActivity";
	
	//登陆统计
	public static final String clickGPlusEvent = "click-G+";   			//click-G+被调用
	public static final String clickFbEvent = "click-FB";				//click-FB被调用
	public static final String clickWechatEvent = "click-Wechat";		//click-Wechat被调用
	public static final String clickPhoneEvent = "click-Phone";			//click-Phone被调用
	/**
	 * The line and mail click keys are entirely lower case, while the other platforms in this
	 * group keep a capitalised label (click-Phone beside click-line). Keys are case-sensitive
	 * strings, so click-Line would be a different key from the one declared here.
	 */
	public static final String clickLineEvent = "click-line"; 	
	public static final String clickMailEvent = "click-mail"; 	

	/**
	 * Each done key pairs with a click key above, but the pairing is not mechanical. The FB done
	 * key is click-Fbdone while its click key is click-FB. The line and mail done keys switch the
	 * hyphen to an underscore (click_linedone against click-line). So a done key cannot be
	 * produced by appending done to its click key; use the declared constant.
	 */
	public static final String clickGPlusDoneEvent = "click-G+done";   			//click-G+登陆成功
	public static final String clickFbDoneEvent = "click-Fbdone";				//click-FB登陆成功
	public static final String clickWechatDoneEvent = "click-Wechatdone";		//click-Wechat登陆成功
	public static final String clickPhoneDoneEvent = "click-Phonedone";			//click-Phone登陆成功
	public static final String clickLineDoneEvent = "click_linedone"; 	
	public static final String clickMailDoneEvent = "click_maildone";	
	public static final String clickInstagramDoneEvent = "click_Instagramdone";		//click-Instagram登陆成功
	
	public static final String firstLoginEvent = "first-login";			//显示登陆页面-开始

	//第一版登录后台统计整理
	public static final String click1PhoneEvent = "click1-Phone";
	/**
	 * The click1 keys give a set separate from the click- keys above even for the same platform,
	 * so click1-FB and click-FB are different keys. Done keys here append done directly to the
	 * start key with no separator, e.g. click1-Mail becomes click1-Maildone. The Wx done key
	 * click1-Wxdone is declared lower down with the refactored login keys.
	 */
	public static final String click1FbEvent = "click1-FB";
	public static final String click1GPlusEvent = "click1-G+";
	public static final String click1MailEvent = "click1-Mail";
	public static final String click1LineEvent = "click1-Line";
	public static final String click1WxEvent = "click1-Wx";
	public static final String click1InstagramEvent = "click1-Instagram";
	public static final String click1PhoneDoneEvent = "click1-Phonedone";
	public static final String click1FbDoneEvent = "click1-FBdone";
	public static final String click1GPlusDoneEvent = "click1-G+done";
	public static final String click1MailDoneEvent = "click1-Maildone";
	public static final String click1LineDoneEvent = "click1-Linedone";
	
	//第一版登录overseas统计整理
	public static final String loginMailActivityAlt = "LoginMailActivity";				//常用账号界面-开始
	/**
	 * Holds the same text as loginMailActivity declared near the end, so either field gives the
	 * key LoginMailActivity.
	 */
	public static final String chooseRegionActivity = "ChooseRegionActivity";			//选择地区界面-开始
	
	public static final String searchPluginActivity = "ActivitySearchPlugin";
	
	//书城/广场
	public static final String storeChannelView = "StoreChannelView";
	/**
	 * These book-store keys name fragments and views rather than activities, and keep class-style
	 * capitalisation like the screen keys above instead of the snake_case used by event keys.
	 */
	public static final String homePageView = "HomePageView";
	public static final String bookDetailFragment = "BookDetailFragment";
	public static final String detailCommentFragment = "DetailCommentFragment";
	public static final String categoryHomeFragment = "CategoryHomeFragment";
	public static final String categoryDetailFragment = "CategoryDetailFragment";
	public static final String moreListFragment = "MoreListFragment";
	//章节流界面
	public static final String storyPageFragment = "StoryPageFragment";
	public static final String storySinglePageFragment = "StorySinglePageFragment";
	//分卷
	public static final String bookVolumesListFragment = "BookVolumesListFragment";
	//消息中心
	public static final String messageCenterActivity = "MessageCenterActivity";
	
	//书架
    public static final String buttonPressEvent = "button_press";             //首页导航按钮事件
    /**
     * From here the keys are mostly lower-case snake_case event names. Login_now is the exception
     * in this group: its capital L makes it a different string from login_now.
     */
    public static final String scrollEvent = "scroll";                        //书架滚动事件
    public static final String bookCityEvent = "book_city";                   //书城顶部按钮事件
    public static final String sideBarEvent = "side_bar";                     //侧边栏
    public static final String searchEvent = "search";                        //搜索
    public static final String importBookEvent = "import_book";               //导入书
    public static final String importLocalBookEvent = "import_local_book";    //选择本地书
    public static final String importWifiBookEvent = "import_wifi_book";      //选择Wi_fi传书
    public static final String loginNowEvent = "Login_now";                   //立即登录
    public static final String openBookEvent = "open_book";                   //打开书按钮
    public static final String userCenterEvent = "user_center";               //个人中心
    public static final String onlineSearchEvent = "online_search";           //联网搜索
    
    //欢迎闪屏（引导页）
    public static final String welcomePageTitle = "WelcomeActivity Page";				//首页
    /**
     * The load_phone_ family has one key per file format for local import. Its pdf member,
     * load_phone_pdf, is declared apart, at the end of the Wi-Fi block below. A list of
     * phone-import keys built from this block alone would therefore miss pdf.
     */
    public static final String loadPhoneEpubEvent = "load_phone_epub";            // 本地导入epub文件数量
    public static final String loadPhoneTxtEvent = "load_phone_txt";              // 本地导入txt文件数量
    public static final String loadPhoneChmEvent = "load_phone_chm";              // 本地导入chm文件数量
    public static final String loadPhoneUmdEvent = "load_phone_umd";              // 本地导入umd文件数量
    public static final String loadPhoneMobiEvent = "load_phone_mobi";            // 本地导入mobi文件数量
    public static final String loadPhoneOfficeEvent = "load_phone_office";        // 本地导入office文件数量
    public static final String loadPhoneOthersEvent = "load_phone_others";        // 本地导入其他文件数量
	public static final String manageBookAddEvent = "manage_book_add";            //管理书架添加上架的数量
    public static final String manageBookDeleteEvent = "manage_book_delete";      //管理书架添加移除的数量
    public static final String readBookIdEvent = "read_book_id";                      //阅读书id；
	public static final String readSBookIdEvent = "read_sbook_id";                    //阅读书签id;	
	public static final String manageSBookClickEvent = "manage_sbook_click";          //管理精选书个数
    public static final String manageSBookDeleteEvent = "manage_sbook_delete";        //删除精选书个数
	public static final String searchBarHaveEvent = "searchbar_have";            //有搜索栏首页
	public static final String searchBarNoEvent = "searchbar_no";            //无搜搜栏首页
	/**
	 * firststart and coldstart join their words with no separator, unlike the snake_case keys
	 * around them. Crash starts with a capital, so it differs from any lower-case crash key.
	 */
	public static final String firstStartEvent = "firststart";
	public static final String coldStartEvent = "coldstart";
    public static final String crashEvent = "Crash";
	/**
	 * After click_book_ the suffix is a combination of single letters: c, w and m alone, then the
	 * pairs cw, cm and wm, and later the triple cwm. Each combination therefore has its own key,
	 * e.g. the cw choice is click_book_cw, not click_book_c plus click_book_w.
	 */
	public static final String clickGenderMaleEvent = "click_gender_male";
	public static final String clickGenderFemaleEvent = "click_gender_female";
	public static final String clickBookCEvent = "click_book_c";
	public static final String clickBookWEvent = "click_book_w";
	public static final String clickBookMEvent = "click_book_m";
	public static final String clickBookCWEvent = "click_book_cw";
	public static final String clickBookCMEvent = "click_book_cm";
	public static final String clickBookWMEvent = "click_book_wm";
	
	
    //重构登录相关界面
    public static final String click1WxDoneEvent = "click1-Wxdone";
    /**
     * Holds exactly the text of click1InstagramEvent from the click1 group, so both fields give
     * the key click1-Instagram.
     */
    public static final String click1InstagramEventAlt = "click1-Instagram";
    public static final String login1SkipEvent = "login1-skip";
    /**
     * The mail-login keys use hyphens, with a c- start for taps and succ or fail for outcomes. The
     * two mail-active outcome keys mix an underscore into the hyphenated form (mail-active_succ),
     * so they must be copied verbatim.
     */
    public static final String cMailOkEvent = "c-mail-ok";
    public static final String loginMailSuccEvent = "login-mail-succ";
    public static final String loginMailFailEvent = "login-mail-fail";
    public static final String cRegMailEvent = "c-reg-mail";
    public static final String cForMailEvent = "c-for-mail";
    public static final String cMailAccEvent = "c-mail-acc";
    public static final String cMailPwdEvent = "c-mail-pwd";
    public static final String cMailActiveEvent = "c-mail-active";
    public static final String cMailActivedEvent = "c-mail-actived";
    public static final String cMailResendEvent = "c-mail-resend";
    public static final String cMailChangeEvent = "c-mail-change";
    public static final String cMailPhoneEvent = "c-mail-phone";
    public static final String mailActiveSuccEvent = "mail-active_succ";
    public static final String mailActiveFailEvent = "mail-active_fail";
    
    //添加Wi_Fi传书统计
    public static final String loadWifiEpubEvent = "load_wifi_epub";
    public static final String loadWifiTxtEvent = "load_wifi_txt";
    public static final String loadWifiPdfEvent = "load_wifi_pdf";
    public static final String loadWifiChmEvent = "load_wifi_chm";
    public static final String loadWifiUmdEvent = "load_wifi_umd";
    public static final String loadWifiMobiEvent = "load_wifi_mobi";
    public static final String loadWifiOfficeEvent = "load_wifi_office";
    public static final String loadWifiOthersEvent = "load_wifi_others";
    public static final String loadPhonePdfEvent = "load_phone_pdf";
    public static final String selectBookActivity = "SelectBookActivity";
    
    //rateus对话框的数据统计
    public static final String rateUsClick5Event ="rateus_click_5";					
    public static final String rateUsClickDislikeEvent ="rateus_click_dislike";
    public static final String rateUsClickCloseEvent ="rateus_click_close";    
    
    
    //广告弹框显示
    public static final String buttonClickCloseEvent = "button_clicik_close";
    //精选书部分，精选书时间序列点击次数
    public static final String sequenceClickTimeEvent = "sequence_click_time";
    //精选书部分，精选书名字序列点击次数
    public static final String sequenceClickNameEvent = "sequence_click_name";
    //精选书部分，精选书文件夹形式点击次数
    public static final String sequenceClickFolderEvent = "sequence_click_folder";
    //精选书部分，精选书点击加载书的次数
    public static final String sequenceClickLoadEvent = "sequence_click_load";
    //精选书部分，精选书UI背景色的更换数量
    public static final String sequenceClickColorEvent = "sequence_click_color";
    //装X模式 上下翻页
    public static final String readFlipFzEvent = "read_flip_fz";
    //装X模式  直接翻页
    public static final String readFlipFgEvent = "read_flip_fg"; 
    //装X模式  平滑翻页
    public static final String readFlipHdEvent = "read_flip_hd"; 
    //装X模式  仿真翻页
    public static final String readFlipZdEvent = "read_flip_zd";
    //装X模式   没有动画翻页
    public static final String readFlipNoEvent = "read_flip_no"; 
    //装X模式   滚动翻页
    public static final String readFlipHpEvent = "read_flip_hp";
    //阅读设置界面---护眼模式
    public static final String readIcareClickEvent = "read_icare_click";
    //阅读界面翻页
    public static final String readShowPageEvent = "read_show_page";
    //阅读界面显示百分比
    public static final String readShowPercentEvent = "read_show_baifenbi";
    //阅读界面隐藏、显示状态栏
    public static final String readShowStatusBarEvent = "read_show_statuebar";
    //阅读界面隐藏、显示上部操作栏
    public static final String readShowTopEvent = "read_show_top";
    //阅读界面隐藏、显示下部操作栏
    public static final String readShowBottomEvent = "read_show_buttom";
    //阅读界面显示电池状态
    public static final String readShowPowerEvent = "read_show_power";
    //阅读界面全屏显示
    public static final String readShowFullEvent = "read_show_full";
    
    //评分弹框点击统计：Wi-Fi传书
    public static final String rsC5WifiEvent = "rs_c_5_wifi";
    /**
     * Begins the rs_c_ rating keys, built as rs_c_ plus an ending (5, dislike, close) plus a scene
     * word. Wi-Fi transfer is the first scene. The keys for local, icons, checkin, addbook,
     * backbook, readfinish and bookshelf follow later with the same three-key pattern.
     */
    public static final String rsCDislikeWifiEvent = "rs_c_dislike_wifi";
    public static final String rsCCloseWifiEvent = "rs_c_close_wifi";
		
	//新性别页的bookc、bookcw、bookw、skip点击量
	public static final String clickBookCWMEvent = "click_book_cwm";
	public static final String clickBookSkipEvent = "click_book_skip";
	public static final String clickGenderSkipEvent = "click_gender_skip";
	
	//通知栏
	public static final String noticeEvent = "notice";			//启动时通知栏调用数量
	public static final String gcmPushEvent = "gcm_push";
	public static final String recentNoticeEvent = "recenotice";	//启动时判断最近通知状态
	public static final String switchOffEvent = "switch_off";	//	健康度组件中通知栏主动关闭的数量
	public static final String parseErrorEvent = "parse_error";		//次消息没有具体推送消息类型的数量
	public static final String typeErrorEvent = "type_error";			//推送消息类型无法识别的数量
	public static final String showSuccEvent = "show_succ";			//具体某条通知消息类型成功展开的数量
	public static final String openNoticeEvent = "opennotice";	//通知栏开关状态0关1开
	/**
	 * Each *_off key in this group names one notification switch. TICKET_off is the only one here
	 * written partly in capitals, so it is a different string from ticket_off.
	 */
	public static final String updateOffEvent = "update_off";
	public static final String recommendOffEvent = "recommend_off";
	public static final String activityOffEvent = "activity_off";
	public static final String signOffEvent = "sign_off";
	
	public static final String ticketOffEvent = "TICKET_off";	//福利券开关的状态
	public static final String openBDetailEvent = "open_bdetail";	//通知栏 打开3类书籍详情
	public static final String openListEvent = "open_list";	//通知栏 打开3类 + 打开3类分类二级列表
	public static final String openChannelEvent = "open_channel";//打开 3类 + 打开自己的频道
	public static final String openCategoryEvent = "open_category";	//打开 3类 + 打开某个分类下的列表
	
	//TTS
	public static final String ttsClickDownloadEvent ="TTS_click_download";	
	/**
	 * The TTS keys keep TTS in capitals. The TTSread_ and TTSuse_ keys join TTS to the next word
	 * with no separator, so TTS_read_click_download would be a different key from the one declared
	 * here.
	 */
	public static final String ttsClickSuccessEvent ="TTS_click_success";		
	public static final String ttsClickStopEvent ="TTS_click_stop";
	public static final String ttsReadClickDownloadEvent ="TTSread_click_download";	
	public static final String ttsReadClickCancelEvent ="TTSread_click_cancel";
	public static final String ttsUseClickEvent ="TTSuse_click";	//点击试用更多发音人
	
	/**
	 * Same text as loginActivity near the top, so both fields give the key LoginActivity.
	 */
	public static final String loginActivityAlt = "LoginActivity";				//界面-开始
	
	//阅读界面统计
	//显示阅读设置界面
	//更换上下翻页
	public static final String changeTypeUpEvent ="change_type_up";
	//更换左右翻页
	public static final String changeTypeDownEvent ="change_type_down";
	//改变背景
	public static final String changeBgEvent ="change_bg";
	
	//登录统计
	public static final String addLoginEvent = "add_login";
	/**
	 * Each add_login_ key appends a platform label in its own capitalisation (Phone, FB, G+,
	 * Wechat, Line, Ins). The done keys follow with the stem add_logindone_, which has no
	 * underscore between login and done. The bare add_login and add_logindone keys are separate
	 * strings from every suffixed one.
	 */
	public static final String addLoginPhoneEvent = "add_login_Phone";
	public static final String addLoginFbEvent = "add_login_FB";
	/**
	 * The G+ keys contain a plus sign. If such a key is ever carried in a form-encoded query
	 * string it needs percent-encoding, since that format decodes a bare + as a space.
	 */
	public static final String addLoginGPlusEvent = "add_login_G+";
	public static final String addLoginWechatEvent = "add_login_Wechat";
	public static final String addLoginLineEvent = "add_login_Line";
	public static final String addLoginInsEvent = "add_login_Ins";
	
	public static final String addLoginDoneEvent = "add_logindone";
	public static final String addLoginDonePhoneEvent = "add_logindone_Phone";
	public static final String addLoginDoneFbEvent = "add_logindone_FB";
	public static final String addLoginDoneGPlusEvent = "add_logindone_G+";
	public static final String addLoginDoneWechatEvent = "add_logindone_Wechat";
	public static final String addLoginDoneLineEvent = "add_logindone_Line";
	//繁简转换统计
	public static final String changeTradEvent ="change_trad";
	//年月日统计
	public static final String changeYEvent = "change_y";
	//行距统计
	public static final String changeRowEvent = "change_row";
	//分享小说可选文字
	public static final String shareBsEvent = "sharebs";			//分享区————选择好登陆进行大书分享后
	public static final String shareRdEvent = "sharerd";		//分享区——————直接提交分享成功后
	//大于80个字符动态提示分享文字区
	public static final String shareTypesEvent = "share_types";			//点击分享————分享到app
	/**
	 * The share_types_ keys use lower-case platform words (fb, g+, line, more), unlike the
	 * capitalised labels of the add_login_ keys above, so the two families cannot share one suffix
	 * list. The mail variant is declared further down.
	 */
	public static final String shareTypesFbEvent = "share_types_fb";		//点击分享————分享到facebook
	public static final String shareTypesGPlusEvent = "share_types_g+";		//点击分享————分享到google+
	public static final String shareTypesLineEvent = "share_types_line";	//点击分享————分享到line
	public static final String shareTypesMoreEvent = "share_types_more"; 		//点击分享————分享到更多
	/**
	 * From here to the bookshelf trio, seven more scenes repeat the rs_c_ pattern begun with the
	 * Wi-Fi keys, three keys per scene, e.g. rs_c_close_checkin. That makes eight scenes and
	 * twenty-four rs_c_ keys in all.
	 */
	public static final String rsC5LocalEvent = "rs_c_5_local";				//评分弹框————阅读本地书下
	public static final String rsCDislikeLocalEvent = "rs_c_dislike_local";		//评分弹框————阅读本地书下
	public static final String rsCCloseLocalEvent = "rs_c_close_local";			//评分弹框————阅读本地书下
	public static final String rsC5IconsEvent = "rs_c_5_icons";				//评分弹框————阅读免费小说下
	public static final String rsCDislikeIconsEvent = "rs_c_dislike_icons";		//评分弹框————阅读免费小说下
	public static final String rsCCloseIconsEvent = "rs_c_close_icons";			//评分弹框————阅读免费小说下
	public static final String rsC5CheckinEvent = "rs_c_5_checkin";					//评分弹框————点击签到弹框下
	public static final String rsCDislikeCheckinEvent = "rs_c_dislike_checkin";		//评分弹框————点击签到弹框下
	public static final String rsCCloseCheckinEvent = "rs_c_close_checkin";			//评分弹框————点击签到弹框下
	public static final String rsC5AddbookEvent = "rs_c_5_addbook";					//评分弹框————大书加入书架下
	public static final String rsCDislikeAddbookEvent = "rs_c_dislike_addbook";		//评分弹框————大书加入书架下
	public static final String rsCCloseAddbookEvent = "rs_c_close_addbook";			//评分弹框————大书加入书架下
	public static final String rsC5BackbookEvent = "rs_c_5_backbook";				//评分弹框————退出大书时下
	public static final String rsCDislikeBackbookEvent = "rs_c_dislike_backbook";	//评分弹框————退出大书时下
	public static final String rsCCloseBackbookEvent = "rs_c_close_backbook";		//评分弹框————退出大书时下
	public static final String rsC5ReadfinishEvent = "rs_c_5_readfinish";			//评分弹框————大书阅读完毕下
	public static final String rsCDislikeReadfinishEvent = "rs_c_dislike_readfinish";	//评分弹框————大书阅读完毕下
	public static final String rsCCloseReadfinishEvent = "rs_c_close_readfinish";		//评分弹框————大书阅读完毕下
	public static final String rsC5BookshelfEvent = "rs_c_5_bookshelf";					//评分弹框————上滑显示书架动画
	public static final String rsCDislikeBookshelfEvent = "rs_c_dislike_bookshelf";	//评分弹框————上滑显示书架动画
	public static final String rsCCloseBookshelfEvent = "rs_c_close_bookshelf";			//评分弹框————上滑显示书架动画

	public static final String bookmarkDownEvent = "bookmark_down";//统计标签页下滑次数
	public static final String bookmarkMoreEvent = "bookmark_more";//统计标签页更多按钮点击次数
	
	public static final String backUpEvent = "back_up"; //统计上拉退出临时解锁模式的次数
	public static final String backClickEvent = "back_click"; //	统计点击退出临时解锁模式的次数
	public static final String changeTypeEvent = "change_type"; //统计阅读界面展开时点击行距或背景色的次数
	public static final String deleteBookThread = "Thread_DeleteBook";	//统计大书删除上报场景的关闭的start_at
	//夜间模式统计
	public static final String nightOnAutoEvent = "night_on_auto";
	public static final String nightOffAutoEvent = "night_off_auto";
	public static final String nightOnThemeEvent = "night_on_theme";
	public static final String nightOffThemeEvent = "night_off_theme";
	
	//Facebook全屏广告统计上报
	public static final String fbFullScreenAdEvent = "fb_fs_ad";//统计全屏广告总共展示的数量
	/**
	 * Each step of the ad flow has its own key. load_succ and load_error extend fb_ad_load rather
	 * than sharing it, so load attempts and their outcomes are counted under three separate keys.
	 * fb_fs_ad sits outside the fb_ad_ stem.
	 */
	public static final String fbAdLoadEvent = "fb_ad_load";//统计广告加载的次数
	public static final String fbAdLoadSuccEvent = "fb_ad_load_succ";//统计加载广告成功的次数
	public static final String fbAdLoadErrorEvent = "fb_ad_load_error";//统计加载广告失败的次数
	public static final String fbAdShowEvent = "fb_ad_show";//统计广告展示的次数
	public static final String fbAdDismissEvent = "fb_ad_dismiss";//统计广告关闭的次数
	public static final String fbAdClickEvent = "fb_ad_click";//统计广告点击的次数
	
	//预览书埋点，在bigbook字段里
	public static final String sfBookEvent = "sfbook";
	/**
	 * The sfbook_ keys add a format suffix to sfbook, which is itself a separate key from every
	 * suffixed one. ebk appears as a format here and in the plain load_ family below, but not in
	 * the load_phone_ or load_wifi_ families.
	 */
	public static final String sfBookTxtEvent = "sfbook_txt";
	public static final String sfBookEpubEvent = "sfbook_epub";
	public static final String sfBookHtmlEvent = "sfbook_html";
	public static final String sfBookPdfEvent = "sfbook_pdf";
	public static final String sfBookOfficeEvent = "sfbook_office";
	public static final String sfBookEbkEvent = "sfbook_ebk";
	public static final String sfBookMobiEvent = "sfbook_mobi";
	public static final String sfBookUnknownEvent = "sfbook_unknown";
	
	//导入免费精品书
	public static final String importFreeSampleBookEvent = "import_free_sample_book";
	//导入售价书弹窗，统计弹窗确定按钮的点击情况
	public static final String importSampleConfirmEvent = "import_sample_comfirm";
	/**
	 * The values are import_sample_comfirm and importt_sample_cancel, spelled as shown. These
	 * literals, not the field names, are the strings a caller receives, so searches over recorded
	 * keys must use them as written.
	 */
	public static final String importSampleCancelEvent = "importt_sample_cancel";
	
	public static final String chooseBgEvent = "choosebg";//统计阅读界面展开时点击默认背景色的次数
	public static final String chooseBg1Event = "choosebg1";//统计阅读界面展开时点击灰色背景色的次数
	public static final String chooseBg2Event = "choosebg2";//统计阅读界面展开时点击黑色背景色的次数
	
	//分享小说分享到邮件
	public static final String shareTypesMailEvent = "share_types_mail";//分享区点击分享按钮至邮箱
	public static final String mailShareDialogEvent = "mail_share_dialog";//分享区点击分享错误后弹框确定按钮
	
	//弹出转移章节对话框
	public static final String dialogBackShowEvent = "dialog_back_show";
	/**
	 * The back and finish dialogs each have a show key and an ok key. Each dialog's shown count
	 * and confirmed count are therefore kept under separate strings.
	 */
	public static final String dialogBackOkEvent = "dialog_back_ok";
	public static final String dialogFinishShowEvent = "dialog_finish_show";
	public static final String dialogFinishOkEvent = "dialog_finish_ok";
	//web页面请求开发数据
	public static final String shareLoadEvent = "share_load";
	
	//icare底部tab栏点击统计
	//	电子书界面
	public static final String openGBookEvent = "open_gbook";
	//	书城
	public static final String storeGoEvent = "store_go";
	//	导航栏
	public static final String storeGoNavaEvent = "store_go_nava";
	//	浮窗
	public static final String storeGoFloatEvent = "store_go_float";
	//	侧边栏
	public static final String storeGoSidebarEvent = "store_go_sidebar";
	
	//侧边栏点击各功能按钮统计
	public static final String sidebarClickEvent = "sidebar_click";
	//	侧边栏 > 充值	
	public static final String sidebarRechargeEvent = "sidebar_recharge";
	//	侧边栏 > 签到	
	public static final String sidebarCheckinEvent = "sidebar_checkin";
	//	侧边栏 > 分享得福利券
	public static final String sidebarFbEvent = "sidebar_fb";
	//	侧边栏 > 分享给朋友
	public static final String sidebarShareEvent = "sidebar_share";
	//	侧边栏 > 给我们评分
	public static final String sidebarRateEvent = "sidebar_rate";
	//	侧边栏 > 云端书架
	public static final String sidebarCloudShelfEvent = "sidebar_cloudshelf";
	//	侧边栏 > 插件
	public static final String sidebarPluginEvent = "sidebar_plugin";
	//	侧边栏 > 弹窗中心
	public static final String sidebarAppEvent = "sidebar_app";
	//	侧边栏 > 意见反馈
	public static final String sidebarFeedbackEvent = "sidebar_feedback";
	//	侧边栏 > 设置
	public static final String sidebarSettingsEvent = "sidebar_settings";
	
	//日夜切换点进入阅读界面统计
	public static final String nightModeClickEvent = "nightmode_click";
	//	白日切换为黑夜
	public static final String nightOnReadEvent = "night_on_read";
	//	黑夜切换为白天
	public static final String nightOffReadEvent = "night_off_read";
	
	//「书架界面」在首页下滑进入进入书架界面的次数
	public static final String bookShelfActivity = "ActivityBookShelf";
	//「更多」菜单中 「按段落自动分行」的使用率
	public static final String arrangeDialog3Event = "arrange_dialog_3";
	//「更多」菜单中「自动分行」，「手动分行」的使用率
	public static final String arrangeDialogType1Event = "arrange_dialogtype_1";
	/**
	 * arrange_dialogtype_1 and arrange_dialogtype_2 extend the stem arrange_dialogtype. That stem
	 * is declared below twice, under arrangeDialogTypeEvent and arrangeDialogTypeEventAlt, with
	 * the same text.
	 */
	public static final String arrangeDialogType2Event = "arrange_dialogtype_2";
	//书架实验室
	public static final String labEvent = "lab";
	//「书架更多」菜单中 「自动分行」「手动分行」的使用率
	public static final String arrangeDialogTypeEvent = "arrange_dialogtype";
	//二维码弹窗的显示、点击、关闭的统计
	public static final String openBookDialogShowEvent = "openbook_dialog_show";
	public static final String openBookDialogClickEvent = "openbook_dialog_click";
	public static final String openBookDialogCloseEvent = "openbook_dialog_close";
	/**
	 * labsettings is one word with no separator. It differs from lab above and from labsettings_1
	 * and labsettings_2 below. arrangesettings is likewise a single word, not arrange_ plus
	 * settings.
	 */
	public static final String labSettingsEvent = "labsettings";
	public static final String arrangeSettingsEvent = "arrangesettings";
	public static final String arrangeDialogEvent = "arrange_dialog";
	/**
	 * Holds exactly the text of arrangeDialogTypeEvent, so both fields give the key
	 * arrange_dialogtype.
	 */
	public static final String arrangeDialogTypeEventAlt = "arrange_dialogtype";
	/**
	 * background_1 and background_2 differ from backgroundKey near the end, whose value is plain
	 * background, so a prefix match on background would catch all three.
	 */
	public static final String background1Event = "background_1";
	
	public static final String background2Event = "background_2";
	/**
	 * The plain load_ family has one key per format plus load_size. Unlike the load_phone_ and
	 * load_wifi_ families it includes ebk and has no source word after load_.
	 */
	public static final String loadSizeEvent = "load_size";
	public static final String loadPdfEvent = "load_pdf";
	public static final String loadEpubEvent = "load_epub";
	public static final String loadTxtEvent = "load_txt";
	public static final String loadChmEvent = "load_chm";
	
	
	public static final String loadUmdEvent = "load_umd";
	public static final String loadMobiEvent = "load_mobi";
	public static final String loadOfficeEvent = "load_office";
	public static final String loadEbkEvent = "load_ebk";
	public static final String loadOthersEvent = "load_others";
	
	/**
	 * schedule and schedule_on go with schedule_off, which is declared among the book-detail keys
	 * further down.
	 */
	public static final String scheduleEvent = "schedule";
	public static final String scheduleOnEvent = "schedule_on";
	
	public static final String openWpsEvent = "open_wps";
	
	/**
	 * The value is spelled compet_exist, and that literal is the key callers receive.
	 */
	public static final String compatExistEvent = "compet_exist";
	/**
	 * The constants from here through the comics group hold Android application package names in
	 * reverse-domain form rather than event keys. Their text must match the installed package's
	 * name exactly, case included, to refer to the same app.
	 */
	public static final String wpsPackageName ="cn.wps.moffice_eng";
	public static final String kindlePackageName="com.amazon.kindle";
	public static final String googleBooksPackageName="com.google.android.apps.books";
	public static final String moonReaderPackageName="com.flyersoft.moonreader";
	//动漫
	public static final String lineWebtoonPackageName = "com.naver.linewebtoon";		//LINE Webtoon（埋点值name不替换）
	public static final String comicoPackageName = "tw.comico";							//Comico（埋点值name不替换）
	public static final String nBooksPackageName = "com.nhn.android.nbooks";			//网络漫画（埋点值name不替换）
	public static final String kakaoPagePackageName = "com.kakao.page";					//KakaoPage（埋点值name不替换）
	//活动端——（书架实验室）书架界面的引导优惠券
	//	execType ＝1 上报，带值
	//	execType  1  （not sign in）
	//	execType  2  （already signed in）
	public static final String bookShelfDialogActivity = "ActivityBookShelf_dialog";		//书架界面弹窗的显示数量
	/**
	 * The guide_ keys combine a sign-in state (signin, unsignin) with an action (show, click),
	 * giving four keys here. The login state adds two more just below in the same form.
	 */
	public static final String guideVouchersEvent = "guide_vouchers";				//点击次数
	public static final String guideSignInClickEvent = "guide_signin_click";		//引导区是否为signIn：Click
	public static final String guideSignInShowEvent = "guide_signin_show";			//Show
	public static final String guideUnsignInShowEvent = "guide_unsignin_show";		//引导区是否为unsignIn:show
	public static final String guideUnsignInClickEvent = "guide_unsignin_click";		//Click
	
	//改版 引导区 login
	public static final String guideLoginClickEvent = "guide_login_click";			//引导区是否为login：Click
	public static final String guideLoginShowEvent = "guide_login_show";			//Show
	//书架实验室
	public static final String labSettings1Event = "labsettings_1";			//点击书架右上角实验室图标
	public static final String labSettings2Event = "labsettings_2";			//点击展开"更多"弹窗的实验室按钮
	
	/**
	 * arrange_1 to arrange_3 and arrange_dialog_1 to arrange_dialog_3 use matching digits for
	 * matching features in their comments, but they are different keys for different entry points.
	 * The digit alone therefore does not identify a key.
	 */
	public static final String arrange1Event = "arrange_1";					//点击百阅，轮播动画
	public static final String arrange2Event = "arrange_2";					//点击百阅，立体动画
	public static final String arrange3Event = "arrange_3";					//点击百阅，按段落自动分行
	public static final String arrangeDialogShowEvent = "arrange_dialog_show";				//「更多」菜单的使用率
	public static final String arrangeDialog1Event = "arrange_dialog_1";	//「更多」菜单中 「轮播滚动」的使用率
	public static final String arrangeDialog2Event = "arrange_dialog_2";	//「更多」菜单中 「立体滑出」的使用率
	
	/**
	 * Same text as bookShelfActivity and bookShelfActivityAlt2, so all three fields give the key
	 * ActivityBookShelf.
	 */
	public static final String bookShelfActivityAlt = "ActivityBookShelf";
	//埋点需求（书籍详情页）
		//class3_id
	public static final String class3IdEvent = "class3_id_";
	public static final String class4Event = "class4";			//	点击class4的出现
	public static final String class4Prefix = "class4_";
	
	public static final String bookDetailEvent = "bookdetail";	//默认
	public static final String bookDetailOtherEvent = "bookdetail_other";	//其他
	/**
	 * bookdetail_more_ ends in an underscore. Appending comment to it yields
	 * bookdetail_more_comment, the exact value of bookDetailMoreCommentEvent, so that suffix could
	 * not be told apart from the more-comment key.
	 */
	public static final String bookDetailMoreEvent = "bookdetail_more_";
	
	public static final String nativeStoreEvent = "nativestore";	//	书城首页展示量

	//	书城首页展示量按导航分类统计
	public static final String nativeStore1Event = "nativestore_1";
	/**
	 * Each nativestore_1_ key adds an entry route (titlebar, sidebar, coldboot, push, button) to
	 * nativestore_1, which is itself a separate key from nativestore.
	 */
	public static final String nativeStore1TitleBarEvent = "nativestore_1_titlebar";	
	public static final String nativeStore1SideBarEvent = "nativestore_1_sidebar";		//	其中再细分如"送优惠券"侧边栏
	public static final String nativeStore1ColdBootEvent = "nativestore_1_coldboot";					//	冷启动
	public static final String nativeStore1PushEvent = "nativestore_1_push";					//	push
	public static final String nativeStore1ButtonEvent = "nativestore_1_button";				//	按钮	
	
	/**
	 * home_1_, home_2_ and home_3_ are prefixes. home_3 without the trailing underscore is a
	 * separate key, so home_3_ followed by 2 gives home_3_2, which can never equal home_3.
	 */
	public static final String home1Prefix = "home_1_";
	public static final String adEvent = "ad";	//	点击运营位数量
	public static final String bookListEvent = "booklist";	//点击书籍复合体数量
	
	public static final String videoEvent = "video";	//纯视频复合体数量
	public static final String plainTextEvent = "plaintext";	//文本复合体数量
	//点击复合体/运营位
	public static final String home2Prefix = "home_2_";		
	//	搜索
	public static final String searchPrefix = "search_";
	//	点击"书籍榜单"数量
	public static final String home3Event = "home_3";	//	不按具体类型归类
	public static final String home3Prefix = "home_3_";	//	按具体的分类归类
	
	public static final String bookDetailOpenEvent = "bookdetail_open";	//	点击打开阅读界面
	/**
	 * bookdetailcatalog_chapter has no underscore after bookdetail, while bookdetail_catalog has
	 * one. A prefix match on bookdetail_ therefore finds the catalog key but misses the chapter
	 * key.
	 */
	public static final String bookDetailCatalogChapterEvent = "bookdetailcatalog_chapter";	//	根据点击第几章分类
	public static final String bookDetailCatalogEvent = "bookdetail_catalog";	//	点击查看目录
	public static final String bookDetailCommentEvent = "bookdetail_comment";	//	查看"书评"次数
	public static final String scheduleOffEvent = "schedule_off";	//	定时开关关闭量	
	
	//读书时长，也是在点击书籍的BOOKID
	public static final String readChapterEvent = "readchapter";
	public static final String wReadChapterEvent = "wreadchapter";
	
	/**
	 * Following the key format in its comment, book 1234 at chapter sortId 5 gives the key
	 * id_1234_5, paired with the reading percentage as its value.
	 */
	public static final String readProgressEvent = "read_progress";	// key是id_书籍id_章节sortId ，value是阅读百分比。
	
	//点击书架加密图标统计
	public static final String encryptionEvent = "encryption";					//列表显示的相应内容次数
	public static final String encryptionClickEvent = "encryption_click";		//点击开启加密或关闭加密按钮的次数
	public static final String encryptionOnEvent = "encryption_on";				//成功启加密并退出书架的次数
	public static final String encryptionOffEvent = "encryption_off";			//成功关闭加密的次数
	
	//工程师上报内容Merry Christmas入口点击数
	public static final String activityChristmasEvent = "activity_christmas";
	// 摇摇点击量 key最好就这个catchGift_id_数字ID 这个表示是哪期绑定的ID
	public static final String catchGiftEvent = "catchgift";
	// 点击领取或抢兑换券（交互一致）
	public static final String catchClickEvent = "catch_click";
	// 领取i劵弹窗展示时
	public static final String getIVouchEvent = "getivouch";
	// 领取i劵弹窗点击分享按钮
	public static final String getIVouchShareEvent = "getivouch_share";
	// 分享列表弹窗弹出
	public static final String getBlessingEvent = "getblessing";
	// 分享列表弹窗点击分享按钮
	public static final String getBlessingShareEvent = "getblessing_share";
	// 没中奖机会抽屉的点击
	public static final String noChanceEvent = "nochance";
	// 没有摇摇机会弹窗中去充钱
	public static final String noChanceIconBuyChanceEvent = "nochance_icoinsbuychance";
	// 当中奖了之后后续动作，统计荐是否获得试读书，或者获得分享券
	public static final String noChanceGetChanceEvent = "nochance_getchance";
	

	public static final String class1Event = "class1";	//	本来没有，直接显示等级分类
	public static final String class1EnterEvent = "class1_enter";
	public static final String class1OpenEvent = "class1_open";	//	从等级分类进入
	/**
	 * class1_top_, class2_id_ and class2_list_ end in underscores, so they behave as prefixes even
	 * though their field names end in Event, like the class3_id_ key above.
	 */
	public static final String class1TopEvent = "class1_top_";

	public static final String class2IdEvent = "class2_id_";
	public static final String class2Event = "class2";
	public static final String class2ListEvent = "class2_list_";
	
	public static final String class3Event = "class3";
	/**
	 * CrashHandler is a class-style tag rather than a screen or snake_case event, like DBAdapter,
	 * FileUploadHandler and Thread_DeleteBook elsewhere in this class.
	 */
	public static final String crashHandler = "CrashHandler";

	public static final String bookDetailMoreCommentEvent = "bookdetail_more_comment";//点击“查看更多”按钮
	/**
	 * bookdetail_reply_, shareActive_ and shareType_ are prefixes. The two share prefixes are
	 * camelCase before the underscore, unlike the snake_case bookdetail keys.
	 */
	public static final String bookDetailReplyPrefix = "bookdetail_reply_";//评论有效回复次数
	public static final String webShareEvent = "web_share";//点击弹窗分享按钮
	public static final String shareActivePrefix = "shareActive_";//分享渠道
	public static final String shareTypePrefix = "shareType_";//分享内容
	
	//对于购买url
	public static final String wxPayEvent = "wx_pay";//点击微信支付按钮
	/**
	 * The three outcome keys are complete strings. errCode_ is a prefix that takes the error code
	 * after it, e.g. errCode_ followed by 2 gives errCode_2.
	 */
	public static final String paySuccessEvent = "pay_success";//支付成功
	public static final String payCancelEvent = "pay_cancel";//支付取消
	public static final String payFailureEvent = "pay_failure";//支付失败
	public static final String errCodePrefix = "errCode_";//支付错误码
	
	//聊天页面统计
	public static final String chatStoryActivity = "ChatStory";				//聊天页面展示量
	/**
	 * dialognovel_ and clicknovel_ take a novel id after the underscore. The chat screen keys
	 * ChatStory, ChatStoryList and ChatStoryWrite have no Activity word in them, unlike the
	 * earlier screen keys.
	 */
	public static final String dialogNovelPrefix = "dialognovel_";			//聊天页对话小说点击相应的id
	public static final String clickNovelPrefix = "clicknovel_";				//对话列表小说点击+相应id，显示阅读量
	public static final String clickPersonalEvent = "clickpersonal";				//点击个人中心入口的次数
	public static final String openStoryListEvent = "openStoryList";				//点击私信列表按钮次数
	public static final String chatStoryListActivity = "ChatStoryList";				//私信列表展示量
	public static final String chatStoryWriteActivity = "ChatStoryWrite";		//创建私信页面展示数量
	public static final String clickStoryEvent = "ClickStory";					//创建私信中点储物柜创建故事，显示点击量。（不需要id）
	
	//消息中心埋点统计
	public static final String messageEvent = "message";						//消息中心相应按钮点击事件
	/**
	 * message_enter_id ends in id with no trailing underscore, so it is a complete key.
	 * message_type_ is the only prefix in this group.
	 */
	public static final String messageEnterIdEvent = "message_enter_id";		//点击进去章节中心的次数
	public static final String messageMyMessageEvent = "message_mymessage";		//点击进入我的私信的次数
	public static final String defaultMyMessageEvent = "default_mymessage";		//默认显示展示量
	public static final String clickMyMessageEvent = "click_mymessage";
	public static final String messageSystemEvent = "message_system";			//点击进入系统消息的次数
	/**
	 * mymessage_click and click_mymessage above use the same two words in opposite order, so they
	 * are different keys.
	 */
	public static final String myMessageClickEvent = "mymessage_click";		//点击有新消息的私信（对应的ID）
	public static final String messageTypePrefix = "message_type_";				//提示“新”标记的是哪种类型
	
	//书籍详情页埋点统计
	public static final String bookDetailCommentSuccEvent = "bookdetail_comment_suc";	//评论发表成功的次数
	public static final String bookDetailLikeEvent = "bookdetail_like";					//喜欢本书
	public static final String bookDetailMayLikeEvent = "bookdetail_maylike";			//点击猜你喜欢
	public static final String bookDetailMayLikeChangeEvent = "bookdetail_maylike_change";			//点击猜你喜欢的换一批
	public static final String bookDetailReadNowEvent = "bookdetail_readnow";			//点击大按钮，title是“读第一章”/“继续阅读第N章”
	public static final String bookDetailAddBookShelfEvent = "bookdetail_addBookShelf";	//点击“加入书架”，用book名字，需要加引号，用下划线代替空格
	public static final String bookDetailFullLoadEvent = "bookdetail_fullload";			//点击全本下载的次数
	public static final String bookDetailBatchOrderEvent = "bookdetail_batchorder";		//点击“批量订阅”
	public static final String homeAddShelfEvent = "home_addshelf";//首页章节流里小说推荐位的“加入书架”
	public static final String bookDetailLoginEvent = "bookdetail_login";// 点击书详页的 加入书架时 弹出登录的次数
	public static final String bookDetailHomeEvent = "bookdetail_home";// 书旅首页的 查看书籍详情的数量
	public static final String bookDetailSearchEvent = "bookdetail_search";//搜索页面查看书籍详情的次数
	/**
	 * bookdetail_class_ and bookdetail_push_ are prefixes that take the class or push id after the
	 * underscore.
	 */
	public static final String bookDetailClassPrefix = "bookdetail_class_";//class二级分类下查看书籍详情的次数
	public static final String bookDetailPushPrefix = "bookdetail_push_";//各频道 push @ID 相关push的相关 ID
	
	//书籍详情评论统计
	public static final String homeCommentEvent = "homecomment";//小说详情页的评论进入次数
	/**
	 * Each homecomment_ and channel_ key in this group ends in an underscore so an id can follow,
	 * e.g. homecomment_delete_ followed by 88 gives homecomment_delete_88. homecomment alone is
	 * the plain entry key.
	 */
	public static final String homeCommentPublishPrefix = "homecomment_publishmaincomm_";//发表主评论次数
	public static final String homeCommentReplyPrefix = "homecomment_replyadditionalcomm_";// 回复的追评总数
	public static final String homeCommentDeletePrefix = "homecomment_delete_";// 删除自己评论的点击总次数+id
	public static final String homeChannelCommentAllPrefix = "homechannel_comment_allcomm_";// 频道页评论的查看全部点击数量+id
	public static final String homeCommentAllByHotPrefix = "homecomment_all_byhot_";// 查看全部的评论 点击热门 按钮 的总次数
	public static final String homeCommentAllByTimePrefix = "homecomment_all_bytime_";// 查看全部的评论 点击最新 按钮 的总次数
	public static final String homeCommentAllSelectEditorPrefix = "homecomment_all_selecteditor_";// 查看全部的评论 精选评论  点击 的总次数
	public static final String channelMoreCommentPrefix = "channel_more_comment_";// 更多 对评论回复的点击次数 + 对应id
	public static final String channelCommentLikePrefix = "channel_comment_like_";// 点击赞 要传入被赞评论的id + 对应id的点击次数 + 对应id
	public static final String bookDetailAllCommentEvent = "bookdetail_all_comment";// 书籍详情页点击“查看全部评论” 的总次数
	public static final String bookDetailDelCommentEvent = "bookdetail_del_comment";// 删除自己评论 的总次数+id
	
	public static final String dbAdapter = "DBAdapter";
    public static final String inviteClickEvent="invite_click";
    
    //韩国上报逻辑
    public static final String korDetailsEvent="KORdetails";							//进入分类后的书籍界面 之前是从书块登陆的
    /**
     * The KORdetails keys start with upper-case KOR followed by lower-case details, and the
     * suffixed ones add an underscore and a word. All four must be matched with that exact casing.
     */
    public static final String korDetailsClickBooksEvent="KORdetails_clickbooks"; 	//进入分类后的书籍界面 书籍的点击数量
    public static final String korDetailsMoreEvent="KORdetails_more";	 				//进入分类后的书籍界面的More的点击数量
    public static final String korDetailsMoreBooksEvent="KORdetails_morebooks"; 		//进入分类后的书籍界面 每个More下面的书籍的点击数量
    
    //首页话题埋点
    public static final String homePageEvent="homepage";
    
    //书城新增埕号功能
    public static final String tabBarEvent="tabbar";		//模块上报的类目
    /**
     * The one-word strings that follow are generic. Several of them (discover, me, account, task,
     * activity, recharge) are declared again later under other field names, and every such field
     * yields the identical string.
     */
    public static final String tabBarClickEvent="tabbar_click";
    public static final String shelfEvent = "shelf";
    public static final String storeEvent = "store";
    public static final String discoverEvent = "discover";
    public static final String cartoonEvent = "cartoon";
    public static final String meEvent = "me";
    
    /**
     * Same text as discoverEvent just above.
     */
    public static final String discoverEventAlt="discover";
    public static final String signEvent="sign";
    public static final String taskEvent="task";
    public static final String giftEvent="gift";
    public static final String shareEvent="share";
    public static final String fbEvent="fb";
    public static final String cloudEvent="cloud";
    public static final String pluginsEvent="plugins";
    public static final String appsEvent="apps";
    public static final String nightModeEvent="nightmode";
    /**
     * Same text as meEvent above; accountEvent and taskEvent here likewise recur later as
     * accountEventAlt and taskEventAlt.
     */
    public static final String meEventAlt="me";
    public static final String profileEvent="profile";
    public static final String accountEvent="account";
    public static final String messageCleanEvent="message_clean";
    public static final String messageCleanSystemEvent="message_clean_system";
    public static final String messageCleanUserEvent="message_clean_user";
    public static final String messageDeleteSystemEvent="message_delete_system";
    public static final String messageDeleteUserEvent="message_delete_user";
    
    
    public static final String rankNewEvent="rank_new";
    public static final String rankHotEvent="rank_hot";
    public static final String rankDefaultEvent="rank_default";
    public static final String rankButtonEvent="rank_button";
    public static final String activityEvent="activity";
    public static final String activityEnterEvent="activity_enter";
    public static final String bookEnterEvent="book_enter";
    
    public static final String popupEvent = "popup";
    public static final String popupReceiveEvent = "popup_receive";
    public static final String popupOpenEvent = "popup_open";
    public static final String popupCloseEvent = "popup_close";
    public static final String myCommentEvent = "mycomment";
    public static final String myCommentClickEvent = "mycomment_click";
    public static final String myCommentReplyEvent = "mycomment_reply";
    public static final String myCommentBookLinkEvent = "mycomment_book_link";
    public static final String myCommentChatLinkEvent = "mycomment_chat_link";
    
    public static final String idPrefix = "id_";//各页面push @ID 内容push ID 并标记此ID类型，id还是activity类型
    /**
     * reopenpush_open and reopenpush_later extend reopenpush with an underscore and a word, so
     * they are separate keys from reopenpush itself.
     */
    public static final String reopenPushEvent="reopenpush";
    public static final String reopenPushOpenEvent="reopenpush_open";
    public static final String reopenPushLaterEvent="reopenpush_later";
    public static final String inviteEvent = "invite";
	public static final String pluginMainActivityAlt = "ActivityPluginMain";//插件功能第一屏的频道展现量
	/**
	 * These keys join man_ or women_ with a genre word. The currency_ keys in the boot-page group
	 * reuse words such as ancient, modern, magic, swordsman and comic with a third stem, so the
	 * stem, not the genre word, separates the sets.
	 */
	public static final String manMagicEvent = "man_magic";
	public static final String manCityEvent = "man_city";
	public static final String manSchoolEvent = "man_school";
	public static final String manSwordsmanEvent = "man_swordsman";
	public static final String manComicEvent = "man_comic";
	public static final String womenCrossEvent = "women_cross";
	public static final String womenAncientEvent = "women_ancient";
	public static final String womenModernEvent = "women_modern";
	public static final String womenSwordsmanEvent = "women_swordsman";
	public static final String womenSchoolEvent = "women_school";
	public static final String womenComicEvent = "women_comic";
	/**
	 * The sex_ and booktype_ keys come in en, kor and cn variants declared in different places.
	 * Each variant is a separate string, and the cn pair sits in the boot-page group.
	 */
	public static final String sexEnEvent = "sex_en";
	public static final String bookTypeEnEvent = "booktype_en";
	/**
	 * These genre strings are capitalised English words, unlike the lower-case snake_case keys
	 * around them, and they are compared with that casing.
	 */
	public static final String biographiesGenre = "Biographies";
	public static final String comicsGenre = "Comics";
	public static final String literatureGenre = "Literature";
	public static final String thrillersGenre = "Thrillers";
	public static final String nonfictionGenre = "Nonfiction";
	public static final String romanceGenre = "Romance";
	public static final String bookTypeKorEvent = "booktype_kor";
	public static final String sexKorEvent = "sex_kor";//韩文
	/**
	 * From here to koreanLabelF the values are Hangul text rather than ASCII, so anything storing
	 * or comparing them must keep the full Unicode characters intact.
	 */
	public static final String koreanLabelA = "판타지";//奇幻	
	public static final String koreanLabelB = "로맨스";//言情
	public static final String koreanLabelC = "무협 만화";//武侠漫画
	public static final String koreanLabelD = "로맨스 만화";//言情漫画
	public static final String koreanLabelE = "무협";//武侠	
	public static final String koreanLabelF = "추리";//推理	
	
	//我的界面
	public static final String rechargeEvent = "recharge";				//云币余额菜单
	public static final String vipEvent = "vip";						//VIP会员菜单
	public static final String newsEvent = "news";						//消息菜单
	public static final String booksEvent = "books";					//书籍管理菜单
	public static final String setEvent = "set";						//设置菜单
	public static final String helpEvent = "help";						//帮助菜单
	/**
	 * Same text as accountEvent in the tab bar group.
	 */
	public static final String accountEventAlt = "account";				//账号管理菜单
	public static final String checkVoucherEvent  = "checkvoucher";		//去领券
	public static final String rechargeEventAlt = "recharge";			//去充值
	public static final String rechargeRecordEvent = "rechargerecord";	//充值账单的次数
	public static final String payRecordEvent = "payrecord";			//消费账单的次数
	public static final String myVoucherEvent = "myvoucher";			//我的电子券
	
		public static final String bootPageEvent = "bootpage";           //引导页（书城启动页）界面的展现量
		public static final String skipEvent = "skip";           			//引导页界面的“Skip”点击
		public static final String sexCnEvent = "sex_cn";   			      // 选择性别界面的选项点击量，（选项=男频(man）女频(women）无(none）
		public static final String manEvent = "man";   			    // man频道点击量
		public static final String womenEvent = "women";   			// women频道点击量
		public static final String noneEvent = "none";   			   // 都不点
		public static final String bookTypeCnEvent = "booktype_cn";   			//引导页每个频道下偏好的选择量
		/**
		 * The currency_ keys place the genre word after currency_. Two existing comments show a
		 * space after the underscore, but the values themselves have none.
		 */
		public static final String currencyAncientEvent = "currency_ancient";  //言情-古代（currency_ ancient）
		public static final String currencyModernEvent = "currency_modern";  //言情-现代（currency_ modern）
		public static final String manFantasyEvent = "man_fantasy";  //男频-奇幻（man_fantasy）
		public static final String currencyFantasyEvent = "currency_fantasy";  //言情-奇幻（currency_ fantasy）
		public static final String currencyMagicEvent = "currency_magic";  //言情-魔幻（currency_ magic）
		public static final String currencySwordsmanEvent = "currency_swordsman";  //言情-武侠（currency_swordsman）
		public static final String currencyComicEvent = "currency_comic";  //言情-漫画（currency_comic）
		/**
		 * Same text as localBookActivity near the top.
		 */
		public static final String localBookActivityAlt = "ActivityLocalBook";
		
		//我的电子券
		public static final String myVoucherEventAlt = "myvoucher";
		/**
		 * get here and geted in the coupon group are different keys, as are noused here and nouse
		 * there. The field named gotEvent holds geted.
		 */
		public static final String getEvent = "get";
		public static final String noUsedEvent = "noused";
		//签到页
		public static final String signPageEvent = "signpage";
		/**
		 * The sign page reuses generic words: sign, charge, click and close each appear under
		 * several field names in this class. close alone is held by seven fields, and every such
		 * field yields the identical string.
		 */
		public static final String signEventAlt3 = "sign";
		public static final String supplyEvent = "supply";
		public static final String chargeEventAlt4 = "charge";
		public static final String drawEvent = "draw";
		public static final String flopEvent = "flop";
		public static final String clickEvent = "click";
		public static final String closeEventAlt5 = "close";
		public static final String goToStoreEvent = "gotostore";
		//补签
		public static final String supplySignEvent = "supplysign";
		public static final String chargeEventAlt5 = "charge";
		public static final String closeEventAlt6 = "close";
		//猜你喜欢
		public static final String guessLikeEvent = "guesslike";
		public static final String clickEventAlt = "click";
		public static final String goToStoreEventAlt = "gotostore";
		public static final String readingProcessEvent = "readingprocess";
		public static final String downloadChapterEvent = "downloadchapter";
		public static final String downloadMoreEvent = "downloadmore";
		public static final String pageEvent = "page";
		public static final String autoBuyEvent = "autobuy";
		/**
		 * These two are capitalised words, so they differ from lower-case checked and unchecked.
		 */
		public static final String checkedValue = "Checked";
		public static final String uncheckedValue = "Unchecked";
		
		//新增埕号功能
		public static final String clickChargeEvent = "clickcharge";  //书籍详情页面的“Take My Money”这个CTA按钮的点击
		public static final String closeEventAlt2 = "close";  			 //充值界面中的close点击量
		public static final String buyChapterEvent = "buychapter";  	 //购买章节界面的展现量/uy
		/**
		 * The chapter-count keys put the number before the word, from 10chapter up to 200chapter,
		 * and allchapter stands for the whole book. The count is part of the string, not a
		 * separate numeric field.
		 */
		public static final String chapter10Event = "10chapter";         //10章节
		public static final String chapter20Event = "20chapter";         //20章节
		public static final String chapter50Event = "50chapter";         //50章节                          
		public static final String chapter100Event = "100chapter";       //100章节                        
		public static final String chapter200Event = "200chapter";       //200章节                         
		public static final String allChapterEvent = "allchapter";       //全部章节  
		public static final String newUsersEvent = "newusers";			//新用户功能统计
		public static final String closeEventAlt3 = "close";			//新用户功能close点击量
		public static final String chargePageEvent = "chargepage";		//充值界面的显示量
		public static final String chargeEventAlt2 = "charge";			//充值次数
		public static final String adGpEvent = "ad_gp";					//没有超人计划且有广告只能看广告的模式

		//新增埕号功能
		  public static final String signEventAlt2 = "sign";  		  //签到
		  public static final String taskEventAlt  = "task";		 //做任务
		  public static final String billEvent = "bill";             //账单
		  public static final String chargeEventAlt3 = "charge";         //充值
		  public static final String successEvent = "success";           //成功
		  public static final String failEvent = "fail";                 //失败
		  public static final String rewardEvent = "reward";             //opps免待看徽章点击次数
		  
		  public static final String openEvent = "open";  
	      public static final String startEvent = "start"; 
	      public static final String closeEventAlt4 = "close"; 
	      /**
	       * The _1 keys add a suffix to open, start and close and include show_fail_1 and click_1.
	       * Each is a complete string distinct from its unsuffixed form.
	       */
	      public static final String open1Event = "open_1";
	      public static final String start1Event = "start_1";
	      public static final String close1Event = "close_1";
	      public static final String showFail1Event = "show_fail_1";
	      public static final String click1Event = "click_1"; 
	      public static final String adMvEvent = "ad_mv";
	      
	      /**
	       * From here many keys switch to camelCase, e.g. turnOnStoreLabel. readMenuTTS keeps TTS
	       * in capitals, so readMenuTts would be a different key.
	       */
	      public static final String storeLabelSortEvent = "storeLabelSort";
	      public static final String turnOnStoreLabelEvent = "turnOnStoreLabel";
	      public static final String turnOffStoreLabelEvent = "turnOffStoreLabel";
	      
	      public static final String readTopMenuEvent = "readTopMenu";
	      public static final String readMenuBuyEvent = "readMenuBuy";
	      public static final String readMenuSearchEvent = "readMenuSearch";
	      public static final String readMenuMoreEvent = "readMenuMore";
	      public static final String readMenuShareEvent = "readMenuShare";
	      public static final String readMenuDelMarkEvent = "readMenuDelMark";
	      public static final String readMenuMarkEvent = "readMenuMark";
	      public static final String readMenuBackEvent = "readMenuBack";
	      
	      public static final String readMenuCommentEvent = "readMenuComment";
	      public static final String readMenuTtsEvent = "readMenuTTS";
	      
	      /**
	       * readTopMenu and readBottomMenu each head the menu items declared after them. The item
	       * keys share the readMenu stem whichever menu they belong to.
	       */
	      public static final String readBottomMenuEvent = "readBottomMenu";
	      public static final String readMenuSettingEvent = "readMenuSetting";
	      public static final String readMenuFontEvent = "readMenuFont";
	      public static final String readMenuChapterEvent = "readMenuChapter";
	      
	      public static final String loginBtnEvent = "loginBtn";
	      
	      public static final String openBookShelfBookEvent = "openBookShelfBook";
	      
	      /**
	       * bookshelf is entirely lower case. It differs from ActivityBookShelf and from the
	       * camelCase openBookShelfBook.
	       */
	      public static final String bookShelfEvent = "bookshelf";
	      
	      public static final String rechargePageEvent = "rechargepage";
	      public static final String clickButtonEvent = "clickbutton";
	      
	      /**
	       * Same text as onlineActivity near the top; closeEventAlt7 below is another field
	       * holding close.
	       */
	      public static final String onlineActivityAlt = "ActivityOnline";
	      public static final String closeEventAlt7 = "close";
	      public static final String fromShelfEvent = "fromshelf";
	      public static final String fromChargeEvent = "fromcharge";
	      //首充
	      public static final String firstRechargeEvent = "first_recharge";
	      /**
	       * activityEventAlt, popupOpenEventAlt and rechargeEventAlt2 repeat earlier keys with the
	       * same text. listEvent and listEventAlt in this group both hold list.
	       */
	      public static final String activityEventAlt = "activity";
	      public static final String popupOpenEventAlt = "popup_open";
	      public static final String rechargeEventAlt2 = "recharge";
	      public static final String rechargeListEvent = "recharge_list";
	      public static final String popupFinishEvent = "popup_finish";
	      public static final String detailEvent = "detail";
	      public static final String listEvent = "list";
	      public static final String bannerEvent = "banner";
	      public static final String closeEventAlt8 = "close";
	      public static final String listEventAlt = "list";
	      //优惠券
	      public static final String clickCouponEvent = "clickcoupon";
	      public static final String couponPageEvent = "couponpage";
	      public static final String chooseEvent = "choose";
	      public static final String giveUpEvent = "giveup";
	      public static final String myAccountEvent = "myaccount";
	      public static final String myCouponEvent = "mycoupon";
	      public static final String gotEvent = "geted";
	      public static final String noUseEvent = "nouse";
	      public static final String clickEventAlt2 = "click";
	      
	      public static final String proxyFragmentActivity = "ProxyFragmentActivity";				//封装继承至FragmentActivity类时的类名
	      
	      /**
	       * These three repeat screen keys from the top of the class with identical text: the TXT
	       * book browser, the cartoon screen and the default settings screen.
	       */
	      public static final String bookBrowserTxtActivityAlt = "Activity_BookBrowser_TXT";
	      public static final String cartoonActivityAlt = "ActivityCartoon";
	      public static final String defaultSettingActivityAlt = "ActivitySettingDefault";															//设置-默认
	      public static final String fileUploadHandler = "FileUploadHandler";
	      public static final String loginMailActivity = "LoginMailActivity";
	      /**
	       * Same text as readerLabActivity near the top. backgroundKey below holds plain
	       * background, distinct from background_1 and background_2.
	       */
	      public static final String readerLabActivityAlt = "ActivityIReaderLab";
	      public static final String backgroundKey = "background";
	    //书城
	      public static final String nativeStoreActivity = "NativeStoreActivity";			//书旅首页 Activity 
	      /**
	       * Same text as bookShelfActivity and bookShelfActivityAlt.
	       */
	      public static final String bookShelfActivityAlt2 = "ActivityBookShelf";			//书架界面 Activity 
	      public static final String bookStoreMainActivity = "BookStoreMainActivity";		//书店 Activity 
	//设置
	      public static final String abroadSettingActivity = "ActivitySettingAbroad";
	      public static final String notificationSettingActivity = "ActivitySettingNotification";
	      public static final String readSettingActivity = "ActivitySettingRead";
}
