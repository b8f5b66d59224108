/*
 * Wait dialog for file search. The base constructor calls initContentView, which puts the
 * file_search_wait layout in the center area and keeps its message TextView. Each constructor then
 * creates a listener that dismisses the dialog, and onCreate styles the button row and attaches
 * that listener, so a press on a button closes the dialog.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public class SearchWaitDialog extends ButtonDialog
{
	private TextView messageView;
	private Listener_CompoundChange compoundListener2;

	public SearchWaitDialog(Context context, boolean flag, DialogInterface.OnCancelListener oncancellistener, int i)
	{
		super(context, flag, oncancellistener, i);
		// Created only after super returns, so it is still null while initDialog runs; it is
		// attached later, in onCreate.
		compoundListener2 = new DismissOnCompoundChangeListener(this);
	}

	public SearchWaitDialog(Context context, int i, int j, int k)
	{
		super(context, i, j, k);
		compoundListener2 = new DismissOnCompoundChangeListener(this);
	}

	public SearchWaitDialog(Context context, int i, int j)
	{
		super(context, i, j);
		compoundListener2 = new DismissOnCompoundChangeListener(this);
	}

	public SearchWaitDialog(Context context, int i)
	{
		super(context, i);
		compoundListener2 = new DismissOnCompoundChangeListener(this);
	}

	public SearchWaitDialog(Context context)
	{
		super(context);
		compoundListener2 = new DismissOnCompoundChangeListener(this);
	}

	public void initContentView(Context context)
	{
		android.view.ViewGroup viewgroup = (android.view.ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.file_search_wait, null);
		messageView = (TextView) viewgroup.findViewById(R.id.fileSearch);
		setCenterView(viewgroup);
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setButtonColors(R.array.cancel, null, R.drawable.common_buttons_l_selector, R.drawable.common_buttons_r_selector,
				R.drawable.common_buttons_r_selector);
		setCompoundChangeListener(compoundListener2);
	}

	public void setMessage(CharSequence charsequence)
	{
		// messageView is null if initContentView never ran, as when the base constructor stopped
		// for a finishing Activity.
		messageView.setText(charsequence);
	}

}
