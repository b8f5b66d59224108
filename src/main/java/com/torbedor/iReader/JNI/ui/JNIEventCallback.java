/*
 * Declares three callbacks: two return a JNIHtmlItem for a book or chapter page, one returns a
 * String.
 */
package com.torbedor.iReader.JNI.ui;

public interface JNIEventCallback {

	public JNIHtmlItem onLoadFeeHtml(int bookId);

	public JNIHtmlItem onLoadPagePatchHtml(int id, int chpterID, boolean isUp, boolean isDn);

	public String onLoadInformationIdeaCountEvent(int chpterId, float width, int pageId, float scale);

}
