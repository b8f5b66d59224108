/*
 * Stores cache entries as individual files whose path is the key, each holding an optional header
 * record followed by the raw data bytes. write emits the header through Entry.writeTo and then the
 * data, and skips the write once this instance's running total of data bytes plus the new data
 * would reach 5242880. open reads the header back through a CountingInputStream, which counts
 * consumed bytes so the rest of the file can be read as data; a file without the magic number is
 * reread from the start as pure data. Any failure while opening deletes the file and returns null.
 */
package mb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class FileCache {
    /**
     * First int of every header record; a file not starting with it is treated as having no
     * header.
     */
    public static final int MAGIC_NUMBER = 538247457;
    public static final int MAX_SIZE = 5242880;
    public final int maxSize = MAX_SIZE;
    /**
     * Counts data bytes only, not header bytes, and is never lowered, not even by deleteFile.
     */
    public long written = 0L;

    public FileCache() {
    }

    /**
     * close and flush have no work to do here; each write opens and closes its own file.
     */
    public void close() {
    }

    public CacheEntry open(String key) {
        if (CacheUtil.isEmptyPath(key)) {
            return null;
        } else {
            CountingInputStream is = null;

            try {
                File file = new File(key);
                is = new CountingInputStream(new FileInputStream(file));
                // readFrom has already consumed four bytes when the magic number does not match,
                // hence the fresh stream below.
                Entry fileEntry = Entry.readFrom(is);
                if (fileEntry == null) {
                    // no header: the whole file is read as data
                    is.close();
                    is = new CountingInputStream(new FileInputStream(file));
                    fileEntry = new Entry();
                }

                // Data length is file length minus the bytes consumed by the header: a 1000-byte
                // file with a 120-byte header reads 880 bytes. After a reopen count is 0, so the
                // whole file is data and the entry has a null key, zero times and null headers.
                return fileEntry.toCacheEntry(CacheUtil.readBytes(is, (int)(file.length() - (long)is.count)));
            } catch (Exception e) {
                // Reached by a truncated header or a short data read, so a file that cannot be
                // read is removed.
                deleteFile(key);
                return null;
            } finally {
                // Closes the stream in use at that point; after a reopen the first stream was
                // already closed.
                CacheUtil.closeQuietly(is);
            }
        }
    }

    public synchronized void deleteFile(String key) {
        if (!CacheUtil.isEmptyPath(key)) {
            (new File(key)).delete();
        }
    }

    public synchronized void write(String key, CacheEntry entry) {
        if (!CacheUtil.isEmptyPath(key)) {
            if (entry != null && entry.data != null) {
                // With no space left the write is dropped silently and nothing is thrown.
                if (!this.hasSpace(entry.data.length)) {
                    return;
                }
                File file = new File(key);
                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(file);
                    Entry fileEntry = new Entry(key, entry);
                    // writeTo returns false only when its own IOException occurred; throwing sends
                    // control to the catch, which removes the partial file.
                    if (!fileEntry.writeTo(fos)) {
                        fos.close();
                        throw new IOException();
                    }

                    fos.write(entry.data);
                    // Added only after the data write succeeds, so a failed write does not use up
                    // space.
                    this.written += (long)entry.data.length;
                } catch (IOException e) {
                    CacheUtil.closeQuietly(fos);
                    if (file.exists()) {
                        file.delete();
                    }

                    return;
                } finally {
                    CacheUtil.closeQuietly(fos);
                }

            }
        }
    }

    private boolean hasSpace(int bytes) {
        long total = this.written + (long)bytes;
        // With 5,000,000 bytes written, a 300,000-byte entry gives 5,300,000, which is not below
        // 5,242,880, so it is refused.
        return total < (long)this.maxSize;
    }

    /**
     * Same parsing as Entry.readFrom: null when the first int is not the magic number, with those
     * four bytes already consumed.
     */
    public static Entry readEntry(InputStream is) throws IOException {
        Entry entry = new Entry();
        if (CacheUtil.readInt(is) != 538247457) {
            return null;
        } else {
            entry.key = CacheUtil.readString(is);
            // writeTo stores a null key as an empty string, and here it is turned back into null.
            if (entry.key.equals("")) {
                entry.key = null;
            }

            entry.time = CacheUtil.readLong(is);
            entry.softExpiry = CacheUtil.readLong(is);
            entry.expiry = CacheUtil.readLong(is);
            entry.headers = CacheUtil.readHeaders(is);
            return entry;
        }
    }

    public void flush() {
    }

    /**
     * Header metadata kept in front of the data bytes; the fields copy those of CacheEntry, apart
     * from the data.
     */
    public static final class Entry {
        public long time;
        public long softExpiry;
        public long expiry;
        public String key;
        public Map<String, String> headers;

        public static Entry readFrom(InputStream is) throws IOException {
            Entry entry = new Entry();
            if (CacheUtil.readInt(is) != 538247457) {
                return null;
            } else {
                entry.key = CacheUtil.readString(is);
                if (entry.key.equals("")) {
                    entry.key = null;
                }

                entry.time = CacheUtil.readLong(is);
                entry.softExpiry = CacheUtil.readLong(is);
                entry.expiry = CacheUtil.readLong(is);
                entry.headers = CacheUtil.readHeaders(is);
                return entry;
            }
        }

        public Entry() {
        }

        public Entry( String key, CacheEntry entry) {
            this.key = entry.key;
            this.time = entry.time;
            this.softExpiry = entry.softExpiry;
            this.expiry = entry.expiry;
            this.headers = entry.headers;
        }

        public CacheEntry toCacheEntry(byte[] data) {
            CacheEntry entry = new CacheEntry();
            entry.data = data;
            entry.key = this.key;
            entry.time = this.time;
            entry.softExpiry = this.softExpiry;
            entry.expiry = this.expiry;
            entry.headers = this.headers;
            return entry;
        }

        public boolean writeTo(OutputStream os) {
            // With null or empty headers nothing is written and true is returned, so the file
            // holds only data; open then reads it back with no key or times.
            if (this.headers != null && !this.headers.isEmpty()) {
                try {
                    CacheUtil.writeInt(os, 538247457);
                    CacheUtil.writeString(os, this.key == null ? "" : this.key);
                    CacheUtil.writeLong(os, this.time);
                    CacheUtil.writeLong(os, this.softExpiry);
                    CacheUtil.writeLong(os, this.expiry);
                    CacheUtil.writeHeaders(this.headers, os);
                    os.flush();
                    return true;
                } catch (IOException e) {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    public static class CountingInputStream extends FilterInputStream {
        public int count = 0;
        public int mark = 0;

        public CountingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public synchronized void mark(int readLimit) {
            this.mark = readLimit;
            super.mark(readLimit);
        }

        @Override
        public int read() throws IOException {
            int result = super.read();
            // End of stream (-1) is not counted, so count equals the bytes actually delivered.
            if (result != -1) {
                ++this.count;
            }

            return result;
        }

        @Override
        public int read( byte[] buffer,  int byteOffset, int byteCount) throws IOException {
            int result = super.read(buffer, byteOffset, byteCount);
            if (result != -1) {
                // Adds the number actually read, which can be less than byteCount.
                this.count += result;
            }

            return result;
        }

        @Override
        public synchronized void reset() throws IOException {
            this.count = this.mark;
            super.reset();
        }
    }
}
