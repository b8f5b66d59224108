/*
 * Records which feature objects have hit a crash and, when the auto-log flag is on, analyzes the
 * throwable and saves a crash report for it. report does nothing until enable has been called. The
 * features are held weakly, so recording one does not keep it alive.
 */
package r0

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.facebook.internal.instrument.crashshield.NoAutoExceptionHandling
import o0.CrashLogger
import o0.CrashReport
import v.ExperimentFlags
import java.util.Collections
import java.util.WeakHashMap

@Suppress("UNUSED")
object CrashReporter {
    /**
     * Backed by a WeakHashMap, so isReported returns false once a feature object has been garbage
     * collected.
     */
    private val reported: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    private var enabled = false

    @JvmStatic
    @VisibleForTesting
    fun reset() {
        // The reported set is left as it is; clearReported empties it.
        enabled = false
    }

    // Intentionally does nothing.
    @JvmStatic
    fun track(any: Any?) {
    }

    @JvmStatic
    fun clear() {
        clearReported()
    }

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun clearReported() {
        reported.clear()
    }

    @JvmStatic
    fun report(e: Throwable?, feature: Any) {
        // Before enable, or after reset, the feature is not recorded and nothing is logged.
        if (!enabled) {
            return
        }
        reported.add(feature)

        if (ExperimentFlags.isAutoLogEnabled()) {
            CrashLogger.analyze(e)
            CrashReport.Builder.build(
                e, CrashReport.Type.CrashShield
            ).save()
        }
        // Reached whether or not auto-logging is on.
        maybeThrow(e)
    }

    @JvmStatic
    fun isReported(any: Any): Boolean {
        return reported.contains(any)
    }

    @JvmStatic
    @VisibleForTesting
    fun maybeThrow(e: Throwable?) {
        // shouldThrow returns false, so no task is posted; otherwise the throwable would be
        // rethrown on the main thread, wrapped in a RuntimeException.
        if (shouldThrow()) {
            Handler(Looper.getMainLooper())
                .post(
                    object : Runnable {
                        @NoAutoExceptionHandling
                        override fun run() {
                            throw RuntimeException(e)
                        }
                    }
                )
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun shouldThrow(): Boolean {
        return false
    }
}
