/*
 * Builds the models behind the reader's menus, tab bars and option lists as static factories that
 * return MenuItem, Aliquot or dialog.AliquotData lists, labelled from string resources through APP
 * and tagged with the int and byte id constants declared here. Many option builders read a stored
 * setting from ConfigMgr's read or general config or from an SPHelper preference. They set
 * switch_off on every row, then set switch_on on the row matching that setting, while small
 * helpers return the matching label as a string. Id values repeat across constant groups, so a
 * number only identifies an entry together with the builder that made it. The class also measures
 * the status bar height from an Activity window, keeps it in MENU_HEAD_HEI and MENU_FOOT_HEI and
 * persists it through SPHelper.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the class is final, so it serves only as a holder for id constants,
 * list factories and the cached status bar measurement.
 */
public final class IMenu {
    /**
     * Status bar height in pixels, filled lazily by initSysStatusBar and read through
     * getIMenuHeadHei; 0 means not yet known, so code reading the field directly before that has
     * run sees 0.
     */
    public static int MENU_HEAD_HEI;
    /**
     * Filled by initSysStatusBar from the top of the window's visible frame and persisted under
     * its own preference key; as with the head height, 0 stands for not yet measured.
     */
    public static int MENU_FOOT_HEI;
    /**
     * Ids of the single-row download lists: uninstall (5) is also used by
     * initAliquotPluginUninstall, and cancel (6) by initAliquotDownloadCancel.
     */
    public static final int ALIQUOT_DWONLOAD_UNINSTALL = 5;
    public static final int ALIQUOT_DWONLOAD_CANCEL = 6;

    /**
     * Six error kinds numbered 1 to 6; MENU_HIGH_LINE_ERROR further down lists the same six
     * numbers in this order.
     */
    public static final int MENU_HIGH_LINE_ERROR_LACK_CHARACTER = 1;
    public static final int MENU_HIGH_LINE_ERROR_CONTENT_INCOMPLETE = 2;
    public static final int MENU_HIGH_LINE_ERROR_CHAPTER_SORT_CHAOS = 3;
    public static final int MENU_HIGH_LINE_ERROR_ADV_MESSYCODE = 4;
    public static final int MENU_HIGH_LINE_ERROR_CONTENT_MAP_ERRORTITLE = 5;
    public static final int MENU_HIGH_LINE_ERROR_OTHER = 6;

    /**
     * Ids tagging entries of the bookshelf main menu; initBookShelfMenu_new places EYES, LOCAL,
     * SORT, BOOK_MANAGER, FEEDBACK, ABOUT, REFRESH and SETTING in that order.
     */
    public static final byte MENU_ID_MAIN_LOCAL = 1;
    public static final byte MENU_ID_MAIN_SORT = 2;
    public static final byte MENU_ID_MAIN_FEEDBACK = 3;
    public static final byte MENU_ID_MAIN_SETTING = 4;
    public static final byte MENU_ID_MAIN_NET = 5;
    public static final byte MENU_ID_MAIN_COMEON = 6;
    public static final byte MENU_ID_MAIN_SHARE = 7;
    public static final byte MENU_ID_MAIN_ABOUT = 8;
    public static final byte MENU_ID_MAIN_BOOK_MANAGER = 9;
    public static final byte MENU_ID_MAIN_EYES = 10;
    public static final byte MENU_ID_MAIN_SKIN = 11;
    public static final byte MENU_ID_MAIN_REFRESH = 12;
    /**
     * Ids for the reading menus. Several share a value (FONT and CONTENTS are 1, TEXTMARK and
     * BRIGHT are 3, MARK and SHARE are 5), so one number can come from different menus. Each
     * reading-menu builder below picks a set with no repeats inside its own list.
     */
    public static final byte MENU_ID_READ_FONT = 1;
    public static final byte MENU_ID_READ_SYTLE = 2;
    public static final byte MENU_ID_READ_TEXTMARK = 3;
    public static final byte MENU_ID_READ_DRAWINGMARK = 4;
    public static final byte MENU_ID_READ_BRIGHT = 3;
    public static final byte MENU_ID_READ_MARK = 5;
    public static final byte MENU_ID_READ_SHARE = 5;
    public static final byte MENU_ID_READ_JUMP = 6;
    public static final byte MENU_ID_READ_SETTING = 7;
    public static final byte MENU_ID_READ_ABOUTBOOK = 8;
    public static final byte MENU_ID_READ_SCREEN = 9;
    /**
     * CONTENTS, AUTO and BRIGHTNESS reuse the values 1, 4 and 2 already taken by FONT, DRAWINGMARK
     * and SYTLE above.
     */
    public static final byte MENU_ID_READ_CONTENTS = 1;
    public static final byte MENU_ID_READ_AUTO = 4;
    public static final byte MENU_ID_READ_BRIGHTNESS = 2;
    /**
     * Ids for the online store menu; initLBSMenu also tags its clear-position entry with
     * ONLINE_HISTORY (2).
     */
    public static final byte MENU_ID_ONLINE_REFRESH = 1;
    public static final byte MENU_ID_ONLINE_HISTORY = 2;
    public static final byte MENU_ID_ONLINE_QUIT = 3;
    public static final byte MENU_ID_ONLINE_ASK_FOR_BOOK = 4;
    /**
     * Bookshelf sort popup ids 1 to 4 used by initBookShelSortfMenu; they are separate from
     * BOOKSHELF_SORT_BY_* (80 to 84), which initAliquotBookSort uses for its option rows.
     */
    public static final byte MENU_ID_BOOKSHELF_SORT_NAME = 1;
    public static final byte MENU_ID_BOOKSHELF_SORT_FOLDER = 2;
    public static final byte MENU_ID_BOOKSHELF_SORT_LOCAL = 3;
    public static final byte MENU_ID_BOOKSHELF_SORT_TIME = 4;
    /**
     * Sort ids for the local-files menu of initLoaclMenu: name 1, date 2, size 3.
     */
    public static final byte MENU_ID_LOCAL_SORT_NAME = 1;
    public static final byte MENU_ID_LOCAL_SORT_DATE = 2;
    public static final byte MENU_ID_LOCAL_SORT_SIZE = 3;
    /**
     * Action ids for local files and chapter contents; the MENU_CONTENT_* arrays further down hold
     * some of these numbers as boxed Integer values.
     */
    public static final int MENU_ID_LOCAL_ADDBOOK = 1;
    public static final int MENU_ID_LOCAL_RENAME = 2;
    public static final int MENU_ID_LOCAL_DELETE = 3;
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_ADD = 1;
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_RENAME = 2;
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_DELETE = 3;
    public static final int MENU_ID_CONTENT_LOCAL_IMTE_PATH = 4;
    public static final int MENU_ID_CONTENT_BOOK_DELETE = 1;
    public static final int MENU_ID_CONTENT_BOOK_TYPE = 2;
    public static final int MENU_ID_CONTENT_BOOK_DELETEALL = 3;
    public static final int MENU_ID_CONTENT_BOOK_DETAIL = 4;
    public static final int MENU_ID_CONTENT_READ_DETAIL = 1;
    public static final int MENU_ID_CONTENT_READ_DETAILALL = 2;
    public static final int MENU_ID_CONTENT_READ_UPDATE = 3;
    /**
     * Ids for actions on highlighted text; initReadLongImage reuses SHARE (2) and SAVE (7).
     */
    public static final int MENU_ID_HIGH_ERROR = 1;
    public static final int MENU_ID_HIGH_SHARE = 2;
    public static final int MENU_ID_HIGH_COPY = 3;
    public static final int MENU_ID_HIGH_NOTE = 4;
    public static final int MENU_ID_HIGH_LIGHT = 5;
    public static final int MENU_ID_HIGH_DELETE = 6;
    public static final int MENU_ID_HIGH_SAVE = 7;
    /**
     * Module codes; values overlap across groups, for example MODULE_CHAP, MODULE_APP and
     * MODULE_RESTORE_SELECT are all 1.
     */
    public static final int MODULE_RESTORE_SELECT = 1;
    public static final int MODULE_RESTORE_DELETE = 2;
    public static final int MODULE_RESTORE_LOCAL = 3;
    public static final int MODULE_CHAP = 1;
    /**
     * READ_MODE (14) and the HTML ids 10 to 13 lie above the reading ids 1 to 9, so
     * initReadHTMLMenu can mix them with READ_MARK, READ_BRIGHT, READ_SCREEN and READ_SETTING
     * without a repeat; READ_CROP (11) has the same value as HTML_PRE.
     */
    public static final byte MENU_ID_READ_MODE = 14;
    public static final int MENU_ID_BOOKLIST_COMMENT_DELETE = 1;
    public static final byte MENU_ID_READ_HTML_HOME = 10;
    public static final byte MENU_ID_READ_HTML_PRE = 11;
    public static final byte MENU_ID_READ_HTML_NEXT = 12;
    public static final byte MENU_ID_READ_HTML_ZOOM = 13;
    public static final byte MENU_ID_READ_CROP = 11;
    /**
     * Cartoon reader ids: CATA, BRIGHT and SETTING go into initCartoonReadMenu, the two SHOW_* ids
     * into getCartoonMoreInfoList.
     */
    public static final byte MENU_ID_CARTOON_CATA = 1;
    public static final byte MENU_ID_CARTOON_BRIGHT = 2;
    public static final byte MENU_ID_CARTOON_PAGE = 3;
    public static final byte MENU_ID_CARTOON_SETTING = 4;
    public static final byte MENU_ID_CARTOON_SETTING_SHOW_STATE_BAR = 5;
    public static final byte MENU_ID_CARTOON_SETTING_SHOW_BOTTOM_INFO = 6;
    /**
     * Tags the single button built by initModuleADDLoacl.
     */
    public static final int MODULE_ADD_BOOK2SHELF = 4;
    public static final int MODULE_APP = 1;
    public static final int MODULE_DOWNLOAD = 2;
    /**
     * Ids of the two avatar source rows built by initIconButton.
     */
    public static final int UPLOAD_ICON_PHOTOGRAPH = 1;
    public static final int UPLOAD_ICON_PHOTOLOCAL = 2;

    /**
     * Ids for option lists shown as Aliquot rows; values are only unique within one list, for
     * example DAOCHU_LOCAL and ADD_BOOK_LOCAL are both 5.
     */
    public static final int ALIQUOT_DAOCHU_LOCAL = 5;
    public static final int ALIQUOT_DAOCHU_OTHER = 6;
    public static final int ALIQUOT_ADD_BOOK_LOCAL = 5;
    public static final int ALIQUOT_ADD_BOOK_NET = 6;
    public static final int ALIQUOT_ADD_BOOK_WIFI = 7;
    /**
     * Share target ids numbered 1 to 7, with no repeats among themselves.
     */
    public static final int ALIQUOT_SHARE_WEIXIN = 4;
    public static final int ALIQUOT_SHARE_FRIEND_ZONE = 5;
    public static final int ALIQUOT_SHARE_OTHER = 3;
    public static final int ALIQUOT_SHARE_SMS = 2;
    public static final int ALIQUOT_SHARE_SINA = 1;
    public static final int ALIQUOT_SHARE_QQ = 6;
    public static final int ALIQUOT_SHARE_QZONE = 7;
    /**
     * Lab sort ids 1 to 3; initAliquotLabSortMode tags its rows with 16, 17 and 18 and stores 1 to
     * 3 in mAliquotValue.
     */
    public static final int ALIQUOT_LAB_SORT_TIME = 3;
    public static final int ALIQUOT_LAB_SORT_TYPE = 2;
    public static final int ALIQUOT_LAB_SORT_COLOR = 1;
    /**
     * Ids of the two rows built by initAliquotLabSortRecover.
     */
    public static final int ALIQUOT_SHAKE_SORT = 1;
    public static final int ALIQUOT_SHAKE_RECOVER = 2;
    public static final int ALIQUOT_ZOOM_BIG = 3;
    public static final int ALIQUOT_ZOOM_SMALL = 4;
    /**
     * Ids 16 to 19 tag the screen-on rows of initAliquotLight and 20 to 23 the rest reminder rows
     * of initAliquotSleep.
     */
    public static final int ALIQUOT_LIGHT_SYS = 16;
    public static final int ALIQUOT_LIGHT_5 = 17;
    public static final int ALIQUOT_LIGHT_15 = 18;
    public static final int ALIQUOT_LIGHT_CONTINUS = 19;
    public static final int ALIQUOT_SLEEP_45 = 20;
    public static final int ALIQUOT_SLEEP_90 = 21;
    public static final int ALIQUOT_SLEEP_120 = 22;
    public static final int ALIQUOT_SLEEP_CLOSE = 23;
    /**
     * Ids for the verification code failure list; initLoginGetPcodeFail builds only the SERVICE
     * (2) row.
     */
    public static final int ALIQUOT_LOGIN_GETPCODEFAIL_REFRESH = 1;
    public static final int ALIQUOT_LOGIN_GETPCODEFAIL_SERVICE = 2;

    /**
     * Page turn ids 3 to 6 tag the rows of initAliquotPageTurnEffect; the stored mode in the read
     * config is a separate number from 0 to 3.
     */
    public static final int ALIQUOT_PAGETURN_FULL = 5;
    public static final int ALIQUOT_PAGETURN_NULL = 3;
    public static final int ALIQUOT_PAGETURN_PAGE = 4;
    public static final int ALIQUOT_PAGETURN_SCROLL = 6;
    /**
     * SMALL and BIG tag the speed buttons of initAliquotAuto, FULL and SCROLL tag the effect rows
     * of initAliquotAutoScrollEffect, and the two pairs share the values 1 and 2.
     */
    public static final int ALIQUOT_AUTO_SMALL = 2;
    public static final int ALIQUOT_AUTO_BIG = 1;
    public static final int ALIQUOT_AUTO_FULL = 1;
    public static final int ALIQUOT_AUTO_SCROLL = 2;
    public static final int ALIQUOT_FONT_BIG = 5;
    public static final int ALIQUOT_FONT_SMALL = 6;
    public static final int ALIQUOT_DAOCHU_YOUDAO = 7;
    /**
     * Ids of the two progress style rows built by initAliquotReadProgStyle; the stored style is 0
     * for percent and 1 for page.
     */
    public static final int ALIQUOT_READ_PERCENT = 4097;
    public static final int ALIQUOT_READ_PAGE = 4098;
    /**
     * Tab ids 1, 2 and 3 for the chapter, mark and READ_BZ tabs, used by initChapListModule and
     * initAliquotBookChap.
     */
    public static final int ALIQUOT_READ_CHAP = 1;
    public static final int ALIQUOT_READ_MARK = 2;
    public static final int ALIQUOT_READ_BZ = 3;
    /**
     * Ids of the book detail rows: CLASS 1, REMOVEBOOK 3, SHARE 4.
     */
    public static final int ALIQUOT_BOOKDETAIL_SHARE = 4;
    public static final int ALIQUOT_BOOKDETAIL_REMOVEBOOK = 3;
    public static final int ALIQUOT_BOOKDETAIL_CLASS = 1;
    /**
     * Ids 80 to 84 for the sort rows of initAliquotBookSort; the stored mode in mBookLordeTiaMode
     * is a separate number from 1 to 5.
     */
    public static final int BOOKSHELF_SORT_BY_TIME = 80;
    public static final int BOOKSHELF_SORT_BY_NAME = 81;
    public static final int BOOKSHELF_SORT_BY_FOLDER = 82;
    public static final int BOOKSHELF_SORT_BY_LOCAL = 83;
    public static final int BOOKSHELF_SORT_BY_COLOR = 84;
    /**
     * Ids 33 to 37 for the display switches built by initDisplaySetting.
     */
    public static final int ALIQUOT_SHOW_IMMERSIVE = 33;
    public static final int ALIQUOT_SHOW_STATE = 34;
    public static final int ALIQUOT_SHOW_TOPBAR = 35;
    public static final int ALIQUOT_SHOW_BOTTOMBAR = 36;
    public static final int ALIQUOT_SHOW_PERCENTBATTERY = 37;
    /**
     * Button ids for initModuleSavePic and initModuleSharePic.
     */
    public static final int MODULE_SAVE_PIC = 1;
    public static final int MODULE_SHARE_PIC = 2;
    /**
     * Ids 1 to 4 of the annotation tool buttons built by initAnnotationModule.
     */
    public static final int MODULE_ERASER = 1;
    public static final int MODULE_PALETTE = 2;
    public static final int MODULE_THICKNESS = 3;
    public static final int MODULE_DELETE = 4;
    /**
     * More button ids. MODULE_CLEAR (1), MODULE_MOVE (2) and MODULE_SELECT (3) tag the bookshelf
     * and local edit bars. MODULE_CLEAR and MODULE_MARK also tag the rows of initAliquotMenuMark.
     */
    public static final int MODULE_CLASS_NEW = 1;
    public static final int MODULE_CLASS_EDIT = 2;
    public static final int MODULE_SELECT = 3;
    public static final int MODULE_REMARK = 3;
    public static final int MODULE_UPLOAD = 2;
    public static final int MODULE_REFRESH = 5;
    public static final int MODULE_MOVE = 2;
    public static final int MODULE_MARK = 2;
    public static final int MODULE_CLEAR = 1;
    public static final int MODULE_UPLOAD_SELECT = 1;
    /**
     * Ids of the two avatar edit buttons, built one each by initIconEditReelect and
     * initIconEditEnter.
     */
    public static final int UPLOAD_REELECT = 0;
    public static final int UPLOAD_ENTER = 1;
    /**
     * Ids of the image menu built by initReadShareImage.
     */
    public static final int MENU_ID_IMAGE_SHARE = 1;
    public static final int MENU_ID_IMAGE_SAVE = 2;
    /**
     * Boxed ids matching MENU_ID_CONTENT_LOCAL_IMTE_ADD, RENAME and DELETE; the arrays are final
     * references, but their elements can still be reassigned by any code that holds them.
     */
    public static final Object[] MENU_CONTENT_LOCAL_ITEM = new Object[]{1, 2, 3};
    /**
     * Holds 4, 1 and 3, the values of MENU_ID_CONTENT_BOOK_DETAIL, DELETE and DELETEALL, in that
     * order.
     */
    public static final Object[] MENU_CONTENT_BOOK = new Object[]{4, 1, 3};
    public static final Object[] MENU_CONTENTSTATE_BOOK = new Object[]{1, 3};
    /**
     * The six MENU_HIGH_LINE_ERROR_* codes in ascending order.
     */
    public static final Object[] MENU_HIGH_LINE_ERROR = new Object[]{1, 2, 3, 4, 5, 6};
    /**
     * Ids of the four rows built by initModuleAboutBackUp.
     */
    public static final int MENU_ID_ABOUT_CLEAR_CACHE = 1;
    public static final int MENU_ID_ABOUT_BACKUP = 2;
    public static final int MENU_ID_ABOUT_RESTORE = 3;
    public static final int MENU_ID_ABOUT_RESTORE_DEF = 4;
    /**
     * Ids for extra reading actions in the range 17 to 33; initReadMoreMenu uses SEARCH (20) and
     * WEIXIN (19), and initBookShelfMoreMenu uses ADD2BOOKLIST (23) and DETAIL (24).
     */
    public static final int MENU_ID_READ_BOOKDETAIL = 33;
    public static final int MENU_ID_READ_DELETEBOOKMARK = 32;
    public static final int MENU_ID_READ_BOOKMARK = 21;
    public static final int MENU_ID_READ_REWARD = 25;
    public static final int MENU_ID_READ_IMMERSIVE = 22;
    public static final int MENU_ID_READ_ADD2BOOKLIST = 23;
    public static final int MENU_ID_READ_ADDSHELF2CLOUD = 17;
    public static final int MENU_ID_READ_DETAIL = 24;
    public static final int MENU_ID_READ_SEARCH = 20;
    public static final int MENU_ID_READ_CLOUD2SHELF = 18;
    public static final int MENU_ID_READ_WEIXIN = 19;

    /**
     * Builds the bookshelf main menu as eight MenuItem entries, each made from a resource label,
     * an icon drawable and a MENU_ID_MAIN_* id.
     */
    public static final ArrayList<MenuItem> initBookShelfMenu_new(Context context) {
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem = null;
        MenuItem menuItem_local = null;
        MenuItem menuItem_order = null;
        MenuItem menuItem_mn = null;
        MenuItem menuItem_me = null;
        MenuItem menuItem_c = null;
        MenuItem menuItem_refresh = null;
        MenuItem menuItem_set = null;
        menuItem = new MenuItem(APP.getString(R.string.menu_bookshelf_eyes), R.drawable.menu_icon_eye, IMenu.MENU_ID_MAIN_EYES);
        menuItem_local = new MenuItem(APP.getString(R.string.dialog_menu_local),
                R.drawable.menu_icon_import, IMenu.MENU_ID_MAIN_LOCAL);
        menuItem_order = new MenuItem(APP.getString(R.string.file_sort_textView),
                R.drawable.bookshelf_sort_icon, IMenu.MENU_ID_MAIN_SORT);
        menuItem_mn = new MenuItem(APP.getString(R.string.dialog_menu_book_manager),
                R.drawable.menu_icon_booksmanage, IMenu.MENU_ID_MAIN_BOOK_MANAGER);
        menuItem_me = new MenuItem(APP.getString(R.string.dialog_menu_feed),
                R.drawable.menu_icon_question, IMenu.MENU_ID_MAIN_FEEDBACK);
        menuItem_c = new MenuItem(APP.getString(R.string.dialog_menu_about),
                R.drawable.menu_icon_about, IMenu.MENU_ID_MAIN_ABOUT);
        menuItem_refresh = new MenuItem(APP.getString(R.string.about_update_soft), R.drawable.menu_icon_refresh,
                IMenu.MENU_ID_MAIN_REFRESH);
        menuItem_set = new MenuItem(APP.getString(R.string.dialog_menu_setting), R.drawable.menu_icon_set,
                IMenu.MENU_ID_MAIN_SETTING);
        // The add calls fix the displayed order: eye mode, import, sort, book manager, feedback,
        // about, update, settings.
        list.add(menuItem);
        list.add(menuItem_local);
        list.add(menuItem_order);
        list.add(menuItem_mn);
        list.add(menuItem_me);
        list.add(menuItem_c);
        list.add(menuItem_refresh);
        list.add(menuItem_set);
        return list;
    }

    /**
     * Builds the four bookshelf sort entries tagged with MENU_ID_BOOKSHELF_SORT_* ids 1 to 4.
     */
    public static final ArrayList<MenuItem> initBookShelSortfMenu(Context context) {
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem_name = new MenuItem(APP.getString(R.string.bookshelf_sort_by_name),
                R.drawable.bookshelf_sort_name, IMenu.MENU_ID_BOOKSHELF_SORT_NAME);
        MenuItem menuItem_folder = new MenuItem(APP.getString(R.string.bookshelf_sort_by_folder),
                R.drawable.bookshelf_sort_folder, IMenu.MENU_ID_BOOKSHELF_SORT_FOLDER);
        MenuItem menuItem_local = new MenuItem(APP.getString(R.string.bookshelf_sort_by_local),
                R.drawable.bookshelf_sort_local, IMenu.MENU_ID_BOOKSHELF_SORT_LOCAL);
        MenuItem menuItem_time = new MenuItem(APP.getString(R.string.bookshelf_sort_by_time),
                R.drawable.bookshelf_sort_time, IMenu.MENU_ID_BOOKSHELF_SORT_TIME);
        // Time is added first although it was built last, so the list order is time, name, folder,
        // local, and the ids in list order are 4, 1, 2, 3.
        list.add(menuItem_time);
        list.add(menuItem_name);
        list.add(menuItem_folder);
        list.add(menuItem_local);
        return list;
    }

    /**
     * Three local-file sort entries in id order: name 1, date 2, size 3.
     */
    public static final ArrayList<MenuItem> initLoaclMenu(Context context) {
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem_name = new MenuItem(APP.getString(R.string.dialog_menu_local_name),
                R.drawable.icon_arrangement_a, IMenu.MENU_ID_LOCAL_SORT_NAME);
        MenuItem menuItem_time = new MenuItem(APP.getString(R.string.dialog_menu_local_date),
                R.drawable.icon_arrangement_time, IMenu.MENU_ID_LOCAL_SORT_DATE);
        MenuItem menuItem_size = new MenuItem(APP.getString(R.string.dialog_menu_local_size),
                R.drawable.icon_arrangement_size, IMenu.MENU_ID_LOCAL_SORT_SIZE);
        list.add(menuItem_name);
        list.add(menuItem_time);
        list.add(menuItem_size);
        return list;
    }

    /**
     * Builds four online store entries with ids 1 to 4.
     */
    public static final ArrayList<MenuItem> initOnlineMenu(Context context) {
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem_refresh = new MenuItem(APP.getString(R.string.dialog_menu_online_refresh),
                R.drawable.icon_online_refresh, IMenu.MENU_ID_ONLINE_REFRESH);
        MenuItem menuItem_enter = new MenuItem(APP.getString(R.string.dialog_menu_online_history),
                R.drawable.icon_online_history, IMenu.MENU_ID_ONLINE_HISTORY);
        MenuItem menuItem_exit = new MenuItem(APP.getString(R.string.dialog_menu_online_pic),
                R.drawable.icon_online_quit_image, IMenu.MENU_ID_ONLINE_QUIT);
        MenuItem menuItem_ask_for_book = new MenuItem(APP.getString(R.string.dialog_menu_online_use_book),
                R.drawable.icon_online_ask_for_book, IMenu.MENU_ID_ONLINE_ASK_FOR_BOOK);

        // The exit entry was built with the dialog_menu_online_pic label. These two lines keep its
        // icon and replace the label with dialog_menu_online_quit, so the returned entry carries
        // the quit label.
        menuItem_exit.mImageId = R.drawable.icon_online_quit_image;
        menuItem_exit.mName = APP.getString(R.string.dialog_menu_online_quit);
        list.add(menuItem_refresh);
        list.add(menuItem_enter);
        // The ask-for-book entry (id 4) is added before exit (id 3), giving the order refresh,
        // history, ask, exit.
        list.add(menuItem_ask_for_book);
        list.add(menuItem_exit);

        return list;
    }

    /**
     * Two entries for the location page; the clear-position entry carries MENU_ID_ONLINE_HISTORY
     * (2), the same id as the history entry of initOnlineMenu.
     */
    public static final ArrayList<MenuItem> initLBSMenu(Context context) {
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem_refresh = new MenuItem(APP.getString(R.string.dialog_menu_online_refresh),
                R.drawable.icon_online_refresh, IMenu.MENU_ID_ONLINE_REFRESH);
        MenuItem menuItem_enter = new MenuItem(APP.getString(R.string.dialog_menu_lbs_clear_site),
                R.drawable.icon_clear_position, IMenu.MENU_ID_ONLINE_HISTORY);
        list.add(menuItem_refresh);
        list.add(menuItem_enter);
        return list;
    }

    /**
     * Builds the eight-entry PDF reading menu. Its ids 4, 3, 2, 5, 1, 6, 9 and 7 are all different
     * although they come from three constant groups; the zoom entry is tagged with
     * MENU_ID_HIGH_COPY, whose value is 3.
     */
    public static final ArrayList<MenuItem> initPDFReadMenu(Context context, boolean showImgBg) {
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem_contents = new MenuItem(
                APP.getString(R.string.dialog_menu_read_contents),
                R.drawable.icon_item_directory,
                IMenu.MENU_ID_READ_CONTENTS);
        MenuItem menuItem_brightness = new MenuItem(
                APP.getString(R.string.dialog_menu_read_brightness),
                R.drawable.icon_adjust_bright_large,
                IMenu.MENU_ID_READ_BRIGHTNESS);

        MenuItem menuItem_font = new MenuItem(
                APP.getString(R.string.dialog_menu_read_zoom),
                R.drawable.icon_html_zoom, IMenu.MENU_ID_HIGH_COPY);
        MenuItem menuItem_mark = new MenuItem(
                APP.getString(R.string.dialog_menu_read_drawingmark),
                R.drawable.icon_brush_annotation, IMenu.MENU_ID_READ_DRAWINGMARK);
        MenuItem menuItem_globle = new MenuItem(
                APP.getString(R.string.dialog_menu_read_share),
                R.drawable.icon_bookshelf_share, IMenu.MENU_ID_READ_SHARE);
        MenuItem menuItem_jump = new MenuItem(
                APP.getString(R.string.dialog_menu_read_jump),
                R.drawable.icon_item_progress, IMenu.MENU_ID_READ_JUMP);
        MenuItem menuItem_screen = new MenuItem(
                APP.getString(R.string.dialog_menu_read_screen_H),
                R.drawable.icon_item_horizontal_screen, IMenu.MENU_ID_READ_SCREEN);
        MenuItem menuItem_set = new MenuItem(
                APP.getString(R.string.dialog_menu_read_setting),
                R.drawable.icon_bookshelf_set_up, IMenu.MENU_ID_READ_SETTING);

        // Screen direction 0 selects the horizontal icon and screen_H label, and any other value
        // selects the vertical pair; both branches overwrite what the constructor set.
        if (ConfigMgr.getInstance().getReadConfig().mScreenDirection == 0) {
            menuItem_screen.mImageId = R.drawable.icon_item_horizontal_screen;
            menuItem_screen.mName = APP.getString(R.string.dialog_menu_read_screen_H);
        } else {
            menuItem_screen.mImageId = R.drawable.icon_item_vertical_screen;
            menuItem_screen.mName = APP.getString(R.string.dialog_menu_read_screen_V);
        }

        // Display order: drawing mark, zoom, brightness, share, contents, jump, screen, settings.
        list.add(menuItem_mark);
        list.add(menuItem_font);
        list.add(menuItem_brightness);
        list.add(menuItem_globle);
        list.add(menuItem_contents);
        list.add(menuItem_jump);
        list.add(menuItem_screen);
        list.add(menuItem_set);

        return list;
    }

    /**
     * Builds the three-entry text reading menu: mark list (5), reading settings (1) and advanced
     * settings (7).
     */
    public static final ArrayList<MenuItem> initReadMenu(Context context, BaseBook book, boolean showImgBg) {
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem_mark = new MenuItem(APP.getString(R.string.dialog_menu_read_mark),
                R.drawable.icon_item_directory, IMenu.MENU_ID_READ_MARK);
        MenuItem menuItem_font = new MenuItem(APP.getString(R.string.menu_read_settings),
                R.drawable.icon_item_font, IMenu.MENU_ID_READ_FONT);
        MenuItem menuItem_more = new MenuItem(APP.getString(R.string.advanced_settings),
                R.drawable.icon_bookshelf_set_up, IMenu.MENU_ID_READ_SETTING);

        list.add(menuItem_mark);
        list.add(menuItem_font);
        list.add(menuItem_more);
        return list;
    }

    /**
     * Builds the cartoon reading menu with ids 1, 2 and 4 from the MENU_ID_CARTOON_* group.
     */
    public static final ArrayList<MenuItem> initCartoonReadMenu(Context context) {
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem_cata = new MenuItem(APP.getString(R.string.cartoon_menu_cata_text),
                R.drawable.icon_item_directory, IMenu.MENU_ID_CARTOON_CATA);
        MenuItem menuItem_brightness = new MenuItem(
                APP.getString(R.string.dialog_menu_read_bright1),
                R.drawable.icon_adjust_bright_large, IMenu.MENU_ID_CARTOON_BRIGHT);
        MenuItem menuItem_more = new MenuItem(APP.getString(R.string.dialog_menu_read_setting),
                R.drawable.icon_bookshelf_set_up, IMenu.MENU_ID_CARTOON_SETTING);

        list.add(menuItem_cata);
        list.add(menuItem_brightness);
        list.add(menuItem_more);
        return list;
    }

    /**
     * Builds the optional extra reading actions. When showSearch is false and either isOnline or
     * enableWXShare is false, the returned list is empty.
     */
    public static final ArrayList<MenuItem> initReadMoreMenu(boolean showSearch, boolean enableWXShare,
                                                             boolean isOnline){
        ArrayList<MenuItem> list = new ArrayList<>();
        // Drawable id 0 is passed for these entries; 0 is never a valid Android resource id.
        MenuItem menuItem_search = new MenuItem(APP.getString(R.string.read_search), 0, IMenu.MENU_ID_READ_SEARCH);

        if(showSearch){
            list.add(menuItem_search);
        }
        // The share entry needs both flags; isOnline true with enableWXShare false, for example,
        // adds nothing.
        if(isOnline && enableWXShare){
            MenuItem menuItem_weixinShare = new MenuItem(APP.getString(R.string.read_share_change), 0, IMenu.MENU_ID_READ_WEIXIN);
            list.add(menuItem_weixinShare);
        }
        return list;
    }

    /**
     * Always returns two entries, add-to-book-list (23) then detail (24). The flags only set
     * mEnable, so the positions stay fixed whatever the flags are.
     */
    public static final ArrayList<MenuItem> initBookShelfMoreMenu(boolean enableBookDetail, boolean enableAdd2BookList){
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem_add2Collection = new MenuItem(APP.getString(R.string.book_list__general__add_to_book_list), 0, IMenu.MENU_ID_READ_ADD2BOOKLIST);
        menuItem_add2Collection.mEnable = enableAdd2BookList;
        list.add(menuItem_add2Collection);
        MenuItem menuItem_detail = new MenuItem(APP.getString(R.string.bksh_detail), 0, IMenu.MENU_ID_READ_DETAIL);
        menuItem_detail.mEnable = enableBookDetail;
        list.add(menuItem_detail);
        return list;
    }

    /**
     * Builds the eight-entry HTML reading menu with ids 10, 11, 12, 13, 5, 3, 9 and 7, none
     * repeated.
     */
    public static final ArrayList<MenuItem> initReadHTMLMenu(Context context) {
        ArrayList<MenuItem> list = new ArrayList<>();
        MenuItem menuItem_home = new MenuItem(
                APP.getString(R.string.dialog_menu_read_home),
                R.drawable.icon_html_home, IMenu.MENU_ID_READ_HTML_HOME);
        MenuItem menuItem_pre = new MenuItem(
                APP.getString(R.string.dialog_menu_read_pre),
                R.drawable.icon_html_pre, IMenu.MENU_ID_READ_HTML_PRE);
        MenuItem menuItem_next = new MenuItem(
                APP.getString(R.string.dialog_menu_read_next),
                R.drawable.icon_html_next, IMenu.MENU_ID_READ_HTML_NEXT);
        MenuItem menuItem_font = new MenuItem(
                APP.getString(R.string.dialog_menu_read_zoom),
                R.drawable.icon_html_zoom, IMenu.MENU_ID_READ_HTML_ZOOM);
        MenuItem menuItem_mark = new MenuItem(
                APP.getString(R.string.dialog_menu_read_mark_chm),
                R.drawable.icon_item_directory, IMenu.MENU_ID_READ_MARK);
        MenuItem menuItem_brightness = new MenuItem(
                APP.getString(R.string.dialog_menu_read_bright),
                R.drawable.icon_adjust_bright_large, IMenu.MENU_ID_READ_BRIGHT);
        MenuItem menuItem_screen = new MenuItem(
                APP.getString(R.string.dialog_menu_read_screen_H),
                R.drawable.icon_item_horizontal_screen, IMenu.MENU_ID_READ_SCREEN);
        MenuItem menuItem_set = new MenuItem(
                APP.getString(R.string.dialog_menu_read_setting),
                R.drawable.icon_bookshelf_set_up, IMenu.MENU_ID_READ_SETTING);

        // Same orientation choice as initPDFReadMenu: 0 picks the horizontal pair, anything else
        // the vertical pair.
        if (ConfigMgr.getInstance().getReadConfig().mScreenDirection == 0) {
            menuItem_screen.mImageId = R.drawable.icon_item_horizontal_screen;
            menuItem_screen.mName = APP.getString(R.string.dialog_menu_read_screen_H);
        } else {
            menuItem_screen.mImageId = R.drawable.icon_item_vertical_screen;
            menuItem_screen.mName = APP.getString(R.string.dialog_menu_read_screen_V);
        }

        list.add(menuItem_home);
        list.add(menuItem_pre);
        list.add(menuItem_next);
        list.add(menuItem_font);
        list.add(menuItem_mark);
        list.add(menuItem_brightness);
        list.add(menuItem_screen);
        list.add(menuItem_set);
        return list;
    }

    /**
     * Builds the bookshelf edit bar as three buttons in the order select-all (MODULE_SELECT 3),
     * move (MODULE_MOVE 2) and classification (MODULE_CLEAR 1).
     */
    public static final List<dialog.AliquotData> initModuleBookShelfEidt() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData aliquotMove = new dialog.AliquotData();
        dialog.AliquotData aliquotDelete = new dialog.AliquotData();
        dialog.AliquotData aliquotAll = new dialog.AliquotData();

        // Select-all never sets visible, so it keeps whatever default dialog.AliquotData gives it,
        // while the other two set it true.
        aliquotAll.id = MODULE_SELECT;
        aliquotAll.backgroundId = R.drawable.common_buttons_selector;
        aliquotAll.text = APP.getString(R.string.public_select_all);

        // The variable named aliquotDelete carries MODULE_MOVE and the move label.
        aliquotDelete.id = MODULE_MOVE;
        aliquotDelete.backgroundId = R.drawable.common_buttons_selector;
        aliquotDelete.text = APP.getString(R.string.public_move);
        aliquotDelete.visible = true;

        // The variable named aliquotMove carries MODULE_CLEAR. Its label goes through
        // file2ShelfHTML with count 0, so a format placeholder in Classification_move is filled
        // with 0, and any HTML tags in it become styled spans.
        aliquotMove.id = MODULE_CLEAR;
        aliquotMove.backgroundId = R.drawable.common_buttons_selector;
        aliquotMove.text = file2ShelfHTML(APP.getString(R.string.Classification_move), 0);
        aliquotMove.visible = true;

        list.add(aliquotAll);
        list.add(aliquotDelete);
        list.add(aliquotMove);
        return list;
    }

    /**
     * Two buttons: select-all (3) on the left selector and remove (1) on the right;
     * initModuleLocal builds the same pair.
     */
    public static final List<dialog.AliquotData> initModuleLocalDialog() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData aliquotDelete = new dialog.AliquotData();
        dialog.AliquotData aliquotDeleteAll = new dialog.AliquotData();
        aliquotDeleteAll.id = MODULE_SELECT;
        aliquotDeleteAll.backgroundId = R.drawable.btn_left_selector;
        aliquotDeleteAll.text = APP.getString(R.string.public_select_all);

        aliquotDelete.id = MODULE_CLEAR;
        aliquotDelete.backgroundId = R.drawable.btn_right_selector;
        aliquotDelete.text = APP.getString(R.string.public_remove);
        aliquotDelete.visible = true;

        list.add(aliquotDeleteAll);
        list.add(aliquotDelete);

        return list;
    }

    /**
     * Same two buttons as initModuleLocalDialog, built as a separate list on each call.
     */
    public static final List<dialog.AliquotData> initModuleLocal() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData aliquotDelete = new dialog.AliquotData();
        dialog.AliquotData aliquotDeleteAll = new dialog.AliquotData();
        aliquotDeleteAll.id = MODULE_SELECT;
        aliquotDeleteAll.backgroundId = R.drawable.btn_left_selector;
        aliquotDeleteAll.text = APP.getString(R.string.public_select_all);

        aliquotDelete.id = MODULE_CLEAR;
        aliquotDelete.backgroundId = R.drawable.btn_right_selector;
        aliquotDelete.text = APP.getString(R.string.public_remove);
        aliquotDelete.visible = true;

        list.add(aliquotDeleteAll);
        list.add(aliquotDelete);

        return list;
    }

    /**
     * One button with MODULE_ADD_BOOK2SHELF (4), its label formatted with count 0 and parsed as
     * HTML.
     */
    public static final List<dialog.AliquotData> initModuleADDLoacl() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData aliquotMove = new dialog.AliquotData();

        aliquotMove.id = MODULE_ADD_BOOK2SHELF;
        aliquotMove.backgroundId = R.drawable.common_buttons_selector;
        aliquotMove.text = file2ShelfHTML(APP.getString(R.string.file_add2shelf), 0);
        aliquotMove.visible = true;

        list.add(aliquotMove);
        return list;
    }

    /**
     * Fills the format string with count through String.format, then parses the result as HTML
     * into a styled Spanned. With "<b>%d</b> books" and 3, the text becomes "<b>3</b> books" and
     * renders a bold 3. A string without placeholders passes through apart from HTML parsing, but
     * a % that does not start a valid format specifier makes String.format throw.
     */
    public static final Spanned file2ShelfHTML(String shelf, int count) {
        return Html.fromHtml(String.format(shelf, count));
    }

    /**
     * Builds the three reading list tabs with ids 1 to 3, each 48 high and with an icon; only the
     * chapter tab starts checked.
     */
    public static final List<dialog.AliquotData> initChapListModule() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData aliquotDirectory = new dialog.AliquotData();
        dialog.AliquotData aliquotBookMark = new dialog.AliquotData();
        dialog.AliquotData aliquotBZ = new dialog.AliquotData();

        aliquotDirectory.id = ALIQUOT_READ_CHAP;
        aliquotDirectory.backgroundId = R.drawable.menu_bg_selector;
        aliquotDirectory.text = APP.getString(R.string.read_chap);
        aliquotDirectory.height = 48;
        aliquotDirectory.checked = true;
        aliquotDirectory.iconId = R.drawable.icon_item_directory;

        aliquotBookMark.id = ALIQUOT_READ_MARK;
        aliquotBookMark.backgroundId = R.drawable.menu_bg_selector;
        aliquotBookMark.text = APP.getString(R.string.read_mark);
        aliquotBookMark.height = 48;
        aliquotBookMark.checked = false;
        aliquotBookMark.iconId = R.drawable.icon_item_bookmark;

        aliquotBZ.id = ALIQUOT_READ_BZ;
        aliquotBZ.backgroundId = R.drawable.menu_bg_selector;
        aliquotBZ.text = APP.getString(R.string.read_bz);
        aliquotBZ.height = 48;
        aliquotBZ.checked = false;
        aliquotBZ.iconId = R.drawable.icon_read_interface_directory;

        list.add(aliquotDirectory);
        list.add(aliquotBookMark);
        list.add(aliquotBZ);
        return list;
    }

    /**
     * Builds four icon-only tool buttons with ids 1 to 4, each 17 high and with no text. The
     * variable names differ from the tools they hold: mPen is the eraser, mPen_bz the palette,
     * mDelete the thickness and mClear the delete button.
     */
    public static List<dialog.AliquotData> initAnnotationModule() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData mPen = new dialog.AliquotData();
        dialog.AliquotData mPen_bz = new dialog.AliquotData();
        dialog.AliquotData mDelete = new dialog.AliquotData();
        dialog.AliquotData mClear = new dialog.AliquotData();

        mPen.id = MODULE_ERASER;
        mPen.iconId = R.drawable.icon_pdf_eraser;
        mPen.backgroundId = R.drawable.menu_bg_selector;
        mPen.height = 17;

        mPen_bz.id = MODULE_PALETTE;
        mPen_bz.iconId = R.drawable.icon_brush_palette;
        mPen_bz.backgroundId = R.drawable.menu_bg_selector;
        mPen_bz.height = 17;

        mDelete.id = MODULE_THICKNESS;
        mDelete.iconId = R.drawable.icon_brush_thickness;
        mDelete.backgroundId = R.drawable.menu_bg_selector;
        mDelete.height = 17;

        mClear.iconId = R.drawable.icon_delete_brush;
        mClear.id = MODULE_DELETE;
        mClear.backgroundId = R.drawable.menu_bg_selector;
        mClear.height = 17;

        list.add(mPen);
        list.add(mPen_bz);
        list.add(mDelete);
        list.add(mClear);
        return list;
    }

    /**
     * One select-all button with the literal id 1, labelled through APP.getResources().
     */
    public static final List<dialog.AliquotData> initLocalBookListModule() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData aliquotAll = new dialog.AliquotData();

        aliquotAll.id = 1;
        aliquotAll.backgroundId = R.drawable.common_buttons_selector;
        aliquotAll.text = APP.getResources().getString(R.string.public_select_all);

        list.add(aliquotAll);
        return list;
    }

    /**
     * Two speed buttons: decelerate (id 2) holds mAliquotValue -1 and accelerate (id 1) holds +1.
     */
    public static final ArrayList<Aliquot> initAliquotAuto() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot aliquot_small = new Aliquot(APP.getString(R.string.decelerate),
                R.drawable.default_rect_round_bg_selector, ALIQUOT_AUTO_SMALL);
        aliquot_small.mAliquotValue = -1;
        Aliquot aliquot_big = new Aliquot(APP.getString(R.string.accelerate),
                R.drawable.default_rect_round_bg_selector, ALIQUOT_AUTO_BIG);
        aliquot_big.mAliquotValue = 1;
        list.add(aliquot_small);
        list.add(aliquot_big);
        return list;
    }

    /**
     * Two icon-only zoom buttons with the literal ids 1 and 2, holding mAliquotValue -1 and +1.
     */
    public static final ArrayList<Aliquot> initAliquotZOOM() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot aliquot_small = new Aliquot(R.drawable.icon_zoom_small,
                R.drawable.btn_pre_bg_selector, 1);
        aliquot_small.mAliquotValue = -1;
        Aliquot aliquot_big = new Aliquot(R.drawable.icon_zoom_enlarge,
                R.drawable.btn_mid_bg_selector, 2);
        aliquot_big.mAliquotValue = 1;
        list.add(aliquot_small);
        list.add(aliquot_big);
        return list;
    }

    /**
     * Three font size slots. Reduce has id 1 and value -1, and enlarge has id 2 and value +1. The
     * middle slot has an empty label, drawable 0, id 0 and value 0, which puts the two buttons at
     * indexes 0 and 2.
     */
    public static final ArrayList<Aliquot> initAliquotFont() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot aliquot_small = new Aliquot("", R.drawable.font_size_reduce_selector, 1);
        aliquot_small.mAliquotValue = -1;
        Aliquot aliquot_def = new Aliquot("", 0, 0);
        aliquot_def.mAliquotValue = 0;
        Aliquot aliquot_big = new Aliquot("", R.drawable.font_size_add_selector, 2);
        aliquot_big.mAliquotValue = 1;
        list.add(aliquot_small);
        list.add(aliquot_def);
        list.add(aliquot_big);
        return list;
    }

    /**
     * Maps mAutoScrollMode 0 to the full-page label and 1 to the scroll label; any other value
     * returns the empty string.
     */
    public static final String initSetAutoScrollMode() {
        String mode = "";
        switch (ConfigMgr.getInstance().getReadConfig().mAutoScrollMode) {
            case 0:
                mode = APP.getString(R.string.autoscroll_effect_full);
                break;
            case 1:
                mode = APP.getString(R.string.autoscroll_effect_scroll);
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Builds the two auto-scroll effect rows, each holding a value parsed from a string resource;
     * Integer.parseInt throws NumberFormatException if such a resource is not a plain decimal
     * integer.
     */
    public static final ArrayList<Aliquot> initAliquotAutoScrollEffect() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot full = new Aliquot(APP.getString(R.string.autoscroll_effect_full),
                R.drawable.bg_list_plus_selector, ALIQUOT_AUTO_FULL);
        Aliquot scroll = new Aliquot(APP.getString(R.string.autoscroll_effect_scroll),
                R.drawable.bg_list_plus_selector, ALIQUOT_AUTO_SCROLL);
        // Both switches start off, so afterwards exactly one is on when the mode is 0 or 1 and
        // none is on for any other stored mode.
        full.mAliquotValue = Integer.parseInt(APP.getString(R.string.autoscroll_effect_full_value));
        full.mSrcRightDrawableId = R.drawable.switch_off;
        scroll.mAliquotValue = Integer.parseInt(APP.getString(R.string.autoscroll_effect_scroll_value));
        scroll.mSrcRightDrawableId = R.drawable.switch_off;

        // The rows are chosen by the literal mode numbers, not by comparing against the parsed
        // mAliquotValue.
        switch (ConfigMgr.getInstance().getReadConfig().mAutoScrollMode) {
            case 0:
                full.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                scroll.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }

        list.add(full);
        list.add(scroll);
        return list;
    }

    /**
     * Returns the label for page turn mode 0, 1, 2 or 3 (none, page, full, scroll), and the empty
     * string for anything else.
     */
    public static final String initSetPageTurnMode() {
        String mode = "";
        switch (ConfigMgr.getInstance().getReadConfig().mBookEffectMode) {
            case 0:
                mode = APP.getString(R.string.pageturn_effect_null);
                break;
            case 1:
                mode = APP.getString(R.string.pageturn_effect_page);
                break;
            case 2:
                mode = APP.getString(R.string.pageturn_effect_full);
                break;
            case 3:
                mode = APP.getString(R.string.pageturn_effect_scroll);
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Builds the page turn rows: text books get three rows and other books four, because the
     * scroll row is left out when isTxt is true.
     */
    public static final ArrayList<Aliquot> initAliquotPageTurnEffect(boolean isTxt) {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot nul = new Aliquot(APP.getString(R.string.pageturn_effect_null),
                R.drawable.bg_list_plus_selector, ALIQUOT_PAGETURN_NULL);
        Aliquot page = new Aliquot(APP.getString(R.string.pageturn_effect_page),
                R.drawable.bg_list_plus_selector, ALIQUOT_PAGETURN_PAGE);
        Aliquot full = new Aliquot(APP.getString(R.string.pageturn_effect_full),
                R.drawable.bg_list_plus_selector, ALIQUOT_PAGETURN_FULL);
        Aliquot scroll = new Aliquot(APP.getString(R.string.pageturn_effect_scroll),
                R.drawable.bg_list_selector, ALIQUOT_PAGETURN_SCROLL);
        // Each row starts with switch_off and a value parsed from a resource, so a stored mode
        // outside 0 to 3 leaves every switch off.
        nul.mAliquotValue = Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value));
        nul.mSrcRightDrawableId = R.drawable.switch_off;
        page.mAliquotValue = Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value));
        page.mSrcRightDrawableId = R.drawable.switch_off;
        full.mAliquotValue = Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value));
        full.mSrcRightDrawableId = R.drawable.switch_off;
        scroll.mAliquotValue = Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value));
        scroll.mSrcRightDrawableId = R.drawable.switch_off;

        // For example, mode 2 turns on only the full row, and mode 3 with isTxt false turns on the
        // scroll row.
        switch (ConfigMgr.getInstance().getReadConfig().mBookEffectMode) {
            case 0:
                nul.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                page.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                full.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                // without the scroll entry the page entry is marked instead
                if (isTxt)
                    page.mSrcRightDrawableId = R.drawable.switch_on;
                else
                    scroll.mSrcRightDrawableId = R.drawable.switch_on;
                break;
        }

        // Rows are added in the order none, page, full, then scroll for non-text books; with isTxt
        // true the list holds three entries and index 3 does not exist.
        list.add(nul);
        list.add(page);
        list.add(full);
        if (!isTxt)
            list.add(scroll);
        return list;
    }

    /**
     * Returns the label for the stored screen-on time. For the four known values 0, 5, 15 and
     * 12000 it also sets a fixed content description on v through Util.setContentDesc. Any other
     * value leaves v untouched and returns the empty string.
     */
    public static final String initSetLightMode(View v) {
        String mode = "";
        switch (ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime) {
            case 0:
                Util.setContentDesc(v, "screen_close/系统");
                mode = APP.getString(R.string.Light_Sys);
                break;
            case 5:
                Util.setContentDesc(v, "screen_close/5分钟");
                mode = APP.getString(R.string.Light_5m);
                break;
            case 15:
                Util.setContentDesc(v, "screen_close/15分钟");
                mode = APP.getString(R.string.Light_15m);
                break;
            case 12000:
                Util.setContentDesc(v, "screen_close/常亮");
                mode = APP.getString(R.string.Light_Continus);
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Maps mCustomReadProgStyle 0 to the percent label and 1 to the page label; anything else
     * gives the empty string.
     */
    public static final String initSetReadProgStyle() {
        String mode = "";
        switch (ConfigMgr.getInstance().getReadConfig().mCustomReadProgStyle) {
            case 0:
                mode = APP.getString(R.string.ReadProg_Percent);
                break;
            case 1:
                mode = APP.getString(R.string.ReadProg_Page);
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Builds four screen-on rows with ids 16 to 19 and values read from string resources; the row
     * matching mCustomLightUpTime gets switch_on.
     */
    public static final ArrayList<Aliquot> initAliquotLight() {
        ArrayList<Aliquot> list = new ArrayList<>();

        Aliquot sys = new Aliquot(APP.getString(R.string.Light_Sys),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_LIGHT_SYS);
        Aliquot lightFiner = new Aliquot(APP.getString(R.string.Light_5m),
                R.drawable.bg_list_plus_selector, ALIQUOT_LIGHT_5);
        Aliquot lightFine = new Aliquot(APP.getString(R.string.Light_15m),
                R.drawable.bg_list_plus_selector, ALIQUOT_LIGHT_15);
        Aliquot lightContinus = new Aliquot(APP.getString(R.string.Light_Continus),
                R.drawable.bg_list_selector, ALIQUOT_LIGHT_CONTINUS);

        sys.mAliquotValue = Integer.parseInt(APP.getString(R.string.Light_Sys_value));
        sys.mSrcRightDrawableId = R.drawable.switch_off;
        lightFiner.mAliquotValue = Integer.parseInt(APP.getString(R.string.Light_5m_value));
        lightFiner.mSrcRightDrawableId = R.drawable.switch_off;
        lightFine.mAliquotValue = Integer.parseInt(APP.getString(R.string.Light_15m_value));
        lightFine.mSrcRightDrawableId = R.drawable.switch_off;
        lightContinus.mAliquotValue = Integer.parseInt(APP.getString(R.string.Light_Continus_value));
        lightContinus.mSrcRightDrawableId = R.drawable.switch_off;

        // Marking goes by the literal values 0, 5, 15 and 12000, so a stored value of 30, for
        // example, leaves all four switches off.
        switch (ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime) {
            case 0:
                sys.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 5:
                lightFiner.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 15:
                lightFine.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 12000:
                lightContinus.mSrcRightDrawableId = R.drawable.switch_on;
                break;

            default:
                break;
        }

        list.add(sys);
        list.add(lightFiner);
        list.add(lightFine);
        list.add(lightContinus);

        return list;
    }

    /**
     * Works like initSetLightMode but for mRestMindTime 45, 90, 120 and 0. Each known value sets a
     * fixed content description on v and returns its label; other values return the empty string.
     */
    public static final String initSetSleepMode(View v) {
        String mode = "";
        switch (ConfigMgr.getInstance().getReadConfig().mRestMindTime) {
            case 45:
                Util.setContentDesc(v, "sleep_time/45分钟");
                mode = APP.getString(R.string.Sleep_45m);
                break;
            case 90:
                Util.setContentDesc(v, "sleep_time/90分钟");
                mode = APP.getString(R.string.Sleep_90m);
                break;
            case 120:
                Util.setContentDesc(v, "sleep_time/120分钟");
                mode = APP.getString(R.string.Sleep_120m);
                break;
            case 0:
                Util.setContentDesc(v, "sleep_time/关闭");
                mode = APP.getString(R.string.Sleep_close);
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Builds the display switches; each row's right icon is switch_on or switch_off according to
     * the matching boolean in the read config.
     */
    public static ArrayList<Aliquot> initDisplaySetting() {
        ArrayList<Aliquot> list = new ArrayList<>();
        Aliquot immersive = new Aliquot(APP.getString(R.string.setting_show_immersive),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_IMMERSIVE);
        Aliquot newstate = new Aliquot(APP.getString(R.string.setting_showState),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_STATE);
        Aliquot topbar = new Aliquot(APP.getString(R.string.setting_showtopbar),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_TOPBAR);
        Aliquot bottomBar = new Aliquot(APP.getString(R.string.setting_showbottombar),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_BOTTOMBAR);
        Aliquot percentBattery = new Aliquot(APP.getString(R.string.setting_showpercentBattery),
                R.drawable.bg_list_plus_selector, ALIQUOT_SHOW_PERCENTBATTERY);

        immersive.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive ? R.drawable.switch_on
                : R.drawable.switch_off;
        newstate.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar ? R.drawable.switch_on
                : R.drawable.switch_off;
        topbar.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar ? R.drawable.switch_on
                : R.drawable.switch_off;
        bottomBar.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar ? R.drawable.switch_on
                : R.drawable.switch_off;
        percentBattery.mSrcRightDrawableId = ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber ? R.drawable.switch_on
                : R.drawable.switch_off;
        // The immersive row is added only when DeviceInfor reports support, so the list has four
        // or five entries. The position of every later row depends on this check, but its id (33
        // to 37) does not.
        if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
            list.add(immersive);
        }
        list.add(newstate);
        list.add(topbar);
        list.add(bottomBar);
        list.add(percentBattery);
        return list;
    }

    /**
     * Builds four rest reminder rows with ids 20 to 23; the row matching mRestMindTime (45, 90,
     * 120 or 0) gets switch_on, and any other value leaves all off.
     */
    public static final ArrayList<Aliquot> initAliquotSleep() {
        ArrayList<Aliquot> list = new ArrayList<>();

        Aliquot sleep_45m = new Aliquot(APP.getString(R.string.Sleep_45m),
                R.drawable.bg_list_plus_selector, ALIQUOT_SLEEP_45);
        Aliquot sleep_90m = new Aliquot(APP.getString(R.string.Sleep_90m),
                R.drawable.bg_list_plus_selector, ALIQUOT_SLEEP_90);
        Aliquot sleep_120m = new Aliquot(APP.getString(R.string.Sleep_120m),
                R.drawable.bg_list_plus_selector, ALIQUOT_SLEEP_120);
        Aliquot sleep_close = new Aliquot(APP.getString(R.string.Sleep_close),
                R.drawable.bg_list_selector, ALIQUOT_SLEEP_CLOSE);

        sleep_45m.mAliquotValue = Integer.parseInt(APP.getString(R.string.Sleep_45m_value));
        sleep_45m.mSrcRightDrawableId = R.drawable.switch_off;
        sleep_90m.mAliquotValue = Integer.parseInt(APP.getString(R.string.Sleep_90m_value));
        sleep_90m.mSrcRightDrawableId = R.drawable.switch_off;
        sleep_120m.mAliquotValue = Integer.parseInt(APP.getString(R.string.Sleep_120m_value));
        sleep_120m.mSrcRightDrawableId = R.drawable.switch_off;
        sleep_close.mAliquotValue = Integer.parseInt(APP.getString(R.string.Sleep_close_value));
        sleep_close.mSrcRightDrawableId = R.drawable.switch_off;

        switch (ConfigMgr.getInstance().getReadConfig().mRestMindTime) {
            case 45:
                sleep_45m.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 90:
                sleep_90m.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 120:
                sleep_120m.mSrcRightDrawableId = R.drawable.switch_on;
                break;

            case 0:
                sleep_close.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            default:
                break;
        }

        list.add(sleep_45m);
        list.add(sleep_90m);
        list.add(sleep_120m);
        list.add(sleep_close);

        return list;
    }

    /**
     * This builds the bookshelf sort choices with ids 80 to 84, each holding its mode number from
     * a string resource. The entry for the current mBookLordeTiaMode shows the on switch.
     */
    public static final ArrayList<Aliquot> initAliquotBookSort() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot time = new Aliquot(APP.getString(R.string.bookshelf_sort_by_time),
                R.drawable.bg_list_plus_selector, BOOKSHELF_SORT_BY_TIME);
        Aliquot name = new Aliquot(APP.getString(R.string.bookshelf_sort_by_name),
                R.drawable.bg_list_plus_selector, BOOKSHELF_SORT_BY_NAME);
        Aliquot folder = new Aliquot(APP.getString(R.string.bookshelf_sort_by_folder),
                R.drawable.bg_list_plus_selector, BOOKSHELF_SORT_BY_FOLDER);
        Aliquot local = new Aliquot(APP.getString(R.string.bookshelf_sort_by_local),
                R.drawable.bg_list_selector, BOOKSHELF_SORT_BY_LOCAL);
        Aliquot color = new Aliquot(APP.getString(R.string.settings_shake_sort_book_mode_color),
                R.drawable.bg_list_selector, BOOKSHELF_SORT_BY_COLOR);

        time.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_time_value));
        time.mSrcRightDrawableId = R.drawable.switch_off;
        name.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_name_value));
        name.mSrcRightDrawableId = R.drawable.switch_off;
        folder.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_file_value));
        folder.mSrcRightDrawableId = R.drawable.switch_off;
        local.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_to_lead_value));
        local.mSrcRightDrawableId = R.drawable.switch_off;
        color.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_color_value));
        color.mSrcRightDrawableId = R.drawable.switch_off;

        // Stored mode numbers map to rows as 1 name, 2 folder, 3 time, 4 local and 5 color. They
        // are compared as literals, not against the parsed values, and any other value leaves
        // every switch off.
        switch (ConfigMgr.getInstance().getReadConfig().mBookLordeTiaMode) {
            case 1:
                name.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                folder.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                time.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 4:
                local.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 5:
                color.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            default:
                break;
        }
        // The display order is time, name, color, folder, local, so the color row appears third
        // although it was built last.
        list.add(time);
        list.add(name);
        list.add(color);
        list.add(folder);
        list.add(local);
        return list;
    }

    /**
     * Builds three sort rows with ids time 2, name 1 and size 3; the row switched on comes from
     * the preference "fileSortTypeIndex".
     */
    public static final ArrayList<Aliquot> initBookSortPageLeft() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot time = new Aliquot(APP.getString(R.string.bookshelf_sort_by_time),
                R.drawable.bg_list_plus_selector, 2);
        Aliquot name = new Aliquot(APP.getString(R.string.bookshelf_sort_by_name),
                R.drawable.bg_list_plus_selector, 1);
        Aliquot size = new Aliquot(APP.getString(R.string.bookshelf_sort_by_size),
                R.drawable.bg_list_plus_selector, 3);

        time.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_time_value));
        time.mSrcRightDrawableId = R.drawable.switch_off;
        name.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_name_value));
        name.mSrcRightDrawableId = R.drawable.switch_off;
        size.mAliquotValue = Integer.parseInt(APP.getString(R.string.bookrack_imenu_memory_value));
        size.mSrcRightDrawableId = R.drawable.switch_off;

        // The default 2 switches on time when nothing has been stored yet; a stored value outside
        // 1 to 3 leaves all off.
        switch (SPHelper.getInstance()
                .getInt("fileSortTypeIndex", 2)) {
            case 2:
                time.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                name.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                size.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            default:
                break;
        }
        list.add(time);
        list.add(name);
        list.add(size);
        return list;
    }

    /**
     * Builds the same three rows as initBookSortPageLeft, but the switch reads the separate
     * preference "fileSortType".
     */
    public static final ArrayList<Aliquot> initBookSortPageRight() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot time = new Aliquot(APP.getString(R.string.bookshelf_sort_by_time),
                R.drawable.bg_list_plus_selector, 2);
        Aliquot name = new Aliquot(APP.getString(R.string.bookshelf_sort_by_name),
                R.drawable.bg_list_plus_selector, 1);
        Aliquot size = new Aliquot(APP.getString(R.string.bookshelf_sort_by_size),
                R.drawable.bg_list_plus_selector, 3);

        time.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_time_value));
        time.mSrcRightDrawableId = R.drawable.switch_off;
        name.mAliquotValue = Integer.parseInt(APP.getString(R.string.Bookrack_imenu_name_value));
        name.mSrcRightDrawableId = R.drawable.switch_off;
        size.mAliquotValue = Integer.parseInt(APP.getString(R.string.bookrack_imenu_memory_value));
        size.mSrcRightDrawableId = R.drawable.switch_off;

        // Here the default is 1, so name is switched on when the preference is absent, where the
        // left page switches on time.
        switch (SPHelper.getInstance()
                .getInt("fileSortType", 1)) {
            case 2:
                time.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                name.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                size.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            default:
                break;
        }
        list.add(time);
        list.add(name);
        list.add(size);
        return list;
    }

    /**
     * Builds the two progress style rows with ids 4097 and 4098; stored style 0 marks percent, 1
     * marks page and any other value marks none.
     */
    public static final ArrayList<Aliquot> initAliquotReadProgStyle() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot percent = new Aliquot(APP.getString(R.string.ReadProg_Percent),
                R.drawable.bg_list_plus_selector, ALIQUOT_READ_PERCENT);
        Aliquot page = new Aliquot(APP.getString(R.string.ReadProg_Page),
                R.drawable.bg_list_plus_selector, ALIQUOT_READ_PAGE);
        percent.mAliquotValue = Integer.parseInt(APP.getString(R.string.ReadProg_Percent_Value));
        percent.mSrcRightDrawableId = R.drawable.switch_off;
        page.mAliquotValue = Integer.parseInt(APP.getString(R.string.ReadProg_Page_Value));
        page.mSrcRightDrawableId = R.drawable.switch_off;

        switch (ConfigMgr.getInstance().getReadConfig().mCustomReadProgStyle) {
            case 0:
                percent.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 1:
                page.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            default:
                break;
        }
        list.add(percent);
        list.add(page);
        return list;
    }

    /**
     * Builds six error rows that all share id 0, so only mAliquotValue tells them apart. It equals
     * the row's index, from 0 for font to 5 for other, while the MENU_HIGH_LINE_ERROR_* codes run
     * from 1 to 6.
     */
    public static final ArrayList<Aliquot> initAliquotError() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot font = new Aliquot(APP.getString(R.string.book_error_font),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot content = new Aliquot(APP.getString(R.string.book_error_content),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot chapSort = new Aliquot(APP.getString(R.string.book_error_chapSort),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot ad = new Aliquot(APP.getString(R.string.book_error_ad),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot contentTitle = new Aliquot(APP.getString(R.string.book_error_contentTitle),
                R.drawable.bg_list_plus_selector, 0);
        Aliquot other = new Aliquot(APP.getString(R.string.book_error_other),
                R.drawable.bg_list_selector, 0);

        font.mAliquotValue = 0;
        content.mAliquotValue = 1;
        chapSort.mAliquotValue = 2;
        ad.mAliquotValue = 3;
        contentTitle.mAliquotValue = 4;
        other.mAliquotValue = 5;
        list.add(font);
        list.add(content);
        list.add(chapSort);
        list.add(ad);
        list.add(contentTitle);
        list.add(other);
        return list;
    }

    /**
     * Builds the book detail actions. The share row (4) is added first only when isShowShareSina
     * is true, so the class row (1) sits at index 1 or 0.
     */
    public static final ArrayList<Aliquot> initAliquotBookDetail(boolean isShowShareSina) {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot share = new Aliquot(APP.getString(R.string.read_share),
                R.drawable.bg_list_plus_selector, ALIQUOT_BOOKDETAIL_SHARE);
        Aliquot bookClass = new Aliquot(APP.getString(R.string.book_detail_class),
                R.drawable.bg_list_plus_selector, ALIQUOT_BOOKDETAIL_CLASS);
        Aliquot remove = new Aliquot(APP.getString(R.string.book_detail_removeBook),
                R.drawable.bg_list_selector, ALIQUOT_BOOKDETAIL_REMOVEBOOK);

        if (isShowShareSina) {
            list.add(share);
        }
        list.add(bookClass);
        list.add(remove);
        return list;
    }

    /**
     * Builds three tabs, all coloured with style, and adds them in reverse: bz (3), mark (2), chap
     * (1). Index 0 therefore holds the ALIQUOT_READ_BZ tab.
     */
    public static final ArrayList<Aliquot> initAliquotBookChap(int style) {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot chap = new Aliquot(APP.getString(R.string.read_chap),
                R.drawable.chap_head_l, ALIQUOT_READ_CHAP);
        Aliquot mark = new Aliquot(APP.getString(R.string.read_mark),
                R.drawable.chap_head_r, ALIQUOT_READ_MARK);
        Aliquot bz = new Aliquot(APP.getString(R.string.read_bz),
                R.drawable.chap_head_r, ALIQUOT_READ_BZ);

        // The next two lines copy chap's colour, so all three tabs carry exactly the style value
        // passed in.
        chap.mAliquotColor = style;
        mark.mAliquotColor = chap.mAliquotColor;
        bz.mAliquotColor = chap.mAliquotColor;

        list.add(bz);
        list.add(mark);
        list.add(chap);
        return list;
    }

    /**
     * Two-tab variant with chapter (1) then mark (2), both coloured with the default hint colour
     * rather than a caller-given style.
     */
    public static final ArrayList<Aliquot> initAliquotBookChap_CHM(int style) {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot chap = new Aliquot(APP.getString(R.string.read_chap),
                R.drawable.chap_head_l, ALIQUOT_READ_CHAP);
        Aliquot mark = new Aliquot(APP.getString(R.string.read_mark),
                R.drawable.chap_head_r, ALIQUOT_READ_MARK);
        chap.mAliquotColor = APP.getResources().getColor(R.color.color_font_default_hint);
        mark.mAliquotColor = APP.getResources().getColor(R.color.color_font_default_hint);

        list.add(chap);
        list.add(mark);
        return list;
    }

    /**
     * Builds three note rows from parallel arrays read at the same index. The loop runs to
     * drawables.length, so an array shorter than drawables would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final ArrayList<Aliquot> initAliquotMenuNote() {
        ArrayList<Aliquot> list = new ArrayList<>();

        int drawables[] = {R.drawable.bg_list_plus_selector, R.drawable.bg_list_plus_selector,
                R.drawable.bg_list_selector};
        // These labels are fixed literals, not string resources, so they do not change with the
        // device locale; modes pairs them with ids 3, 1 and 2 in that order.
        String name[] = {"修改笔记", "删除笔记", "清空笔记"};
        int modes[] = {3, 1, 2};
        int colors[] = {APP.getResources().getColor(R.color.color_ff333333),
                APP.getResources().getColor(R.color.color_ff333333),
                APP.getResources().getColor(R.color.color_ff333333)};
        for (int i = 0; i < drawables.length; i++) {
            Aliquot item = new Aliquot(drawables[i], name[i], modes[i], colors[i]);
            list.add(item);
        }

        return list;
    }

    /**
     * Two mark rows: delete with MODULE_CLEAR (1) and clear with MODULE_MARK (2).
     */
    public static final ArrayList<Aliquot> initAliquotMenuMark() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot del = new Aliquot(APP.getString(R.string.mark_delete),
                R.drawable.bg_list_plus_selector, MODULE_CLEAR);
        Aliquot clear = new Aliquot(APP.getString(R.string.mark_clear),
                R.drawable.bg_list_selector, MODULE_MARK);
        list.add(del);
        list.add(clear);
        return list;
    }

    /**
     * Returns string resource ids rather than text, so the caller resolves them; delete is at
     * index 0 and clear at index 1.
     */
    public static final int[] initMenuMark() {
        int[] values = new int[2];
        values[0] = R.string.mark_delete;
        values[1] = R.string.mark_clear;
        return values;
    }

    /**
     * Resource ids for rename, delete and clear at indexes 0, 1 and 2.
     */
    public static final int[] initMenuNote() {
        int[] values = new int[3];
        values[0] = R.string.notes_rename;
        values[1] = R.string.notes_delete;
        values[2] = R.string.notes_clear;
        return values;
    }

    /**
     * Resource ids for the Wi-Fi and local add options, Wi-Fi first.
     */
    public static final int[] initMenuAdd() {
        int[] values = new int[2];
        values[0] = R.string.dialog_menu_wifi;
        values[1] = R.string.dialog_menu_local;
        return values;
    }

    /**
     * Builds the same two rows and ids as initAliquotMenuMark as a separate list.
     */
    public static final ArrayList<Aliquot> initAliquotMenuMrakPDF() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot del = new Aliquot(APP.getString(R.string.mark_delete),
                R.drawable.bg_list_plus_selector, MODULE_CLEAR);
        Aliquot clear = new Aliquot(APP.getString(R.string.mark_clear),
                R.drawable.bg_list_selector, MODULE_MARK);
        list.add(del);
        list.add(clear);
        return list;
    }

    /**
     * Two tabs: software settings with id 3, then reading settings with id 1.
     */
    public static final ArrayList<Aliquot> initSettingTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot soft = new Aliquot(APP.getString(R.string.soft_Setting),
                R.drawable.chap_head_l, 3);
        Aliquot book = new Aliquot(APP.getString(R.string.read_Setting),
                R.drawable.chap_head_r, 1);
        list.add(soft);
        list.add(book);
        return list;
    }

    /**
     * Two tabs with drawable 0, background (id 3) then font colour (id 1), both coloured through
     * loadColor on APP.mITheme.
     */
    public static final ArrayList<Aliquot> initReadCustomTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot bg = new Aliquot(APP.getString(R.string.read_custom_bgColor), 0, 3);
        Aliquot text = new Aliquot(APP.getString(R.string.read_custom_fontColor), 0, 1);
        bg.mAliquotColor = APP.mITheme.loadColor(R.color.color_font_box_Subject);
        text.mAliquotColor = APP.mITheme.loadColor(R.color.color_font_box_Subject);
        list.add(bg);
        list.add(text);
        return list;
    }

    /**
     * Returns three resource ids with add-to-shelf first when hasAddShelf is true, and two
     * otherwise, so the rename id sits at index 1 or 0 respectively.
     */
    public static final int[] initAliquotMenuLocal(boolean hasAddShelf) {
        return hasAddShelf ? new int[]{R.string.local_item_addshelf, R.string.local_item_rename,
                R.string.local_item_delete} : new int[]{R.string.local_item_rename,
                R.string.local_item_delete};
    }

    /**
     * One delete row tagged MENU_ID_BOOKLIST_COMMENT_DELETE (1).
     */
    public static final ArrayList<Aliquot> initAliquotMenuBookListComment() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot delete = new Aliquot(APP.getString(R.string.local_item_delete),
                R.drawable.bg_list_selector, MENU_ID_BOOKLIST_COMMENT_DELETE);
        list.add(delete);
        return list;
    }

    /**
     * Two rows, Wi-Fi transfer (7) then local book (5), each given a left icon after construction.
     */
    public static final ArrayList<Aliquot> initAliquotAddBook() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot wifi = new Aliquot(APP.getString(R.string.bookshelf_wifi_transfer),
                R.drawable.bg_list_plus_selector, ALIQUOT_ADD_BOOK_WIFI);
        Aliquot local = new Aliquot(APP.getString(R.string.bookshelf_add_local_book),
                R.drawable.bg_list_selector, ALIQUOT_ADD_BOOK_LOCAL);
        wifi.mSrcLeftDrawableId = R.drawable.book_shelf__add_book_menu__wifi_transfer_icon;
        local.mSrcLeftDrawableId = R.drawable.mobile_book;
        list.add(wifi);
        list.add(local);
        return list;
    }


    /**
     * Two export rows with ids 5 and 6.
     */
    public static final ArrayList<Aliquot> initAliquotDAOCHU() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot yinSi = new Aliquot(APP.getString(R.string.cloud_my_notebook_daochu_local),
                R.drawable.bg_list_plus_selector, ALIQUOT_DAOCHU_LOCAL);
        Aliquot otherwise = new Aliquot(APP.getString(R.string.cloud_my_notebook_daochu_other),
                R.drawable.bg_list_selector, ALIQUOT_DAOCHU_OTHER);
        list.add(yinSi);
        list.add(otherwise);
        return list;
    }
    /**
     * Builds the same two rows and ids as initAliquotDAOCHU.
     */
    public static final ArrayList<Aliquot> initAliquotDAOCHUByCloud() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot yinSi = new Aliquot(APP.getString(R.string.cloud_my_notebook_daochu_local),
                R.drawable.bg_list_plus_selector, ALIQUOT_DAOCHU_LOCAL);
        Aliquot otherwise = new Aliquot(APP.getString(R.string.cloud_my_notebook_daochu_other),
                R.drawable.bg_list_selector, ALIQUOT_DAOCHU_OTHER);
        list.add(yinSi);
        list.add(otherwise);
        return list;
    }

    /**
     * One row with id 5; initAliquotPluginUninstall uses the same id with a different label.
     */
    public static final ArrayList<Aliquot> initAliquotDownloadUninstall() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot uninstall = new Aliquot(APP.getString(R.string.market_delete_file),
                R.drawable.bg_list_plus_selector, ALIQUOT_DWONLOAD_UNINSTALL);
        list.add(uninstall);
        return list;
    }

    /**
     * One row with id 6.
     */
    public static final ArrayList<Aliquot> initAliquotDownloadCancel() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot cancel1 = new Aliquot(APP.getString(R.string.cancel_download),
                R.drawable.bg_list_plus_selector, ALIQUOT_DWONLOAD_CANCEL);
        list.add(cancel1);
        return list;
    }

    /**
     * One row reusing ALIQUOT_DWONLOAD_UNINSTALL (5) with the plugin uninstall label.
     */
    public static final ArrayList<Aliquot> initAliquotPluginUninstall() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot uninstall = new Aliquot(APP.getString(R.string.plugin_uninstall),
                R.drawable.bg_list_plus_selector, ALIQUOT_DWONLOAD_UNINSTALL);
        list.add(uninstall);
        return list;
    }

    /**
     * Two tabs, skin (id 3) then font (id 1), with the same ids and drawables as initSettingTab.
     */
    public static final ArrayList<Aliquot> initSkinAndFontTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot soft = new Aliquot(APP.getString(R.string.setting_soft_skin),
                R.drawable.chap_head_l, 3);
        Aliquot book = new Aliquot(APP.getString(R.string.setting_soft_font),
                R.drawable.chap_head_r, 1);
        list.add(soft);
        list.add(book);
        return list;
    }

    /**
     * Two tabs: downloading (1) then downloaded (2).
     */
    public static final ArrayList<Aliquot> initDownloadManagerTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot book = new Aliquot(APP.getString(R.string.download_text_downloading),
                R.drawable.chap_head_l, 1);
        Aliquot downloaded = new Aliquot(APP.getString(R.string.download_text_downloaded),
                R.drawable.chap_head_r, 2);
        list.add(book);
        list.add(downloaded);
        return list;
    }

    /**
     * Two tabs with drawable 0: import (1) then phone directory (2).
     */
    public static final ArrayList<Aliquot> initLocalFileTab() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot local = new Aliquot(APP.getString(R.string.import_book), 0, 1);
        Aliquot camera = new Aliquot(APP.getString(R.string.phone_dir), 0, 2);
        list.add(local);
        list.add(camera);
        return list;
    }

    /**
     * Builds five bottom tabs whose ids alternate 1, 2, 1, 2, 1, so only the list position
     * separates the home, category, rank, person and discover tabs.
     */
    public static final ArrayList<Aliquot> initOnlineButtom() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot hot = new Aliquot(APP.getString(R.string.online_homePage), 0, 1);
        Aliquot yuede_avtivity = new Aliquot(APP.getString(R.string.online_category), 0, 2);
        Aliquot lib = new Aliquot(APP.getString(R.string.online_rank), 0, 1);
        Aliquot classify = new Aliquot(APP.getString(R.string.online_person), 0, 2);
        Aliquot share = new Aliquot(APP.getString(R.string.online_discover), 0, 1);

        // The tab drawables go into mBackgroundId after construction, because the constructor was
        // given 0.
        hot.mBackgroundId = R.drawable.tabbar_home;
        yuede_avtivity.mBackgroundId = R.drawable.tabbar_cate;
        lib.mBackgroundId = R.drawable.tabbar_top;
        classify.mBackgroundId = R.drawable.tabbar_fov;
        share.mBackgroundId = R.drawable.tabbar_discover;

        // Every tab gets the same colour resource, loaded separately for each tab.
        hot.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        yuede_avtivity.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        lib.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        classify.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);
        share.mAliquotColor = APP.getResources().getColor(R.color.color_online_tab);

        list.add(hot);
        list.add(yuede_avtivity);
        list.add(lib);
        list.add(classify);
        list.add(share);
        return list;
    }

    /**
     * One row tagged ALIQUOT_LOGIN_GETPCODEFAIL_SERVICE (2) with a left icon.
     */
    public static final ArrayList<Aliquot> initLoginGetPcodeFail() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot service = new Aliquot(APP.getString(R.string.login_menu_getpcodefail_phone),
                R.drawable.bg_list_plus_selector, ALIQUOT_LOGIN_GETPCODEFAIL_SERVICE);
        service.mSrcLeftDrawableId = R.drawable.img_login_service;
        list.add(service);
        return list;
    }

    /**
     * Two MenuItem entries with drawable 0: share (1) then save (2).
     */
    public static final ArrayList<MenuItem> initReadShareImage() {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem share = new MenuItem(APP.getString(R.string.weixin_share_text), 0, MENU_ID_IMAGE_SHARE);
        MenuItem save = new MenuItem(APP.getString(R.string.save_note), 0, MENU_ID_IMAGE_SAVE);
        list.add(share);
        list.add(save);
        return list;
    }

    /**
     * Share (2) and save (7) entries, with ids taken from the MENU_ID_HIGH_* group.
     */
    public static final ArrayList<MenuItem> initReadLongImage() {
        ArrayList<MenuItem> list = new ArrayList<MenuItem>();
        MenuItem copy = new MenuItem(APP.getString(R.string.high_line_share), R.drawable.default_rect_round_bg_selector, IMenu.MENU_ID_HIGH_SHARE);
        MenuItem save = new MenuItem(APP.getString(R.string.save_note), R.drawable.default_rect_round_bg_selector, IMenu.MENU_ID_HIGH_SAVE);
        list.add(copy);
        list.add(save);
        return list;
    }

    /**
     * One save button with MODULE_SAVE_PIC (1) and visible set true.
     */
    public static final List<dialog.AliquotData> initModuleSavePic() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData save = new dialog.AliquotData();

        save.id = MODULE_SAVE_PIC;
        save.backgroundId = R.drawable.common_buttons_selector;
        save.text = APP.getString(R.string.save_note);
        save.visible = true;

        list.add(save);

        return list;
    }

    /**
     * One share button with MODULE_SHARE_PIC (2) and visible set true.
     */
    public static final List<dialog.AliquotData> initModuleSharePic() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData share = new dialog.AliquotData();

        share.id = MODULE_SHARE_PIC;
        share.backgroundId = R.drawable.common_buttons_selector;
        share.text = APP.getString(R.string.read_share_title);
        share.visible = true;

        list.add(share);

        return list;
    }


    /**
     * Four rows with ids 1 to 4: clear cache, backup, restore and reset.
     */
    public static final ArrayList<Aliquot> initModuleAboutBackUp() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot clear = new Aliquot(APP.getString(R.string.setting_cache_clean),
                R.drawable.bg_list_plus_selector, MENU_ID_ABOUT_CLEAR_CACHE);
        Aliquot backup = new Aliquot(APP.getString(R.string.setting_soft_backUp),
                R.drawable.bg_list_plus_selector, MENU_ID_ABOUT_BACKUP);
        Aliquot restore = new Aliquot(APP.getString(R.string.setting_soft_recovery),
                R.drawable.bg_list_plus_selector, MENU_ID_ABOUT_RESTORE);
        Aliquot restorDef = new Aliquot(APP.getString(R.string.setting_data_reset),
                R.drawable.bg_list_plus_selector, MENU_ID_ABOUT_RESTORE_DEF);
        list.add(clear);
        list.add(backup);
        list.add(restore);
        list.add(restorDef);
        return list;
    }

    /**
     * Two rows: take photo (1), then pick a local image (2).
     */
    public static final ArrayList<Aliquot> initIconButton() {
        ArrayList<Aliquot> list = new ArrayList<Aliquot>();
        Aliquot photograph = new Aliquot(APP.getString(R.string.upload_icon_take_photo),
                R.drawable.bg_list_plus_selector, UPLOAD_ICON_PHOTOGRAPH);

        Aliquot photolocal = new Aliquot(APP.getString(R.string.upload_icon_take_local),
                R.drawable.bg_list_plus_selector, UPLOAD_ICON_PHOTOLOCAL);
        list.add(photograph);
        list.add(photolocal);
        return list;
    }

    /**
     * One left-hand button with UPLOAD_REELECT (0); visible is not set, so it keeps the
     * dialog.AliquotData default.
     */
    public static final List<dialog.AliquotData> initIconEditReelect() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData aliquotReelect = new dialog.AliquotData();

        aliquotReelect.id = IMenu.UPLOAD_REELECT;
        aliquotReelect.backgroundId = R.drawable.btn_left_selector;
        aliquotReelect.text = APP.getString(R.string.upload_icon_edit_reelect);

        list.add(aliquotReelect);

        return list;
    }

    /**
     * The OK label is wrapped in a font colour tag and passed through file2ShelfHTML, so it
     * renders in that colour; because String.format runs first, a % in the btn_ok text would be
     * read as a format specifier.
     */
    public static final List<dialog.AliquotData> initIconEditEnter() {
        List<dialog.AliquotData> list = new ArrayList<>();
        dialog.AliquotData aliquotEnter = new dialog.AliquotData();

        aliquotEnter.id = IMenu.UPLOAD_ENTER;
        aliquotEnter.backgroundId = R.drawable.btn_right_selector;
        aliquotEnter.text = file2ShelfHTML("<font color=\"#65a7ff\">" + APP.getString(R.string.btn_ok) + "</font>", 0);

        list.add(aliquotEnter);

        return list;
    }

    /**
     * Two rows for the cartoon settings page with ids 5 and 6, using the directory and brightness
     * drawables.
     */
    public static final ArrayList<Aliquot> getCartoonMoreInfoList(Context context) {
        ArrayList<Aliquot> list = new ArrayList<>();
        Aliquot showState = new Aliquot(APP.getString(R.string.setting_showState), R.drawable.icon_item_directory,
                MENU_ID_CARTOON_SETTING_SHOW_STATE_BAR);
        Aliquot showInfo = new Aliquot(APP.getString(R.string.setting_showbottombar), R.drawable.icon_adjust_bright_large,
                MENU_ID_CARTOON_SETTING_SHOW_BOTTOM_INFO);
        list.add(showState);
        list.add(showInfo);
        return list;
    }

    /**
     * Three lab sort rows with ids 16, 17 and 18 and values 1, 2 and 3. shakeSortMode from the
     * general config, not the read config, chooses which row is on, and any other value leaves all
     * off.
     */
    public static final ArrayList<Aliquot> initAliquotLabSortMode() {
        ArrayList<Aliquot> list = new ArrayList<>();
        Aliquot sortColor = new Aliquot(APP.getString(R.string.settings_shake_sort_book_mode_color),
                R.drawable.bg_list_plus_selector, 16);
        Aliquot sortType = new Aliquot(APP.getString(R.string.settings_shake_sort_book_mode_type),
                R.drawable.bg_list_plus_selector, 17);
        Aliquot sortTime = new Aliquot(APP.getString(R.string.settings_shake_sort_book_mode_time),
                R.drawable.bg_list_plus_selector, 18);
        sortColor.mAliquotValue = 1;
        sortColor.mSrcRightDrawableId = R.drawable.switch_off;
        sortType.mAliquotValue = 2;
        sortType.mSrcRightDrawableId = R.drawable.switch_off;
        sortTime.mAliquotValue = 3;
        sortTime.mSrcRightDrawableId = R.drawable.switch_off;

        switch (ConfigMgr.getInstance().getGeneralConfig().shakeSortMode) {
            case 1:
                sortColor.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 2:
                sortType.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            case 3:
                sortTime.mSrcRightDrawableId = R.drawable.switch_on;
                break;
            default:
                break;
        }

        list.add(sortColor);
        list.add(sortType);
        list.add(sortTime);
        return list;
    }

    /**
     * Two rows with fixed states: the lab row is always on and the recover row always off,
     * whatever has been stored.
     */
    public static final ArrayList<Aliquot> initAliquotLabSortRecover() {
        ArrayList<Aliquot> list = new ArrayList<>();
        Aliquot lab = new Aliquot(APP.getString(R.string.settings_shake_sort_book),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_SHAKE_SORT);
        Aliquot recover = new Aliquot(APP.getString(R.string.settings_shake_recover_sort_book),
                R.drawable.bg_list_plus_selector, IMenu.ALIQUOT_SHAKE_RECOVER);
        lab.mAliquotValue = 1;
        lab.mSrcRightDrawableId = R.drawable.switch_on;
        recover.mAliquotValue = 2;
        recover.mSrcRightDrawableId = R.drawable.switch_off;

        list.add(lab);
        list.add(recover);
        return list;
    }

    /**
     * Returns the cached status bar height, measuring through the current activity first when it
     * is still 0. The result can still be 0 if there is no current activity or every source gave
     * 0, and the next call will then try again.
     */
    public static int getIMenuHeadHei() {
        if (MENU_HEAD_HEI != 0) {
            return MENU_HEAD_HEI;
        } else {
            Activity activity = APP.getCurrActivity();

            // This call also fills MENU_FOOT_HEI when that field is still 0.
            initSysStatusBar(activity);
            return MENU_HEAD_HEI;
        }
    }

    /**
     * Fills MENU_HEAD_HEI and MENU_FOOT_HEI, each only while it is 0. A stored preference value is
     * used when present; only if that is also 0 is the window measured and the result saved. Any
     * exception is printed, and the fields keep whatever had been assigned by then.
     */
    public static void initSysStatusBar(Activity activity) {
        try {
            // With no activity nothing is loaded or measured, and both fields keep their current
            // values.
            if (activity == null)
                return;
            if (MENU_HEAD_HEI == 0) {

                // The assignment inside the condition loads the stored height straight into the
                // field; only a stored 0, which is also the default for a missing key, falls
                // through to measuring.
                if ((MENU_HEAD_HEI = SPHelper.getInstance().getInt("SYSTEM_INFOR_STATUS_HEI", 0)) == 0) {
                    Rect r = new Rect();
                    // The visible display frame excludes the status bar, so its top is the bar
                    // height; a 72 px bar, for example, gives r.top = 72. The top is 0 when the
                    // window is full screen.
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                    MENU_HEAD_HEI = r.top;
                    if (MENU_HEAD_HEI == 0) {
                        try {
                            // Falls back to the platform dimension status_bar_height;
                            // getIdentifier returns 0 when no such resource exists, hence the
                            // check for a positive id.
                            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                            if (resourceId > 0) {
                                MENU_HEAD_HEI = activity.getResources().getDimensionPixelSize(resourceId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A result of 0 is stored as 0, which the read above treats as nothing saved,
                    // so measuring repeats on later calls.
                    SPHelper.getInstance().setInt("SYSTEM_INFOR_STATUS_HEI", MENU_HEAD_HEI);
                }
            }

            if (MENU_FOOT_HEI == 0) {
                // Same load-or-measure pattern under its own preference key. The stored value is
                // the visible frame's top, measured the same way as the head height but without
                // the dimension fallback.
                if ((MENU_FOOT_HEI = SPHelper.getInstance().getInt("SYSTEM_INFOR_STATUS_FOOT_HEIGHT", 0)) == 0) {
                    Rect r1 = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r1);
                    MENU_FOOT_HEI = r1.top;
                    SPHelper.getInstance().setInt("SYSTEM_INFOR_STATUS_FOOT_HEIGHT", MENU_FOOT_HEI);
                }
            }
        } catch (Exception e) {
            // The catch keeps a failed measurement inside this method; values assigned before the
            // failure stay in the fields.
            e.printStackTrace();
        }
    }
}
