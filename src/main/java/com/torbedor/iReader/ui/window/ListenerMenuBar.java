/*
 * Key codes for menu bar actions, plus one callback that receives a key together with an extra
 * key, a status and an event type.
 */
package com.torbedor.iReader.ui.window;

/**
 * 菜单栏监听
 */
public interface ListenerMenuBar {
    public int MENU_BAR_BACK = 1;
    public int MENU_BAR_SEARCH = 2;
    public int MENU_BAR_MARK = 3;
    public int MENU_BAR_MORE = 4;
    public int MENU_BAR_EYES = 5;
    public int MENU_BAR_PACKAGE = 6;
    public int MENU_LONG_BAR_EYES = 7;
    public int MENU_BAR_BBS = 8;
    public int MENU_BAR_TTS = 9;
    /**
     * The codes are not in numeric order: 20 sits among the 1 to 9 group, 16 to 19 and 21 to 22
     * follow it, and 10 to 15 are unused. Check a new code against every value here.
     */
    public int MENU_BAR_MARK_DELETE = 20;
    public int MENU_BAR_HISTORY = 16;
    public int MENU_BAR_INMERSIVE = 17;
    public int MENU_BAR_REWARD = 18;
    public int MENU_BAR_SHARE = 19;
    public int MENU_BAR_BOOK_DETAIL = 21;
    public int MENU_BAR_ADD_TO_BOOKSHELF = 22;

    /**
     * Cartoon codes run from 33 to 36, and the PDF code is 37.
     */
    public int CARTOON_MENU_BAR_BACK = 33;
    public int CARTOON_MENU_BAR_DOWNLOAD = 34;
    public int CARTOON_MENU_BAR_BBS = 35;
    public int CARTOON_MENU_BAR_MORE = 36;

    public int PDF2_MENU_BAR_REFLOW = 37;

    //增加扩展字段
    public void onMenuBar(int key, int keyex, int status, int eventType);

}
