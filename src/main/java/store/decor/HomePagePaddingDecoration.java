/*
 * Pads home-page store items according to a position tag stored on each view. Every tagged item
 * gets 10 dp on both sides. The first item gets 5 dp above and below, the last gets 5 dp only
 * below, and others get 5 dp only above, giving 10 dp between neighbours. Untagged views keep the
 * offsets left by super.
 */
package store.decor;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class HomePagePaddingDecoration extends RecyclerView.ItemDecoration {

    public static final int POSITION_FIRST = 1;
    public static final int POSITION_MIDDLE = 2;
    public static final int POSITION_LAST = 3;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (view.getTag(R.id.store_home_page_position) == null) {
            return;
        }
        // The tag must be an Integer; any other type throws ClassCastException during unboxing.
        int position = (int) view.getTag(R.id.store_home_page_position);
        if (position == POSITION_FIRST) {
            outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
        } else if (position == POSITION_LAST) {
            outRect.set(Util.dipToPixel(APP.getAppContext(), 10), 0, Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
        } else {
            outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util.dipToPixel(APP.getAppContext(), 10), 0);
        }
    }
}
