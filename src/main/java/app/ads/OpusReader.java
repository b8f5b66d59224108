/*
 * Handles Opus packets for StreamReaderBase. readHeaders first accepts the OpusHead packet and
 * builds an audio/opus format. It then accepts the OpusTags packet and merges its metadata into
 * that format. Any other packet returns false, which ends header reading. packetDuration passes
 * the packet bytes through zzabj.IReader and convertTime. tagsRead stops a second tags packet from
 * being applied.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabj;
import com.google.android.gms.internal.ads.zzabx;
import com.google.android.gms.internal.ads.zzak;
import com.google.android.gms.internal.ads.zzca;
import com.google.android.gms.internal.ads.zzce;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfrr;

import java.util.Arrays;
import java.util.List;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/** Reads the headers and packet durations of an Ogg Opus stream. */
public final class OpusReader extends StreamReaderBase {
    /**
     * These eight-byte magics are compared against the first eight unread bytes of a packet.
     */
    public static final byte[] OPUS_HEAD = {
            'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'
    };
    public static final byte[] OPUS_TAGS = {
            'O', 'p', 'u', 's', 'T', 'a', 'g', 's'
    };

    public boolean tagsRead;

    public static boolean isOpusHead(zzfd packet) {
        return matchesPrefix(packet, OPUS_HEAD);
    }

    @Override
    public final long packetDuration(zzfd packet) {
        return convertTime(zzabj.IReader(packet.IReader()));
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        // Only a reset with z set to true clears tagsRead. After reset(false), a tags packet
        // already seen stays applied.
        if (z) {
            this.tagsRead = false;
        }
    }

    @Override
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public final boolean readHeaders(zzfd packet, long j, SetupData setup) throws zzce {
        if (matchesPrefix(packet, OPUS_HEAD)) {
            // Only the first packet.story() bytes of the backing array are copied for parsing.
            byte[] copyOf = Arrays.copyOf(packet.IReader(), packet.story());
            // Masking with 255 reads the byte as unsigned, 0 to 255.
            int i = copyOf[9] & 255; // Channel count.
            List initializationData = zzabj.reading(copyOf);
            // An existing format is kept as it is. Returning true means header reading continues.
            if (setup.format != null) {
                return true;
            }
            zzak builder = new zzak();
            builder.book("audio/opus");
            builder.char__4(i);
            builder.hello(48000);
            builder.IReader(initializationData);
            setup.format = builder.IReader();
            return true;
        } else if (matchesPrefix(packet, OPUS_TAGS)) {
            zzdy.IReader(setup.format); // Checks that the header has been parsed.
            // Only the first tags packet updates the format.
            if (this.tagsRead) {
                return true;
            }
            this.tagsRead = true;
            // Called with 8, the length of the OpusTags magic, before the comment data is parsed.
            packet.book(8);
            zzca metadata = zzabx.IReader(zzfrr.IReader(zzabx.IReader(packet, false, false).reading));
            // Without metadata the format is left unchanged, and reading still continues.
            if (metadata == null) {
                return true;
            }
            // The format is rebuilt from its own builder, so only the metadata changes.
            zzak builder = setup.format.reading();
            builder.IReader(metadata.IReader(setup.format.hello));
            setup.format = builder.IReader();
            return true;
        } else {
            // Returning false ends header reading, and the annotation ties false to a non-null
            // setup.format.
            zzdy.IReader(setup.format);
            return false;
        }
    }

    public static boolean matchesPrefix(zzfd packet, byte[] bArr) {
        // Fewer than eight readable bytes cannot hold a magic, so the check fails.
        if (packet.reading() < 8) {
            return false;
        }
        int position = packet.book();
        byte[] bArr2 = new byte[8];
        packet.IReader(bArr2, 0, 8);
        // Restoring the position leaves the packet unread, so readHeaders parses it from the
        // start.
        packet.read(position);
        return Arrays.equals(bArr2, bArr);
    }
}
