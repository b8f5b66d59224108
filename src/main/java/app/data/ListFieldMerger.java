package app.data;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.android.gms.internal.measurement.zzks;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Merges and freezes list fields read and written directly at memory offsets inside messages.
 */
public final class ListFieldMerger extends FieldMerger {
  /**
   * Runtime class of the JDK unmodifiable list, used to recognise lists that are already
   * read-only.
   */
  public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

  public ListFieldMerger() {
    super(null);
  }

  /**
   * Makes the list stored at the given offset immutable.
   *
   * @param message      the container message.
   * @param offset       the offset of the field to make immutable.
   */
  @Override
  public final void makeImmutable(Object message, long offset) {
    List mutableList = (List) MemoryAccess.getObject(message, offset);
    List immutableList;
    if (mutableList instanceof zzkt) {
      immutableList = ((zzkt) mutableList).zze();
    } else if (unmodifiableListClass.isAssignableFrom(mutableList.getClass())) {
      return;
    } else {
      // Primitive lists are frozen in place, so no new object is stored.
      if (mutableList instanceof LongListAccess && mutableList instanceof zzkl) {
        zzkl longList = (zzkl) mutableList;
        if (longList.zzc()) {
          longList.zzb();
        }
        return;
      }

      // Other lists are wrapped, not copied, so later changes to the wrapped list still show
      // through.
      immutableList = Collections.unmodifiableList(mutableList);
    }

    MemoryAccess.putObject(message, offset, immutableList);
  }

  /**
   * Merges the list stored at the given offset of the other message into the list of this
   * message, replacing the target list with a mutable one with enough capacity where needed.
   */
  @Override
  public final void mergeLists(Object message, Object otherMessage, long offset) {
    List other = (List) MemoryAccess.getObject(otherMessage, offset);

    int size = other.size();
    List target = (List) MemoryAccess.getObject(message, offset);
    // An empty target is replaced by a new list sized for the incoming elements.
    if (target.isEmpty()) {
      if (target instanceof zzkt) {
        target = new zzks(size);
      } else if (!(target instanceof LongListAccess)
          || !(target instanceof zzkl)) {
        target = new ArrayList(size);
      } else {
        target = ((zzkl) target).book(size);
      }
      MemoryAccess.putObject(message, offset, target);
    } else if (unmodifiableListClass.isAssignableFrom(target.getClass())) {
      // A read-only target is copied into a new ArrayList so it can take the appended elements.
      ArrayList newList = new ArrayList(target.size() + size);
      newList.addAll(target);
      target = newList;
      MemoryAccess.putObject(message, offset, target);
    } else if (target instanceof zzms) {
      zzks arrayList =
          new zzks(target.size() + size);
      arrayList.addAll(arrayList.size(), (zzms) target);
      target = arrayList;
      MemoryAccess.putObject(message, offset, target);
    } else if (target instanceof LongListAccess
        && target instanceof zzkl) {
      zzkl kl = (zzkl) target;
      // A frozen primitive list is copied into a larger one; a mutable one is kept and grows
      // itself.
      if (!kl.zzc()) {
        target = kl.book(target.size() + size);
        MemoryAccess.putObject(message, offset, target);
      }
    }

    // Appends source to target, if both are not empty.
    int targetSize = target.size();
    int sourceSize = other.size();
    if (targetSize > 0 && sourceSize > 0) {
      target.addAll(other);
    }

    // Stores target if it contained elements; otherwise stores the source list.
    List merged = targetSize > 0 ? target : other;
    MemoryAccess.putObject(message, offset, merged);
  }

  public ListFieldMerger(zzku ku) {
    super(null);
  }
}
