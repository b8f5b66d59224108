/*
 * Back-key handling and a top-of-stack check shared by book store fragments, both asking the
 * BookStoreFragmentManager singleton for navigation state.
 */
package app.bookstore.category;

import android.view.KeyEvent;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;

public abstract class BaseStoreBackFragment extends BaseStoreFragment {

    public static final int MODE_BACK_CLOSE = 2;

    public BaseStoreBackFragment() {
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only the back key is handled. When Util.doubleClickFilter returns true the press is
        // consumed without navigating. Otherwise it is consumed only if goBack reports that it
        // went back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!Util.doubleClickFilter(0L)) {
                if (BookStoreFragmentManager.getInstance().goBack()) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * A null pageName never counts as the top fragment.
     */
    public boolean isTopFragment() {
        if (pageName != null
                && pageName.equals(BookStoreFragmentManager.getInstance().getCurrentTag())) {
            return true;
        }
        return false;
    }
}
