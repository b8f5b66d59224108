/*
 * Loads comic page bitmaps through two background threads and reports each result by sending
 * message codes through APP. Callers pass chapter headers to createEntry, which answers from the
 * image cache or queues a CacheEntry in a priority queue. The PageWorker thread takes each entry
 * and takes one of three paths: the cached bitmap, the local cartcore chapter file, or a download.
 * A downloaded file is passed to the DownloadThread, which decodes it. The static gate and
 * fetchResult objects are shared by all instances and used as locks and wait points, so stop()
 * must notify them to release blocked threads.
 */
package aa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;

import com.google.webp.libwebpJNI;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ChapterDecryptor;
import com.torbedor.iReader.core.drm.DrmRequestHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

import ba.CacheEntry;
import ba.PageLoadResult;
import util.BitmapUtil;
import util.StringUtil;
import imagecache.ImageCache;

public class CartoonPageLoader {

    /**
     * Takes entries from pageQueue one at a time in queue priority order and resolves each to a
     * bitmap or a message; it runs until stop() sets stopped.
     */
    public class PageWorker extends Thread {
        /**
         * Attempts made by decodeWithCartcore for the current entry; it is reset to zero for each
         * entry taken from the queue.
         */
        public int retryCount;
        /**
         * Attempts made by decodeOnline for the current page; DownloadThread resets it before each
         * decode.
         */
        private int onlineRetryCount;

        public PageWorker() {
            super("---Cartoon PageWork Thread");
        }

        @Override
        public void run() {
            CacheEntry entry = null;
            while (true) {
                try {
                    try {
                        // stopped is checked before blocking so that a worker started after stop()
                        // does not wait on an empty queue.
                        if (stopped) {
                            break;
                        }
                        // take() blocks until an entry arrives; stop() queues a placeholder entry
                        // to wake it.
                        entry = pageQueue.take();
                        // An entry with bookId 0 and chapterIndex 0 is the wake-up placeholder
                        // from stop(); it is skipped and never decoded.
                        if (entry.bookId == 0 && entry.chapterIndex == 0) {
                            if (stopped) {
                                break;
                            }
                            continue;
                        }
                        // The shared gate is reset for each entry so that the result of the
                        // previous page cannot carry over to this one.
                        gate.reset();
                        retryCount = 0;
                        String key = entry.cacheKey;
                        // A cached bitmap is delivered at once, so no file or network work is done
                        // for pages already decoded.
                        Bitmap bitmap = imageCache.get(key);
                        if (BitmapUtil.isNullBitmap(bitmap)) {
                            bitmap = imageCache.get(key);
                        }
                        if (!BitmapUtil.isNullBitmap(bitmap)) {
                            LOG.I("LOG", "onPageFinish Cache:" + key);
                            deliverBitmap(entry, bitmap);
                            continue;
                        }
                        // If a cartcore chapter file exists for this book and chapter, the page is
                        // decoded from it and the download path is skipped.
                        String cachePath = PATH.getEpubPath(String.valueOf(entry.bookId), String.valueOf(entry.chapterIndex));
                        if (FILE.isExist(cachePath)) {
                            decodeWithCartcore(entry);
                            continue;
                        }
                        // When the resolved page file is missing, the network gate must allow
                        // downloading; otherwise the page is dropped and, for special types,
                        // message 910016 is sent.
                        if (!FILE.isExist(entry.resolveFile())) {
                            waitIfNeeded();
                            if (!isGateOpen()) {
                                if (BookOpener.isSpecialType(entry.priority)) {
                                    APP.sendMessage(910016,
                                            new PageLoadResult(String.valueOf(entry.bookId), entry.chapterIndex, entry.type));
                                }
                                continue;
                            }
                            if (stopped) {
                                break;
                            }

                            // The gate is reset again after waitIfNeeded has changed it, then
                            // handed to the entry so that the download can mark it done.
                            gate.reset();
                            entry.setCompletion(gate);
                            entry.download();
                        } else {
                            // A file that already exists counts as a finished download, so the
                            // wait below returns at once.
                            gate.complete();
                        }

                        // Waits under the gate's lock until the download marks it done; stop()
                        // also calls notifyAll on the gate to end this wait.
                        synchronized (gate) {
                            if (!gate.done) {
                                gate.wait();
                            }
                        }
                        if (stopped) {
                            break;
                        }
                        // gate.success holds the download outcome; a failure is reported through
                        // deliverError and the page is not decoded.
                        if (!gate.success) {
                            deliverError(entry);
                            continue;
                        }

                        // Decoding is handed to DownloadThread, and message 910015 is sent at once
                        // with no bitmap; the decoded bitmap comes in a later 910015 from
                        // decodeOnline.
                        downloadThread.enqueue(new DownloadThread.DownloadTask(entry));
                        notifyEvent(entry, new PageLoadResult(String.valueOf(entry.bookId), entry.chapterIndex, entry.type));
                    } catch (InterruptedException e) {
                        if (stopped) {
                            break;
                        }
                    }
                } finally {
                    // Runs on every pass, including continue, so an entry leaves pendingPages
                    // whether it succeeded or not.
                    if (entry != null) {
                        removePending(entry.cacheKey);
                    }
                }
            }
        }

        /**
         * Sends message 910015 only for entries whose priority BookOpener.isSpecialType accepts;
         * it sends nothing for the others.
         */
        private void notifyEvent(CacheEntry entry, PageLoadResult event) {
            if (!BookOpener.isSpecialType(entry.priority)) {
                return;
            }
            APP.sendMessage(910015, event);
        }

        /**
         * Decodes a page from the local chapter file through a cartcore instance that
         * BookSession.CartCache keeps per chapter path. A new instance is given the chapter's DRM
         * file path as its token. If the token is not yet valid, openBook's code selects a
         * ChapterDecryptor action, and the resulting status decides whether to retry, report or go
         * on decoding.
         */
        private void decodeWithCartcore(CacheEntry entry) {
            String key = BookSession.CartCache.getCartPath(String.valueOf(entry.bookId), entry.chapterIndex, false);
            cartcore core = BookSession.CartCache.getCart(key);
            if (core == null) {
                core = new cartcore(PATH.getEpubPath(String.valueOf(entry.bookId), String.valueOf(entry.chapterIndex)));
                BookSession.CartCache.putCart(key, core);
                String token = DrmRequestHelper.getChapterDrmFilePath(entry.bookId, entry.chapterIndex);
                core.setToken(token);
            }
            byte[] data = null;
            PageLoadResult event = new PageLoadResult(String.valueOf(entry.bookId), entry.chapterIndex, entry.type);
            // This bounds recursion to two attempts. On the first call retryCount goes from 0 to
            // 1. The retry after status 2 or 3 raises it to 2. A third call would find it above 1
            // and send 910016 instead.
            if (retryCount > 1) {
                if (BookOpener.isSpecialType(entry.priority)) {
                    APP.sendMessage(910016, event);
                }
                return;
            }
            retryCount++;
            // Token checks run only until a status 1 result calls setTokenStatus(true); later
            // pages of the same cached chapter skip straight to decoding.
            if (!core.isTokenStatus()) {
                int result = core.openBook();
                ChapterDecryptor.DecryptResult fetchResult = new ChapterDecryptor.DecryptResult();
                // Codes 405 and 407 run the DRM download and 406 runs the DRM check, and each
                // fills fetchResult. Code 408 sets status 5 and 0 sets status 1. Any other code
                // leaves the status as the new DecryptResult holds it.
                switch (result) {
                    case 405:
                    case 407:
                        new ChapterDecryptor(String.valueOf(entry.bookId), entry.chapterIndex, fetchResult).runDrmDownload();
                        break;
                    case 406:
                        new ChapterDecryptor(String.valueOf(entry.bookId), entry.chapterIndex, fetchResult).runDrmCheck();
                        break;
                    case 408:
                        fetchResult.status = 5;
                        break;
                    case 0:
                        fetchResult.status = 1;
                        break;
                }
                event.status = fetchResult.errorCode;
                event.url = fetchResult.errorMessage;
                // Statuses 2 and 3 reload the token and retry, 1 marks the token valid, and 4 and
                // 5 send 910016. For 4 and 5 the decode below is skipped, since isTokenStatus
                // stays false.
                switch (fetchResult.status) {
                    case 2:
                    case 3:
                        core.setToken(DrmRequestHelper.getChapterDrmFilePath(entry.bookId, entry.chapterIndex));
                        decodeWithCartcore(entry);
                        return;
                    case 5:
                        if (BookOpener.isSpecialType(entry.priority)) {
                            APP.sendMessage(910016, event);
                        }
                        break;
                    case 1:
                        core.setTokenStatus(true);
                        break;
                    case 4:
                        if (BookOpener.isSpecialType(entry.priority)) {
                            APP.sendMessage(910016, event);
                        }
                        break;
                }
            }
            if (core.isTokenStatus()) {

                // entry.order sets the read buffer size; zero falls back to 512 * 1000 = 512000
                // bytes.
                int len = entry.order;
                if (len == 0) {
                    len = 512 * 1000;
                }
                data = new byte[len];
                Bitmap bitmap = null;
                // Locks on the cartcore class so that only one thread reads image data through any
                // cartcore instance at a time.
                synchronized (cartcore.class) {
                    if (entry.header.book.isFinished()) {
                        int readLen = core.getImageData(entry.header.startPage, len, data);
                        // 分块解码
                        bitmap = decodeRegion(entry, data, 0, readLen, entry.cacheKey);
                    } else {
                        int readLen = core.getImageData(entry.type, len, data);
                        bitmap = decodeImage(data, 0, readLen, entry.cacheKey);
                    }
                }
                // cacheBitmap ignores a null bitmap, so a failed decode leaves nothing in the
                // cache and the event carries a null icon.
                cacheBitmap(entry.cacheKey, bitmap);
                if (BookOpener.isSpecialType(entry.priority)) {
                    event.icon = bitmap;
                    notifyEvent(entry, event);
                }
            }
        }

        /**
         * Decodes downloaded page bytes through the online cartcore cached for this chapter. It
         * resets the token to the chapter's DRM file path, then maps decodeOnlinePage's code to a
         * status in the shared fetchResult. Only status 1 produces a bitmap, which is cached and
         * sent as 910015.
         */
        private void decodeOnline(CacheEntry entry, byte[] data) {
            LOG.I("LOG", "onPageFinish:" + entry.type + " FeeType:" + entry.priority);
            PageLoadResult event = new PageLoadResult(String.valueOf(entry.bookId), entry.chapterIndex, entry.type);
            // This has the same two-attempt bound as decodeWithCartcore: the counter rises to 1,
            // then to 2 on the retry, and a third call sends 910016.
            if (onlineRetryCount > 1) {
                if (BookOpener.isSpecialType(entry.priority)) {
                    APP.sendMessage(910016, event);
                }
                return;
            }
            onlineRetryCount++;
            cartcore core = BookSession.CartCache.getCart(BookSession.CartCache.getCartPath(String.valueOf(entry.bookId), entry.chapterIndex, true));
            if (core == null) {
                core = new cartcore(PATH.getEpubPath(String.valueOf(entry.bookId), String.valueOf(entry.chapterIndex)));
                BookSession.CartCache.putCart(BookSession.CartCache.getCartPath(String.valueOf(entry.bookId), entry.chapterIndex, true), core);
            }
            String token = DrmRequestHelper.getChapterDrmFilePath(entry.bookId, entry.chapterIndex);
            core.setToken(token);
            try {
                String key = entry.cacheKey;
                int estimate = core.decodeOnlinePage(entry.bookId, entry.chapterIndex, data);
                // fetchResult is static and shared, so it is reset here before this call fills it.
                fetchResult.reset();
                switch (estimate) {
                    case 405:
                    case 407:
                        new ChapterDecryptor(String.valueOf(entry.bookId), entry.chapterIndex, fetchResult).runDrmDownload();
                        break;
                    case 406:
                        new ChapterDecryptor(String.valueOf(entry.bookId), entry.chapterIndex, fetchResult).runDrmCheck();
                        break;
                    case 408:
                        fetchResult.status = 5;
                        break;
                    case 0:
                        fetchResult.status = 1;
                        break;
                }
                event.status = fetchResult.errorCode;
                event.url = fetchResult.errorMessage;
                switch (fetchResult.status) {
                    case 2:
                    case 3:
                        // The token is re-set to the value read before this attempt, not fetched
                        // again, before the recursive retry; that retry is bounded by onlineRetryCount.
                        core.setToken(token);
                        decodeOnline(entry, data);
                        break;
                    case 5:
                        if (BookOpener.isSpecialType(entry.priority)) {
                            APP.sendMessage(910016, event);
                        }
                        break;
                    case 1:
                        core.setTokenStatus(true);
                        Bitmap bitmap = null;
                        // A header whose book reports finished is cut to a region; any other page
                        // is decoded whole.
                        if (entry.header.book.isFinished()) {
                            bitmap = decodeRegion(entry, data, 0, data.length, entry.cacheKey);
                        } else {
                            bitmap = decodeImage(data, 0, data.length, entry.cacheKey);
                        }
                        cacheBitmap(entry.cacheKey, bitmap);
                        event.icon = bitmap;
                        notifyEvent(entry, event);
                        break;
                    case 4:
                        if (BookOpener.isSpecialType(entry.priority)) {
                            APP.sendMessage(910016, event);
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception from the native decode or from the decryptor is reported with
                // 910016 rather than ending the DownloadThread loop.
                if (BookOpener.isSpecialType(entry.priority)) {
                    APP.sendMessage(910016, event);
                }
                e.printStackTrace();
            }
        }

        /**
         * Sends a cache hit as 910015 with the bitmap attached, and only for special priority
         * types.
         */
        private void deliverBitmap(CacheEntry entry, Bitmap bitmap) {
            if (!BookOpener.isSpecialType(entry.priority)) {
                return;
            }
            PageLoadResult event = new PageLoadResult(String.valueOf(entry.bookId), entry.chapterIndex, entry.type);
            event.icon = bitmap;
            APP.sendMessage(910015,
                    event);
        }

        /**
         * Sends 910016 with no bitmap for special priority types; it sends nothing for the others.
         */
        private void deliverError(CacheEntry entry) {
            if (BookOpener.isSpecialType(entry.priority)) {
                APP.sendMessage(910016,
                        new PageLoadResult(String.valueOf(entry.bookId), entry.chapterIndex, entry.type));
            }
        }
    }

    /**
     * Decodes the pages whose files the worker has downloaded, in the order they were queued, so
     * the worker can go on to the next page while one is decoded.
     */
    public class DownloadThread extends Thread {
        /**
         * This is an unbounded FIFO queue, so tasks are decoded in the order the worker enqueued
         * them.
         */
        public final LinkedBlockingQueue<DownloadTask> tasks = new LinkedBlockingQueue<>();
        /**
         * This flag is set only through stopThread and is separate from the loader's own stopped
         * flag.
         */
        public boolean stopped;

        public DownloadThread() {
            super("---Cartoon Download Thread");
        }

        public void enqueue(DownloadTask task) {
            tasks.add(task);
        }

        public void stopThread() {
            stopped = true;
            interrupt();
        }

        @Override
        public void run() {
            // Each take blocks until a task arrives. loadBytes runs on this thread, so reading a
            // file does not hold up the worker.
            while (!stopped) {
                try {
                    CacheEntry entry = tasks.take().entry;
                    byte[] data = entry.loadBytes();
                    // A file that can't be read is reported like a failed download.
                    if (data == null) {
                        worker.deliverError(entry);
                    } else {
                        // The worker's onlineRetryCount is reset here on this thread before each
                        // page, which starts a fresh two-attempt budget.
                        worker.onlineRetryCount = 0;
                        worker.decodeOnline(entry, data);
                    }
                } catch (InterruptedException e) {
                    // stopThread interrupts the wait; the loop then sees stopped.
                }
            }
        }

        public static class DownloadTask {
            public final CacheEntry entry;

            public DownloadTask(CacheEntry entry) {
                this.entry = entry;
            }
        }
    }

    /**
     * Reads the shared gate's success flag, which waitIfNeeded, setGate and the download
     * completion all write.
     */
    public static boolean isGateOpen() {
        return gate.success;
    }

    /**
     * STATE_IDLE means the next gated download asks the user; STATE_PAUSED lets downloads through
     * without asking; STATE_RESUMED blocks them without asking.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 1;
    public static final int STATE_RESUMED = 2;

    /**
     * The one completion object shared by every loader and worker. It serves as a lock, a wait
     * point and a result flag for network permission and downloads.
     */
    public static final CacheEntry.Completion gate = new CacheEntry.Completion();
    /**
     * Shared decrypt result filled by decodeOnline and reset and notified by stop().
     */
    public static final ChapterDecryptor.DecryptResult fetchResult = new ChapterDecryptor.DecryptResult();

    public static ChapterDecryptor.DecryptResult getFetchResult() {
        return fetchResult;
    }

    public static CacheEntry.Completion getGate() {
        return gate;
    }

    /**
     * Both threads are started here; createEntry can queue work as soon as the constructor
     * returns.
     */
    public CartoonPageLoader() {
        downloadThread = new DownloadThread();
        downloadThread.start();
        pageQueue = new PriorityBlockingQueue<>();
        pendingPages = new LinkedHashMap<>();
        worker = new PageWorker();
        worker.start();
    }

    /**
     * Drops queued and pending pages but leaves both threads running, unlike stop().
     */
    public void close() {
        synchronized (pendingPages) {
            pendingPages.clear();
            pageQueue.clear();
        }
    }

    /**
     * Shuts down by setting stopped, then waking every blocked point: the queue take, the gate
     * wait and the fetchResult wait. Any exception during shutdown is swallowed.
     */
    public void stop() {
        stopped = true;
        try {
            // The placeholder has bookId 0 and chapterIndex 0, which the worker treats as a
            // wake-up, and an empty key, so it is never decoded.
            CacheEntry e = new CacheEntry("", "", 0, 0, 0, 0, "");
            handleEntry(e);
            // notifyAll releases both the worker's download wait and a waitIfNeeded prompt wait;
            // each then checks stopped.
            synchronized (gate) {
                gate.reset();
                gate.notifyAll();
            }
            synchronized (fetchResult) {
                fetchResult.reset();
                fetchResult.notifyAll();
            }
            synchronized (pendingPages) {
                pendingPages.clear();
            }
            // The DownloadThread is stopped last, by its own flag and an interrupt to break its
            // take().
            if (downloadThread != null) {
                downloadThread.stopThread();
            }
        } catch (Exception e) {

        }
    }


    /**
     * The worker consumes this queue; CacheEntry's ordering sets which page is taken first.
     */
    public final PriorityBlockingQueue<CacheEntry> pageQueue;
    /**
     * Maps cache keys to entries; handleEntry reads it without a lock, while the other methods
     * lock it.
     */
    public final LinkedHashMap<String, CacheEntry> pendingPages;
    public boolean stopped;
    /**
     * This is the remembered answer for network permission and is read by waitIfNeeded.
     */
    public int state = STATE_IDLE;

    public final PageWorker worker;
    public DownloadThread downloadThread;

    public final ImageCache imageCache = VolleyLoader.getInstance().getCache().getImageCache();

    /**
     * Records the user's network choice and wakes the thread waiting in waitIfNeeded. Allowing
     * sets STATE_PAUSED, so later pages pass without asking; refusing sets STATE_RESUMED, so later
     * pages are refused until restoreState or resetState.
     */
    public final void setGate(boolean open) {
        synchronized (gate) {
            gate.success = open;
            if (open) {
                state = STATE_PAUSED;
            } else {
                state = STATE_RESUMED;
            }
            gate.notify();
        }
    }

    /**
     * Clears a refusal only: STATE_RESUMED returns to STATE_IDLE so that the next gated download
     * asks again, while STATE_PAUSED is kept.
     */
    public final void restoreState() {
        if (state == STATE_RESUMED) {
            state = STATE_IDLE;
        }
    }

    /**
     * Decides whether a download may go ahead by setting the gate from Device.getNetType and the
     * remembered state. The worker then reads gate.success through isGateOpen. The whole decision
     * runs under the gate's lock, which wait() releases while the user is asked.
     */
    public final void waitIfNeeded() {
        synchronized (gate) {
            int currState = Device.getNetType();
            switch (currState) {
                // Net type -1 closes the gate and net type 3 opens it; neither one looks at state
                // or asks the user.
                case -1:
                    gate.reset();
                    break;
                case 3:
                    gate.complete();
                    break;
                default:
                    // In STATE_IDLE with the alert enabled, message 910025 is posted after 1000 ms
                    // and the thread waits until setGate or stop() notifies the gate.
                    if (state == STATE_PAUSED) {
                        gate.complete();
                    } else if (state == STATE_RESUMED) {
                        gate.reset();
                    } else if (state == STATE_IDLE) {
                        if (CartoonHelper.isNetAlertEnable()) {
                            gate.success = false;
                            try {
                                Handler handler = APP.getCurrHandler();
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(910025, 1000L);
                                    gate.wait();
                                } else {
                                    // With no current handler nobody can answer, so the gate is
                                    // closed instead of waiting forever.
                                    gate.reset();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            gate.complete();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Unlike restoreState, this returns both STATE_PAUSED and STATE_RESUMED to STATE_IDLE.
     */
    public final void resetState() {
        state = STATE_IDLE;
    }

    /**
     * Builds a page entry from a chapter header and submits it at once through handleEntry.
     * Integer.parseInt throws NumberFormatException if bookId is not a decimal integer.
     */
    public CacheEntry createEntry(CartoonBookInfo.CartoonChapter header, String bookId, int bookType) {
        int chapterIndex = header.book.bookId;
        int pageIndex = header.chapterId;
        String cacheKey = BookOpener.pageCacheKey(bookId, chapterIndex, pageIndex);
        String url = header.chapterPath;
        CacheEntry entry = new CacheEntry(url, bookId, Integer.parseInt(bookId), chapterIndex, pageIndex, bookType, cacheKey);
        entry.header = header;
        handleEntry(entry);
        return entry;
    }

    /**
     * Routes a new entry three ways: a cached bitmap is sent at once, an entry already pending
     * only updates its priority, and otherwise the entry is queued.
     */
    private void handleEntry(CacheEntry entry) {
        if (entry == null) {
            return;
        }
        String key = entry.cacheKey;
        Bitmap bitmap = imageCache.get(key);
        if (BitmapUtil.isNullBitmap(bitmap)) {
            bitmap = imageCache.get(key);
        }

        if (!BitmapUtil.isNullBitmap(bitmap)) {
            if (!BookOpener.isSpecialType(entry.priority)) {
                return;
            }
            PageLoadResult event = new PageLoadResult(String.valueOf(entry.bookId), entry.chapterIndex, entry.type);
            event.icon = bitmap;
            APP.sendMessage(910015,
                    event);
            return;
        }

        // For a duplicate key only the pending entry's priority changes, and only when the new
        // priority is a special type; the duplicate itself is discarded.
        if (pendingPages.containsKey(key)) {
            CacheEntry old = pendingPages.get(key);
            if (old != null) {
                if (old.priority != entry.priority) {
                    if (BookOpener.isSpecialType(entry.priority)) {
                        old.setPriority(entry.priority);
                        old.touch();
                    }
                }
            }
        } else {
            pageQueue.add(entry);
        }
    }

    /**
     * Puts the bitmap into the image cache under a lock on the cache. A null bitmap or empty key
     * is ignored, so failed decodes leave no entry behind.
     */
    private void cacheBitmap(String key, Bitmap bitmap) {
        synchronized (imageCache) {
            if (BitmapUtil.isNullBitmap(bitmap) || StringUtil.isNullString(key)) {
                return;
            }
            imageCache.put(key, bitmap);
        }
    }

    private void addPending(CacheEntry entry) {
        String key = entry == null ? "" : entry.cacheKey;
        synchronized (pendingPages) {
            if (!pendingPages.containsKey(key)) {
                pendingPages.put(key, entry);
            }
        }
    }

    /**
     * Locks pendingPages because the worker thread calls this while other threads submit entries.
     */
    private void removePending(String key) {
        synchronized (pendingPages) {
            pendingPages.remove(key);
        }
    }

    /**
     * 按区域解码
     */
    private Bitmap decodeRegion(CacheEntry entry, byte[] data, int offset, int size, String filename) {
        Bitmap bitmap = null;
        BitmapRegionDecoder decoder = null;
        try {
            decoder = BitmapRegionDecoder.newInstance(data, 0, size, false);
            // The header's endPage, chapterIndex and sortOrder give the top, right and bottom of
            // the region, and the left edge is 0.
            Rect rect = new Rect(0, entry.header.endPage, entry.header.chapterIndex, entry.header.sortOrder);
            bitmap = decoder.decodeRegion(rect, null);
        } catch (OutOfMemoryError e) {
            // OOM 情况下，提示内存不足
            final Activity activity = APP.getCurrActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    APP.showToast(R.string.low_memory_tip);
                    activity.finish();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The decoder is recycled in every case, including after an OutOfMemoryError, and the
            // bitmap, or null, is returned.
            if (decoder != null && !decoder.isRecycled()) {
                decoder.recycle();
            }
        }
        return bitmap;
    }

    /**
     * Returns null for zero length. WebP data goes through libwebpJNI into an RGB_565 bitmap and
     * other data through BitmapFactory. An out-of-memory error shows a toast and finishes the
     * current activity, and other failures return null.
     */
    private Bitmap decodeImage(byte[] data, int start, int length, String filename) {
        if (length == 0) {
            return null;
        }
        boolean isWebp = false;
        Bitmap bitmap = null;
        try {
            isWebp = isWebp(data);
            if (isWebp) {
                int w[] = {0};
                int h[] = {0};
                // webPGetInfo fills w[0] and h[0] with the image size, which sizes the target
                // bitmap.
                libwebpJNI.webPGetInfo(data, length, w, h);
                bitmap = Bitmap.createBitmap(w[0], h[0], Bitmap.Config.RGB_565);
                // If the RGB_565 fast path fails, the half-filled bitmap is recycled and RGBA
                // decoding is tried; if that returns nothing, null is returned.
                if (!libwebpJNI.webPDecodeRGB565ToBitmap(data, length, w, h, bitmap)) {
                    if (!BitmapUtil.isNullBitmap(bitmap)) {
                        bitmap.recycle();
                    }
                    bitmap = null;
                    int[] temp = libwebpJNI.webPDecodeRGBA(data, length, w, h);
                    if (temp != null && temp.length > 0) {
                        bitmap = Bitmap.createBitmap(temp, w[0], h[0], Bitmap.Config.RGB_565);
                    }
                }
            } else {
                // Only this branch uses start; the WebP branch reads from index 0 for length
                // bytes.
                bitmap = BitmapFactory.decodeByteArray(data, start, length, BookOpener.getDecodeOptions());
            }

        } catch (OutOfMemoryError e) {
            // OOM 情况下，提示内存不足
            final Activity activity = APP.getCurrActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    APP.showToast(R.string.low_memory_tip);
                    activity.finish();
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    // 判断 RIFF....WEBP 文件头
    private boolean isWebp(byte[] data) {
        // Inputs of 12 bytes or fewer, or null, are treated as non-WebP, so they go to
        // BitmapFactory.
        if (data == null || data.length <= 12)
            return false;
        // Checks for "RIFF" at bytes 0 to 3 and "WEBP" at bytes 8 to 11; the four size bytes
        // between them are not read.
        if (data[0] == 'R' && data[1] == 'I'
                && data[2] == 'F' && data[3] == 'F'
                && data[8] == 'W' && data[9] == 'E'
                && data[10] == 'B' && data[11] == 'P') {
            return true;
        }
        return false;
    }
}
