/*
 * Handles the result of deleting one of the user's own highlight notes. On success it shows a
 * confirmation toast and passes the activity and highlight to ActivityBookNoteList.onNoteDeleted;
 * on any error code it shows a network-error toast. Both paths close the progress dialog.
 */
package app.cloudlist;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityBookNoteList;
import com.torbedor.read.R;

import alrebex.ResultCallback;

import java.util.ArrayList;

/**
 * 划线想法中的自己想法列表的删除requeslistener
 */
public class ResponseListener implements ResultCallback
{

	public final ActivityBookNoteList activity;
	public final BookHighLight highLight;

	public ResponseListener(ActivityBookNoteList a, BookHighLight h)
	{
		activity = a;
		highLight = h;
	}

	@Override
	public void onSuccess(ArrayList response)
	{
		APP.showToast(R.string.delete_bookNote_SUCC);
		ActivityBookNoteList.onNoteDeleted(activity, highLight);
		APP.hideProgressDialog();
	}

	@Override
	public void onFailure(int errorCode)
	{
		APP.showToast(R.string.tip_net_error);
		APP.hideProgressDialog();
	}

}
