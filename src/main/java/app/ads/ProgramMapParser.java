/*
 * Reads one program map section. After checking its leading values, it records the clock reference
 * pid on the owner and skips the program descriptors. It then walks each elementary stream entry,
 * deriving a type, language and subtitle list from its descriptors, and asks the owner's factory
 * for a payload reader for each pid the owner has not yet flagged. New readers are initialised
 * with a shared timestamp adjuster and output and are registered in the owner's map by pid.
 * Finally, the entry under this parser's own pid is removed from that map.
 */
package app.ads;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.gms.internal.ads.zzaar;
import com.google.android.gms.internal.ads.zzajg;
import com.google.android.gms.internal.ads.zzajp;
import com.google.android.gms.internal.ads.zzajq;
import com.google.android.gms.internal.ads.zzajr;
import com.google.android.gms.internal.ads.zzajt;
import com.google.android.gms.internal.ads.zzaju;
import com.google.android.gms.internal.ads.zzfc;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Parses a PMT */
public final class ProgramMapParser implements zzajg {

    public final zzfc bits;
    public final SparseArray readers;
    public final SparseIntArray seenPids;
    public final int pid;
    public final zzajp owner;

    public ProgramMapParser(zzajp owner, int pid) {
        this.owner = owner;
        // Five bytes cover the largest fixed read made here, the per-stream entry header; the
        // two-byte reads reuse the same buffer.
        bits = new zzfc(new byte[5], 5);
        readers = new SparseArray();
        seenPids = new SparseIntArray();
        this.pid = pid;
    }

    @Override
    public void IReader(zzfl timestampAdjuster, zzaar extractorOutput, zzajt idGenerator) {
        // Do nothing.
    }

    @Override
    public void IReader(zzfd sectionData) {
        // The first shll() value must be 0x02 and the second must have bit 0x80 set; otherwise the
        // section is dropped before any reader or owner state changes.
        if (sectionData.shll() != 0x02) {
            return;
        }
        zzfl timestampAdjuster = (zzfl)zzajp.path(owner).get(0);
        if ((sectionData.shll() & 0x80) == 0) {
            return;
        }
        sectionData.book(1);
        int programNumber = sectionData.char__3();
        sectionData.book(3);
        sectionData.IReader(bits, 2);
        bits.read(3); // Reserved.
        zzajp.IReader(owner, bits.IReader(13)); // Program clock reference pid.
        sectionData.IReader(bits, 2);
        bits.read(4); // Reserved.
        int programInfoLength = bits.IReader(12);
        sectionData.book(programInfoLength); // Skip the descriptors.

        // Clear the existing readers.
        readers.clear();
        // Both arrays are rebuilt for every section with identical keys, which the registration
        // loop below relies on.
        seenPids.clear();

        // Read program elements information.
        int remainingEntriesLength = sectionData.reading();
        // Each entry costs five header bytes plus its descriptor bytes; for example, an
        // esInfoLength of 6 removes 11 from the remaining length.
        while (remainingEntriesLength > 0) {
            sectionData.IReader(bits, 5);
            int streamType = bits.IReader(8);
            bits.read(3); // Reserved.
            int elementaryPid = bits.IReader(13);
            bits.read(4); // Reserved.
            int esInfoLength = bits.IReader(12);
            int esInfoStart = sectionData.book();
            int endOfEsInfo = esInfoStart + esInfoLength;
            // Type stays -1 when no recognised descriptor appears; a later matching descriptor
            // overwrites an earlier one.
            int type = -1;
            String language = null;
            List subtitleInfos = null;

            while (sectionData.book() < endOfEsInfo) {
                int descriptorTag = sectionData.shll();
                int descriptorLength = sectionData.shll();
                int positionOfNextDescriptor = sectionData.book() + descriptorLength;
                // Breaking here leaves the cursor inside the entry, which
                // sectionData.read(endOfEsInfo) after the loop corrects.
                if (positionOfNextDescriptor > endOfEsInfo) {
                    // Descriptor is longer than esInfoLength.
                    break;
                }
                if (descriptorTag == 5) {
                    long formatIdentifier = sectionData.this__3();
                    // The identifier selects one of four types; any other value leaves type
                    // unchanged.
                    if (formatIdentifier == 1094921523L) {
                        type = 129;
                    } else if (formatIdentifier == 1161904947L) {
                        type = 135;
                    } else if (formatIdentifier == 1094921524L) {
                        type = 172;
                    } else if (formatIdentifier == 1212503619L) {
                        type = 36;
                    }
                } else if (descriptorTag == 106) {
                    type = 129;
                } else if (descriptorTag == 122) {
                    type = 135;
                } else if (descriptorTag == 127) {
                    // A type is set only when the next value read equals 21; otherwise the
                    // descriptor is just skipped.
                    if (sectionData.shll() == 21) {
                        type = 172;
                    }
                } else if (descriptorTag == 123) {
                    type = 138;
                } else if (descriptorTag == 10) {
                    // Three characters, trimmed, become the stream language.
                    language = sectionData.IReader(3, zzfol.read).trim();
                } else if (descriptorTag == 89) {
                    subtitleInfos = new ArrayList<>();
                    // Each entry holds a three-character language, one shll() value and four bytes
                    // of initialization data, and entries are read until the descriptor ends.
                    while (sectionData.book() < positionOfNextDescriptor) {
                        String lang = sectionData.IReader(3, zzfol.read).trim();
                        int containsNear = sectionData.shll();
                        byte[] initializationData = new byte[4];
                        sectionData.IReader(initializationData, 0, 4);
                        subtitleInfos.add(new zzajq(lang, containsNear, initializationData));
                    }
                    type = 89;
                } else if (descriptorTag == 111) {
                    type = 257;
                }
                // Jumping relative to the current position to positionOfNextDescriptor skips
                // unhandled tags as well as partly read ones.
                sectionData.book(positionOfNextDescriptor - sectionData.book());
            }
            sectionData.read(endOfEsInfo);
            // The descriptor keeps a copy of this entry's raw descriptor bytes, taken from the
            // array returned by sectionData.IReader() between esInfoStart and endOfEsInfo.
            zzajr descriptor =
                new zzajr(
                    type,
                    language,
                    subtitleInfos,
                    Arrays.copyOfRange(sectionData.IReader(), esInfoStart, endOfEsInfo));
            // Stream types 5 and 6 take the descriptor's IReader value instead.
            if (streamType == 6 || streamType == 5) {
                streamType = descriptor.IReader;
            }

            remainingEntriesLength -= esInfoLength + 5;

            // Pids the owner has already flagged are skipped, so a repeated section does not
            // replace their readers; a null reader from the factory is still recorded.
            if (!zzajp.read(owner).get(elementaryPid)) {
                zzaju pesPayloadReader =
                    zzajp.novel(owner).IReader(streamType, descriptor);
                seenPids.put(elementaryPid, elementaryPid);
                readers.put(elementaryPid, pesPayloadReader);
            }
        }

        int extractorsSize = seenPids.size();
        // Using valueAt(i) on readers works because both arrays hold the same keys in sorted
        // order. Every collected pid is flagged on the owner even when no reader was produced.
        for (int i = 0; i < extractorsSize; i++) {
            int pid = seenPids.keyAt(i);
            int elementaryPid = seenPids.valueAt(i);
            zzajp.read(owner).put(pid, true);
            zzajp.book(owner).put(elementaryPid, true);
            zzaju pesPayloadReader = (zzaju) readers.valueAt(i);
            if (pesPayloadReader != null) {
                // Initialisation uses the timestamp adjuster read at the start and an id built
                // from the program number, the pid and 8192.
                pesPayloadReader.IReader(
                    timestampAdjuster,
                    zzajp.story(owner),
                    new zzajt(
                        programNumber,
                        pid,
                        8192));
                zzajp.reading(owner).put(elementaryPid, pesPayloadReader);
            }
        }

        // Outside the loop, pid refers to the field again, so this removes the entry for the pid
        // this parser was created with.
        zzajp.reading(owner).remove(pid);
        zzajp.reading(owner, 0);
        // When zzajp.IReader(owner) reads zero, story(owner).book() is called and the owner is
        // flagged through IReader(owner, true).
        if (zzajp.IReader(owner) == 0) {
            zzajp.story(owner).book();
            zzajp.IReader(owner, true);
        }
    }
}
