/*
 * Gallery adapter that shows each string of a list as ellipsized text, placed over a background
 * image chosen by the string's position. Frames and image items are built only in the constructors
 * and in setTexts. getView returns those prebuilt frames and ignores convertView. A non-null,
 * non-empty default string is appended to the list object the caller passed in, so that list
 * itself grows. The five-argument constructor gives only the last item its own background. The
 * six-argument constructor and setTexts give separate first, middle and last backgrounds.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import app.resources.ResourceIds;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class GalleryTextAdapter extends CoverGalleryAdapter {
    /**
     * Background resource ids stay -1 until a constructor sets them; the five-argument constructor
     * never sets middleImageId.
     */
    private int firstImageId = -1;
    private int lastImageId = -1;
    private int middleImageId = -1;

    private List<String> texts;
    private FrameLayout[] frames;

    public GalleryTextAdapter(Context context, List<String> texts,
                              int selectIndex, int firstImageId, int middleImageId, int lastImageId, String defult) {
        this.firstImageId = firstImageId;
        this.lastImageId = lastImageId;
        this.middleImageId = middleImageId;
        this.texts = texts;
        // Null and empty defaults are skipped.
        if (!(defult == null || defult.equals("")))
            this.texts.add(defult);
        // The index is only stored, so no item is covered yet. The first selectPosition call
        // clears this index before covering the new one.
        this.selectedIndex = selectIndex;
        coverThemeId = -1;
        buildMiddleFrames(context);
    }

    public GalleryTextAdapter(Context context, List<String> texts,
                              int selectIndex, int firstImageId, int lastImageId, String defult) {
        this.firstImageId = firstImageId;
        this.lastImageId = lastImageId;
        this.texts = texts;
        if (!(defult == null || defult.equals("")))
            this.texts.add(defult);
        this.selectedIndex = selectIndex;
        coverThemeId = -1;
        buildLastCoverFrames(context);
    }

    /**
     * The default parameter is ignored here. The frames are rebuilt with the first/middle/last
     * layout, selectedIndex is kept as is, and no observers are notified.
     */
    public void setTexts(List<String> texts, String defult, Context context) {
        this.texts = texts;
        buildMiddleFrames(context);
    }

    @Override
    public int getCount() {
        if (texts == null) {
            return 0;
        } else {
            return texts.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (texts == null) {
            return null;
        } else {
            return texts.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position wraps by the item count, so 5 with 3 items returns frame 2, the same object
        // every time. An empty list makes the modulo throw ArithmeticException.
        position %= items.length;
        return frames[position];
    }

    /**
     * Builds one frame per text; the last item gets its own background.
     */
    private void buildLastCoverFrames(Context context) {
        int size;
        size = texts.size();

        items = new GalleryDrawableItem[size];
        frames = new FrameLayout[size];

        for (int i = 0; i < size; ++i) {
            frames[i] = new FrameLayout(context);
            frames[i].setLayoutParams(new Gallery.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // A single item counts as the last item and gets lastImageId. With more items, the
            // last gets lastImageId and every other item gets firstImageId.
            if (size == 1) {
                items[i] = new GalleryDrawableItem(context, lastImageId,
                        coverThemeId);
            } else if (size > 1) {
                if (i == size - 1) {
                    items[i] = new GalleryDrawableItem(context, lastImageId,
                            coverThemeId);
                } else {
                    items[i] = new GalleryDrawableItem(context, firstImageId,
                            coverThemeId);
                }
            } else {
                items[i] = new GalleryDrawableItem(context, lastImageId,
                        coverThemeId);
            }

            // Each cell is 120 by 40 dp, converted to pixels. The drawable receives the pixel
            // width so its ellipsis and centering match the cell.
            int width = Util.dipToPixel(context, 120);
            int height = Util.dipToPixel(context, 40);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                    height);
            R.color colorIds = ResourceIds.colorIds;

            items[i].setImageDrawable(new EllipsizedTextDrawable(
                    texts.get(i), R.color.color_font_Subject_Selector,
                    lp.width));
            // CENTER draws the text drawable unscaled in the middle of the image view.
            items[i].setScaleType(ImageView.ScaleType.CENTER);
            lp.gravity = Gravity.CENTER;

            frames[i].addView(items[i], lp);
        }
    }


    /**
     * Builds one frame per text; with more than two items the first and the
     * last get their own backgrounds.
     */
    private void buildMiddleFrames(Context context) {
        int size;
        size = texts.size();

        items = new GalleryDrawableItem[size];
        frames = new FrameLayout[size];

        for (int i = 0; i < size; ++i) {
            frames[i] = new FrameLayout(context);
            frames[i].setLayoutParams(new Gallery.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            // One or two items all use middleImageId. Only with three or more do the first and
            // last items get firstImageId and lastImageId.
            if (size == 1) {
                items[i] = new GalleryDrawableItem(context, middleImageId,
                        coverThemeId);
            } else if (size > 2) {
                if (i == 0) {
                    items[i] = new GalleryDrawableItem(context, firstImageId,
                            coverThemeId);
                } else if (i == size - 1) {
                    items[i] = new GalleryDrawableItem(context, lastImageId,
                            coverThemeId);
                } else {
                    items[i] = new GalleryDrawableItem(context, middleImageId,
                            coverThemeId);
                }
            } else {
                items[i] = new GalleryDrawableItem(context, middleImageId,
                        coverThemeId);
            }

            int width = Util.dipToPixel(context, 120);
            int height = Util.dipToPixel(context, 40);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
                    height);
            R.color colorIds = ResourceIds.colorIds;

            items[i].setImageDrawable(new EllipsizedTextDrawable(
                    texts.get(i), R.color.color_font_Subject_Selector,
                    lp.width));
            items[i].setScaleType(ImageView.ScaleType.CENTER);
            lp.gravity = Gravity.CENTER;

            frames[i].addView(items[i], lp);
        }
    }
}
