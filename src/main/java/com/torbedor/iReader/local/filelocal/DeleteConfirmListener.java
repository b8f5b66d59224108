package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.ArrayList;

class DeleteConfirmListener implements ListenerDialogEvent {
	
	final LocalFileManager mManager;

	final ArrayList mFiles;

	final LocalFileManager.RemoveListener mListener;

	final boolean mRecursive;

	DeleteConfirmListener(LocalFileManager manager, ArrayList files,
			LocalFileManager.RemoveListener cb, boolean recursive) {
		mManager = manager;
		mFiles = files;
		mListener = cb;
		mRecursive = recursive;
	}

	@Override
	public void onEvent(int msgType, Object positive, Object tag, int arg) {
		// Message type 2 is ignored. For other types positive must be a Boolean, or the unboxing cast
		// throws.
		if(msgType == 2)
			return;
		
		boolean confirm = (Boolean) positive;
		if (confirm)
			mManager.deleteFiles(mFiles, mListener, mRecursive);
	}
}
