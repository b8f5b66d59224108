/*
 * Base for gallery adapters that keep at most one selected item. Selecting a position clears the
 * cover flag and calls the unselect hook on the previous item. It then sets both on the new item.
 */
package com.torbedor.iReader.ui.extension.pop.item;

import android.widget.BaseAdapter;

abstract public class CoverGalleryAdapter extends BaseAdapter{
    public int leftOffset = 0;
    public int rightOffset = 0;
    protected GalleryDrawableItem[] items; 	
    protected int coverThemeId = -1;
    protected int selectedIndex = -1;




    public void selectPosition(int position) {
    	if (selectedIndex != -1) {
            items[selectedIndex].setCover(false);

            CoverDrawable cd = (CoverDrawable) items[selectedIndex].getDrawable();
            if (cd != null) cd.onUnselected();
        }

        // The position wraps by the item count; for example, 7 with 5 items selects index 2.
        selectedIndex = position % items.length;
        items[selectedIndex].setCover(true);
        CoverDrawable cd = (CoverDrawable) items[selectedIndex].getDrawable();
        if (cd != null) cd.onSelected();
    }

}
