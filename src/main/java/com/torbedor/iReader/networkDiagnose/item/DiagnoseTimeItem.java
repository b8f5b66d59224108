/*
 * Serializable base of the timed diagnosis records, holding one long time value that every
 * subclass inherits.
 */
package com.torbedor.iReader.networkDiagnose.item;

import java.io.Serializable;

public class DiagnoseTimeItem implements Serializable
{
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
