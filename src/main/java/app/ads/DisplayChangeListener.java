/*
 * Watches the default display through DisplayManager and reports it to a zzyr callback. register
 * stores the callback, subscribes to display events, and immediately passes the current default
 * display to zzyx.IReader along with the callback's IReader field. After that, only changes to
 * display 0 repeat the call; added and removed events are ignored. unregister ends the
 * subscription and drops the callback.
 */
package app.ads;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Display;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzyr;
import com.google.android.gms.internal.ads.zzyx;

@RequiresApi(17)
public final class DisplayChangeListener implements DisplayManager.DisplayListener, DisplayWatcher {
    public final DisplayManager displayManager;
    @Nullable
    public zzyr listener;

    @Nullable
    public static DisplayWatcher create(Context context) {
        // create returns null when the display service is unavailable, so callers must handle
        // having no watcher.
        DisplayManager displayManager2 = (DisplayManager) context.getSystemService("display");
        if (displayManager2 != null) {
            return new DisplayChangeListener(displayManager2);
        }
        return null;
    }

    
    public DisplayChangeListener(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    private final Display getDefaultDisplay() {
        // Display id 0 is the default display.
        return this.displayManager.getDisplay(0);
    }

    @Override
    public final void register(zzyr callback) {
        this.listener = callback;
        this.displayManager.registerDisplayListener(this, zzfn.IReader((Handler.Callback) null));
        zzyx.IReader(callback.IReader, getDefaultDisplay());
    }

    @Override
    public final void unregister() {
        this.displayManager.unregisterDisplayListener(this);
        // Clearing the listener turns any change event that arrives late into a no-op.
        this.listener = null;
    }

    @Override
    public final void onDisplayAdded(int i) {
    }

    @Override
    public final void onDisplayRemoved(int i) {
    }

    @Override
    public final void onDisplayChanged(int i) {
        zzyr callback = this.listener;
        // Events for other display ids are ignored, as are events arriving after unregister.
        if (callback != null && i == 0) {
            zzyx.IReader(callback.IReader, getDefaultDisplay());
        }
    }
}
