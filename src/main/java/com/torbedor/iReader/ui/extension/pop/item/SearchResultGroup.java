/*
 * Holds one keyword's search results, with its index and whether its group is shown expanded.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import com.torbedor.iReader.read.Search.SearchItem;

import java.util.List;

public class SearchResultGroup {
	public boolean expanded;
	public int index;
	public String keyword;
	public List<SearchItem> results;
}
