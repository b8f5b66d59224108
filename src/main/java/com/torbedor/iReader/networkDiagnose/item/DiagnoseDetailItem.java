/*
 * Timed diagnosis record carrying a detail string and a summary string on top of the inherited
 * time value; DiagnoseExtraItem extends it further.
 */
package com.torbedor.iReader.networkDiagnose.item;

public class DiagnoseDetailItem  extends DiagnoseTimeItem
{
	private static final long serialVersionUID = 5421606314913410945L;
	private String detail;
	private String summary;
	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
}
