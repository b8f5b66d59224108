package tasks;

import ralsavio.RalsaVio;

/**
 * Start work that is posted once the launch has moved on, so it never holds up entering the home
 * screen: the ad SDK is initialised through RalsaVio, which itself waits for an account.
 */
public final class StartupTasks {

    public static final StartupTasks INSTANCE = new StartupTasks();

    private StartupTasks() {
    }

    public void runDeferred() {
        RalsaVio.INSTANCE.initAds();
    }
}
