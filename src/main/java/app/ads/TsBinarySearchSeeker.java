/*
 * Scans transport stream bytes for PCR timestamps on one PID, as one step of a seek by binary
 * search toward a target time. Each call reads a window of up to 112800 bytes from the current
 * input position into the reused packet buffer, walks it one 188-byte packet at a time, converts
 * each PCR found through the timestamp adjuster, and returns a zzzy result built from the found
 * time and byte position. zzb empties the buffer between searches.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzajv;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzzy;
import com.google.android.gms.internal.ads.zzzz;

import java.io.IOException;

public final class TsBinarySearchSeeker
        implements zzzz
{

    public final zzfd packetBuffer;
    public final int pid;
    public final zzfl timestampAdjuster;

    public TsBinarySearchSeeker(int pid, zzfl timestampAdjuster, int reserved)
    {
        this.pid = pid;
        this.timestampAdjuster = timestampAdjuster;
        packetBuffer = new zzfd();
    }

    @Override
    public final zzzy IReader(zzaap input, long timeUs)
            throws IOException
    {
        long inputPosition;
        inputPosition = input.zzf();
        // 112800 bytes is exactly 600 packets of 188; near the end of the input only the remaining
        // bytes are read, e.g. 5000 left reads 5000.
        int bytesToSearch = (int)Math.min(112800L, input.zzd() - inputPosition);
        packetBuffer.IReader (bytesToSearch);
        byte packetBufferData[] = packetBuffer.IReader();
        ((zzaae) input).reading(packetBufferData, 0, bytesToSearch, false);
        zzfd localByteBuffer = packetBuffer;
        int limit = localByteBuffer .story();
        long lastPacketEnd = -1L;
        // -9223372036854775807 (Long.MIN_VALUE + 1) is the no-timestamp marker, both for the PCR
        // reader's result and for lastPcrTimeUs.
        long lastPcrTimeUs = -9223372036854775807L;
        long lastPcrPosition = -1L;
        // Scan whole TS packets for PCR timestamps around the target time
        while (localByteBuffer.reading() >= 188)
        {
            // Locates the start of the next packet at or after the current read offset; if a full
            // 188 bytes do not follow it within the data read, the scan stops.
            int startOfPacket = zzajv.IReader(localByteBuffer.IReader(), localByteBuffer.book(), limit);
            int endOfPacket = startOfPacket + 188;
            if (endOfPacket > limit)
                break;
            long pcrValue = zzajv.IReader(localByteBuffer, startOfPacket, pid);
            if (pcrValue != -9223372036854775807L)
            {
                long pcrTimeUsSnapshot = timestampAdjuster.reading(pcrValue);
                // The first PCR past the target ends the search: with no earlier PCR the target
                // lies before this window, otherwise the result points at the packet that held the
                // previous PCR.
                if (pcrTimeUsSnapshot > timeUs)
                {
                    if (lastPcrTimeUs == -9223372036854775807L)
                        return zzzy.IReader(pcrTimeUsSnapshot, inputPosition);
                    return zzzy.IReader(inputPosition + lastPcrPosition);
                }
                // A PCR less than 100000 microseconds below the target is close enough to return
                // this packet's position; e.g. target 5,000,000 and PCR 4,950,000 qualifies.
                if (100000L + pcrTimeUsSnapshot > timeUs)
                    return zzzy.IReader(inputPosition + (long)startOfPacket);
                lastPcrPosition = startOfPacket;
                lastPcrTimeUs = pcrTimeUsSnapshot;
            }
            // Moves the read offset past this packet and records its end for the final result.
            localByteBuffer.read(endOfPacket);
            lastPacketEnd = endOfPacket;
        }
        // No PCR in the window yields zzzy.book; otherwise every PCR was at least 100000
        // microseconds below the target, and the result carries the last PCR time and the end of
        // the last scanned packet.
        return (lastPcrTimeUs != -9223372036854775807L) ? zzzy.reading(lastPcrTimeUs, inputPosition + lastPacketEnd): zzzy.book;

    }

    @Override
    public final void zzb()
    {
        // Resets the packet buffer to zzfn.novel with length 0, so the next search starts from an
        // empty buffer.
        packetBuffer.IReader(zzfn.novel, 0);
    }
}
