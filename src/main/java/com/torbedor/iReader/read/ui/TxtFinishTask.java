/*
 * Runnable that finishes the TXT reader activity it holds when the task runs.
 */
package com.torbedor.iReader.read.ui;

class TxtFinishTask
implements Runnable
{
	final Activity_BookBrowser_TXT reader;

	TxtFinishTask(Activity_BookBrowser_TXT txt)
	{
		reader = txt;
	}

	@Override
	public void run()
	{
		reader.finish();
	}
}
