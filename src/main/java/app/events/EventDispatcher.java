/*
 * Implements zzr by turning a numeric code, two flags, a message and up to three arguments into
 * one call on a zzes taken from measurement.IReader.reading().
 */
package app.events;

import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.measurement.internal.zzes;
import com.google.android.gms.measurement.internal.zzfv;

import java.util.List;

public final class EventDispatcher implements zzr {
    public final zzfv measurement;

    public EventDispatcher(zzfv measurement) {
        this.measurement = measurement;
    }

    @Override // com.google.android.gms.internal.measurement.zzr
    public final void IReader(int i, String str, List list, boolean z, boolean z2) {
        zzes log;
        // i is shifted down by one, so i = 1 picks if__3 and i = 4 picks long__3, while i = 3 and
        // any i outside 1 to 5 fall to goto__3. For i = 2 and i = 5, z is tested before z2: with i
        // = 5, z false and z2 true the choice is this__3.
        switch (i - 1) {
            case 0:
                log = this.measurement.IReader.reading().if__3();
                break;
            case 1:
                if (z) {
                    log = this.measurement.IReader.reading().else__3();
                } else if (z2) {
                    log = this.measurement.IReader.reading().for__3();
                } else {
                    log = this.measurement.IReader.reading().char__3();
                }
                break;
            case 2:
            default:
                log = this.measurement.IReader.reading().goto__3();
                break;
            case 3:
                log = this.measurement.IReader.reading().long__3();
                break;
            case 4:
                if (z) {
                    log = this.measurement.IReader.reading().break__2();
                } else if (z2) {
                    log = this.measurement.IReader.reading().this__3();
                } else {
                    log = this.measurement.IReader.reading().void__3();
                }
                break;
        }
        // Lists of one to three items are spread as separate arguments. An empty list, or one with
        // four or more items, sends only str and drops the items.
        int size = list.size();
        if (size == 1) {
            log.IReader(str, list.get(0));
            return;
        }
        if (size == 2) {
            log.IReader(str, list.get(0), list.get(1));
        } else if (size != 3) {
            log.IReader(str);
        } else {
            log.IReader(str, list.get(0), list.get(1), list.get(2));
        }
    }
}
