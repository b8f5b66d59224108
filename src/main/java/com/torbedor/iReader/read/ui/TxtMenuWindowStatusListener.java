package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;

/**
 * Status of the TXT read menu bar window: once it is closed the reader drops the bar and hides
 * the navigation bar if nothing else is shown.
 */
class TxtMenuWindowStatusListener
implements ListenerWindowStatus
{
	final ReadMenuShowTask owner;

	TxtMenuWindowStatusListener(ReadMenuShowTask task)
	{
		owner = task;
	}

	@Override
	public void onOpened(int windowId)
	{
	}

	@Override
	public void onClosed(int windowId)
	{
		owner.reader.bindReadMenuBar(null);
		owner.reader.hideNavigationIfIdle();
	}
}
