/*
 * Immutable record of counters and times for one named event of one app. Each with method returns
 * a new copy with some fields replaced and leaves the receiver unchanged.
 */
package app.events;

import com.google.android.gms.common.internal.Preconditions;

public final class EventSnapshot {
    public final String appId;
    public final long bundleCount;
    public final String name;
    public final long count;
    public final long lastTime;
    public final long sessionCount;
    public final long bundledTime;
    public final Long bundledDay;
    public final Long sampledId;
    public final Long sampleRate;
    public final Boolean exempt;

    /**
     * The parameter order puts count before bundleCount, unlike the field order. appId and name go
     * to Preconditions.reading, and count, bundleCount, sessionCount and bundledTime are each
     * tested for >= 0 through Preconditions.IReader. lastTime and the boxed fields are not tested.
     */
    public EventSnapshot(String appId, String name, long count, long bundleCount, long sessionCount, long lastTime,
            long bundledTime, Long bundledDay, Long sampledId, Long sampleRate, Boolean exempt) {
        Preconditions.reading(appId);
        Preconditions.reading(name);
        Preconditions.IReader(count >= 0);
        Preconditions.IReader(bundleCount >= 0);
        Preconditions.IReader(sessionCount >= 0);
        Preconditions.IReader(bundledTime >= 0);
        this.appId = appId;
        this.name = name;
        this.count = count;
        this.bundleCount = bundleCount;
        this.sessionCount = sessionCount;
        this.lastTime = lastTime;
        this.bundledTime = bundledTime;
        this.bundledDay = bundledDay;
        this.sampledId = sampledId;
        this.sampleRate = sampleRate;
        this.exempt = exempt;
    }

    public final EventSnapshot withSampling(Long sampledId, Long sampleRate, Boolean exempt) {
        // only a true flag is kept
        Boolean keptExempt = (exempt == null || exempt.booleanValue()) ? exempt : null;
        return new EventSnapshot(this.appId, this.name, this.count, this.bundleCount, this.sessionCount, this.lastTime, this.bundledTime, this.bundledDay, sampledId, sampleRate, keptExempt);
    }

    public final EventSnapshot withLastTime(long lastTime) {
        return new EventSnapshot(this.appId, this.name, this.count, this.bundleCount, this.sessionCount, lastTime, this.bundledTime, this.bundledDay, this.sampledId, this.sampleRate, this.exempt);
    }

    /**
     * bundledDay is autoboxed to a Long, so a copy built here never holds a null bundledDay. Each
     * copy reruns the constructor checks.
     */
    public final EventSnapshot withBundled(long bundledTime, long bundledDay) {
        return new EventSnapshot(this.appId, this.name, this.count, this.bundleCount, this.sessionCount, this.lastTime, bundledTime, bundledDay, this.sampledId, this.sampleRate, this.exempt);
    }
}
