/*
 * Shows labels in a GridView from the file_grid_fast layout. The adapter must be supplied through
 * setAdapter before the dialog is created. Item clicks go to the listener given to the
 * constructor. The column count follows the current orientation, 7 in landscape and 4 in portrait,
 * and is recomputed on creation and on every show.
 */
package re;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import adapter.LabelGridAdapter;

public class LabelGridDialog extends Dialog {

    public LabelGridAdapter adapter;
    public GridView gridView;
    public Context context;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Given in dp. The listener constructor converts it to pixels in place. The theme-only
     * constructor leaves 5 and leaves itemClickListener null.
     */
    public int itemSpacing = 5;

    public LabelGridDialog(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.labelDialog);
        this.context = context;
        this.itemClickListener = itemClickListener;
        itemSpacing = Util.dipToPixel(getContext(), itemSpacing);

    }

    public LabelGridDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_grid_fast);
        gridView = (GridView) findViewById(R.id.gridview_label);
        gridView.setVerticalSpacing(itemSpacing);
        gridView.setHorizontalSpacing(itemSpacing);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(itemClickListener);
        // The adapter is read only here, so calling setAdapter after onCreate changes the field
        // but not the grid.
        gridView.setAdapter(adapter);
        updateColumns();
        // Tapping outside the grid dismisses the dialog.
        setCanceledOnTouchOutside(true);
    }

    public void updateColumns() {
        // On the first show, gridView is still null and this returns early; onCreate then runs
        // inside super.show and sets the columns.
        if (gridView == null) {
            return;
        }
        // Orientations other than landscape and portrait leave the current column count unchanged.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridView.setNumColumns(7);
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridView.setNumColumns(4);
        }
    }

    @Override
    public void show() {
        updateColumns();
        super.show();
    }

    public void setAdapter(LabelGridAdapter adapter) {
        this.adapter = adapter;
    }

    public LabelGridAdapter getAdapter() {
        return adapter;
    }
}
