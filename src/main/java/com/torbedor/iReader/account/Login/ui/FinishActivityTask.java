/*
 * A Runnable that, when run, finishes the activity held by its PhoneBindHandler owner.
 */
package com.torbedor.iReader.account.Login.ui;

class FinishActivityTask implements Runnable
{
	final PhoneBindHandler owner;

	FinishActivityTask(PhoneBindHandler handler)
	{
		owner = handler;
	}

	@Override
	public void run()
	{
		owner.activity.finish();
	}
}
