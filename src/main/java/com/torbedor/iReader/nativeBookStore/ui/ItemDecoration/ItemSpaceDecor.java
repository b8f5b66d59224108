/*
 * Supplies item offsets for the store home page list, choosing padding from two view tags: a
 * position-type tag selects a layout case, and a position tag picks the item's place within that
 * case. The spacing fields are converted from dp to pixels once per instance through the
 * application context, and every case reads from them. After the type switch, any view carrying
 * the last-view tag gets extra bottom space, whether or not it had a type tag.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ItemSpaceDecor extends RecyclerView.ItemDecoration {
    /**
     * Each instance converts its spacings when constructed, so APP.getAppContext() must already
     * return a context at that point; storySpace and novelSpace are both 6 dp but are read by
     * different cases.
     */
    public int smallSpace = Util.dipToPixel(APP.getAppContext(), 7f);
    public int mediumSpace = Util.dipToPixel(APP.getAppContext(), 10f);
    public int largeSpace = Util.dipToPixel(APP.getAppContext(), 20f);
    public int bookSpace = Util.dipToPixel(APP.getAppContext(), 12f);
    public int storySpace = Util.dipToPixel(APP.getAppContext(), 6f);
    public int novelSpace = Util.dipToPixel(APP.getAppContext(), 6f);
    public int pathSpace = Util.dipToPixel(APP.getAppContext(), 16f);
    public int myNovelSpace = Util.dipToPixel(APP.getAppContext(), 11f);
    public int sorrySpace = Util.dipToPixel(APP.getAppContext(), 15f);

    public static final int POSITION_TYPE_0 = 0;
    public static final int POSITION_TYPE_1 = 1;
    public static final int POSITION_TYPE_2 = 2;
    public static final int POSITION_TYPE_3 = 3;
    public static final int POSITION_TYPE_4 = 4;
    public static final int POSITION_TYPE_5 = 5;
    public static final int POSITION_TYPE_6 = 6;
    public static final int POSITION_TYPE_7 = 7;

    /**
     * Position tags are compared with equals against these boxed ints, so a branch matches only
     * when the tag holds an Integer of the same value.
     */
    public static final int POSITION_FIRST = 1;
    public static final int POSITION_SECOND = 2;
    public static final int POSITION_TYPE_3_ALIAS = POSITION_TYPE_3;
    public static final int POSITION_TYPE_4_ALIAS = POSITION_TYPE_4;
    public static final int POSITION_TYPE_5_ALIAS = POSITION_TYPE_5;
    public static final int POSITION_TYPE_6_ALIAS = POSITION_TYPE_6;
    public static final int POSITION_TYPE_7_ALIAS = POSITION_TYPE_7;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView resets outRect to zero before calling each decoration, so views without a
        // type tag, and cases that set nothing, keep zero offsets apart from the last-view extra
        // below.
        Object pos_type = view.getTag(R.id.store_home_page_position_type);
        int type;
        if (pos_type != null) {
            type = (int) view.getTag(R.id.store_home_page_position_type);
            switch (type) {
                case POSITION_TYPE_0:
                    if (view.getTag(R.id.store_home_page_position).equals(POSITION_FIRST)) {
                        // The first item of type 0 gets twice storySpace on top and single
                        // storySpace below; the second gets no bottom space.
                        outRect.set(bookSpace, storySpace * 2, bookSpace, storySpace);
                    } else if (view.getTag(R.id.store_home_page_position).equals(POSITION_SECOND)) {
                        outRect.set(bookSpace, storySpace, bookSpace, 0);
                    } else {
                        outRect.set(bookSpace, storySpace, bookSpace, storySpace);
                    }
                    break;
                case POSITION_TYPE_1:
                    if (view.getTag(R.id.store_home_page_position).equals(POSITION_FIRST)) {
                        outRect.set(bookSpace, 0, bookSpace, storySpace);
                    } else if (view.getTag(R.id.store_home_page_position).equals(POSITION_SECOND)) {
                        outRect.set(bookSpace, storySpace, bookSpace, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(3)) {
                        // Position 3 is matched by its literal value and gets four times
                        // storySpace below it.
                        outRect.set(bookSpace, 0, bookSpace, storySpace * 4);
                    } else {
                        outRect.set(bookSpace, storySpace, bookSpace, storySpace);
                    }

                    break;
                case POSITION_TYPE_2:
                    if (view.getTag(R.id.store_home_page_position).equals(POSITION_FIRST)) {
                        // Type 2 gives only a left inset, except for the second position, which
                        // also gets a right inset of bookSpace.
                        outRect.set(bookSpace, 0, 0, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(POSITION_SECOND)) {
                        outRect.set(bookSpace, 0, bookSpace, 0);
                    } else {
                        outRect.set(bookSpace, 0, 0, 0);
                    }
                    break;
                case POSITION_TYPE_3:
                    if (view.getTag(R.id.store_home_page_position).equals(POSITION_FIRST)) {
                        // Type 3 puts the wider pathSpace on the outer edge, left for the first
                        // and right for the second, and uses novelSpace on both sides otherwise.
                        outRect.set(pathSpace, 0, novelSpace, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(POSITION_SECOND)) {
                        outRect.set(novelSpace, 0, pathSpace, 0);
                    } else {
                        outRect.set(novelSpace, 0, novelSpace, 0);
                    }
                    break;
                case POSITION_TYPE_4:
                    // Type 4 ignores the position tag and only adds myNovelSpace below.
                    outRect.set(0, 0, 0, myNovelSpace);
                    break;
                case POSITION_TYPE_5:
                    if (view.getTag(R.id.store_home_page_position).equals(POSITION_FIRST)) {
                        outRect.set(bookSpace, 0, bookSpace, sorrySpace);
                    } else if (view.getTag(R.id.store_home_page_position).equals(POSITION_SECOND)) {
                        outRect.set(bookSpace, sorrySpace, bookSpace, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(3)) {
                        // Mirrors type 1 using sorrySpace: position 3 gets double sorrySpace
                        // below, and unnamed positions get sorrySpace above and below.
                        outRect.set(bookSpace, 0, bookSpace, sorrySpace * 2);
                    } else {
                        outRect.set(bookSpace, sorrySpace, bookSpace, sorrySpace);
                    }
                    break;
                case POSITION_TYPE_6:
                    outRect.set(smallSpace, 0, 0, 0);
                    break;
                case POSITION_TYPE_7:
                    // Type 7 checks the tag with instanceof before unboxing; positions other than
                    // 1, 5, 6 and 7 set no offsets.
                    Object pos = view.getTag(R.id.store_home_page_position);
                    if (pos instanceof Integer) {
                        int position = (int) pos;
                        switch (position) {
                            case 1:
                                // Positions 1 and 7 also get largeSpace on top; 1 and 5 take
                                // largeSpace on the left and mediumSpace on the right, while 6 and
                                // 7 swap those sides.
                                outRect.set(largeSpace, largeSpace, mediumSpace, 0);
                                break;
                            case 5:
                                outRect.set(largeSpace, 0, mediumSpace, 0);
                                break;
                            case 6:
                                outRect.set(mediumSpace, 0, largeSpace, 0);
                                break;
                            case 7:
                                outRect.set(mediumSpace, largeSpace, largeSpace, 0);
                                break;

                        }
                    }
                    break;
                default:
                    break;
            }

        }
        // 最后一个 item 额外增加底部间距
        Object tag = view.getTag(R.id.store_tag_last_view);
        if (tag != null) {
            // The extra 10 dp is added to whatever bottom the switch produced, so type 4 ends with
            // myNovelSpace plus 10 dp.
            outRect.bottom += Util.dipToPixel(APP.getAppContext(), 10f);
        }

    }

}
