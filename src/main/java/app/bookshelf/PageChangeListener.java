/*
 * When the folder pager selects a page, logs a changefile event, shows that page's class name in
 * folderNameView and calls showHeadViews. classNames must hold an entry for every page index.
 */
package app.bookshelf;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    PageChangeListener(BookShelfFragment owner) {
        this.owner = owner;
    }
 final BookShelfFragment owner;
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        BEvent.event("changefile");
        owner.folderNameView.setText(owner.classNames.get(position));
        owner.showHeadViews();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
};
