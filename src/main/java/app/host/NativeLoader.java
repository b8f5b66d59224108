package app.host;

/**
 * Native 库加载守卫 — 类加载时加载 native 库并置 true，
 * {@link #ensureLoaded()} 在未加载时重新加载。
 */
public class NativeLoader {
    public static boolean loaded = false;

    static {
        // Loads at class init; a failure here throws before loaded can be set.
        System.loadLibrary("thai");
        loaded = true;
    }

    /**
     * 确保 native 库已加载。
     */
    public static void ensureLoaded() {
        synchronized (NativeLoader.class) {
            // Never sets loaded, so each call while false loads again.
            if (!loaded) {
                System.loadLibrary("thai");
            }
        }
    }
}
