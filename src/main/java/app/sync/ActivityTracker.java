/*
 * Keeps a list of activities in the order they were tracked and, on request, asks each one that is
 * a FragmentActivityBase to hide its progress dialog on that activity's UI thread; clear empties
 * the list.
 */
package app.sync;

import android.app.Activity;

import com.torbedor.iReader.app.ui.FragmentActivityBase;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker
{
    public final List<Activity> activities = new ArrayList<>();

    public void track(Activity activity)
    {
        activities.add(activity);
    }

    public void hideProgressDialogs()
    {
        for (Activity a : activities)
        {
            if (a instanceof FragmentActivityBase)
            {
                FragmentActivityBase af = (FragmentActivityBase) a;
                af.runOnUiThread(() -> af.hideProgressDialog());
            }
        }
    }

    public void clear()
    {
        activities.clear();
    }

}
