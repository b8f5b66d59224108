package com.torbedor.iReader.bookshelf.ui.filter;

/**
 * One option of a shelf filter row: its id (its position in the row), the descriptor used to
 * filter and report it, the name shown, and whether it is selected and can be picked.
 */
public class FilterItem {
	public int id;
	public String filterItemDes;
	public String filterItemName;
	public boolean isSelected;
	/** An item is enabled until the adapter turns it off. */
	public boolean isEnable = true;

	public FilterItem(int id, String filterItemDes, String filterItemName, boolean isSelected) {
		this.id = id;
		this.filterItemDes = filterItemDes;
		this.filterItemName = filterItemName;
		this.isSelected = isSelected;
	}
}
