/*
 * One page of book entries, with its page number and a total count.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import java.util.ArrayList;

public class ReplenishList {
	public int total;
	public int page;
	public ArrayList<ReplenishBookItem> items = new ArrayList<ReplenishBookItem>();
}
