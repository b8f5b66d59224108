/*
 * Runnable that shows a load error. True shows the fragment's full-page error view and false shows
 * the adapter's error footer. It is skipped once the host is finishing.
 */
package app.bookstore.category;

class VolumesStateRunnable implements Runnable {

    final BookVolumesFragment mOwner;
    final boolean mReset;

    VolumesStateRunnable(BookVolumesFragment owner, boolean reset) {
        mOwner = owner;
        mReset = reset;
    }

    @Override
    public void run() {
        if (mOwner.isHostFinishing()) {
            return;
        }
        if (mReset) {
            mOwner.showLoadError();
        } else {
            mOwner.mAdapter.showLoadError();
        }
    }

}
