/*
 * Computes store page item offsets from two view tags. store_home_page_position_type picks a row
 * layout (the ROW constants) and store_home_page_position picks the slot within it (the TYPE
 * constants). Each row case sets side and vertical margins per slot and has a fallback for other
 * slot values. After the switch, a view tagged store_tag_last_view gets 10 dp more at the bottom.
 */
package store.decor;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class StorePositionDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public static final int ROW_ZERO = 0;
    public static final int ROW_ONE = 1;
    public static final int ROW_TWO = 2;
    public static final int ROW_THREE = 3;
    public static final int ROW_FOUR = 4;
    public static final int ROW_FIVE = 5;

    /**
     * Margins are converted to pixels once per instance, from the app context.
     */
    private int sideMargin = Util.dipToPixel(APP.getAppContext(), 17.0F);
    private int innerMargin = Util.dipToPixel(APP.getAppContext(), 6.0F);
    private int gapMargin = Util.dipToPixel(APP.getAppContext(), 6.0F);
    private int wideMargin = Util.dipToPixel(APP.getAppContext(), 16.0F);
    private int bottomMargin = Util.dipToPixel(APP.getAppContext(), 11.0F);
    private int verticalMargin = Util.dipToPixel(APP.getAppContext(), 15.0F);


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getTag(R.id.store_home_page_position_type) != null) {
            // The row tag must be an Integer. Inside any case, the slot tag must also be set, or
            // equals is called on null.
            switch ((int) view.getTag(R.id.store_home_page_position_type)) {
                case ROW_ZERO:
                    if (view.getTag(R.id.store_home_page_position).equals(TYPE_ONE)) {
                        // Shifting left by 1 doubles the margin: 6 dp becomes 12 dp above the
                        // first slot.
                        outRect.set(sideMargin, innerMargin << 1, sideMargin, innerMargin);
                    } else if (view.getTag(R.id.store_home_page_position).equals(TYPE_TWO)) {
                        outRect.set(sideMargin, innerMargin, sideMargin, 0);
                    } else {
                        outRect.set(sideMargin, innerMargin, sideMargin, innerMargin);
                    }
                    break;
                case ROW_ONE:
                    if (view.getTag(R.id.store_home_page_position).equals(TYPE_ONE)) {
                        outRect.set(sideMargin, 0, sideMargin, innerMargin);
                    } else if (view.getTag(R.id.store_home_page_position).equals(TYPE_TWO)) {
                        outRect.set(sideMargin, innerMargin, sideMargin, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(TYPE_THREE)) {
                        // Shifting left by 2 quadruples it: 24 dp below the third slot, separating
                        // this block from the next.
                        outRect.set(sideMargin, 0, sideMargin, innerMargin << 2);
                    } else {
                        outRect.set(sideMargin, innerMargin, sideMargin, innerMargin);
                    }
                    break;
                // Horizontal row. Slot one gets 17 dp on the left and a 6 dp gap on the right,
                // slot two gets only a 17 dp right edge, and any other slot gets only the 6 dp
                // right gap.
                case ROW_TWO:
                    if (view.getTag(R.id.store_home_page_position).equals(TYPE_ONE)) {
                        outRect.set(sideMargin, 0, gapMargin, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(TYPE_TWO)) {
                        outRect.set(0, 0, sideMargin, 0);
                    } else {
                        outRect.set(0, 0, gapMargin, 0);
                    }

                    break;

                // Here the outer edges use 16 dp and inner slots 6 dp per side, so two middle
                // items end up 12 dp apart.
                case ROW_THREE:
                    if (view.getTag(R.id.store_home_page_position).equals(TYPE_ONE)) {
                        outRect.set(wideMargin, 0, gapMargin, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(TYPE_TWO)) {
                        outRect.set(gapMargin, 0, wideMargin, 0);
                    } else {
                        outRect.set(gapMargin, 0, gapMargin, 0);
                    }

                    break;

                case ROW_FIVE:
                    if (view.getTag(R.id.store_home_page_position).equals(TYPE_ONE)) {
                        outRect.set(sideMargin, 0, sideMargin, verticalMargin);
                    } else if (view.getTag(R.id.store_home_page_position).equals(TYPE_TWO)) {
                        outRect.set(sideMargin, verticalMargin, sideMargin, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(TYPE_THREE)) {
                        // 15 dp doubled gives 30 dp below the third slot.
                        outRect.set(sideMargin, 0, sideMargin, verticalMargin << 1);
                    } else {
                        outRect.set(sideMargin, verticalMargin, sideMargin, verticalMargin);
                    }
                    break;

                case ROW_FOUR:
                    // Only a bottom gap; ROW_FOUR ignores the slot tag and adds no side margins.
                    outRect.set(0, 0, 0, bottomMargin);
                    break;

                default:
                    // Other row values leave outRect unchanged.
                    break;
            }
        }
        // This runs after the switch, so it adds to whatever the row set, and also applies to
        // views without a row tag.
        if (view.getTag(R.id.store_tag_last_view) != null) {
            outRect.bottom += Util.dipToPixel(APP.getAppContext(), 10.0F);
        }
    }
}
