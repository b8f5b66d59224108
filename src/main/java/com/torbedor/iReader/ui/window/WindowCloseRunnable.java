/*
 * Removes one window from a WindowControl: holding windowLock it looks up the AbsWindow for
 * windowId, detaches it from its parent ViewGroup if it has one, and drops it from the windows
 * map. An id with no entry changes nothing.
 */
package com.torbedor.iReader.ui.window;

import android.view.ViewGroup;

import com.torbedor.iReader.tools.LOG;

class WindowCloseRunnable
    implements Runnable
{

    final WindowControl owner;
    final int windowId;

    @Override
    public void run()
    {
        try
        {
            // windowLock is static, so one lock covers every WindowControl instance.
            WindowControl.windowLock.lock();
            AbsWindow absWindow = (AbsWindow)owner.windows.get(windowId);
            if(absWindow != null)
            {
                LOG.I("LOG", "----------tryCloseWindowControl------------");
                ViewGroup viewGroup = (ViewGroup)absWindow.getParent();
                // A window that was never attached has no parent and is only removed from the map.
                if(viewGroup != null)
                    viewGroup.removeView(absWindow);
                owner.windows.remove(Integer.valueOf(windowId));
            }
        }
        catch(Exception exception)
        {
            // closing is best effort, failures are ignored
        }
        finally
        {
            WindowControl.windowLock.unlock();
        }
    }

    WindowCloseRunnable(WindowControl control, int windowid)
    {
        owner = control;
        windowId = windowid;
    }
}
