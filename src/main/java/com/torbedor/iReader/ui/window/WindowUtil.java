/*
 * Holds int constants that identify windows; most of them sit in a block counting up from
 * 900000000.
 */
package com.torbedor.iReader.ui.window;

public class WindowUtil {
    public static final int ID_WINDOW_MENU = 900000000;
    public static final int ID_WINDOW_SECOND = 900000001;
    public static final int ID_WINDOW_THREE = 900000002;
    public static final int ID_WINDOW_HIGHLIGHT = 900000003;
    public static final int ID_WINDOW_TTS = 900000004;
    public static final int ID_WINDOW_FONT_AD = 900000004;
    public static final int ID_WINDOW_WIFI_SEND = 900000006;
    public static final int ID_WINDOW_SKIN_OPTION = 900000007;
    public static final int ID_WINDOW_SECOND_EXT = 900000008;
    public static final int ID_WINDOW_SORT_MENU = 900000009;
    public static final int ID_WINDOW_BOOKLIST_NAME_EDIT = 900000010;
    /**
     * The search window's id sits outside that block, at 800000000.
     */
    public static final int ID_WINDOW_SERACH = 800000000;
    /**
     * The ids from here continue the block from 900000011 to 900000015.
     */
    public static final int ID_WINDOW_BOOK_DETAIL_CHAPTER = 900000011;//目录界面
    public static final int ID_WINDOW_BOOK_DETAIL_COMMENT_ON = 900000012;//评论发布界面
    public static final int ID_WINDOW_CATCH_GIFT_RESULT = 900000013;//礼物抽取详情
    public static final int ID_WINDOW_BOOK_DETAIL_COMMENT_REPLY_ON = 900000014;
    public static final int ID_WINDOW_BOOK_DETAIL_CHAPTER_LIST = 900000015;


}
