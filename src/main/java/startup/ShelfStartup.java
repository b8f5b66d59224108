package startup;

import app.reader.session.ReaderSession;

/**
 * The shelf's start-time work: once per run, when the shelf view is first built, the recommended
 * shelf entry (the bookshelf test) is fetched in the background, unless an app link has switched
 * start-time work off.
 */
public final class ShelfStartup {

    private static final ShelfStartup INSTANCE = new ShelfStartup();

    private final ReaderSession session = new ReaderSession();
    private boolean done;

    private ShelfStartup() {
    }

    public static ShelfStartup getInstance() {
        return INSTANCE;
    }

    public synchronized void run() {
        if (done || !StartupHelper.isEnabled()) {
            return;
        }
        done = true;
        session.reloadShelf();
    }
}
