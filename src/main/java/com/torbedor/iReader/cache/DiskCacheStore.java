package com.torbedor.iReader.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A cache of entries on disk, each under a key and made of valueCount values, one file each
 * ("key.0", "key.1", ...). An entry is written through an Editor into temporary files that only
 * take the place of the old ones on commit. When the files pass maxSize, the least recently used
 * entries are deleted. The store makes no use of appVersion.
 */
public class DiskCacheStore implements Closeable {

    private static final String TEMP_SUFFIX = ".tmp";

    private final File mDirectory;
    private final int mValueCount;
    private final long mMaxSize;
    private boolean mClosed;

    private DiskCacheStore(File directory, int valueCount, long maxSize) {
        mDirectory = directory;
        mValueCount = valueCount;
        mMaxSize = maxSize;
    }

    public static DiskCacheStore open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        DiskCacheStore cache = new DiskCacheStore(directory, valueCount, maxSize);
        cache.deleteTempFiles();
        return cache;
    }

    /**
     * The entry of the key, or null when it is not (completely) there. Reading it counts as a use.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        InputStream[] ins = new InputStream[mValueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < mValueCount; i++) {
            File file = valueFile(key, i);
            try {
                ins[i] = new FileInputStream(file);
                file.setLastModified(now);
            } catch (FileNotFoundException e) {
                for (int j = 0; j < i; j++) {
                    closeQuietly(ins[j]);
                }
                return null;
            }
        }
        return new Snapshot(ins);
    }

    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        return new Editor(key);
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    @Override
    public synchronized void close() throws IOException {
        if (!mClosed) {
            trimToSize();
            mClosed = true;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    private File valueFile(String key, int index) {
        return new File(mDirectory, key + "." + index);
    }

    private void checkNotClosed() {
        if (mClosed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private void deleteTempFiles() {
        File[] files = mDirectory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().endsWith(TEMP_SUFFIX)) {
                file.delete();
            }
        }
    }

    /**
     * Deletes the least recently used files until the cache fits into maxSize.
     */
    private void trimToSize() {
        File[] files = mDirectory.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        if (size <= mMaxSize) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (size <= mMaxSize) {
                break;
            }
            long length = file.length();
            if (file.delete()) {
                size -= length;
            }
        }
    }

    /**
     * The values of one entry as it was when get was called.
     */
    public final class Snapshot implements Closeable {
        private final InputStream[] mIns;

        private Snapshot(InputStream[] ins) {
            mIns = ins;
        }

        public InputStream getInputStream(int index) {
            return mIns[index];
        }

        @Override
        public void close() {
            for (InputStream in : mIns) {
                closeQuietly(in);
            }
        }
    }

    /**
     * Writes the values of one entry; commit puts them in place of the old ones, abort drops them.
     */
    public final class Editor {
        private final String mKey;

        private Editor(String key) {
            mKey = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(tempFile(index));
        }

        public void commit() throws IOException {
            synchronized (DiskCacheStore.this) {
                for (int i = 0; i < mValueCount; i++) {
                    File temp = tempFile(i);
                    if (!temp.exists()) {
                        continue;
                    }
                    File target = valueFile(mKey, i);
                    target.delete();
                    if (!temp.renameTo(target)) {
                        throw new IOException("can't commit " + target);
                    }
                }
                trimToSize();
            }
        }

        public void abort() throws IOException {
            for (int i = 0; i < mValueCount; i++) {
                tempFile(i).delete();
            }
        }

        private File tempFile(int index) {
            return new File(mDirectory, mKey + "." + index + TEMP_SUFFIX);
        }
    }
}
