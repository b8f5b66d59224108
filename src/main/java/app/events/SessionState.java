/*
 * Mutable per-app record, tied to one fixed appId, that holds open, event, session, install and
 * identity values behind getters and setters. Every method, the constructor included, calls
 * host.book().novel(). Each setter compares the new value with the stored one and raises dirty on
 * a change. String, Boolean and list values are compared through zzg.IReader rather than with !=.
 * The fields are public, so writes that skip the setters bypass both the novel() call and dirty
 * tracking.
 */
package app.events;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzg;
import com.google.android.gms.measurement.internal.zzge;

import java.util.ArrayList;
import java.util.List;

public final class SessionState {
    /**
     * Its book().novel() runs at the start of every method here, except in setBundleIndex, where
     * it runs right after the argument check.
     */
    public final zzge host;
    /**
     * Fixed at construction and has no setter, so it never affects dirty.
     */
    public final String appId;
    public boolean appOpened;
    @Nullable
    public String appVersion;
    /**
     * Kept at zero or above by setBundleIndex, and wrapped back to 0 by incrementBundleIndex once
     * it passes 2147483647.
     */
    public long bundleIndex;
    public long lastEventCount;
    public long lastEventTime;
    public long lastEventId;
    public long lastActivityTime;
    public long lastScreenTime;
    public long firstOpenTime;
    public long lastOpenTime;
    public long sessionSequence;
    public long sessionStart;
    public long sessionEventCount;
    public long sessionCount;
    public long sessionTimeout;
    public long installTime;
    public long engagementTime;
    @Nullable
    public String referrer;
    /**
     * Separate from appId: it can be set, can be null and is tracked by dirty.
     */
    @Nullable
    public String currentAppId;
    @Nullable
    public String gmpAppId;
    @Nullable
    public String appInstanceId;
    @Nullable
    public String firebaseInstanceId;
    @Nullable
    public String userId;
    @Nullable
    public String deepLinkUrl;
    @Nullable
    public String installerPackage;
    /**
     * A plain boolean, so unlike measurementEnabled it has no unset state; it starts false.
     */
    public boolean dataCollection;
    /**
     * Has three states; null is stored and compared as its own value, distinct from FALSE.
     */
    @Nullable
    public Boolean measurementEnabled;
    /**
     * Either null or a copy taken in setUserProperties.
     */
    @Nullable
    public List userProperties;
    /**
     * Raised by setters when a value changes, and always raised by incrementBundleIndex. Only
     * clearDirty lowers it. It starts false, so a newly built record is not dirty.
     */
    public boolean dirty;

    @WorkerThread
    public SessionState(zzge host, String appId) {
        // checkNotNull rejects a null host with an exception, and appId goes to
        // Preconditions.reading. Every other field keeps its Java default of 0, false or null
        // until a setter runs.
        Preconditions.checkNotNull(host);
        Preconditions.reading(appId);
        this.host = host;
        this.appId = appId;
        this.host.book().novel();
    }

    @WorkerThread
    public final boolean isDataCollection() {
        this.host.book().novel();
        return this.dataCollection;
    }

    @WorkerThread
    public final boolean isAppOpened() {
        this.host.book().novel();
        return this.appOpened;
    }

    @WorkerThread
    public final void setFirstOpenTime(long value) {
        this.host.book().novel();
        // The |= keeps an earlier true. With firstOpenTime 5, setting 7 raises dirty. Setting 7
        // again leaves dirty true even though nothing changed that time, and setting 5 back counts
        // as a change.
        this.dirty |= this.firstOpenTime != value;
        this.firstOpenTime = value;
    }

    @WorkerThread
    public final void setLastActivityTime(long value) {
        this.host.book().novel();
        this.dirty |= this.lastActivityTime != value;
        this.lastActivityTime = value;
    }

    @WorkerThread
    public final void setLastEventId(long value) {
        this.host.book().novel();
        this.dirty |= this.lastEventId != value;
        this.lastEventId = value;
    }

    @WorkerThread
    public final void setDataCollection(boolean value) {
        this.host.book().novel();
        this.dirty |= this.dataCollection != value;
        this.dataCollection = value;
    }

    @WorkerThread
    public final void setAppOpened(boolean value) {
        this.host.book().novel();
        this.dirty |= this.appOpened != value;
        this.appOpened = value;
    }

    @WorkerThread
    public final void setLastOpenTime(long value) {
        this.host.book().novel();
        this.dirty |= this.lastOpenTime != value;
        this.lastOpenTime = value;
    }

    @WorkerThread
    public final void setMeasurementEnabled(@Nullable Boolean bool) {
        this.host.book().novel();
        // The comparison goes through zzg.IReader, not !=, and dirty is raised exactly when that
        // call returns false.
        this.dirty |= !zzg.IReader(this.measurementEnabled, bool);
        this.measurementEnabled = bool;
    }

    @WorkerThread
    public final void setSessionSequence(long value) {
        this.host.book().novel();
        this.dirty |= this.sessionSequence != value;
        this.sessionSequence = value;
    }

    @WorkerThread
    public final void setSessionStart(long value) {
        this.host.book().novel();
        this.dirty |= this.sessionStart != value;
        this.sessionStart = value;
    }

    @WorkerThread
    public final void setSessionEventCount(long value) {
        this.host.book().novel();
        this.dirty |= this.sessionEventCount != value;
        this.sessionEventCount = value;
    }

    @WorkerThread
    public final void setSessionCount(long value) {
        this.host.book().novel();
        this.dirty |= this.sessionCount != value;
        this.sessionCount = value;
    }

    @WorkerThread
    public final void setSessionTimeout(long value) {
        this.host.book().novel();
        this.dirty |= this.sessionTimeout != value;
        this.sessionTimeout = value;
    }

    @WorkerThread
    public final void setLastEventTime(long value) {
        this.host.book().novel();
        this.dirty |= this.lastEventTime != value;
        this.lastEventTime = value;
    }

    @WorkerThread
    public final void setLastScreenTime(long value) {
        this.host.book().novel();
        this.dirty |= this.lastScreenTime != value;
        this.lastScreenTime = value;
    }

    @WorkerThread
    public final void setEngagementTime(long value) {
        this.host.book().novel();
        this.dirty |= this.engagementTime != value;
        this.engagementTime = value;
    }

    @WorkerThread
    public final void setBundleIndex(long value) {
        // The non-negativity test on value runs before novel(). This is the only setter here that
        // tests its argument.
        Preconditions.IReader(value >= 0);
        this.host.book().novel();
        this.dirty |= this.bundleIndex != value;
        this.bundleIndex = value;
    }

    @WorkerThread
    public final void setInstallTime(long value) {
        this.host.book().novel();
        this.dirty |= this.installTime != value;
        this.installTime = value;
    }

    @WorkerThread
    public final void setUserProperties(@Nullable List list) {
        this.host.book().novel();
        // When zzg.IReader reports no difference, the method returns without touching dirty or the
        // list.
        if (zzg.IReader(this.userProperties, list)) {
            return;
        }
        this.dirty = true;
        // A new ArrayList copy is stored, so later changes to the caller's list neither alter this
        // state nor raise dirty. A null argument is stored as null.
        this.userProperties = list != null ? new ArrayList(list) : null;
    }

    @WorkerThread
    public final boolean isDirty() {
        this.host.book().novel();
        return this.dirty;
    }

    @Nullable
    @WorkerThread
    public final String getAppInstanceId() {
        this.host.book().novel();
        return this.appInstanceId;
    }

    @WorkerThread
    public final void setAppInstanceId(@Nullable String str) {
        this.host.book().novel();
        this.dirty |= !zzg.IReader(this.appInstanceId, str);
        this.appInstanceId = str;
    }

    @Nullable
    @WorkerThread
    public final String getFirebaseInstanceId() {
        this.host.book().novel();
        return this.firebaseInstanceId;
    }

    @WorkerThread
    public final void setFirebaseInstanceId(@Nullable String str) {
        this.host.book().novel();
        this.dirty |= !zzg.IReader(this.firebaseInstanceId, str);
        this.firebaseInstanceId = str;
    }

    @Nullable
    @WorkerThread
    public final String getUserId() {
        this.host.book().novel();
        return this.userId;
    }

    @WorkerThread
    public final void setUserId(@Nullable String str) {
        this.host.book().novel();
        this.dirty |= !zzg.IReader(this.userId, str);
        this.userId = str;
    }

    @Nullable
    @WorkerThread
    public final String getGmpAppId() {
        this.host.book().novel();
        return this.gmpAppId;
    }

    @WorkerThread
    public final void setGmpAppId(@Nullable String str) {
        this.host.book().novel();
        this.dirty |= !zzg.IReader(this.gmpAppId, str);
        this.gmpAppId = str;
    }

    @WorkerThread
    public final void clearDirty() {
        this.host.book().novel();
        this.dirty = false;
    }

    @WorkerThread
    public final String getAppId() {
        this.host.book().novel();
        return this.appId;
    }

    @Nullable
    @WorkerThread
    public final String getCurrentAppId() {
        this.host.book().novel();
        return this.currentAppId;
    }

    @WorkerThread
    public final void setCurrentAppId(@Nullable String str) {
        this.host.book().novel();
        this.dirty |= !zzg.IReader(this.currentAppId, str);
        this.currentAppId = str;
    }

    @Nullable
    @WorkerThread
    public final String getAppVersion() {
        this.host.book().novel();
        return this.appVersion;
    }

    @WorkerThread
    public final void setAppVersion(@Nullable String str) {
        this.host.book().novel();
        this.dirty |= !zzg.IReader(this.appVersion, str);
        this.appVersion = str;
    }

    @Nullable
    @WorkerThread
    public final String getInstallerPackage() {
        this.host.book().novel();
        return this.installerPackage;
    }

    @WorkerThread
    public final void setInstallerPackage(@Nullable String str) {
        this.host.book().novel();
        this.dirty |= !zzg.IReader(this.installerPackage, str);
        this.installerPackage = str;
    }

    /**
     * No field backs this value: it is the constant 0, returned after the usual novel() call.
     */
    @WorkerThread
    public final long getZero() {
        this.host.book().novel();
        return 0L;
    }

    @WorkerThread
    public final long getFirstOpenTime() {
        this.host.book().novel();
        return this.firstOpenTime;
    }

    @WorkerThread
    public final long getLastActivityTime() {
        this.host.book().novel();
        return this.lastActivityTime;
    }

    @WorkerThread
    public final long getLastEventId() {
        this.host.book().novel();
        return this.lastEventId;
    }

    @WorkerThread
    public final long getLastOpenTime() {
        this.host.book().novel();
        return this.lastOpenTime;
    }

    @WorkerThread
    public final long getSessionStart() {
        this.host.book().novel();
        return this.sessionStart;
    }

    @WorkerThread
    public final long getSessionSequence() {
        this.host.book().novel();
        return this.sessionSequence;
    }

    @WorkerThread
    public final long getSessionEventCount() {
        this.host.book().novel();
        return this.sessionEventCount;
    }

    @WorkerThread
    public final long getSessionCount() {
        this.host.book().novel();
        return this.sessionCount;
    }

    @WorkerThread
    public final long getSessionTimeout() {
        this.host.book().novel();
        return this.sessionTimeout;
    }

    @WorkerThread
    public final long getLastEventTime() {
        this.host.book().novel();
        return this.lastEventTime;
    }

    @WorkerThread
    public final long getLastScreenTime() {
        this.host.book().novel();
        return this.lastScreenTime;
    }

    @WorkerThread
    public final long getEngagementTime() {
        this.host.book().novel();
        return this.engagementTime;
    }

    @WorkerThread
    public final long getBundleIndex() {
        this.host.book().novel();
        return this.bundleIndex;
    }

    @Nullable
    @WorkerThread
    public final List getUserProperties() {
        // Returns the stored list itself, not a copy, so edits made through it skip
        // setUserProperties and never raise dirty.
        this.host.book().novel();
        return this.userProperties;
    }

    @WorkerThread
    public final long getInstallTime() {
        this.host.book().novel();
        return this.installTime;
    }

    @WorkerThread
    public final void incrementBundleIndex() {
        this.host.book().novel();
        // The next value is computed as a long so that it can exceed the int range. From
        // 2147483647 it would be 2147483648, which is over the limit, so an overflow message with
        // zzeu.IReader(appId) is logged and the index restarts at 0.
        long j = this.bundleIndex + 1;
        if (j > 2147483647L) {
            this.host.reading().this__3().IReader("Bundle index overflow. appId", zzeu.IReader(this.appId));
            j = 0;
        }
        // Unlike the setters, this sets dirty unconditionally. setBundleIndex accepts values above
        // 2147483647, and any such value also wraps to 0 on the next increment.
        this.dirty = true;
        this.bundleIndex = j;
    }

    @Nullable
    @WorkerThread
    public final Boolean getMeasurementEnabled() {
        this.host.book().novel();
        return this.measurementEnabled;
    }

    @WorkerThread
    public final long getLastEventCount() {
        this.host.book().novel();
        return this.lastEventCount;
    }

    @WorkerThread
    public final void setLastEventCount(long value) {
        this.host.book().novel();
        this.dirty |= this.lastEventCount != value;
        this.lastEventCount = value;
    }

    @Nullable
    @WorkerThread
    public final String getReferrer() {
        this.host.book().novel();
        return this.referrer;
    }

    @WorkerThread
    public final void setReferrer(@Nullable String str) {
        this.host.book().novel();
        // An empty string is turned into null before the comparison, so "" is never stored, and ""
        // and null reach zzg.IReader as the same value.
        if (TextUtils.isEmpty(str)) {
            str = null;
        }
        this.dirty |= !zzg.IReader(this.referrer, str);
        this.referrer = str;
    }

    @Nullable
    @WorkerThread
    public final String getDeepLinkUrl() {
        this.host.book().novel();
        return this.deepLinkUrl;
    }

    @WorkerThread
    public final void setDeepLinkUrl(@Nullable String str) {
        this.host.book().novel();
        // Same rule as setReferrer: "" becomes null before it is compared and stored.
        if (TextUtils.isEmpty(str)) {
            str = null;
        }
        this.dirty |= !zzg.IReader(this.deepLinkUrl, str);
        this.deepLinkUrl = str;
    }

    @Nullable
    @WorkerThread
    public final String consumeAppInstanceId() {
        this.host.book().novel();
        // The old id is read before the clear, and the clear goes through setAppInstanceId so that
        // dirty tracks it. A second call returns null.
        String str = this.appInstanceId;
        setAppInstanceId(null);
        return str;
    }
}
