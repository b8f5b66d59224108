package exposure;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.ExposureListeners;

/**
 * Watches the app's pages for exposure statistics: while a page (an activity whose class name holds
 * the page keyword and is not excluded) is in front, a pass runs every interval and hands the
 * listener the views marked with the mark tag id that are on screen. A view counts as displayed
 * once it has been on screen for threshold passes in a row. The interval is in tenths of a second.
 */
public class ExposureMonitor implements Application.ActivityLifecycleCallbacks, Runnable {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<View, Integer> visibleCounts = new HashMap<>();
    private int markTagId;
    private long interval = 10L;
    private int threshold = 1;
    private boolean logEnabled;
    private boolean trackChildren;
    private boolean trackWindowVisibility;
    private List<String> excludedPages = new ArrayList<>();
    private String pageKeyword = "";
    private ExposureListeners.OnVisibilityChangedListener visibilityListener;
    private ExposureListeners.OnIntervalListener intervalListener;
    private Activity page;

    public ExposureMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public ExposureMonitor setMarkTagId(int markTagId) {
        this.markTagId = markTagId;
        return this;
    }

    public ExposureMonitor setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public ExposureMonitor setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public ExposureMonitor setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public ExposureMonitor setTrackChildren(boolean trackChildren) {
        this.trackChildren = trackChildren;
        return this;
    }

    public ExposureMonitor setTrackWindowVisibility(boolean trackWindowVisibility) {
        this.trackWindowVisibility = trackWindowVisibility;
        return this;
    }

    public ExposureMonitor setExcludedPages(List<String> excludedPages) {
        this.excludedPages = excludedPages;
        return this;
    }

    public ExposureMonitor setPageKeyword(String pageKeyword) {
        this.pageKeyword = pageKeyword;
        return this;
    }

    public ExposureMonitor setOnVisibilityChangedListener(ExposureListeners.OnVisibilityChangedListener listener) {
        this.visibilityListener = listener;
        return this;
    }

    public ExposureMonitor setOnIntervalListener(ExposureListeners.OnIntervalListener listener) {
        this.intervalListener = listener;
        return this;
    }

    public void start() {
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    private boolean isMonitored(Activity activity) {
        String name = activity.getClass().getName();
        return name.contains(pageKeyword) && !excludedPages.contains(name);
    }

    @Override
    public void run() {
        if (page == null) {
            return;
        }
        ArrayList<View> displayViews = new ArrayList<>();
        collect(page.getWindow().getDecorView(), displayViews);
        // Views that left the screen start counting again when they come back.
        visibleCounts.keySet().retainAll(displayViews);
        ArrayList<View> exposedViews = new ArrayList<>();
        for (View view : displayViews) {
            Integer count = visibleCounts.get(view);
            count = count == null ? 1 : count + 1;
            visibleCounts.put(view, count);
            if (count >= threshold) {
                exposedViews.add(view);
            }
        }
        if (logEnabled) {
            LOG.d("exposure " + page.getClass().getSimpleName() + ": " + exposedViews.size() + " views");
        }
        if (intervalListener != null) {
            intervalListener.onIntervalRun(exposedViews);
        }
        handler.postDelayed(this, interval * 100);
    }

    private void collect(View view, ArrayList<View> displayViews) {
        if (!view.isShown()) {
            return;
        }
        boolean marked = view.getTag(markTagId) != null;
        if (marked && view.getGlobalVisibleRect(new Rect())) {
            displayViews.add(view);
        }
        // Without child tracking the search stops at the first marked view of a branch.
        if (view instanceof ViewGroup && (trackChildren || !marked)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), displayViews);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isMonitored(activity)) {
            return;
        }
        page = activity;
        if (trackWindowVisibility && visibilityListener != null) {
            visibilityListener.onWindowVisibilityChanged(true);
        }
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval * 100);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (page != activity) {
            return;
        }
        handler.removeCallbacks(this);
        page = null;
        visibleCounts.clear();
        if (trackWindowVisibility && visibilityListener != null) {
            visibilityListener.onWindowVisibilityChanged(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
