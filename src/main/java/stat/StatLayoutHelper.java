/*
 * Overlays a StatLayout over an activity's whole window, but only when StatConfig reports it
 * enabled for that activity.
 */
package stat;

import statconfig.StatConfig;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.wh.stat.layout.StatLayout;

public class StatLayoutHelper {

    public static void addStatLayout(Activity activity) {
        if (StatConfig.getInstance().isEnabled(activity)) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null && decorView instanceof ViewGroup) {
                StatLayout layout = new StatLayout(activity);
                ((ViewGroup) decorView).addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
