/*
 * Callback that receives the search result row the user tapped.
 */
package localsearch;

import searchmodel.SearchBookHolder;

public interface ItemSelectListener
{
	/**
	 * 条目被选中
	 */
	void onItemSelected(SearchBookHolder holder);
}
