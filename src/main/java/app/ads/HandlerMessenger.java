/*
 * Adapts an Android Handler to the zzei interface, passing posts, sends, removals and queries
 * straight to the handler, and wrapping obtained android.os.Message objects in HandlerMessage
 * instances. Those wrappers come from a shared static pool of at most 50 entries, locked on the
 * list itself: obtain takes the last pooled wrapper or makes a new one, and recycle puts one back
 * only while there is room. A wrapper is filled by init with a Message and this messenger, then
 * sent through IReader(zzeh), which casts it back and calls sendTo.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzeh;
import com.google.android.gms.internal.ads.zzei;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link zzei} that wraps a {@link Handler}.
 */
public final class HandlerMessenger implements zzei
{

    /**
     * The {@link Handler} that messages are dispatched to.
     */
    public final Handler handler;

    /**
     * Holds messages for recycling.
     */
    @GuardedBy("messagePool")
    public static final List messagePool = new ArrayList<>(50);

    /**
     * Removes all pending callbacks and messages from the handler.
     */
    @Override
    public final void IReader(@Nullable Object token)
    {
        // The token argument is ignored; passing null to removeCallbacksAndMessages clears every
        // callback and message queued on this handler, including ones queued by other code.
        handler.removeCallbacksAndMessages (null);
    }

    @Override
    public final void zzf (int what)
    {
        handler.removeMessages (what);
    }

    @Override
    public final boolean IReader(Runnable r)
    {
        return handler.post(r);
    }

    @Override
    public final boolean reading(int what)
    {
        return handler.sendEmptyMessage(what);
    }

    @Override
    public final boolean IReader(int what, long when)
    {
        // when is an absolute uptime in milliseconds, as sendEmptyMessageAtTime expects.
        return handler.sendEmptyMessageAtTime(what, when);
    }

    @Override
    public final boolean IReader(int what)
    {
        return handler.hasMessages(what);
    }

    @Override
    public final Looper zza()
    {
        return handler.getLooper();
    }

    @Override
    public final zzeh zzb (int what)
    {
        HandlerMessage message = obtain();
        message.init(handler.obtainMessage(what), this);
        return message;
    }

    @Override
    public final zzeh IReader(int what, @Nullable Object obj)
    {
        HandlerMessage message = obtain();
        message.init(handler.obtainMessage(what, obj), this);
        return message;
    }

    @Override
    public final zzeh IReader(int what, int arg1, int arg2)
    {
        HandlerMessage message = obtain();
        message.init(handler.obtainMessage(what, arg1, arg2), this);
        return message;
    }

    @Override
    public final boolean IReader(zzeh message)
    {
        // Only HandlerMessage instances can be sent; any other zzeh implementation fails the cast
        // with ClassCastException.
        return (((HandlerMessage) message).sendTo(handler));
    }

    public static void recycle(HandlerMessage message)
    {
        synchronized (messagePool)
        {
        	// Once the pool holds 50 wrappers, further ones are dropped for garbage collection
        	// instead of growing the pool.
        	if (messagePool.size() < 50)
                messagePool.add(message);

            return;
        }
    }

    public static HandlerMessage obtain()
    {
        synchronized (messagePool)
        {
            if (messagePool.isEmpty())
                return new HandlerMessage(null);
            // Taking from the end of the ArrayList avoids shifting the remaining elements.
            return (HandlerMessage) messagePool.remove(messagePool.size() - 1);
        }
    }

    public HandlerMessenger(Handler handler)
    {
        this.handler = handler;
    }

}
