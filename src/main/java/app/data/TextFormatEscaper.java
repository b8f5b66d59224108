/*
 * Renders a zzjd as printable ASCII with backslash escapes. Double quote, apostrophe and backslash
 * get a backslash, bytes 7 to 13 get their letter escapes, and other bytes from 32 to 126 are
 * copied as they are. Every remaining byte becomes a three-digit octal escape.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzjd;

public final class TextFormatEscaper {
    public static String escapeBytes(zzjd bytes) {
        // Capacity is the byte count, a lower bound only, since escapes add characters.
        StringBuilder stringBuilder = new StringBuilder(bytes.IReader());
        for (int i = 0; i < bytes.IReader(); ++i) {
            // If this value is negative, for example -1, the masks below keep only its low eight
            // bits, so it prints as \377.
            int n = bytes.reading(i);
            // 34, 39 and 92 are the ASCII double quote, apostrophe and backslash, handled before
            // the switch.
            if (n != 34) {
                if (n != 39) {
                    if (n != 92) {
                        // Only 7 to 13 have named escapes. Bytes 0 to 6 and 14 to 31 fall to the
                        // default branch, so 0 becomes \000.
                        switch (n) {
                            default: {
                                if (n >= 32 && n <= 126) {
                                    stringBuilder.append((char)n);
                                    break;
                                }
                                // octal escape for non-printable bytes
                                stringBuilder.append('\\');
                                // The top digit takes just two bits because three octal digits
                                // cover eight bits. For example, 200 gives 3, 1, 0, which prints
                                // as \310.
                                stringBuilder.append((char)(48 + (n >>> 6 & 3)));
                                stringBuilder.append((char)(48 + (n >>> 3 & 7)));
                                stringBuilder.append((char)(48 + (n & 7)));
                                break;
                            }
                            case 13: {
                                stringBuilder.append("\\r");
                                break;
                            }
                            case 12: {
                                stringBuilder.append("\\f");
                                break;
                            }
                            case 11: {
                                stringBuilder.append("\\v");
                                break;
                            }
                            case 10: {
                                stringBuilder.append("\\n");
                                break;
                            }
                            case 9: {
                                stringBuilder.append("\\t");
                                break;
                            }
                            case 8: {
                                stringBuilder.append("\\b");
                                break;
                            }
                            case 7: {
                                stringBuilder.append("\\a");
                                break;
                            }
                        }
                        // Every branch ends in continue, so only a double quote (34) reaches the
                        // append at the bottom of the loop.
                        continue;
                    }
                    stringBuilder.append("\\\\");
                    continue;
                }
                stringBuilder.append("\\'");
                continue;
            }
            stringBuilder.append("\\\"");
        }
        return stringBuilder.toString();
    }
}
