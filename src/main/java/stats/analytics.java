/*
 * Defines one final class whose members are all public static final String constants, so other
 * code can name each fixed label by identifier instead of repeating the literal. Because each
 * value is a compile-time constant, the compiler copies it into every class that reads it, so
 * changing a value here reaches other classes only when they are recompiled. The comment headers
 * group the constants, but several identifiers in different groups hold identical text, and any
 * comparison by value treats those as one label. Nothing here runs, so there is no shared mutable
 * state and no call order to respect.
 */
package stats;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the compiler
 * supplies a public no-argument one, but an instance would hold no data because every field is
 * static.
 */
public final class analytics {

    // Screens
    public static final String moreListFragment = "MoreListFragment";
    /**
     * These screen tags keep class-style capitalisation, while the entries from buttonPress onward
     * are lower case with underscores. String.equals is case-sensitive, so callers must pass each
     * value exactly as written here.
     */
    public static final String storyPageFragment = "StoryPageFragment";
    public static final String storySinglePageFragment = "StorySinglePageFragment";
    public static final String bookVolumesListFragment = "BookVolumesListFragment";
    public static final String messageCenterActivity = "MessageCenterActivity";
    public static final String buttonPress = "button_press";
    public static final String scroll = "scroll";
    public static final String bookCity = "book_city";
    public static final String sideBar = "side_bar";
    public static final String search = "search";
    public static final String importBook = "import_book";
    public static final String importLocalBook = "import_local_book";
    public static final String importWifiBook = "import_wifi_book";
    /**
     * The value starts with a capital L, unlike its lower-case neighbours. A lookup for
     * "login_now" would therefore not equal this constant.
     */
    public static final String loginNow = "Login_now";
    public static final String openBook = "open_book";
    public static final String userCenter = "user_center";
    public static final String onlineSearch = "online_search";

    // Login
    public static final String clickGPlus = "click-G+";
    public static final String clickFb = "click-FB";
    public static final String clickWechat = "click-Wechat";
    public static final String clickPhone = "click-Phone";
    public static final String clickLine = "click-line";
    public static final String clickMail = "click-mail";
    public static final String clickGPlusdone = "click-G+done";
    /**
     * The provider part here is spelled Fb, while clickFb above holds FB. Appending "done" to
     * clickFb gives "click-FBdone", which is not equal to this value, so the done forms cannot be
     * derived from the plain forms.
     */
    public static final String clickFbdone = "click-Fbdone";
    public static final String clickWechatdone = "click-Wechatdone";
    public static final String clickPhonedone = "click-Phonedone";
    /**
     * This value uses underscores where clickLine uses a hyphen. clickLine + "done" yields
     * "click-linedone", not "click_linedone", so callers must use this constant directly rather
     * than build it. The same holds for clickMaildone on the next line.
     */
    public static final String clickLinedone = "click_linedone";
    public static final String clickMaildone = "click_maildone";
    /**
     * Among the click- entries, Instagram and Zalo appear only in their done forms and have no
     * plain click counterpart in this group.
     */
    public static final String clickInstagramdone = "click_Instagramdone";
    public static final String clickZalodone = "click_Zalodone";
    public static final String firstLogin = "first-login";
    /**
     * The click1- series puts the digit straight after "click". For example,
     * "click1-Phone".startsWith("click-") is false, so a prefix test written for the earlier
     * series does not catch these.
     */
    public static final String click1Phone = "click1-Phone";
    public static final String click1Fb = "click1-FB";
    public static final String click1GPlus = "click1-G+";
    public static final String click1Zalo = "click1-Zalo";
    public static final String click1Huawei = "click1-Huawei";
    public static final String click1Mail = "click1-Mail";
    public static final String click1Line = "click1-Line";
    public static final String click1Wx = "click1-Wx";
    public static final String click1Instagram = "click1-Instagram";
    /**
     * The done forms in this series append "done" directly to the provider text with no separator.
     * For example, click1Phone + "done" equals click1Phonedone.
     */
    public static final String click1Phonedone = "click1-Phonedone";
    public static final String click1FBdone = "click1-FBdone";
    public static final String click1GPlusdone = "click1-G+done";
    public static final String click1Maildone = "click1-Maildone";
    public static final String click1Linedone = "click1-Linedone";
    public static final String click1Wxdone = "click1-Wxdone";
    public static final String click1Instagramdone = "click1-Instagram";
    public static final String login1Skip = "login1-skip";

    // Mail account
    public static final String cMailOk = "c-mail-ok";
    /**
     * The success and failure labels share the prefix "login-mail-", and the remaining mail labels
     * share "c-mail-" or start with "c-".
     */
    public static final String loginMailSucc = "login-mail-succ";
    public static final String loginMailFail = "login-mail-fail";
    public static final String cRegMail = "c-reg-mail";
    public static final String cForMail = "c-for-mail";
    public static final String cMailAcc = "c-mail-acc";
    public static final String cMailPwd = "c-mail-pwd";
    public static final String cMailActive = "c-mail-active";
    public static final String cMailActived = "c-mail-actived";
    public static final String cMailResend = "c-mail-resend";
    public static final String cMailChange = "c-mail-change";
    public static final String cMailPhone = "c-mail-phone";
    /**
     * These two values mix separators, with a hyphen after "mail" and an underscore before the
     * outcome. Matching on "mail-active-" would miss them.
     */
    public static final String mailActiveSucc = "mail-active_succ";
    public static final String mailActiveFail = "mail-active_fail";

    // Local book import
    public static final String loadWifiEpub = "load_wifi_epub";
    /**
     * The wifi and phone groups carry the same eight suffixes (epub, txt, pdf, chm, umd, mobi,
     * office, others). For example, "load_wifi_" + "pdf" equals loadWifiPdf, and "load_phone_" +
     * "pdf" equals loadPhonePdf.
     */
    public static final String loadWifiTxt = "load_wifi_txt";
    public static final String loadWifiPdf = "load_wifi_pdf";
    public static final String loadWifiChm = "load_wifi_chm";
    public static final String loadWifiUmd = "load_wifi_umd";
    public static final String loadWifiMobi = "load_wifi_mobi";
    public static final String loadWifiOffice = "load_wifi_office";
    public static final String loadWifiOthers = "load_wifi_others";
    public static final String loadPhonePdf = "load_phone_pdf";
    public static final String loadPhoneEpub = "load_phone_epub";
    public static final String loadPhoneTxt = "load_phone_txt";
    public static final String loadPhoneChm = "load_phone_chm";
    public static final String loadPhoneUmd = "load_phone_umd";
    public static final String loadPhoneMobi = "load_phone_mobi";
    public static final String loadPhoneOffice = "load_phone_office";
    public static final String loadPhoneOthers = "load_phone_others";
    /**
     * The book and sbook variants differ by one letter in the middle, so "manage_book_delete" and
     * "manage_sbook_delete" are distinct values that a prefix test on "manage_" would both match.
     */
    public static final String manageBookAdd = "manage_book_add";
    public static final String manageBookDelete = "manage_book_delete";
    public static final String readBookId = "read_book_id";
    public static final String readSbookId = "read_sbook_id";
    public static final String manageSbookClick = "manage_sbook_click";
    public static final String manageSbookDelete = "manage_sbook_delete";
    public static final String searchbarHave = "searchbar_have";
    public static final String searchbarNo = "searchbar_no";
    public static final String firststart = "firststart";
    public static final String coldstart = "coldstart";
    /**
     * This value is capitalised, unlike firststart and coldstart beside it, which matters for
     * case-sensitive comparison.
     */
    public static final String crash = "Crash";
    public static final String clickGenderMale = "click_gender_male";
    public static final String clickGenderFemale = "click_gender_female";
    /**
     * The suffixes after "click_book_" cover each non-empty combination of the letters c, w and m,
     * with letters kept in the order c, w, m: seven entries in all. A caller building the suffix
     * must keep that order; for example, c and m together give "cm", and "mc" matches nothing
     * here.
     */
    public static final String clickBookC = "click_book_c";
    public static final String clickBookW = "click_book_w";
    public static final String clickBookM = "click_book_m";
    public static final String clickBookCw = "click_book_cw";
    public static final String clickBookCm = "click_book_cm";
    public static final String clickBookWm = "click_book_wm";
    public static final String clickBookCwm = "click_book_cwm";
    public static final String clickBookSkip = "click_book_skip";
    public static final String clickGenderSkip = "click_gender_skip";
    public static final String notice = "notice";
    public static final String gcmPush = "gcm_push";
    public static final String recenotice = "recenotice";
    /**
     * The "_off" labels name switches individually. ticketOff's value is upper case before the
     * suffix, so it differs from a lower-case "ticket_off".
     */
    public static final String switchOff = "switch_off";
    public static final String parseError = "parse_error";
    public static final String typeError = "type_error";
    public static final String showSucc = "show_succ";
    public static final String opennotice = "opennotice";
    public static final String updateOff = "update_off";
    public static final String recommendOff = "recommend_off";
    public static final String activityOff = "activity_off";
    public static final String signOff = "sign_off";
    public static final String ticketOff = "TICKET_off";
    public static final String openBdetail = "open_bdetail";
    public static final String openList = "open_list";
    public static final String openChannel = "open_channel";
    public static final String openCategory = "open_category";

    // TTS
    public static final String ttsClickDownload = "TTS_click_download";
    /**
     * The first three TTS values use "TTS_click_", while the next two run the word on as
     * "TTSread_click_" and the last as "TTSuse_click". A single prefix therefore does not match
     * all six.
     */
    public static final String ttsClickSuccess = "TTS_click_success";
    public static final String ttsClickStop = "TTS_click_stop";
    public static final String ttsReadClickDownload = "TTSread_click_download";
    public static final String ttsReadClickCancel = "TTSread_click_cancel";
    public static final String ttsUseClick = "TTSuse_click";

    // Rating prompts
    public static final String rateusClick5 = "rateus_click_5";
    public static final String rateusClickDislike = "rateus_click_dislike";
    public static final String rateusClickClose = "rateus_click_close";
    public static final String buttonClickClose = "button_clicik_close";
    /**
     * The sequence labels share "sequence_click_" and differ only in the trailing word, so
     * appending one of time, name, folder, load or color to that prefix reproduces each value.
     */
    public static final String sequenceClickTime = "sequence_click_time";
    public static final String sequenceClickName = "sequence_click_name";
    public static final String sequenceClickFolder = "sequence_click_folder";
    public static final String sequenceClickLoad = "sequence_click_load";
    public static final String sequenceClickColor = "sequence_click_color";

    // Reader
    public static final String readFlipFz = "read_flip_fz";
    /**
     * The flip labels all start "read_flip_" followed by a two-letter code. The identifiers repeat
     * each code as written, so matching on the code alone needs the exact two letters.
     */
    public static final String readFlipFg = "read_flip_fg";
    public static final String readFlipHd = "read_flip_hd";
    public static final String readFlipZd = "read_flip_zd";
    public static final String readFlipNo = "read_flip_no";
    public static final String readFlipHp = "read_flip_hp";
    public static final String readIcareClick = "read_icare_click";
    /**
     * Each display option is "read_show_" plus a word that is kept exactly as spelled in the
     * value. Callers must reuse these constants instead of retyping the words.
     */
    public static final String readShowPage = "read_show_page";
    public static final String readShowBaifenbi = "read_show_baifenbi";
    public static final String readShowStatuebar = "read_show_statuebar";
    public static final String readShowTop = "read_show_top";
    public static final String readShowButtom = "read_show_buttom";
    public static final String readShowPower = "read_show_power";
    public static final String readShowFull = "read_show_full";
    /**
     * These 24 labels form a grid of three outcomes (5, dislike, close) by eight sources (wifi,
     * local, icons, checkin, addbook, backbook, readfinish, bookshelf). Each value is "rs_c_" +
     * outcome + "_" + source. For example, "rs_c_" + "dislike" + "_" + "icons" equals
     * rsCDislikeIcons.
     */
    public static final String rsC5Wifi = "rs_c_5_wifi";
    public static final String rsCDislikeWifi = "rs_c_dislike_wifi";
    public static final String rsCCloseWifi = "rs_c_close_wifi";
    public static final String rsC5Local = "rs_c_5_local";
    public static final String rsCDislikeLocal = "rs_c_dislike_local";
    public static final String rsCCloseLocal = "rs_c_close_local";
    public static final String rsC5Icons = "rs_c_5_icons";
    public static final String rsCDislikeIcons = "rs_c_dislike_icons";
    public static final String rsCCloseIcons = "rs_c_close_icons";
    public static final String rsC5Checkin = "rs_c_5_checkin";
    public static final String rsCDislikeCheckin = "rs_c_dislike_checkin";
    public static final String rsCCloseCheckin = "rs_c_close_checkin";
    public static final String rsC5Addbook = "rs_c_5_addbook";
    public static final String rsCDislikeAddbook = "rs_c_dislike_addbook";
    public static final String rsCCloseAddbook = "rs_c_close_addbook";
    public static final String rsC5Backbook = "rs_c_5_backbook";
    public static final String rsCDislikeBackbook = "rs_c_dislike_backbook";
    public static final String rsCCloseBackbook = "rs_c_close_backbook";
    public static final String rsC5Readfinish = "rs_c_5_readfinish";
    public static final String rsCDislikeReadfinish = "rs_c_dislike_readfinish";
    public static final String rsCCloseReadfinish = "rs_c_close_readfinish";
    public static final String rsC5Bookshelf = "rs_c_5_bookshelf";
    public static final String rsCDislikeBookshelf = "rs_c_dislike_bookshelf";
    public static final String rsCCloseBookshelf = "rs_c_close_bookshelf";
    /**
     * The bookmark and back entries are two-word labels, while the change_type pair adds "_up" and
     * "_down" to changeType's value.
     */
    public static final String bookmarkDown = "bookmark_down";
    public static final String bookmarkMore = "bookmark_more";
    public static final String backUp = "back_up";
    public static final String backClick = "back_click";
    public static final String changeType = "change_type";
    public static final String changeTypeUp = "change_type_up";
    public static final String changeTypeDown = "change_type_down";
    public static final String changeBg = "change_bg";

    // Account linking
    public static final String addLogin = "add_login";
    /**
     * The attach labels are "add_login_" plus a provider suffix whose capitalisation varies from
     * entry to entry. Seven suffixes appear here, but add_logindone_ below has only five of them,
     * so two attach labels have no matching done label.
     */
    public static final String addLoginPhone = "add_login_Phone";
    public static final String addLoginHuawei = "add_login_huawei";
    public static final String addLoginFb = "add_login_FB";
    public static final String addLoginGPlus = "add_login_G+";
    public static final String addLoginWechat = "add_login_Wechat";
    public static final String addLoginLine = "add_login_Line";
    public static final String addLoginIns = "add_login_Ins";
    /**
     * addLogindone + "_Phone" equals addLogindonePhone, and the same rule holds for each done
     * suffix below. Note that addLogindone itself has no trailing underscore.
     */
    public static final String addLogindone = "add_logindone";
    public static final String addLogindonePhone = "add_logindone_Phone";
    public static final String addLogindoneFb = "add_logindone_FB";
    public static final String addLogindoneGPlus = "add_logindone_G+";
    public static final String addLogindoneWechat = "add_logindone_Wechat";
    public static final String addLogindoneLine = "add_logindone_Line";
    public static final String changeTrad = "change_trad";
    public static final String changeY = "change_y";
    public static final String changeRow = "change_row";

    // Sharing
    public static final String sharebs = "sharebs";
    /**
     * Two short share labels come first, then "share_types" and its suffixed variants. The
     * plus-sign suffix here is lower case "g+", while the login groups above use "G+".
     */
    public static final String sharerd = "sharerd";
    public static final String shareTypes = "share_types";
    public static final String shareTypesFb = "share_types_fb";
    public static final String shareTypesGPlus = "share_types_g+";
    public static final String shareTypesLine = "share_types_line";
    public static final String shareTypesMore = "share_types_more";
    public static final String shareTypesMail = "share_types_mail";
    public static final String mailShareDialog = "mail_share_dialog";
    /**
     * Each dialog has a show label and an ok label, built as "dialog_" + name + "_show" or "_ok".
     */
    public static final String dialogBackShow = "dialog_back_show";
    public static final String dialogBackOk = "dialog_back_ok";
    public static final String dialogFinishShow = "dialog_finish_show";
    public static final String dialogFinishOk = "dialog_finish_ok";
    public static final String shareLoad = "share_load";
    public static final String openGbook = "open_gbook";
    /**
     * The store entry labels are storeGo's value plus "_nava", "_float" or "_sidebar", so a
     * startsWith test on "store_go" matches all four.
     */
    public static final String storeGo = "store_go";
    public static final String storeGoNava = "store_go_nava";
    public static final String storeGoFloat = "store_go_float";
    public static final String storeGoSidebar = "store_go_sidebar";

    // Sidebar
    public static final String sidebarClick = "sidebar_click";
    /**
     * The sidebar labels are "sidebar_" plus an item name. sidebarClick's value shares that
     * prefix, so a prefix test cannot tell the generic click apart from the items.
     */
    public static final String sidebarRecharge = "sidebar_recharge";
    public static final String sidebarCheckin = "sidebar_checkin";
    public static final String sidebarFb = "sidebar_fb";
    public static final String sidebarShare = "sidebar_share";
    public static final String sidebarRate = "sidebar_rate";
    public static final String sidebarCloudshelf = "sidebar_cloudshelf";
    public static final String sidebarPlugin = "sidebar_plugin";
    public static final String sidebarApp = "sidebar_app";
    public static final String sidebarFeedback = "sidebar_feedback";
    public static final String sidebarSettings = "sidebar_settings";
    public static final String nightmodeClick = "nightmode_click";
    /**
     * The night labels pair on and off across three contexts (read, auto, theme), each built as
     * "night_" + state + "_" + context.
     */
    public static final String nightOnRead = "night_on_read";
    public static final String nightOffRead = "night_off_read";
    public static final String nightOnAuto = "night_on_auto";
    public static final String nightOffAuto = "night_off_auto";
    public static final String nightOnTheme = "night_on_theme";
    public static final String nightOffTheme = "night_off_theme";

    // Ads
    public static final String fbFsAd = "fb_fs_ad";
    /**
     * Five of the ad labels share "fb_ad_", but fbFsAd does not start with that prefix, so a
     * startsWith test for it misses the first entry.
     */
    public static final String fbAdLoad = "fb_ad_load";
    public static final String fbAdLoadSucc = "fb_ad_load_succ";
    public static final String fbAdLoadError = "fb_ad_load_error";
    public static final String fbAdShow = "fb_ad_show";
    public static final String fbAdDismiss = "fb_ad_dismiss";
    public static final String fbAdClick = "fb_ad_click";

    // Shelf files
    public static final String sfbook = "sfbook";
    /**
     * The shelf-file labels are "sfbook_" plus a format. Their set differs from the load lists:
     * html and unknown appear only here, and chm and umd do not appear here.
     */
    public static final String sfbookTxt = "sfbook_txt";
    public static final String sfbookEpub = "sfbook_epub";
    public static final String sfbookHtml = "sfbook_html";
    public static final String sfbookPdf = "sfbook_pdf";
    public static final String sfbookOffice = "sfbook_office";
    public static final String sfbookEbk = "sfbook_ebk";
    public static final String sfbookMobi = "sfbook_mobi";
    public static final String sfbookUnknown = "sfbook_unknown";
    public static final String importFreeSampleBook = "import_free_sample_book";
    public static final String importSampleConfirm = "import_sample_comfirm";
    public static final String importSampleCancel = "importt_sample_cancel";
    public static final String choosebg = "choosebg";
    /**
     * The background choices are choosebg followed directly by a digit, with no separator. As a
     * result "choosebg".startsWith matches all three.
     */
    public static final String choosebg1 = "choosebg1";
    public static final String choosebg2 = "choosebg2";
    public static final String openWps = "open_wps";
    public static final String competExist = "compet_exist";

    // Other reader apps
    public static final String packageWps = "cn.wps.moffice_eng";
    /**
     * These values are application package names in reverse-domain form, the identifiers the
     * Android platform uses for installed apps, not labels like the rest of the class. They must
     * match character for character, including dots and case.
     */
    public static final String packageKindle = "com.amazon.kindle";
    public static final String packageGoogleBooks = "com.google.android.apps.books";
    public static final String packageMoonReader = "com.flyersoft.moonreader";
    public static final String packageLineWebtoon = "com.naver.linewebtoon";
    public static final String packageComico = "tw.comico";
    public static final String packageNaverBooks = "com.nhn.android.nbooks";
    public static final String packageKakaoPage = "com.kakao.page";

    /**
     * This value equals activityBookShelf's value with "_dialog" appended, so activityBookShelf +
     * "_dialog" reproduces it.
     */
    public static final String activityBookShelfDialog = "ActivityBookShelf_dialog";
    public static final String guideVouchers = "guide_vouchers";
    public static final String guideSigninClick = "guide_signin_click";
    public static final String guideSigninShow = "guide_signin_show";
    public static final String guideUnsigninShow = "guide_unsignin_show";
    public static final String guideUnsigninClick = "guide_unsignin_click";
    public static final String guideLoginClick = "guide_login_click";
    public static final String guideLoginShow = "guide_login_show";
    /**
     * The numbered variants append "_1", "_2" or "_3" to a base word. The unsuffixed labelsettings
     * and arrangesettings further down are prefixes of some of them; for example,
     * "labsettings_1".startsWith("labsettings") is true.
     */
    public static final String labsettings1 = "labsettings_1";
    public static final String labsettings2 = "labsettings_2";
    public static final String arrange1 = "arrange_1";
    public static final String arrange2 = "arrange_2";
    public static final String arrange3 = "arrange_3";
    public static final String arrangeDialogShow = "arrange_dialog_show";
    public static final String arrangeDialog1 = "arrange_dialog_1";
    public static final String arrangeDialog2 = "arrange_dialog_2";
    public static final String arrangeDialog3 = "arrange_dialog_3";
    public static final String arrangeDialogtype1 = "arrange_dialogtype_1";
    public static final String arrangeDialogtype2 = "arrange_dialogtype_2";
    public static final String lab = "lab";
    /**
     * This value is the same text as arrangeDialogtype further down. Because equal compile-time
     * constant strings are interned, both identifiers refer to one String object, and equality
     * checks cannot tell them apart.
     */
    public static final String arrangeDialogtypeAlt = "arrange_dialogtype";
    public static final String openbookDialogShow = "openbook_dialog_show";
    public static final String openbookDialogClick = "openbook_dialog_click";
    public static final String openbookDialogClose = "openbook_dialog_close";
    public static final String labsettings = "labsettings";
    public static final String arrangesettings = "arrangesettings";
    public static final String arrangeDialog = "arrange_dialog";
    public static final String arrangeDialogtype = "arrange_dialogtype";
    public static final String background1 = "background_1";
    public static final String background2 = "background_2";
    /**
     * These load labels carry nine format suffixes, one more than the wifi and phone lists,
     * because ebk appears here as well. For example, "load_" + "ebk" equals loadEbk, and no
     * load_wifi_ or load_phone_ value ends in ebk.
     */
    public static final String loadSize = "load_size";
    public static final String loadPdf = "load_pdf";
    public static final String loadEpub = "load_epub";
    public static final String loadTxt = "load_txt";
    public static final String loadChm = "load_chm";
    public static final String loadUmd = "load_umd";
    public static final String loadMobi = "load_mobi";
    public static final String loadOffice = "load_office";
    public static final String loadEbk = "load_ebk";
    public static final String loadOthers = "load_others";
    public static final String schedule = "schedule";
    /**
     * The schedule and encryption groups each follow base, base + "_on" and base + "_off".
     * Encryption also has a "_click" variant.
     */
    public static final String scheduleOn = "schedule_on";
    public static final String scheduleOff = "schedule_off";
    public static final String readchapter = "readchapter";
    public static final String wreadchapter = "wreadchapter";
    public static final String readProgress = "read_progress";
    public static final String encryption = "encryption";
    public static final String encryptionClick = "encryption_click";
    public static final String encryptionOn = "encryption_on";
    public static final String encryptionOff = "encryption_off";

    // Gifts and vouchers
    public static final String activityChristmas = "activity_christmas";
    /**
     * The gift labels run together without separators except where a suffix is added. For example,
     * getivouch + "_share" equals getivouchShare, and nochance + "_getchance" equals
     * nochanceGetchance.
     */
    public static final String catchgift = "catchgift";
    public static final String catchClick = "catch_click";
    public static final String getivouch = "getivouch";
    public static final String getivouchShare = "getivouch_share";
    public static final String getblessing = "getblessing";
    public static final String getblessingShare = "getblessing_share";
    public static final String nochance = "nochance";
    public static final String nochanceIcoinsbuychance = "nochance_icoinsbuychance";
    public static final String nochanceGetchance = "nochance_getchance";

    // Categories
    public static final String class1 = "class1";
    public static final String class1Enter = "class1_enter";
    public static final String class1Open = "class1_open";
    /**
     * Values ending in an underscore are suited to having a value appended directly. For example,
     * class2Id + 57 yields "class2_id_57" through Java string concatenation. The unsuffixed class1
     * to class4 values carry no trailing underscore.
     */
    public static final String class1Top = "class1_top_";
    public static final String class2Id = "class2_id_";
    public static final String class2 = "class2";
    public static final String class2List = "class2_list_";
    public static final String class3 = "class3";
    public static final String class3Id = "class3_id_";
    public static final String class4 = "class4";
    public static final String class4Prefix = "class4_";

    // Book detail
    public static final String bookdetail = "bookdetail";
    public static final String bookdetailOther = "bookdetail_other";
    /**
     * This prefix also matches bookdetailMoreComment further down:
     * "bookdetail_more_comment".startsWith("bookdetail_more_") is true, so a prefix test on this
     * value cannot tell the two apart.
     */
    public static final String bookdetailMore = "bookdetail_more_";

    // Store
    public static final String nativestore = "nativestore";
    /**
     * The nativestore_1 sources share the prefix "nativestore_1_". nativestore1 itself has no
     * trailing underscore, so nativestore1 + "_push" is needed to build nativestore1Push.
     */
    public static final String nativestore1 = "nativestore_1";
    public static final String nativestore1Titlebar = "nativestore_1_titlebar";
    public static final String nativestore1Sidebar = "nativestore_1_sidebar";
    public static final String nativestore1Coldboot = "nativestore_1_coldboot";
    public static final String nativestore1Push = "nativestore_1_push";
    public static final String nativestore1Button = "nativestore_1_button";
    /**
     * home1 and home2 end in an underscore, while home3 does not and home3Prefix adds it. Use
     * home3Prefix when appending, because home3 + "x" gives "home_3x".
     */
    public static final String home1 = "home_1_";
    public static final String ad = "ad";
    public static final String booklist = "booklist";
    public static final String video = "video";
    public static final String plaintext = "plaintext";
    public static final String home2 = "home_2_";
    /**
     * This prefix differs from the plain search label near the top by its trailing underscore.
     * "search_" + "abc" starts with "search", so a test against the shorter value matches both.
     */
    public static final String searchPrefix = "search_";
    public static final String home3 = "home_3";
    public static final String home3Prefix = "home_3_";
    public static final String bookdetailOpen = "bookdetail_open";
    /**
     * bookdetailcatalogChapter joins "bookdetail" and "catalog" with no underscore, while
     * bookdetailCatalog separates them. startsWith("bookdetail_catalog") therefore does not match
     * the chapter label.
     */
    public static final String bookdetailcatalogChapter = "bookdetailcatalog_chapter";
    public static final String bookdetailCatalog = "bookdetail_catalog";
    public static final String bookdetailComment = "bookdetail_comment";
    public static final String bookdetailCommentSuc = "bookdetail_comment_suc";
    public static final String bookdetailLike = "bookdetail_like";
    public static final String bookdetailMaylike = "bookdetail_maylike";
    public static final String bookdetailMaylikeChange = "bookdetail_maylike_change";
    public static final String bookdetailReadnow = "bookdetail_readnow";
    public static final String bookdetailAddBookShelf = "bookdetail_addBookShelf";
    public static final String bookdetailFullload = "bookdetail_fullload";
    public static final String bookdetailBatchorder = "bookdetail_batchorder";
    public static final String homeAddshelf = "home_addshelf";
    public static final String bookdetailLogin = "bookdetail_login";
    public static final String bookdetailHome = "bookdetail_home";
    public static final String bookdetailSearch = "bookdetail_search";
    /**
     * The class and push labels end in an underscore, so they take an appended value. The other
     * bookdetail labels here are complete values.
     */
    public static final String bookdetailClass = "bookdetail_class_";
    public static final String bookdetailPush = "bookdetail_push_";

    // Comments
    public static final String homecomment = "homecomment";
    /**
     * Most comment labels end in an underscore and take an appended value. The three bookdetail
     * comment labels further down have no trailing underscore, while bookdetailReply does.
     */
    public static final String homecommentPublishmaincomm = "homecomment_publishmaincomm_";
    public static final String homecommentReplyadditionalcomm = "homecomment_replyadditionalcomm_";
    public static final String homecommentDelete = "homecomment_delete_";
    public static final String homechannelCommentAllcomm = "homechannel_comment_allcomm_";
    public static final String homecommentAllByhot = "homecomment_all_byhot_";
    public static final String homecommentAllBytime = "homecomment_all_bytime_";
    public static final String homecommentAllSelecteditor = "homecomment_all_selecteditor_";
    public static final String channelMoreComment = "channel_more_comment_";
    public static final String channelCommentLike = "channel_comment_like_";
    public static final String bookdetailAllComment = "bookdetail_all_comment";
    public static final String bookdetailDelComment = "bookdetail_del_comment";
    public static final String bookdetailMoreComment = "bookdetail_more_comment";
    public static final String bookdetailReply = "bookdetail_reply_";
    /**
     * The value is "web_share", whatever the identifier says. Code that reads this constant
     * receives only that text.
     */
    public static final String websharelogin = "web_share";
    public static final String shareActive = "shareActive_";
    public static final String shareType = "shareType_";

    // Payment
    public static final String wxPay = "wx_pay";
    public static final String paySuccess = "pay_success";
    public static final String payCancel = "pay_cancel";
    public static final String payFailure = "pay_failure";
    /**
     * errCode ends in an underscore so a code can be appended. For example, errCode + (-2) yields
     * "errCode_-2", because Java concatenation writes a negative int with its minus sign.
     */
    public static final String errCode = "errCode_";

    // Chat stories
    public static final String chatStory = "ChatStory";
    /**
     * The chat-story values mix capitalised tags such as ChatStory with lower-case prefixes.
     * dialognovel and clicknovel end in an underscore to take an appended value.
     */
    public static final String dialognovel = "dialognovel_";
    public static final String clicknovel = "clicknovel_";
    public static final String clickpersonal = "clickpersonal";
    public static final String openStoryList = "openStoryList";
    public static final String chatStoryList = "ChatStoryList";
    public static final String chatStoryWrite = "ChatStoryWrite";
    public static final String clickStory = "ClickStory";

    // Messages
    public static final String message = "message";
    /**
     * The message labels mostly share "message_". messageType ends in an underscore to take an
     * appended value, and the clean and delete labels end in _system or _user.
     */
    public static final String messageEnterId = "message_enter_id";
    public static final String messageMymessage = "message_mymessage";
    public static final String defaultMymessage = "default_mymessage";
    public static final String clickMymessage = "click_mymessage";
    public static final String messageSystem = "message_system";
    public static final String mymessageClick = "mymessage_click";
    public static final String messageType = "message_type_";
    public static final String messageClean = "message_clean";
    public static final String messageCleanSystem = "message_clean_system";
    public static final String messageCleanUser = "message_clean_user";
    public static final String messageDeleteSystem = "message_delete_system";
    public static final String messageDeleteUser = "message_delete_user";

    // Ranking
    public static final String rankNew = "rank_new";
    /**
     * The three rank labels share "rank_", with rankButton beside them. activity at the next line
     * holds the same text as popupActivity in the popup group.
     */
    public static final String rankHot = "rank_hot";
    public static final String rankDefault = "rank_default";
    public static final String rankButton = "rank_button";
    public static final String activity = "activity";
    public static final String activityEnter = "activity_enter";
    public static final String bookEnter = "book_enter";
    public static final String popup = "popup";
    public static final String popupReceive = "popup_receive";
    public static final String popupOpen = "popup_open";
    public static final String popupClose = "popup_close";
    public static final String mycomment = "mycomment";
    public static final String mycommentClick = "mycomment_click";
    public static final String mycommentReply = "mycomment_reply";
    public static final String mycommentBookLink = "mycomment_book_link";
    public static final String mycommentChatLink = "mycomment_chat_link";
    /**
     * idPrefix is a bare "id_" meant for appending. For example, idPrefix + 42 gives "id_42".
     */
    public static final String idPrefix = "id_";
    public static final String reopenpush = "reopenpush";
    public static final String reopenpushOpen = "reopenpush_open";
    public static final String reopenpushLater = "reopenpush_later";
    public static final String invite = "invite";
    public static final String inviteClick = "invite_click";
    /**
     * These values begin with upper-case "KOR", so a lower-case comparison would miss them.
     * KORdetails is a prefix of the other three.
     */
    public static final String korDetails = "KORdetails";
    public static final String korDetailsClickbooks = "KORdetails_clickbooks";
    public static final String korDetailsMore = "KORdetails_more";
    public static final String korDetailsMorebooks = "KORdetails_morebooks";

    // Tabs
    public static final String homepage = "homepage";
    public static final String tabbar = "tabbar";
    public static final String tabbarClick = "tabbar_click";
    public static final String shelf = "shelf";
    public static final String store = "store";
    public static final String ranking = "ranking";
    public static final String welfare = "welfare";
    public static final String newWelfare = "new_welfare";
    public static final String vip = "vip";
    public static final String cartoon = "cartoon";
    public static final String me = "me";
    public static final String discover = "discover";
    public static final String sign = "sign";
    public static final String task = "task";
    public static final String gift = "gift";
    public static final String share = "share";
    public static final String fb = "fb";
    public static final String cloud = "cloud";
    public static final String plugins = "plugins";
    public static final String apps = "apps";
    public static final String nightmode = "nightmode";
    /**
     * meAlt, vipAlt, accountAlt and rechargeAlt hold the same text as me, vip, account and
     * recharge in this group, and popupRecharge repeats recharge again. Each such pair is one
     * interned String, so no value-based check can tell which identifier produced it.
     */
    public static final String meAlt = "me";
    public static final String profile = "profile";
    public static final String account = "account";
    public static final String recharge = "recharge";
    public static final String vipAlt = "vip";
    public static final String news = "news";
    public static final String books = "books";
    public static final String set = "set";
    public static final String help = "help";
    public static final String accountAlt = "account";
    public static final String checkvoucher = "checkvoucher";
    public static final String rechargeAlt = "recharge";
    public static final String rechargerecord = "rechargerecord";
    public static final String payrecord = "payrecord";
    public static final String myvoucher = "myvoucher";

    // Gender and genre choice
    public static final String bootpage = "bootpage";
    public static final String skip = "skip";
    /**
     * Gender and genre choices come in language-tagged sets: sex_ and booktype_ plus cn, en or
     * kor. The cn set is followed by three groups of six, prefixed currency_, man_ and women_.
     */
    public static final String sexCn = "sex_cn";
    public static final String man = "man";
    public static final String women = "women";
    public static final String none = "none";
    public static final String booktypeCn = "booktype_cn";
    public static final String currencyAncient = "currency_ancient";
    public static final String currencyModern = "currency_modern";
    public static final String currencyFantasy = "currency_fantasy";
    public static final String currencyMagic = "currency_magic";
    public static final String currencySwordsman = "currency_swordsman";
    public static final String currencyComic = "currency_comic";
    public static final String manFantasy = "man_fantasy";
    public static final String manMagic = "man_magic";
    public static final String manCity = "man_city";
    public static final String manSchool = "man_school";
    public static final String manSwordsman = "man_swordsman";
    public static final String manComic = "man_comic";
    public static final String womenCross = "women_cross";
    public static final String womenAncient = "women_ancient";
    public static final String womenModern = "women_modern";
    public static final String womenSwordsman = "women_swordsman";
    public static final String womenSchool = "women_school";
    public static final String womenComic = "women_comic";
    public static final String sexEn = "sex_en";
    public static final String booktypeEn = "booktype_en";
    /**
     * These six genre words are capitalised English words with no prefix, unlike the underscore
     * labels of the cn set.
     */
    public static final String biographies = "Biographies";
    public static final String comics = "Comics";
    public static final String literature = "Literature";
    public static final String thrillers = "Thrillers";
    public static final String nonfiction = "Nonfiction";
    public static final String romance = "Romance";
    public static final String booktypeKor = "booktype_kor";
    public static final String sexKor = "sex_kor";
    /**
     * Java converts each backslash-u escape to a single char before compiling, so these values
     * hold non-ASCII characters, not backslash text. For example, korFantasy.length() is 3, and
     * korSwordsmanComic.length() is 5 because of the literal space between its two escaped parts.
     */
    public static final String korFantasy = "\ud310\ud0c0\uc9c0";
    public static final String korRomance = "\ub85c\ub9e8\uc2a4";
    public static final String korSwordsmanComic = "\ubb34\ud611 \ub9cc\ud654";
    public static final String korRomanceComic = "\ub85c\ub9e8\uc2a4 \ub9cc\ud654";
    public static final String korSwordsman = "\ubb34\ud611";
    public static final String korMystery = "\ucd94\ub9ac";
    /**
     * This value is the same text as myvoucher in the tab group.
     */
    public static final String myvoucherAlt = "myvoucher";

    // Check-in
    public static final String get = "get";
    public static final String noused = "noused";
    public static final String signpage = "signpage";
    /**
     * Many check-in and purchase identifiers hold short generic words such as "sign", "charge",
     * "click" and "close", each shared by several identifiers across groups. The value alone does
     * not show which group's identifier produced it.
     */
    public static final String signpageSign = "sign";
    public static final String supply = "supply";
    public static final String signCharge = "charge";
    public static final String draw = "draw";
    public static final String flop = "flop";
    public static final String signClick = "click";
    public static final String signClose = "close";
    public static final String gotostore = "gotostore";
    public static final String supplysign = "supplysign";
    public static final String supplyCharge = "charge";
    public static final String supplyClose = "close";
    public static final String guesslike = "guesslike";
    public static final String guesslikeClick = "click";
    public static final String guesslikeGotostore = "gotostore";
    public static final String readingprocess = "readingprocess";
    public static final String downloadchapter = "downloadchapter";
    public static final String downloadmore = "downloadmore";
    public static final String page = "page";
    public static final String autobuy = "autobuy";
    /**
     * These two values are capitalised, unlike the surrounding lower-case labels, which matters
     * for case-sensitive comparison.
     */
    public static final String checked = "Checked";
    public static final String unchecked = "Unchecked";
    public static final String clickcharge = "clickcharge";
    public static final String clickchargeClose = "close";

    // Chapter purchase
    public static final String buychapter = "buychapter";
    /**
     * The chapter counts put the digits first. For example, 10 + "chapter" in Java yields
     * "10chapter", matching chapter10. Only 10, 20, 50, 100 and 200 exist, plus allchapter.
     */
    public static final String chapter10 = "10chapter";
    public static final String chapter20 = "20chapter";
    public static final String chapter50 = "50chapter";
    public static final String chapter100 = "100chapter";
    public static final String chapter200 = "200chapter";
    public static final String allchapter = "allchapter";
    public static final String newusers = "newusers";
    public static final String buyChapterClose = "close";
    public static final String chargepage = "chargepage";
    public static final String chargepageCharge = "charge";
    public static final String adGp = "ad_gp";
    public static final String chargepageSign = "sign";
    public static final String chargepageTask = "task";
    public static final String bill = "bill";
    public static final String billCharge = "charge";
    public static final String success = "success";
    public static final String fail = "fail";
    public static final String reward = "reward";
    public static final String open = "open";
    public static final String start = "start";
    public static final String close = "close";
    /**
     * The "_1" variants append that suffix to open, start and close above. showFail1 and click1
     * have no unsuffixed partners among these.
     */
    public static final String open1 = "open_1";
    public static final String start1 = "start_1";
    public static final String close1 = "close_1";
    public static final String showFail1 = "show_fail_1";
    public static final String click1 = "click_1";
    public static final String adMv = "ad_mv";
    /**
     * The store-label values use camelCase, like the reader-menu values after them.
     */
    public static final String storeLabelSort = "storeLabelSort";
    public static final String turnOnStoreLabel = "turnOnStoreLabel";
    public static final String turnOffStoreLabel = "turnOffStoreLabel";

    // Reader menu
    public static final String readTopMenu = "readTopMenu";
    public static final String readMenuBuy = "readMenuBuy";
    public static final String readMenuSearch = "readMenuSearch";
    public static final String readMenuMore = "readMenuMore";
    public static final String readMenuShare = "readMenuShare";
    public static final String readMenuDelMark = "readMenuDelMark";
    public static final String readMenuMark = "readMenuMark";
    public static final String readMenuBack = "readMenuBack";
    public static final String readMenuComment = "readMenuComment";
    /**
     * The value ends in upper-case "TTS" while the identifier does not. Comparison uses the value,
     * "readMenuTTS".
     */
    public static final String readMenuTts = "readMenuTTS";
    public static final String readBottomMenu = "readBottomMenu";
    public static final String readMenuSetting = "readMenuSetting";
    public static final String readMenuFont = "readMenuFont";
    public static final String readMenuChapter = "readMenuChapter";
    public static final String loginBtn = "loginBtn";
    public static final String openBookShelfBook = "openBookShelfBook";
    public static final String bookshelf = "bookshelf";
    public static final String rechargepage = "rechargepage";
    public static final String clickbutton = "clickbutton";
    public static final String buttonClose = "close";
    public static final String fromshelf = "fromshelf";
    public static final String fromcharge = "fromcharge";
    public static final String firstRecharge = "first_recharge";

    // Popups
    public static final String popupActivity = "activity";
    /**
     * popupOpenAlt repeats popupOpen's value, and listAlt repeats list. As interned constants,
     * each pair is the same String object.
     */
    public static final String popupOpenAlt = "popup_open";
    public static final String popupRecharge = "recharge";
    public static final String rechargeList = "recharge_list";
    public static final String popupFinish = "popup_finish";
    public static final String detail = "detail";
    public static final String list = "list";
    public static final String banner = "banner";
    public static final String bannerClose = "close";
    public static final String listAlt = "list";

    // Coupons
    public static final String clickcoupon = "clickcoupon";
    public static final String couponpage = "couponpage";
    public static final String choose = "choose";
    public static final String giveup = "giveup";
    public static final String myaccount = "myaccount";
    public static final String mycoupon = "mycoupon";
    public static final String geted = "geted";
    public static final String nouse = "nouse";
    public static final String couponClick = "click";
    public static final String fragmentRechargePackDesc = "fragment_recharge_pack_desc";
    public static final String common = "common";
    public static final String migrate = "migrate";
    /**
     * commonSuccess, migrateSuccess and success in the purchase group all hold "success". A
     * value-based check cannot tell the common and migrate outcomes apart.
     */
    public static final String commonSuccess = "success";
    public static final String migrateSuccess = "success";
    public static final String failed = "failed";
    public static final String spaceNotEnough = "space_not_enough";

    // Screen and component tags
    public static final String welcomeActivity = "WelcomeActivity";
    /**
     * This value contains a space, unlike every other screen tag here, so splitting on spaces
     * would break it in two.
     */
    public static final String welcomeActivityPage = "WelcomeActivity Page";
    public static final String loginActivity = "LoginActivity";
    /**
     * Several identifiers in this group repeat another's text: the Alt entries, and
     * bookShelfActivity, which equals activityBookShelf. All of them resolve to the same interned
     * String as their partner.
     */
    public static final String loginActivityAlt = "LoginActivity";
    public static final String loginMailActivity = "LoginMailActivity";
    public static final String loginMailActivityAlt = "LoginMailActivity";
    public static final String activityBookShelf = "ActivityBookShelf";
    public static final String activityBookShelfAlt = "ActivityBookShelf";
    public static final String bookShelfActivity = "ActivityBookShelf";
    public static final String activityEditNote = "ActivityEditNote";
    public static final String activityCartoonDownloadNew = "ActivityCartoonDownloadNew";
    public static final String bookStoreMainActivity = "BookStoreMainActivity";
    public static final String activitySettingDefault = "ActivitySettingDefault";
    public static final String activitySettingDefaultAlt = "ActivitySettingDefault";
    public static final String activitySettingAbroad = "ActivitySettingAbroad";
    public static final String activitySettingNotification = "ActivitySettingNotification";
    public static final String activitySettingChm = "ActivitySettingCHM";
    public static final String proxyFragmentActivity = "ProxyFragmentActivity";
    public static final String activityAbout = "ActivityAbout";
    public static final String fileUploadHandler = "FileUploadHandler";
    public static final String activityLocalBook = "ActivityLocalBook";
    public static final String activityLocalBookAlt = "ActivityLocalBook";
    /**
     * This tag and the two browser tags below use underscores inside the class-style name, so they
     * do not follow the plain camel form of their neighbours.
     */
    public static final String activityRestMinder = "Activity_RestMinder";
    public static final String activitySetPassword = "ActivitySetPassword";
    public static final String activitySettingRead = "ActivitySettingRead";
    public static final String activityCloud = "ActivityCloud";
    public static final String activityAccountSetting = "ActivityAccountSetting";
    public static final String activityCartoon = "ActivityCartoon";
    public static final String activityCartoonAlt = "ActivityCartoon";
    public static final String activityOnline = "ActivityOnline";
    public static final String activityOnlineAlt = "ActivityOnline";
    public static final String activityPluginMain = "ActivityPluginMain";
    public static final String activityPluginMainAlt = "ActivityPluginMain";
    public static final String activityBookBrowserTxt = "Activity_BookBrowser_TXT";
    public static final String activityBookBrowserTxtAlt = "Activity_BookBrowser_TXT";
    public static final String activityBookBrowserHtml = "Activity_BookBrowser_HTML";
    public static final String detailCommentFragment = "DetailCommentFragment";
    public static final String activityLegalProvision = "ActivityLegalProvision";
    public static final String categoryHomeFragment = "CategoryHomeFragment";
    public static final String storeChannelView = "StoreChannelView";
    public static final String activityIReaderLab = "ActivityIReaderLab";
    public static final String activityIReaderLabAlt = "ActivityIReaderLab";
    public static final String crashHandler = "CrashHandler";
    public static final String activityPolicy = "ActivityPolicy";
    public static final String activityBookNoteList = "ActivityBookNoteList";
    public static final String activityMyCloudNoteList = "ActivityMyCloudNoteList";
    public static final String homePageView = "HomePageView";
    public static final String selectBookActivity = "SelectBookActivity";
    public static final String activityAllFont = "ActivityAllFont";
    public static final String activityAppLock = "ActivityAppLock";
    public static final String dbAdapter = "DBAdapter";
    public static final String threadDeleteBook = "Thread_DeleteBook";
    public static final String chooseRegionActivity = "ChooseRegionActivity";
    public static final String activityForgetPassword = "ActivityForgetPassword";
    public static final String categoryDetailFragment = "CategoryDetailFragment";
    /**
     * This value is lower case among the class-style tags, so it is easy to confuse with a screen
     * name when scanning the list.
     */
    public static final String background = "background";
    public static final String bookDetailFragment = "BookDetailFragment";
    public static final String nativeStoreActivity = "NativeStoreActivity";
    public static final String activitySearchPlugin = "ActivitySearchPlugin";
    public static final String activitySettingLanguage = "ActivitySettingLanguage";
    public static final String activitySettingCartoon = "ActivitySettingCartoon";
}
