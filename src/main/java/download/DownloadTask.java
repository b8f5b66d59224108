/*
 * Describes one cartoon page download keyed by book, chapter and source ids, and carries it from
 * startDownload through a DownloadListener2 to a result written into a shared CompletionFlags
 * object. The page is fetched to the cache path plus ".tmp" and renamed to getSavePath once its
 * size matches the reported content length. getSavePath is the cache path, or the alternative path
 * for a finished book. setState must be called before startDownload, since notifyResult locks and
 * notifies that object.
 */
package download;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.tools.FILE;

import com.torbedor.net.HttpChannel;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadTask implements Comparable {
    private static final int DEFAULT_VALUE = 0;

    public String bookId;
    public long timestamp;
    public int chapterId;
    /**
     * Written by DownloadListener2 from the content length and compared with the temporary file's
     * size when the transfer ends.
     */
    int expectedSize;
    private final Object lock = new Object();
    public CartoonBookInfo.CartoonChapter chapterInfo;
    public String extra;
    public int priority;
    /**
     * Shared with the thread that waits for the result; null until setState is called.
     */
    private CompletionFlags state;
    public String url;
    public int format;
    public int sourceId;

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException if o is not a DownloadTask.
        return this.compareWith((DownloadTask)o);
    }

    public static class CompletionFlags {
        public boolean finished;
        public boolean succeeded;

        public void reset() {
            this.finished = false;
            this.succeeded = false;
        }

        public void complete() {
            this.finished = true;
            this.succeeded = true;
        }

        public CompletionFlags() {
            super();
        }
    }

    public DownloadTask(String url, String bookId, int chapterId, int sourceId, int format, int priority, String extra) {
        super();
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.sourceId = sourceId;
        this.format = format;
        this.priority = priority;
        this.url = url;
        this.extra = extra;
        // The timestamp decides order among tasks with the same cartoon-type status: the later one
        // sorts first.
        this.refreshTimestamp();
    }

    public void setState(CompletionFlags flags) {
        this.state = flags;
    }

    public void refreshTimestamp() {
        this.timestamp = System.currentTimeMillis();
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void startDownload() {
        String tmpPath = this.getCachePath() + ".tmp";
        // A null or empty URL fails at once without opening a channel.
        if(TextUtils.isEmpty(url)) {
            this.notifyResult(false);
            return;
        }

        HttpChannel downloader = new HttpChannel();
        downloader.setListener(new DownloadListener2(this, tmpPath, downloader));
        downloader.downloadToFile(this.url, tmpPath);
    }

    // Checks the cached file for a RIFF....WEBP header
    public boolean isWebp() {
        byte[] bytes = null;
        ByteArrayOutputStream outstr = null;
        InputStream instr = null;
        try {
            instr = new FileInputStream(this.getCachePath());
            byte[] buf = new byte[4096];
            outstr = new ByteArrayOutputStream();
            // Only one read of up to 4096 bytes is done, and it may return fewer bytes than the
            // file holds; the header needs only the first 12.
            int size = instr.read(buf, 0, buf.length);
            if (size > 0) {
                outstr.write(buf, 0, size);
                bytes = outstr.toByteArray();
            }
        } catch (IOException e) {
        } finally {
            FILE.close(outstr);
            FILE.close(instr);
        }
        // Bytes 4 to 7 are not compared; a file of 12 bytes or less, a missing file or a read
        // error all give false.
        if (bytes != null && bytes.length > 12) {
            if (bytes[0] == 'R' &&
                bytes[1] == 'I' &&
                bytes[2] == 'F' &&
                bytes[3] == 'F' &&
                bytes[8] == 'W' &&
                bytes[9] == 'E' &&
                bytes[10] == 'B' &&
                bytes[11] == 'P') {
                return true;
            }
        }
        return false;
    }

    public byte[] readBytes()  {
        byte[] bytes = null;
        ByteArrayOutputStream outstr = null;
        InputStream instr = null;
        try {
            instr = new FileInputStream(this.getSavePath());
            byte[] buf = new byte[4096];
            outstr = new ByteArrayOutputStream();
            int bytesRead = 0;
            // Reads the whole file at the save path; any IOException, including a missing file,
            // returns null, and an empty file returns an empty array.
            while((bytesRead = instr.read(buf, 0, buf.length)) != -1) {
                outstr.write(buf, 0, bytesRead);
            }
            bytes = outstr.toByteArray();
        } catch(IOException e) {
        } finally {
            FILE.close(outstr);
            FILE.close(instr);
        }

        return bytes;
    }

    // Marks the task finished and wakes the thread waiting on the flags
    void notifyResult(boolean flag) {
        // Throws NullPointerException if setState was never called; notify wakes one thread
        // waiting on the flags.
        synchronized(this.state) {
            this.state.finished = true;
            this.state.succeeded = flag;
            this.state.notify();
        }
    }

    /**
     * A task whose priority is a cartoon type orders before one whose priority is not. Otherwise
     * the task with the later timestamp orders first; equal timestamps return 0.
     */
    public int compareWith(DownloadTask another) {
        // Example: this has a cartoon-type priority and another does not, so anotherCartoon is
        // false and -1 puts this first; if both have the same type, with this.timestamp 100 and
        // another.timestamp 200, the result is 1 and another comes first.
        boolean anotherCartoon = CartoonUtil.isCartoonType(another.priority);
        if (anotherCartoon != CartoonUtil.isCartoonType(this.priority)) {
            return anotherCartoon ? 1 : -1;
        }
        return another.timestamp > this.timestamp ? 1 : (another.timestamp < this.timestamp ? -1 : 0);
    }

    public String getSavePath() {
        // Dereferences chapterInfo.book, so chapterInfo must be set before the save path is
        // needed.
        return this.chapterInfo.book.isFinished() ? this.getAltPath() : this.getCachePath();
    }

    public String getCachePath() {
        return PATH.getCartoonPgPath(this.bookId, String.valueOf(this.chapterId), String.valueOf(this.sourceId));
    }

    public String getAltPath() {
        // Differs from getCachePath only in using chapterInfo.startPage instead of sourceId as the
        // last key.
        return PATH.getCartoonPgPath(this.bookId, String.valueOf(this.chapterId), String.valueOf(this.chapterInfo.startPage));
    }
}
