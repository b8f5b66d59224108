/*
 * Serializable timed diagnosis record that adds one free-text description string to the time value
 * inherited from DiagnoseTimeItem.
 */
package com.torbedor.iReader.networkDiagnose.item;

public class DiagnoseDescItem extends DiagnoseTimeItem
{
	private static final long serialVersionUID = 2326480369944042677L;
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
