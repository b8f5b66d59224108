/*
 * Plain name/value pair, with public fields and matching getters and setters.
 */
package com.torbedor.iReader.theme;

final class ThemeEntry {
	public String itemName;
	public String itemValue;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemValue() {
		return itemValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}
}
