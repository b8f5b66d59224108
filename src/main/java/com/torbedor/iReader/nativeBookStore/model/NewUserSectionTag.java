/*
 * Store entry carrying a section tag text.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class NewUserSectionTag extends LoadMoreBean {

    // 欢迎曾经阅读的xxx
    public String tag;
}
