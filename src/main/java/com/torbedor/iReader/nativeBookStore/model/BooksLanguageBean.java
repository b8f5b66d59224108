/*
 * Serializable pair of a book id and its language.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.io.Serializable;

public class BooksLanguageBean implements Serializable{

    public int book_id;

    public String lang;   // 图书语言
}
