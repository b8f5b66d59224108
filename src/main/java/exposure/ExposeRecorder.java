package exposure;

import com.torbedor.iReader.app.APP;

import statistic.ExposureTracker;

/**
 * The app's one exposure statistics pass: the first view tagged for exposure starts
 * statistic.ExposureTracker, which from then on reports the tagged views of every page in front.
 */
public class ExposeRecorder {

    private static final ExposeRecorder INSTANCE = new ExposeRecorder();
    private ExposureTracker tracker;

    public static ExposeRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void onExpose() {
        if (tracker == null) {
            tracker = ExposureTracker.Companion.create(APP.getAppContext());
        }
    }
}
