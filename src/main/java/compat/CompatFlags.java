package compat;

/**
 * Switches for compatibility with older callers.
 */
public class CompatFlags {

    /**
     * Whether BookStoreMainActivity still accepts a book passed as loose "mBookId", "mBookName" and
     * "mAuthor" extras (older callers) when no "bundle" extra is given. Nothing turns it off.
     */
    public static boolean legacyBookExtras = true;
}
