/*
 * Base record holding a date, which getDate formats through TaskUtil or returns as an empty string
 * when it is null.
 */
package com.torbedor.iReader.task;

import java.util.Date;

class TaskRecord {	
	
	private java.util.Date date;
	
	public TaskRecord(java.util.Date date) {
		this.date = date;
	}
	
	public String getDate() {
		if (null == date)
			return "";
		
		return TaskUtil.formatDate(date);
	}
}
