/*
 * Runnable that, when run, looks up an object through zzcbg.IReader(target) and calls
 * IReader(firstArg, secondArg) on it, doing nothing if the lookup gives null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbg;

public final class DeferredCallTask implements Runnable
{
    public final int                         secondArg;
    public final int                         firstArg;
    public final zzcbg                  target;

    public DeferredCallTask(final zzcbg target, final int arg1, final int arg2)
    {
        this.target = target;
        this.firstArg = arg1;
        this.secondArg = arg2;
    }

    @Override
    public final void run()
    {
        // The lookup happens at run time, not at construction.
        if (zzcbg.IReader(this.target) != null)
        {
            zzcbg.IReader(this.target).IReader(this.firstArg, this.secondArg);
        }
    }
}
