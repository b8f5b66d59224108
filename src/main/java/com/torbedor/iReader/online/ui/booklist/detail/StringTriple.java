/*
 * Plain holder of three public strings with no constructor, so every field starts null.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

/**
 * 三个字符串组成的结构
 */
public class StringTriple {
    public String first;
    public String second;
    public String third;
}
