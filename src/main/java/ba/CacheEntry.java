/*
 * Describes one cached cartoon page file and downloads it. download writes to a temporary file
 * beside buildPath and checks its size against the content length reported during the transfer. It
 * then moves the file to resolveFile and reports the outcome through the shared Completion object,
 * whose monitor is notified. isWebp and loadBytes later read the same resolved file, and compareTo
 * orders entries by priority class and recency. setCompletion must be called before download,
 * because every outcome synchronizes on completion.
 */
package ba;

import com.torbedor.net.HttpChannel;

import aa.BookOpener;
import com.torbedor.iReader.cartoon.CartoonBookInfo;

import android.app.Activity;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.net.HttpEventListener;
import com.torbedor.read.R;

import com.torbedor.net.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.http.FileDownloader;

public class CacheEntry implements Comparable<CacheEntry> {
    public CartoonBookInfo.CartoonChapter header;
    public String cacheKey;
    public final Object lock = new Object();
    public String url;
    public int bookId;
    public int chapterIndex;
    public int type;
    /**
     * Reused by download to hold the expected byte count reported by the loader, which the
     * finished temp file must match.
     */
    public int order;
    public Completion completion;
    public int priority;
    public String path;
    public long timestamp;
    public static final int NONE = 0x0;

    /**
     * Sets both flags under the completion monitor and wakes one thread waiting on it; a null
     * completion makes the synchronized block throw NullPointerException.
     */
    private void completeEntry(boolean success) {
        synchronized (completion) {
            completion.done = true;
            completion.success = success;
            completion.notify();
        }
    }

    public CacheEntry(String url, String path, int bookId, int chapterIndex, int type, int priority, String cacheKey) {
        this.path = path;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.type = type;
        this.priority = priority;
        this.url = url;
        this.cacheKey = cacheKey;
        // Stamps creation time so a new entry sorts ahead of older ones.
        touch();
    }

    @Override
    public int compareTo(CacheEntry other) {
        // Special-type priorities order first, then newer timestamps.
        boolean otherSpecial = BookOpener.isSpecialType(other.priority);
        // An entry whose priority counts as special sorts before a non-special one; otherwise, or
        // when the priorities are equal, the newer timestamp sorts first. Example: timestamps 200
        // and 100 give -1 for the 200 entry, placing it first.
        if (other.priority != priority && otherSpecial != BookOpener.isSpecialType(priority)) {
            return otherSpecial ? 1 : -1;
        }
        return (other.timestamp > this.timestamp) ? 1 : (other.timestamp < this.timestamp) ? -1 : 0;
    }

    public void touch() {
        timestamp = System.currentTimeMillis();
    }

    public String buildPath() {
        return PATH.getCartoonPgPath(path, String.valueOf(bookId), String.valueOf(chapterIndex));
    }

    public String buildAltPath() {
        // Keyed by the header's start page instead of the chapter index; header must be set.
        return PATH.getCartoonPgPath(path, String.valueOf(bookId), String.valueOf(header.startPage));
    }

    public String resolveFile() {
        // Finished books use the start-page path and others the chapter-index path, so the
        // download target and every reader of the file depend on header.book at call time.
        return header.book.isFinished() ? buildAltPath() : buildPath();
    }

    public void download() {
        // The temp name always derives from buildPath, even when the final file goes to the
        // alternate path.
        final String tempPath = buildPath() + ".tmp";
        if (TextUtils.isEmpty(url)) {
            completeEntry(false);
            return;
        }

        FileDownloader loader = new FileDownloader();
        loader.setListener(new HttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int eventType, Object message) {
                switch (eventType) {
                    case 10:
                        // expected size, checked against the finished file
                        order = loader.getContentLength();
                        break;
                    case 0:
                        completeEntry(false);
                        break;
                    case 7:
                        // A size mismatch, such as a truncated transfer, discards the temp file
                        // and reports failure instead of moving a partial page into place.
                        if (order != FILE.getSize(tempPath)) {
                            FILE.delete(tempPath);
                            completeEntry(false);
                            return;
                        }
                        if (FILE.isExist(tempPath)) {
                            FILE.rename(tempPath, resolveFile());
                        }
                        completeEntry(true);
                        break;
                }
            }
        });
        loader.download(url, tempPath);
    }

    public boolean isWebp() {
        byte[] webpBytes = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outStream = null;
        // Any IOException, including a missing file, leaves webpBytes null, so the method returns
        // false.
        try {
            inputStream = new FileInputStream(resolveFile());
            byte[] tmp = new byte[4096];
            outStream = new ByteArrayOutputStream();
            // Only one read of up to 4096 bytes is taken, enough for the 12-byte header test
            // below.
            int len = inputStream.read(tmp, 0, tmp.length);
            if (len > 0) {
                outStream.write(tmp, 0, len);
                webpBytes = outStream.toByteArray();
            }
        } catch (IOException ignored) {

        } finally {
            FILE.close(outStream);
            FILE.close(inputStream);
            // RIFF container with a WEBP form type
            if (webpBytes != null && webpBytes.length > 12
                    && webpBytes[0] == 'R'
                    && webpBytes[1] == 'I'
                    && webpBytes[2] == 'F'
                    && webpBytes[3] == 'F'
                    && webpBytes[8] == 'W'
                    && webpBytes[9] == 'E'
                    && webpBytes[10] == 'B'
                    && webpBytes[11] == 'P') {
                return true;
            }
        }
        return false;
    }

    public void setCompletion(Completion completion) {
        this.completion = completion;
    }

    public byte[] loadBytes() {
        InputStream stream = null;
        ByteArrayOutputStream outStream = null;
        byte[] data = null;
        try {
            stream = new FileInputStream(resolveFile());
            byte[] tmp = new byte[4096];
            outStream = new ByteArrayOutputStream();
            int len;
            // Reads the whole file into memory in 4096-byte chunks.
            while ((len = stream.read(tmp, 0, tmp.length)) != -1) {
                outStream.write(tmp, 0, len);
            }
            data = outStream.toByteArray();
        } catch (IOException ignored) {

        } catch (OutOfMemoryError e) {
            // When the file is too large for memory, a low-memory toast is shown and the current
            // activity is closed on the UI thread; the method still returns null.
            final Activity activity = APP.getCurrActivity();

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        APP.showToast(R.string.low_memory_tip);
                        activity.finish();
                    }
                });
            }
        } finally {
            FILE.close(outStream);
            FILE.close(stream);
        }
        // Null after any IOException or memory failure.
        return data;
    }

    public static int setOrder(CacheEntry o, int order) {
        // Assigns and returns the new order value.
        return o.order = order;
    }

    public static int getOrder(CacheEntry o) {
        return o.order;
    }

    public static void completeEntry(CacheEntry o, boolean ok) {
        o.completeEntry(ok);
    }

    /**
     * Flag pair that a waiter reads after being notified; complete and reset change the flags
     * without locking or notifying.
     */
    public static class Completion {
        public boolean done;
        public boolean success;

        public void complete() {
            done = true;
            success = true;
        }

        public void reset() {
            done = false;
            success = false;
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
