package preload;

import app.bookstore.util.HomePageLoader;
import app.bookstore.util.ValueSink;

/**
 * Preloads the store's first home page while the launch screen shows, so the home screen finds it
 * in the http cache.
 */
public final class Preloader {

    public static final Preloader INSTANCE = new Preloader();

    /** the first page of the store home */
    public static final int HOME_PAGE = 0;

    private Preloader() {
    }

    public void start() {
        HomePageLoader.loadHomePage(HOME_PAGE, new ValueSink<>(), false);
    }
}
