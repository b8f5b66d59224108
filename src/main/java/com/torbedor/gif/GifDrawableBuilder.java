/*
 * Collects a GIF source, an optional drawable to reuse and an optional scheduled executor, and
 * build() turns them into a GifDrawable. Each loadFrom method wraps its input in a private Source
 * strategy. Every strategy ends by calling GifInfoHandle to open the data, then passes the handle,
 * a byte length, the reuse drawable and the executor to the GifDrawable constructor. Asset and
 * content-URI sources first open an AssetFileDescriptor, delegate to FileDescriptorSource and
 * close the descriptor afterwards. Setters return the builder for chaining.
 */
package com.torbedor.gif;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class GifDrawableBuilder {

   
    /**
     * The one input that build() decodes; every loadFrom call replaces it, so only the last source
     * set is used.
     */
    private Source source;
    
    /**
     * Passed unchanged to the GifDrawable constructor; stays null unless setReuseDrawable is
     * called.
     */
    private GifDrawable reuseDrawable;
    
    /**
     * Shared by setPoolSize and setExecutor: whichever of the two is called last decides which
     * executor build() passes on, and it stays null if neither is called.
     */
    private ScheduledThreadPoolExecutor executor;

   
    /**
     * Fails with NullPointerException before any I/O when no loadFrom method has been called;
     * otherwise the source is opened and decoded during this call, and errors from opening it come
     * out as IOException.
     */
    public GifDrawable build() throws IOException {
        if (source == null) throw new NullPointerException("Source is not set");
        return source.decode(reuseDrawable, executor);
    }

    public GifDrawableBuilder setReuseDrawable(GifDrawable reuseDrawable) {
        this.reuseDrawable = reuseDrawable;
        return this;
    }

    public GifDrawableBuilder setPoolSize(int size) {
        // Creates a fresh pool with size core threads on each call, replacing any executor set
        // earlier through setExecutor or a previous setPoolSize.
        executor = new ScheduledThreadPoolExecutor(size);
        return this;
    }

    public GifDrawableBuilder setExecutor(ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
        return this;
    }

    public GifDrawableBuilder loadFromStream(InputStream stream) {
        source = new InputStreamSource(stream);
        return this;
    }

    public GifDrawableBuilder loadFromAssetFd(AssetFileDescriptor afd) {
        source = new FileDescriptorSource(afd);
        return this;
    }

    public GifDrawableBuilder loadFromFileDescriptor(FileDescriptor fd) {
        source = new FileDescriptorSource(fd);
        return this;
    }

    public GifDrawableBuilder loadFromAsset(AssetManager assets, String assetName) {
        source = new AssetSource(assets, assetName);
        return this;
    }

    public GifDrawableBuilder loadFromUri(ContentResolver resolver, Uri uri) {
        source = new ContentUriSource(resolver, uri);
        return this;
    }

    public GifDrawableBuilder loadFromFile(File gif) {
        source = new FileSource(gif);
        return this;
    }

    public GifDrawableBuilder loadFromPath(String filePath) {
        source = new FileSource(filePath);
        return this;
    }

    public GifDrawableBuilder loadFromBytes(byte[] array) {
        source = new ByteArraySource(array);
        return this;
    }

    public GifDrawableBuilder loadFromByteBuffer(ByteBuffer buffer) {
        source = new ByteBufferSource(buffer);
        return this;
    }

    public GifDrawableBuilder loadFromResource(Resources res, int id) {
        source = new FileDescriptorSource(res, id);
        return this;
    }

    /**
     * Strategy installed by each loadFrom method; decode opens the underlying data and builds the
     * drawable from it with the given reuse drawable and executor.
     */
    private interface Source {

        GifDrawable decode(GifDrawable drawable, ScheduledThreadPoolExecutor executor) throws IOException;
    }

    private static class AssetSource implements Source {

        private final AssetManager assetManager;
        private final String assetName;

        private AssetSource(AssetManager assetManager, String assetName) {
            this.assetManager = assetManager;
            this.assetName = assetName;
        }

        @Override
        public GifDrawable decode(GifDrawable drawable, ScheduledThreadPoolExecutor executor) throws IOException {
            // The descriptor is closed in the finally block whether decoding returns or throws.
            final AssetFileDescriptor afd = assetManager.openFd(assetName);
            try {
                return new FileDescriptorSource(afd).decode(drawable, executor);
            } finally {
                afd.close();
            }
        }
    }

    private static class ByteArraySource implements Source {

        private final byte[] bytes;

        private ByteArraySource(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public GifDrawable decode(GifDrawable drawable, ScheduledThreadPoolExecutor executor) throws IOException {
            // The full array length is passed as the size of the input.
            return new GifDrawable(GifInfoHandle.openByteArray(bytes, false), bytes.length, drawable, executor);
        }
    }

    private static class ByteBufferSource implements Source {

        private final ByteBuffer buffer;

        private ByteBufferSource(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public GifDrawable decode(GifDrawable drawable, ScheduledThreadPoolExecutor executor) throws IOException {
           // The buffer's capacity, not its remaining bytes, is passed as the input size; a
           // 4096-byte buffer positioned at 100 still reports 4096.
           return new GifDrawable(GifInfoHandle.openDirectByteBuffer(buffer, false), buffer.capacity(), drawable, executor);
        }
    }

    private static class ContentUriSource implements Source {

        private final ContentResolver resolver;
        private final Uri uri;

        private ContentUriSource(ContentResolver contentResolver, Uri uri) {
            this.resolver = contentResolver;
            this.uri = uri;
        }

        @Override
        public GifDrawable decode(GifDrawable drawable, ScheduledThreadPoolExecutor executor) throws IOException {
            // Opened in read-only mode "r"; the null check in the finally block keeps close from
            // being called on a null descriptor.
            final AssetFileDescriptor afd = resolver.openAssetFileDescriptor(uri, "r");
            try {
                return new FileDescriptorSource(afd).decode(drawable, executor);
            } finally {
                if (afd != null) {
                    afd.close();
                }
            }
        }
    }

    private static class FileDescriptorSource implements Source {

        /**
         * Together with offset and length this locates the GIF inside the descriptor's file, so an
         * asset or raw resource stored inside a larger file can be read in place.
         */
        private final FileDescriptor fileDescriptor;
        private final long offset;
        private final long length;

        /**
         * Takes offset and length from the AssetFileDescriptor, so only the asset's own byte range
         * is read rather than the whole underlying file.
         */
        private FileDescriptorSource(AssetFileDescriptor assetFileDescriptor) {
            fileDescriptor = assetFileDescriptor.getFileDescriptor();
            length = assetFileDescriptor.getLength();
            offset = assetFileDescriptor.getStartOffset();
        }

        // length -1 means the size is unknown
        private FileDescriptorSource(FileDescriptor fileDescriptor) {
            this.fileDescriptor = fileDescriptor;
            length = -1;
            offset = 0;
        }

        /**
         * Opens the raw resource as an AssetFileDescriptor and reuses the constructor above,
         * keeping the resource's offset and length.
         */
        private FileDescriptorSource(Resources res, int id) {
            this(res.openRawResourceFd(id));
        }

        @Override
        public GifDrawable decode(GifDrawable drawable, ScheduledThreadPoolExecutor executor) throws IOException {
            // The stored length, -1 for a plain descriptor, is passed through as the input size.
            return new GifDrawable(GifInfoHandle.openFd(fileDescriptor, offset, false), length, drawable, executor);
        }
    }

    private static class FileSource implements Source {

        private final File gifFile;

        private FileSource(File gifFile) {
            this.gifFile = gifFile;
        }

        private FileSource(String filePath) {
            this.gifFile = new File(filePath);
        }

        @Override
        public GifDrawable decode(GifDrawable drawable, ScheduledThreadPoolExecutor executor) throws IOException {
            // The size comes from File.length() at decode time, not when the source was set.
            return new GifDrawable(GifInfoHandle.openFile(gifFile.getPath(), false), gifFile.length(), drawable, executor);
        }
    }

    private static class InputStreamSource implements Source {

        private final InputStream stream;

        private InputStreamSource(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public GifDrawable decode(GifDrawable drawable, ScheduledThreadPoolExecutor executor) throws IOException {
            // A stream has no known size, so -1 is passed as the length.
            return new GifDrawable(GifInfoHandle.a(stream, false), -1, drawable, executor);
        }
    }
}
