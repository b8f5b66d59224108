/*
 * Feeds a fixed window of a file channel, starting at offset and length bytes long, into message
 * digests.
 */
package app.ads;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileChannelDigestSource implements DigestSource {

    public final FileChannel channel;
    public final long offset;
    public final long length;

    public FileChannelDigestSource(FileChannel channel, long offset, long length) {
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final long getLength() {
        return length;
    }

    @Override
    public final void update(MessageDigest[] digests, long pos, int maxLen) throws IOException {
        // pos is relative to the window. Example: offset 100, pos 20, maxLen 8 maps bytes 120 to
        // 127 read-only.
        long start = offset + pos;
        MappedByteBuffer mapped = channel.map(FileChannel.MapMode.READ_ONLY, start, maxLen);
        mapped.load();
        for (MessageDigest digest : digests) {
            ((Buffer) mapped).position(0);
            digest.update(mapped);
        }
    }
}
