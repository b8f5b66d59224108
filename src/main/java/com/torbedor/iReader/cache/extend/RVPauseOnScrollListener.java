package com.torbedor.iReader.cache.extend;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageLoader;

/**
 * Holds back the image loader's requests while a RecyclerView is flung (and, if asked, while it
 * is dragged), and lets them go on when it comes to rest.
 */
public class RVPauseOnScrollListener extends RecyclerView.OnScrollListener {

    private final ImageLoader imageLoader;
    private final boolean pauseOnScroll;

    public RVPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnScroll) {
                    imageLoader.pause();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                imageLoader.pause();
                break;
            default:
                break;
        }
    }
}
