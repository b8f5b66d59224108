/*
 * Buffers the events of a MediaCodec running in asynchronous mode so that another thread can poll
 * them. Codec callbacks arrive on handlerThread and, under lock, push buffer indexes, buffer
 * infos, formats and errors into queues; the dequeue methods pop them in arrival order. Call
 * attach first, because it starts the thread and creates callbackHandler, which flushAsync needs.
 * A flush is counted at once but applied later on the callback thread. Until every posted flush
 * has run, and after shutdown, both dequeue methods return -1.
 */
package app.ads;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfn;

import java.util.ArrayDeque;

@RequiresApi(23)
public final class AsyncCodecCallback extends MediaCodec.Callback {

    public final HandlerThread handlerThread;

    public final Object lock;

    @GuardedBy("lock")
    public final BufferQueue inputBuffers;

    @GuardedBy("lock")
    public final BufferQueue outputBuffers;

    /**
     * Holds one BufferInfo for each non-negative index in outputBuffers, in the same order, so
     * each dequeued index takes the head entry.
     */
    @GuardedBy("lock")
    public final ArrayDeque outputInfos;

    /**
     * Holds one format for each -2 marker in outputBuffers, in the same order.
     */
    @GuardedBy("lock")
    public final ArrayDeque outputFormats;

    public Handler callbackHandler;

    @GuardedBy("lock")
    @Nullable
    public MediaCodec.CodecException pendingCodecException;

    @GuardedBy("lock")
    @Nullable
    public IllegalStateException pendingException;

    @GuardedBy("lock")
    public long pendingFlushCount;

    /**
     * Holds the last format still queued when a flush ran. It is queued again ahead of the next
     * output buffer, so the consumer sees a format after the flush.
     */
    @GuardedBy("lock")
    @Nullable
    public MediaFormat pendingOutputFormat;

    /**
     * Holds the format last handed to the consumer through a -2 result; it is null until the first
     * one.
     */
    @GuardedBy("lock")
    @Nullable
    public MediaFormat outputFormat;

    /**
     * Set once the callback has been shut down; queued flushes are then ignored.
     */
    @GuardedBy("lock")
    public boolean released;

    public AsyncCodecCallback(HandlerThread handlerThread) {
        lock = new Object();
        this.handlerThread = handlerThread;
        inputBuffers = new BufferQueue();
        outputBuffers = new BufferQueue();
        outputInfos = new ArrayDeque();
        outputFormats = new ArrayDeque();
    }

    /**
     * Rethrows a stored error once and clears it, so the following call goes ahead unless a new
     * error has arrived.
     */
    @GuardedBy("lock")
    private final void throwPendingException() {
        IllegalStateException illegalStateException = pendingException;
        if (illegalStateException != null) {
            pendingException = null;
            throw illegalStateException;
        }
    }

    @GuardedBy("lock")
    private final void throwPendingCodecException() {
        MediaCodec.CodecException codecException = pendingCodecException;
        if (codecException != null) {
            pendingCodecException = null;
            throw codecException;
        }
    }

    /**
     * A -2 in the output index queue marks a format change; the matching format waits in
     * outputFormats.
     */
    @GuardedBy("lock")
    private final void enqueueFormat(MediaFormat mediaFormat) {
        outputBuffers.add(-2);
        outputFormats.add(mediaFormat);
    }

    /**
     * Saves the newest queued format before clearing, so a format the consumer never dequeued is
     * not lost.
     */
    @GuardedBy("lock")
    private final void flushLocked() {
        if (!outputFormats.isEmpty()) {
            pendingOutputFormat = (MediaFormat) outputFormats.getLast();
        }
        inputBuffers.clear();
        outputBuffers.clear();
        outputInfos.clear();
        outputFormats.clear();
    }

    @GuardedBy("lock")
    private final boolean hasPendingOperations() {
        return pendingFlushCount > 0 || released;
    }

    /**
     * Returns the oldest input buffer index, or -1 when none is queued, a flush is pending or the
     * callback is released. A stored error is thrown instead, the IllegalStateException before the
     * codec exception.
     */
    public final int dequeueInputBuffer() {
        synchronized (lock) {
            boolean hasPending = hasPendingOperations();
            int result = -1;
            if (!hasPending) {
                throwPendingException();
                throwPendingCodecException();
                if (!inputBuffers.isEmpty()) {
                    result = inputBuffers.remove();
                }
            }
            return result;
        }
    }

    /**
     * Example: onOutputFormatChanged(F) followed by onOutputBufferAvailable(5, info) leaves [-2,
     * 5] here and [F] in outputFormats. The first call returns -2 and makes F the outputFormat;
     * the second returns 5 and copies info's offset, size, time and flags into the caller's
     * bufferInfo.
     */
    public final int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        synchronized (lock) {
            boolean hasPending = hasPendingOperations();
            int result = -1;
            if (!hasPending) {
                throwPendingException();
                throwPendingCodecException();
                if (!outputBuffers.isEmpty()) {
                    int index = outputBuffers.remove();
                    if (index >= 0) {
                        MediaFormat mediaFormat = outputFormat;
                        zzdy.IReader(mediaFormat);
                        MediaCodec.BufferInfo outputInfo = (MediaCodec.BufferInfo) outputInfos.remove();
                        bufferInfo.set(
                                outputInfo.offset,
                                outputInfo.size,
                                outputInfo.presentationTimeUs,
                                outputInfo.flags);
                        result = index;
                    } else if (index == -2) {
                        outputFormat = (MediaFormat) this.outputFormats.remove();
                        result = index;
                    } else {
                        result = index;
                    }
                }
            }
            return result;
        }
    }

    /**
     * Counts the flush at once and posts the clearing to the callback thread, so it runs after
     * callbacks already queued there. Example: two quick calls raise the count to 2; the first
     * runnable lowers it to 1 and returns, and the second lowers it to 0 and clears the queues. A
     * count below zero stores an IllegalStateException for the next dequeue. After release the
     * runnable does nothing.
     */
    public final void flushAsync() {
        synchronized (lock) {
            pendingFlushCount += 1L;
            Handler handler = callbackHandler;
            int i = zzfn.IReader;
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        if (!released) {
                            pendingFlushCount -= 1L;
                            long pendingFlushCount = AsyncCodecCallback.this.pendingFlushCount;
                            if (pendingFlushCount > 0) {
                                return;
                            } else if (pendingFlushCount < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (lock) {
                                    pendingException = illegalStateException;
                                }
                            } else {
                                flushLocked();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets released before quitting the thread, so dequeues return -1 and any flush runnable that
     * still runs does nothing.
     */
    public final void shutdown() {
        synchronized (lock) {
            released = true;
            handlerThread.quit();
            flushLocked();
        }
    }

    /**
     * z is true only while callbackHandler is still null, which is the first attach, and it is
     * passed to zzdy.reading. The thread is started before its looper is taken for the Handler.
     */
    public final void attach(MediaCodec mediaCodec) {
        boolean z = true;
        if (callbackHandler != null) {
            z = false;
        }
        zzdy.reading(z);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        mediaCodec.setCallback(this, handler);
        callbackHandler = handler;
    }

    @Override
    public final void onInputBufferAvailable(MediaCodec mediaCodec, int i) {
        synchronized (lock) {
            inputBuffers.add(i);
        }
    }

    @Override
    public final void onOutputBufferAvailable(MediaCodec mediaCodec, int i, MediaCodec.BufferInfo bufferInfo) {
        synchronized (lock) {
            MediaFormat mediaFormat = pendingOutputFormat;
            if (mediaFormat != null) {
                // A format saved by a flush is queued ahead of this buffer, so the consumer gets
                // -2 before the index.
                enqueueFormat(mediaFormat);
                pendingOutputFormat = null;
            }
            outputBuffers.add(i);
            outputInfos.add(bufferInfo);
        }
    }

    @Override
    public final void onError(MediaCodec mediaCodec, MediaCodec.CodecException codecException) {
        synchronized (lock) {
            pendingCodecException = codecException;
        }
    }

    @Override
    public final void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        synchronized (lock) {
            enqueueFormat(mediaFormat);
            // A newly reported format replaces the one saved by a flush.
            pendingOutputFormat = null;
        }
    }

    /**
     * Throws IllegalStateException until a -2 result has been dequeued.
     */
    public final MediaFormat getOutputFormat() {
        synchronized (lock) {
            MediaFormat mediaFormat = outputFormat;
            if (mediaFormat != null) {
                return mediaFormat;
            }
            throw new IllegalStateException();
        }
    }
}
