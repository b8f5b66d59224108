/*
 * Mutable holder for an ad's title, subtitle and enabled flag, with an empty constructor and a
 * constructor that sets all fields; enabled defaults to false.
 */
package com.torbedor.iReader.ad;

public class AdTextItem {
	private String title;
	private String subtitle;
	private boolean enabled = false;
	
	public AdTextItem() {
		
	}
	
	/**
	 * Values are stored as given, and a null title or subtitle is accepted.
	 */
	public AdTextItem(String title, String subtitle, boolean enabled) {
		this.title = title;
		this.subtitle = subtitle;
		this.enabled = enabled;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
