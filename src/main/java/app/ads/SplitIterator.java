/*
 * Lazily splits a character sequence, producing one substring for each call to zza. Subclasses
 * locate separators: separatorStart returns where the next separator begins, searching from an
 * index (or -1 if there is none), and separatorEnd returns where it ends. offset marks where the
 * next piece begins and becomes -1 once the text is used up. limit caps the number of pieces, and
 * the last piece takes the rest of the text.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfok;
import com.google.android.gms.internal.ads.zzfpm;

import javax.annotation.CheckForNull;

public abstract class SplitIterator extends AbstractSplitter {
    public int offset;
    public final zzfok trimmer;
    public int limit = Integer.MAX_VALUE;
    public final CharSequence toSplit;

    public abstract int separatorEnd(int i);

    public abstract int separatorStart(int i);

    public SplitIterator(zzfpm splitter, CharSequence charSequence) {
        this.trimmer = zzfpm.IReader(splitter);
        this.offset = 0;
        this.toSplit = charSequence;
    }

    @Override
    @CheckForNull
    public final Object zza() {
        int start = this.offset;
        int end;
        while (true) {
            int nextStart = this.offset;
            if (nextStart == -1) {
                // Signals exhaustion through endOfData and returns null.
                endOfData();
                return null;
            }
            end = separatorStart(nextStart);
            int nextOffset;
            if (end == -1) {
                end = this.toSplit.length();
                this.offset = -1;
                nextOffset = -1;
            } else {
                nextOffset = separatorEnd(end);
                this.offset = nextOffset;
            }
            // The loop ends once the separator end differs from the piece start; otherwise the
            // search retries one character further on.
            if (nextOffset != start) {
                break;
            }
            // Empty separator match: step past it
            nextOffset++;
            this.offset = nextOffset;
            // Stepping past the end of the text marks it as used up.
            if (nextOffset > this.toSplit.length()) {
                this.offset = -1;
            }
        }
        if (start < end) {
            this.toSplit.charAt(start);
        }
        if (start < end) {
            this.toSplit.charAt(end - 1);
        }
        int remaining = this.limit;
        // The last allowed piece stretches to the end of the text and stops iteration. E.g. limit
        // 2 on "a,b,c" with a comma separator yields "a", then "b,c", then null.
        if (remaining == 1) {
            end = this.toSplit.length();
            this.offset = -1;
            if (end > start) {
                this.toSplit.charAt(end - 1);
            }
        } else {
            this.limit = remaining - 1;
        }
        return this.toSplit.subSequence(start, end).toString();
    }
}
