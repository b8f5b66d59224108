/*
 * Shows the bookshelf edit menu as a bottom bar built from an AliquotLinearLayout_EX whose items
 * come from IMenu.initModuleBookShelfEidt and which is registered with GlobalNotifier.
 * refreshEditMenu rewrites two items after the selection changes, so build must run first.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

import dialog.AliquotData;

import com.torbedor.iReader.ui.extension.pop.item.GlobalNotifier;

import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;

public class WindowShelfEdit extends WindowBase {
    public AliquotLinearLayout_EX aliquot;

    public WindowShelfEdit(Context context) {
        super(context);
    }

    /**
     * Item 1 shows the move label combined with the selected count. Item 3 reads cancel-select-all
     * only when every book is selected and at least one exists: 3 of 3 gives cancel, while 0 of 0
     * gives select all and also disables the item.
     */
    public void refreshEditMenu(int touchBookCounts, int allBookCounts) {
        AliquotData item = aliquot.findItem(1);
        item.text = IMenu.file2ShelfHTML(APP.getString(R.string.Classification_move),
                touchBookCounts);
        AliquotData selectAll = aliquot.findItem(3);
        selectAll.text = APP.getString(touchBookCounts == allBookCounts
                && touchBookCounts != 0 ? R.string.public_cancel_select_all
                : R.string.public_select_all);
        if (allBookCounts == 0) {
            aliquot.disableItem(selectAll.id);
        } else {
            aliquot.enableItem(selectAll.id);
        }

        aliquot.updateItem(item);
        aliquot.updateItem(selectAll);
    }

    @Override
    public void build(int orientation) {
        super.build(orientation);
        enableAnimation();

        aliquot = new AliquotLinearLayout_EX(getContext());
        aliquot.setItems(IMenu.initModuleBookShelfEidt(),
                R.drawable.pop_buttom_bg, true);
        GlobalNotifier.getInstance().addListener(aliquot);
        addButtom(aliquot);
        // The listener returns false, so it never consumes a touch.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    @Override
    public boolean contains(float x, float y) {
        return false;
    }

    public AliquotLinearLayout_EX getAliquot() {
        return aliquot;
    }

    /**
     * Forwards only after build has created aliquot; a listener passed earlier is dropped.
     */
    public void setListener_Module(ViewDataListener l) {
        if (aliquot != null) {
            aliquot.setListener_Module(l);
        }
    }
}
