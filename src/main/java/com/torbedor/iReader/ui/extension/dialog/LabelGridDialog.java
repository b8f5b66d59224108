/*
 * Shows a LetterIndexAdapter in a GridView, forwards item taps to the listener given at
 * construction, and fits the column count to the screen orientation. The adapter must be set
 * before the dialog is first created, because onCreate is the only place it is handed to the grid.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.local.ui.LetterIndexAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 快捷对话框
 */
public class LabelGridDialog extends Dialog {

	private GridView gridView;

	private Context context;

	private AdapterView.OnItemClickListener itemClickListener;

	private LetterIndexAdapter adapter;

	/**
	 * Grid spacing. The listener constructor converts these 5 units with Util.dipToPixel before
	 * onCreate applies them to both directions.
	 */
	public int spacing = 5;

	/**
	 * This constructor keeps spacing at the raw 5.
	 */
	public LabelGridDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public LabelGridDialog(Context context,
			AdapterView.OnItemClickListener itemClickListener) {
		super(context, R.style.labelDialog);

		this.context = context;
		this.itemClickListener = itemClickListener;
		spacing = Util.dipToPixel(getContext(), spacing);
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
		refreshColumns();
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void show() {
		// Recomputed on every show, so a rotation since the last display is reflected.
		refreshColumns();
		super.show();
	}

	public void refreshColumns() {
		if (gridView != null) {
			// Configuration orientation 2 (landscape) gets 7 columns and 1 (portrait) gets 4; any
			// other value keeps the current count. gridView is null until onCreate has run, so
			// before that nothing changes.
			if (context.getResources().getConfiguration().orientation == 2) {
				gridView.setNumColumns(7);
			} else if (context.getResources().getConfiguration().orientation == 1) {
				gridView.setNumColumns(4);
			}
		}
	}

	public LetterIndexAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(LetterIndexAdapter adapter) {
		this.adapter = adapter;
	}
}
