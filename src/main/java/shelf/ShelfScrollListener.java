/*
 * Sync callback that, on success, scrolls the owner fragment's shelf list back to the top and
 * clears its syncing flag; failure does nothing.
 */
package shelf;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment$SyncTask;

import sync.ShelfSync;

public class ShelfScrollListener implements ShelfSync.Callback {
    public final HomeBookShelfFragment$SyncTask owner;

    public ShelfScrollListener(HomeBookShelfFragment$SyncTask t) {
        owner = t;
    }

    @Override
    public void onSuccess() {
        // Posted to the main looper because views may only be touched on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            HomeBookShelfFragment.getShelfListView(owner.fragment).smoothScrollToPosition(0);
            HomeBookShelfFragment.setSyncing(owner.fragment, false);
        });
    }

    @Override
    public void onFail() {

    }
}
