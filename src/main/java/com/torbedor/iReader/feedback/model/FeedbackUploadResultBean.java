/*
 * Holds what an upload returns: the image_url string and a user string.
 */
package com.torbedor.iReader.feedback.model;

import java.io.Serializable;

public class FeedbackUploadResultBean implements Serializable {
	private static final long serialVersionUID = 7665309758756511598L;

	public String image_url;

	public String user;
}
