/*
 * Holds the filter evaluation state for one name and updates it from FilterEvaluation events. The
 * state is two bit sets indexed by filter index, a map of latest times and a map of time lists. A
 * fresh state starts empty. The restoring constructor takes saved bit sets, times and a previous
 * proto. update writes bits and times, with each time divided by 1000. toProto builds proto
 * entries from both maps and sorts each time list first.
 */
package app.events;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzfn;
import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzfp;
import com.google.android.gms.internal.measurement.zzfq;
import com.google.android.gms.internal.measurement.zzgg;
import com.google.android.gms.internal.measurement.zzgh;
import com.google.android.gms.internal.measurement.zzgi;
import com.google.android.gms.internal.measurement.zzgj;
import com.google.android.gms.internal.measurement.zzoe;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzlh;
import com.google.android.gms.measurement.internal.zzt;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AudienceFilterState {

    /**
     * Bits written from an event's setFlag at the event's index.
     */
    public BitSet setFlags;

    /**
     * Bits written from an event's valueFlag at the event's index.
     */
    public BitSet valueFlags;

    /**
     * Maps an index to the largest eventTime seen for it, stored after division by 1000.
     */
    public Map eventTimes;

    /**
     * Maps an index to a list of listTime values divided by 1000. Whether duplicates are kept
     * depends on a runtime check made in update.
     */
    public Map timeLists;
    public final AudienceFilterEvaluator owner;
    /**
     * True only for a state made by the empty constructor; its value goes into the proto.
     */
    public boolean fresh;
    public String name;

    /**
     * Set only by the restoring constructor, and added to the proto only when non-null.
     */
    public zzgh previous;

    /**
     * Starts with empty bit sets and maps; the last argument is not stored.
     */
    public AudienceFilterState(AudienceFilterEvaluator owner, String str, zzt marker) {
        this.owner = owner;
        this.name = str;
        this.fresh = true;
        this.setFlags = new BitSet();
        this.valueFlags = new BitSet();
        this.eventTimes = new ArrayMap();
        this.timeLists = new ArrayMap();
    }

    @NonNull
    public final zzfo toProto(int i) {
        zzfn builder = zzfo.long__3();
        app.events.IReader(i);
        app.events.IReader(this.fresh);
        if (this.previous != null) {
            app.events.IReader(this.previous);
        }
        zzgg fieldsBuilder = zzgh.this__3();
        fieldsBuilder.reading(zzlh.IReader(this.setFlags));
        fieldsBuilder.book(zzlh.IReader(this.valueFlags));
        // Entries whose value is null are skipped, so the output list can be shorter than the map.
        if (this.eventTimes != null) {
            ArrayList arrayList = new ArrayList(this.eventTimes.size());
            for (Integer num : (Set<Integer>) this.eventTimes.keySet()) {
                int intValue = num.intValue();
                Long l = (Long) this.eventTimes.get(Integer.valueOf(intValue));
                if (l != null) {
                    zzfp entryBuilder = zzfq.char__3();
                    app.events.IReader(intValue);
                    app.events.IReader(l.longValue());
                    arrayList.add((zzfq) entryBuilder.path());
                }
            }
            app.events.IReader(arrayList);
        }
        Map<Integer, List<Long>> map = this.timeLists;
        // When the map is null, the proto still receives a list, and it is empty.
        List lists = Collections.emptyList();
        if (map != null) {
            lists = new ArrayList(map.size());
            for (Integer num2 : (Set<Integer>) this.timeLists.keySet()) {
                zzgi listBuilder = zzgj.char__3();
                app.events.IReader(num2.intValue());
                List<Long> list = map.get(num2);
                if (list != null) {
                    // Sorts the stored list in place, so the state's own order changes too: [30,
                    // 10] becomes [10, 30].
                    Collections.sort(list);
                    app.events.IReader(list);
                }
                // A key whose list is null still produces an entry, just without times.
                lists.add((zzgj) listBuilder.path());
            }
        }
        fieldsBuilder.read(lists);
        app.events.IReader(fieldsBuilder);
        return (zzfo) builder.path();
    }

    public static BitSet getSetFlags(AudienceFilterState audienceFilterState) {
        return audienceFilterState.setFlags;
    }

    /**
     * Takes the bit sets and the latest-time map as passed, but wraps each value of the second map
     * in a new one-element list, so {2: 50} becomes {2: [50]}.
     */
    public AudienceFilterState(AudienceFilterEvaluator owner, String str, zzgh previous, BitSet bitSet, BitSet bitSet2, Map map, Map map2, zzt marker) {
        this.owner = owner;
        this.name = str;
        this.setFlags = bitSet;
        this.valueFlags = bitSet2;
        this.eventTimes = map;
        this.timeLists = new ArrayMap();
        for (Integer num : (Set<Integer>) map2.keySet()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) map2.get(num));
            this.timeLists.put(num, arrayList);
        }
        this.fresh = false;
        this.previous = previous;
    }

    public final void update(@NonNull FilterEvaluation event) {
        // Each field of the event is applied on its own, and a null field leaves that part of the
        // state unchanged.
        int index = event.getIndex();
        Boolean bool = event.valueFlag;
        if (bool != null) {
            this.valueFlags.set(index, bool.booleanValue());
        }
        Boolean bool2 = event.setFlag;
        if (bool2 != null) {
            this.setFlags.set(index, bool2.booleanValue());
        }
        if (event.eventTime != null) {
            Long l = (Long) this.eventTimes.get(Integer.valueOf(index));
            // The division truncates, so 5999 becomes 5. The entry is replaced only by a strictly
            // larger value, so an equal time keeps the existing entry.
            long longValue = event.eventTime.longValue() / 1000;
            if (l == null || longValue > l.longValue()) {
                this.eventTimes.put(Integer.valueOf(index), Long.valueOf(longValue));
            }
        }
        if (event.listTime != null) {
            List list = (List) this.timeLists.get(Integer.valueOf(index));
            // Creates and registers the list for an index on first use, so later events append to
            // the same list.
            if (list == null) {
                list = new ArrayList();
                this.timeLists.put(Integer.valueOf(index), list);
            }
            // shouldReset clears the list whenever it holds. shouldResetOnFlag clears it only when
            // the runtime check for this name with zzeh.abstract__2 passes.
            if (event.shouldReset()) {
                list.clear();
            }
            zzoe.reading();
            if (this.owner.runtime.else__3().story(this.name, zzeh.abstract__2) && event.shouldResetOnFlag()) {
                list.clear();
            }
            zzoe.reading();
            // With the check passing, a value already in the list is not added again, so adding 5
            // to [3, 5] leaves it unchanged. With the check failing, duplicates are appended.
            if (this.owner.runtime.else__3().story(this.name, zzeh.abstract__2)) {
                Long valueOf = Long.valueOf(event.listTime.longValue() / 1000);
                if (!list.contains(valueOf)) {
                    list.add(valueOf);
                    return;
                }
                return;
            }
            list.add(Long.valueOf(event.listTime.longValue() / 1000));
        }
    }
}
