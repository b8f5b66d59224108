/*
 * Holds the preference key name "isFirstCreate" as a shared constant.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

public class PrefKeys {

    public static final String KEY_FIRST_CREATE = "isFirstCreate";

}
