/*
 * Holds one lazily created holder around a FeeManager: callers get it through getInstance, call
 * init to build and start the manager, and call release to stop and tear it down. The feeManager
 * field stays null until init runs, and release does nothing while it is null.
 */
package core;

import feemanager.FeeManager;
import feemanager.FeeManagerConfig;
import feemanager.LoadPlugin;
import feemanager.PathPlugin;
import feemanager.StreamPlugin;

public class FeeManagerHolder {
    public static final int SOURCE_ID = 10123;
    public static FeeManagerHolder instance;
    public FeeManager feeManager;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each creating one.
     */
    public static FeeManagerHolder getInstance() {
        if (instance == null) {
            synchronized (FeeManagerHolder.class) {
                if (instance == null) {
                    instance = new FeeManagerHolder();
                }
            }
        }
        return instance;
    }

    public void init() {
        FeeManagerConfig config = new FeeManagerConfig();
        config.setSourceId(SOURCE_ID);
        this.feeManager = new FeeManager(config);
        // The three plugins are registered before start is called.
        this.feeManager.addPlugin(new LoadPlugin());
        this.feeManager.addPlugin(new PathPlugin());
        this.feeManager.addPlugin(new StreamPlugin());
        this.feeManager.start();
    }

    public void release() {
        try {
            if (this.feeManager != null) {
                this.feeManager.stop();
                this.feeManager.destroy();
            }
        } catch (Exception e) {
            // A failure in stop or destroy is printed and not rethrown, so release never throws.
            e.printStackTrace();
        }
    }
}
