/*
 * Keeps a bounded pool of zzfbv loaders grouped by zzfbw key, where each key owns a PoolEntry
 * whose capacity and lifetime come from the zzfbt config. IReader(key, value) adds a loader,
 * creating an entry and sometimes evicting another one first. reading(key) takes a loader out, and
 * IReader(key) reports whether a key has room. Adding and reading both attach size figures to the
 * loader, write a dump when the U4 flag is on, and count the outcomes in PoolStats.
 */
package app.ads;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzaxk;
import com.google.android.gms.internal.ads.zzaxl;
import com.google.android.gms.internal.ads.zzaxm;
import com.google.android.gms.internal.ads.zzaxo;
import com.google.android.gms.internal.ads.zzaxp;
import com.google.android.gms.internal.ads.zzaxq;
import com.google.android.gms.internal.ads.zzaxr;
import com.google.android.gms.internal.ads.zzaxs;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbuk;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzfbm;
import com.google.android.gms.internal.ads.zzfbo;
import com.google.android.gms.internal.ads.zzfbt;
import com.google.android.gms.internal.ads.zzfbv;
import com.google.android.gms.internal.ads.zzfbw;
import com.google.android.gms.internal.ads.zzfbx;
import com.google.android.gms.internal.ads.zzfcj;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PoolManager implements zzfbm {

    /**
     * Maps each key to its PoolEntry; the initial capacity is the per-entry limit implements__3,
     * and the pool methods that change it are synchronized.
     */
    public final ConcurrentHashMap entries;
    public final zzfbt config;
    public final PoolStats stats;

    public PoolManager(zzfbt config) {
        this.entries = new ConcurrentHashMap(config.implements__3);
        this.config = config;
        this.stats = new PoolStats();
    }

    @Override
    @Deprecated
    public final zzfbw IReader(zzl request, String adUnitId, zzw callback) {
        // Reads shin from a zzbuk built on config.path and builds a new zzfbx key from it,
        // synchronized__3 and the caller's arguments; the pool itself is not touched.
        int maxSize = new zzbuk(this.config.path).IReader().shin;
        return new zzfbx(request, adUnitId, maxSize, this.config.synchronized__3, callback);
    }

    @Override
    @Nullable
    public final synchronized zzfbv reading(zzfbw KEY) {
        zzfbv adLayoutLoader;
        // A missing key and an empty entry are counted separately: a missing key calls
        // recordMissingEntry and returns null, and a poll that gives null calls recordEmptyPoll.
        PoolEntry poolEntry = (PoolEntry) this.entries.get(KEY);
        if (poolEntry != null) {
            adLayoutLoader = poolEntry.poll();
            if (adLayoutLoader == null) {
                this.stats.recordEmptyPoll();
            }
            zzfcj entrySizeStats = poolEntry.getStats();
            // Only a loader that was actually taken gets the report: kind 2 with the entry's book
            // and path figures, passed to the loader's zzb().IReader().read.
            if (adLayoutLoader != null) {
                zzaxm root = zzaxs.else__3();
                zzaxk kind = zzaxl.else__3();
                kind.IReader(2);
                zzaxo sizes = zzaxp.else__3();
                sizes.IReader(entrySizeStats.book);
                sizes.IReader(entrySizeStats.path);
                kind.IReader(sizes);
                root.IReader(kind);
                adLayoutLoader.IReader.zzb().IReader().read((zzaxs) root.path());
            }
            logPool();
        } else {
            this.stats.recordMissingEntry();
            logPool();
            adLayoutLoader = null;
        }
        return adLayoutLoader;
    }

    @Override
    public final synchronized boolean IReader(zzfbw key, zzfbv value) {
        zzfbv loader = value;
        PoolEntry entry = (PoolEntry) this.entries.get(key);
        // Stamps the loader's book field before anything else, so a null value fails here with a
        // NullPointerException.
        loader.book = zzt.zzB().IReader();
        if (entry == null) {
            // A new entry gets capacity implements__3 and a lifetime of instanceof__3 times 1000;
            // for example, 3600 becomes 3600000.
            entry = new PoolEntry(this.config.implements__3, this.config.instanceof__3 * 1000);
            // Eviction happens only when a new key arrives and the map holds exactly transient__3
            // entries; adding to an existing key never evicts.
            if (this.entries.size() == this.config.transient__3) {
                // policy values start at 1
                if (this.config.f == 0) {
                    // A policy of 0 has no case and fails here with a NullPointerException.
                    throw null;
                }
                // the pool is full: evict one entry according to the configured policy
                switch (this.config.f - 1) {
                    // Policy 1 removes the entry with the smallest creation time. Because the
                    // comparison is strict, a tie keeps the first entry met in iteration order.
                    case 0:
                        zzfbw minTime = null;
                        long minCreated = Long.MAX_VALUE;
                        for (Object obj : this.entries.entrySet()) {
                            Map.Entry entry2 = (Map.Entry) obj;
                            if (((PoolEntry) entry2.getValue()).getCreatedTime() < minCreated) {
                                minCreated = ((PoolEntry) entry2.getValue()).getCreatedTime();
                                minTime = (zzfbw) entry2.getKey();
                            }
                        }
                        if (minTime != null) {
                            this.entries.remove(minTime);
                        }
                        break;
                    // Policy 2 runs the same scan on last access time: of entries last used at 500
                    // and 300, the one at 300 is removed.
                    case 1:
                        zzfbw minClick = null;
                        long minAccess = Long.MAX_VALUE;
                        for (Object obj3 : this.entries.entrySet()) {
                            Map.Entry entry4 = (Map.Entry) obj3;
                            if (((PoolEntry) entry4.getValue()).getLastAccessTime() < minAccess) {
                                minAccess = ((PoolEntry) entry4.getValue()).getLastAccessTime();
                                minClick = (zzfbw) entry4.getKey();
                            }
                        }
                        if (minClick != null) {
                            this.entries.remove(minClick);
                        }
                        break;
                    // Policy 3 removes the entry with the fewest accesses. A policy above 3
                    // matches no case and removes nothing, but recordEviction still runs.
                    case 2:
                        zzfbw minRuns = null;
                        int minPos = Integer.MAX_VALUE;
                        for (Object obj5 : this.entries.entrySet()) {
                            Map.Entry entry5 = (Map.Entry) obj5;
                            if (((PoolEntry) entry5.getValue()).getAccessCount() < minPos) {
                                minPos = ((PoolEntry) entry5.getValue()).getAccessCount();
                                minRuns = (zzfbw) entry5.getKey();
                            }
                        }
                        if (minRuns != null) {
                            this.entries.remove(minRuns);
                        }
                        break;
                }
                this.stats.recordEviction();
            }
            this.entries.put(key, entry);
            this.stats.recordNewEntry();
        }
        // offer's boolean becomes the method's result, and recordOffer counts the call whatever it
        // returns.
        boolean isPut = entry.offer(loader);
        this.stats.recordOffer();
        zzfbo entryStats = this.stats.snapshot();
        zzfcj entrySizeStats = entry.getStats();
        if (loader != null) {
            // The report on adding uses a different sizes builder from the one in reading: two
            // pool-wide figures from the stats snapshot plus the entry's path figure, sent through
            // the loader's reading method.
            zzaxm root = zzaxs.else__3();
            zzaxk kind = zzaxl.else__3();
            kind.IReader(2);
            zzaxq sizes = zzaxr.else__3();
            sizes.IReader(entryStats.book);
            sizes.reading(entryStats.path);
            sizes.IReader(entrySizeStats.path);
            kind.IReader(sizes);
            root.IReader(kind);
            loader.IReader.zzb().IReader().reading((zzaxs) root.path());
        }
        logPool();
        return isPut;
    }

    @Override
    public final synchronized boolean IReader(zzfbw Key) {
        PoolEntry poolEntry = (PoolEntry) this.entries.get(Key);
        // An unknown key counts as having room; otherwise there is room while the entry holds
        // fewer than implements__3 loaders, so 2 of 3 gives true.
        return poolEntry != null ? poolEntry.size() < this.config.implements__3 : true;
    }

    private final void logPool() {
        Parcelable.Creator<zzfbt> parcelCreator = zzfbt.CREATOR;
        zzbbc flag = zzbbk.U4;
        // The dump lists one numbered line per entry, with [O] for each held loader and [ ] for
        // each free slot up to implements__3, then the entry's stats. With capacity 3 and one
        // loader, an entry shows [O][ ][ ].
        if (((Boolean) zzba.zzc().IReader(flag)).booleanValue()) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.config.protected__3);
            sb.append(" PoolCollection");
            sb.append(this.stats.summary());
            int i = 0;
            for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
                i++;
                sb.append(i);
                sb.append(". ");
                sb.append(entry.getValue());
                sb.append("#");
                sb.append(((zzfbw) entry.getKey()).hashCode());
                sb.append("    ");
                for (int i2 = 0; i2 < ((PoolEntry) entry.getValue()).size(); i2++) {
                    sb.append("[O]");
                }
                for (int i3 = ((PoolEntry) entry.getValue()).size(); i3 < this.config.implements__3; i3++) {
                    sb.append("[ ]");
                }
                sb.append("\n");
                sb.append(((PoolEntry) entry.getValue()).describeStats());
                sb.append("\n");
            }
            // Pads the dump with bare numbered rows so that all transient__3 slots appear; for
            // example, 2 entries out of 4 add rows 3 and 4.
            while (i < this.config.transient__3) {
                i++;
                sb.append(i);
                sb.append(".\n");
            }
            zzbzt.zze(sb.toString());
        }
    }

    @Override
    public final zzfbt zza() {
        return this.config;
    }
}
