package app.ads;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbby;

/**
 * Merges two comma-separated lists into one, with a comma between them,
 * e.g. comma separated list example 1,comma separated list example 2
 */
public final class CommaListMerger extends zzbby {
    /** Trim extra commas and merge two comma-separated lists. */
    @Override
    public final String IReader(@Nullable String s, String b) {
        s = trimCommas(s);
        b = trimCommas(b);
        // If either side trims to null or empty, the trimmed other side is returned with no comma
        // added.
        if (TextUtils.isEmpty(s)) {
            return b;
        }
        if (TextUtils.isEmpty(b)) {
            return s;
        }
        return s + "," + b;
    }

    /**
     * Returns a substring of this string with preceding or trailing commas removed, or null if
     * the string consists of commas only.
     */
    @Nullable
    public static final String trimCommas(@Nullable String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        int start = 0;
        while (start < s.length() && s.charAt(start) == ',') {
            start++;
        }

        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == ',') {
            end--;
        }

        // Only an all-comma string gets here. For example, ",," gives start 2 and end 0, so the
        // result is null.
        if (end < start) {
            return null;
        }

        // The same instance is returned when nothing was trimmed. For example, ",a," gives "a".
        return start == 0 && end == s.length() ? s : s.substring(start, end);
    }
}
