/*
 * Wraps one SharedPreferences file, REC_BOOK_PREFS, opened lazily from the application context in
 * private mode. Every getter and setter first calls ensureInit and is synchronized on the
 * PrefStore object. Setters go through one shared editor and call commit, so each write reaches
 * storage before the call returns.
 */
package app.reader.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

import util.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrefStore {

    @NotNull
    public static final PrefStore INSTANCE = new PrefStore();
    @NotNull
    public static final String REC_BOOK_PREFS = "com.torbedor.read.shared.preferences.rec.book";
    /**
     * ensureInit fills this and the editor on first use, and only while prefs is null.
     */
    public static SharedPreferences prefs;
    /**
     * The single editor reused by every setter; each setter commits its own change right after
     * putting it.
     */
    public static SharedPreferences.Editor prefsEditor;

    /**
     * Opens the preferences and creates the editor only when prefs is null, so later calls reuse
     * them. It is not synchronized itself, but every accessor that calls it is, apart from init.
     */
    @SuppressLint("CommitPrefEdits")
    private final void ensureInit() {
        if (prefs == null) {
            SharedPreferences prefsLocal = APP.getAppContext().getSharedPreferences(
                REC_BOOK_PREFS,
                Context.MODE_PRIVATE
            );
            Intrinsics.checkNotNullExpressionValue(
                prefsLocal,
                "getAppContext().getShare\u2026ME, Context.MODE_PRIVATE)"
            );
            prefs = prefsLocal;

            SharedPreferences sp = prefs;
            if (sp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                sp = null;
            }
            SharedPreferences.Editor ed = sp.edit();
            Intrinsics.checkNotNullExpressionValue(ed, "sharedPreferences.edit()");
            prefsEditor = ed;
        }
    }

    /**
     * Lets callers open the preferences early instead of on the first read or write.
     */
    public final void init() {
        ensureInit();
    }

    @Nullable
    public final synchronized String getString(@Nullable String key, @Nullable String defValue) {
        ensureInit();
        SharedPreferences sp = prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            sp = null;
        }
        return sp.getString(key, defValue);
    }

    public final synchronized int getInt(@Nullable String key, int defValue) {
        ensureInit();
        SharedPreferences sp = prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            sp = null;
        }
        return sp.getInt(key, defValue);
    }

    /**
     * Puts the value and commits at once; commit writes synchronously, so a call on the main
     * thread waits for disk I/O.
     */
    public final synchronized void putString(@Nullable String key, @Nullable String value) {
        ensureInit();
        SharedPreferences.Editor ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.putString(key, value);

        ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.commit();
    }

    public final synchronized long getLong(@Nullable String key, long defValue) {
        ensureInit();
        SharedPreferences sp = prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            sp = null;
        }
        return sp.getLong(key, defValue);
    }

    public final synchronized float getFloat(@Nullable String key, float defValue) {
        ensureInit();
        SharedPreferences sp = prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            sp = null;
        }
        return sp.getFloat(key, defValue);
    }

    public final synchronized void putInt(@Nullable String key, int value) {
        ensureInit();

        SharedPreferences.Editor ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.putInt(key, value);

        ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.commit();
    }

    public final synchronized boolean getBoolean(@Nullable String key, boolean defValue) {
        ensureInit();
        SharedPreferences sp = prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            sp = null;
        }
        sp.getBoolean(key, defValue);

        sp = prefs;
        if (sp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            sp = null;
        }
        return sp.getBoolean(key, defValue);
    }

    public final synchronized void putLong(@Nullable String key, long value) {
        ensureInit();
        SharedPreferences.Editor ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.putLong(key, value);

        ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.commit();
    }

    /**
     * Removes the key and commits; removing an absent key leaves the stored values unchanged.
     */
    public final synchronized void remove(@Nullable String key) {
        ensureInit();
        SharedPreferences.Editor ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.remove(key);

        ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.commit();
    }

    public final synchronized void putFloat(@Nullable String key, float value) {
        ensureInit();
        SharedPreferences.Editor ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.putFloat(key, value);

        ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.commit();
    }

    public final synchronized void putBoolean(@Nullable String key, boolean value) {
        ensureInit();
        SharedPreferences.Editor ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.putBoolean(key, value);

        ed = prefsEditor;
        if (ed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            ed = null;
        }
        ed.commit();
    }
}
