/*
 * Detail record that adds one more string, extra, to the inherited time, detail and summary
 * fields.
 */
package com.torbedor.iReader.networkDiagnose.item;

public class DiagnoseExtraItem extends DiagnoseDetailItem
{
	private static final long serialVersionUID = -594392571377366968L;
	private String extra;
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}

}
