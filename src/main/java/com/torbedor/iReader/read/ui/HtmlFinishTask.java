/*
 * Runnable that finishes the HTML browser activity, reached through the menu bar listener, when
 * the handler runs it.
 */
package com.torbedor.iReader.read.ui;

class HtmlFinishTask
implements Runnable
{
	final HtmlMenuBarListener listener;

	HtmlFinishTask(HtmlMenuBarListener menuBarListener)
	{
		listener = menuBarListener;
	}

	@Override
	public void run()
	{
		listener.browser.finish();
	}
}
