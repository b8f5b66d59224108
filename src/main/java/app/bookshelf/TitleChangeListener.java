/*
 * Forwards each title string to the fragment's setTitleText, with false as the second argument.
 */
package app.bookshelf;

import v9.StringCallback;

class TitleChangeListener implements StringCallback {
    final BookShelfFragment owner;

    TitleChangeListener(BookShelfFragment o) {
        this.owner = o;
    }

    public void onString(String title) {
        owner.setTitleText(title, false);
    }
}
