/*
 * Pauses and resumes an image loader as a list scrolls, then passes every scroll event on to an
 * optional delegate listener. The two flags choose separately whether to pause during touch
 * scrolling and during a fling.
 */
package imagecache;

import android.widget.AbsListView;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {
    public AbsListView.OnScrollListener delegate;
    public com.torbedor.iReader.cache.ImageLoader loader;
    public boolean pauseOnScroll;
    public boolean pauseOnFling;

    public PauseOnScrollListener(com.torbedor.iReader.cache.ImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling) {
        this(loader, pauseOnScroll, pauseOnFling, null);
    }

    public PauseOnScrollListener(com.torbedor.iReader.cache.ImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener delegate) {
        this.loader = loader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.delegate = delegate;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (delegate != null) {
            delegate.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // States follow AbsListView: 0 is idle, 1 is touch scroll and 2 is fling. Idle always
        // resumes, so any pause ends when scrolling stops; other states leave the loader
        // unchanged.
        switch (scrollState) {
            case 0:
                loader.resume();
                break;
            case 1:
                if (this.pauseOnScroll) {
                    this.loader.pause();
                }

                break;
            case 2:
                if (this.pauseOnFling) {
                    this.loader.pause();
                }
        }

        // The delegate hears the new state only after the loader has been paused or resumed.
        if (delegate != null) {
            delegate.onScrollStateChanged(absListView, scrollState);
        }

    }
}
