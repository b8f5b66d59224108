/*
 * Declares a settable go-to-bookshelf flag, a check for whether that move is possible, and its
 * action string.
 */
package com.torbedor.iReader.home;

// 返回书架 标识
    public interface BookshelfNavigator {

        String ACTION_GO_TO_BOOKSHELF = "com.torbedor.iReader.ui.go_to_bookshelf";

        void setGoToBookshelf(boolean value);

        boolean isGoToBookshelf();

        boolean canGoToBookshelf();
    }
