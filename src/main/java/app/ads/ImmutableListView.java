/*
 * Read-only collection view backed by a set and a list. contains and size ask backingSet, while
 * iteration, array copying and the list view all come from backingList. Size and iteration agree
 * only while both hold the same elements.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zzfrw;
import com.google.android.gms.internal.ads.zzftr;

import java.util.Iterator;

import javax.annotation.CheckForNull;

public final class ImmutableListView
  extends zzfrw
{
  public final transient zzfru backingSet;
  public final transient zzfrr backingList;

  public ImmutableListView(zzfru backingSet, zzfrr backingList)
  {
    this.backingSet = backingSet;
    this.backingList = backingList;
  }

  public final int IReader(Object[] array, int offset)
  {
    // Array copying is handed to backingList, so the copied order matches the order of iterator().
    return backingList.IReader(array, offset);
  }

  public final boolean contains(@CheckForNull Object value)
  {
    // An element counts as present only when backingSet.get returns non-null for it.
    return backingSet.get(value) != null;
  }

  public final Iterator iterator()
  {
    return backingList.listIterator(0);
  }

  public final int size()
  {
    return backingSet.size();
  }

  public final zzftr zze_3()
  {
    return backingList.listIterator(0);
  }

  public final zzfrr IReader()
  {
    return backingList;
  }

  public final boolean reading()
  {
    throw null;
  }
}
