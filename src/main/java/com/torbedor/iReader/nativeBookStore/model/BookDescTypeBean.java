/*
 * Pairs a description kind code with an untyped payload object.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class BookDescTypeBean {
    // type 0表示普通desc，1表示作者说话
    public int type;
    public Object data;
}
