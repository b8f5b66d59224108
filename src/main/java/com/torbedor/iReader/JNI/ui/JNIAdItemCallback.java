/*
 * Hooks for an ad item's show, hide and destroy events, plus one for managing the detail page.
 */
package com.torbedor.iReader.JNI.ui;

public interface JNIAdItemCallback 
{
	void onShow(JNIAdItem tpItem);
	void onHide(JNIAdItem tpItem);
	void onDestory(JNIAdItem tpItem);
	void onManageDetailPage();
}
