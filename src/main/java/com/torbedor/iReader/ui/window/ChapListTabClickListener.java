/*
 * Moves the chapter list's ViewPager to the tapped header tab's index.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.View.box.ZYTabView;

class ChapListTabClickListener implements ZYTabView.OnHeadTabClickedListener {

    final WindowUIChapList owner;

    ChapListTabClickListener(WindowUIChapList window) {
        owner = window;
    }

    @Override
    public void onTabClicked(int index, View v) {
        owner.viewPager.setCurrentItem(index);
    }
}
