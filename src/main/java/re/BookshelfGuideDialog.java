/*
 * Shows the bookshelf guide layout in a translucent dialog whose window is stretched to match the
 * parent, and dismisses it when the guide's container is tapped.
 */
package re;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.read.R;

public class BookshelfGuideDialog extends Dialog {

    public BookshelfGuideDialog(Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        // Set in the constructor, before any content exists, so transparent pixels in the guide
        // layout stay see-through.
        window.setFormat(PixelFormat.TRANSLUCENT);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guid_bookshelf);

        findViewById(R.id.linGuidBookShelf).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }



    @Override
    public void show() {
        // The window size is applied only when the dialog is not already showing; a repeat show
        // while visible goes straight to super.show.
        if (!isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
        }
        super.show();
    }
}
