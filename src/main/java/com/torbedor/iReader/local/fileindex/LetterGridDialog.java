/*
 * Pop-up grid of index labels whose clicks go to a listener supplied by the caller. The grid takes
 * the adapter only in onCreate, which runs on the first show, so setAdapter must be called before
 * then. Column count follows the current orientation each time the dialog is shown.
 */
package com.torbedor.iReader.local.fileindex;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class LetterGridDialog extends Dialog {
	private LabelIndexAdapter adapter;
	private GridView gridView;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Five pixels only for the theme-only constructor; the listener constructor converts 5 dip to
	 * pixels.
	 */
	public int spacing = 5;
	private Context context;

	/**
	 * Leaves context and the click listener null, so grid clicks are not handled.
	 */
	public LetterGridDialog(Context context, int theme) {
		super(context, theme);
	}

	public LetterGridDialog(Context context, AdapterView.OnItemClickListener itemClickListener) {
		super(context, R.style.labelDialog);
		this.context = context;
		this.itemClickListener = itemClickListener;
		spacing = Util.dipToPixel(getContext(), 5);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_grid_fast);
		gridView = (GridView) findViewById(R.id.gridview_label);
		gridView.setVerticalSpacing(spacing);
		gridView.setHorizontalSpacing(spacing);
		gridView.setGravity(Gravity.CENTER);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setOnItemClickListener(itemClickListener);
		gridView.setAdapter(adapter);
		// Needed here because on the first show the grid does not exist yet when show calls
		// updateColumnCount.
		updateColumnCount();
		setCanceledOnTouchOutside(true);
	}
	@Override
	public void show() {
		updateColumnCount();
		super.show();
	}
	
	/**
	 * Landscape uses 7 columns and portrait 4. Any other orientation, or a grid not yet created,
	 * keeps the current setting.
	 */
	public void updateColumnCount(){
		if (gridView!=null) {
			if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				gridView.setNumColumns(7);
			}else if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				gridView.setNumColumns(4);
			}
		}
	}

	public LabelIndexAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(LabelIndexAdapter adapter) {
		this.adapter = adapter;
	}

}
