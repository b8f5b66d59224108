/*
 * Dialog hosting the letter grid: the caller supplies an adapter and an item click listener, and
 * the grid picks its column count from the screen orientation each time the dialog is shown.
 */
package localbook;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class LetterDialog extends Dialog {

    public Context context;
    public GridView gridView;
    public int spacing = 5;
    public LetterAdapter adapter;
    public AdapterView.OnItemClickListener itemClickListener;

    /**
     * This constructor sets neither the click listener nor the pixel spacing, so spacing stays at
     * 5 raw pixels.
     */
    public LetterDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    
    public LetterDialog(Context p, AdapterView.OnItemClickListener itemClickListener)
    {
        super(p, R.style.labelDialog);
        this.context = p;
        this.itemClickListener = itemClickListener;
        // Converts the default 5 dp into pixels for the grid gaps.
        spacing = Util.dipToPixel(getContext(), spacing);
    }

    public LetterAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.file_grid_fast);

    	// Set up the GridView
    	gridView = (GridView) findViewById(R.id.gridview_label);
        gridView.setVerticalSpacing(spacing);
        gridView.setHorizontalSpacing(spacing);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalScrollBarEnabled(false);

    	gridView.setOnItemClickListener(itemClickListener);
    	// The adapter is bound only here, so setAdapter must be called before the first show; a
    	// later call does not reach the grid.
    	gridView.setAdapter(adapter);
    	updateColumns();
    	setCanceledOnTouchOutside(true);
    }

    public void updateColumns() {
        if (gridView != null) {
            // Landscape uses 7 columns and portrait 4; any other orientation leaves the count
            // unchanged, and before onCreate there is no grid to update.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                gridView.setNumColumns(7);
            } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                gridView.setNumColumns(4);
            }
        }
    }
    @Override
    public void show() {
        // Refreshes columns on every show so a rotation since the last show is applied; on the
        // first show the grid is built and sized in onCreate.
        updateColumns();
        super.show();
    }
    public void setAdapter(LetterAdapter adapter) {
        this.adapter = adapter;
    }

}
