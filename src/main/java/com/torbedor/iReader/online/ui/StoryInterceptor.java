package com.torbedor.iReader.online.ui;

/**
 * The web pages' back hook for stories. No story page in this version takes the back key, so it
 * never intercepts, as HomeActivity.shouldInterceptBack does.
 */
final class StoryInterceptor {

    static boolean interceptBack() {
        return false;
    }
}
