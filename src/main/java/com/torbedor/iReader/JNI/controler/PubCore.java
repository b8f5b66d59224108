/*
 * Integer codes 0, 1 and 2 naming the current, previous and next page.
 */
package com.torbedor.iReader.JNI.controler;

public class PubCore {
	public static final int PageCurt = 0;
	public static final int PagePre = 1;
	public static final int PageNext = 2;
}
