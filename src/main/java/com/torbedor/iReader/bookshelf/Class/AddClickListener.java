/*
 * Handles the add-class button: it appends a blank editor row to the end of the class list once,
 * scrolls to it, and then opens the add editor. The row is tagged so that repeated taps reuse the
 * visible row instead of adding a second one.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.view.View;
import android.widget.EditText;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AddClickListener implements View.OnClickListener {
    final ClassLayout layout;

    AddClickListener(ClassLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // "1 " tags the new-class editor row while it is shown
        View temp = layout.classBody.findViewWithTag("1 ");
        // Only when no tagged row is present is the list repopulated and the editor row added.
        // Either way, showAddEditor runs.
        if (temp == null) {
            layout.populate();
            layout.classEditView.setTag("1 ");
            ((EditText) layout.classEditView
                    .findViewById(R.id.class_edit_t))
                    .setText("");
            layout.classBody.addView(layout.classEditView, layout.classBody.getChildCount());
            // The scroll is posted rather than run inline so that it happens after this click
            // finishes and the new row is in the list.
            APP.getCurrHandler().post(new ScrollToBottomTask(this));
        }
        layout.showAddEditor();
    }
}
