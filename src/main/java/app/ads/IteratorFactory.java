/*
 * Supplies a SplitterFactory whose iterator wraps the splitter and the input text in a
 * ChunkSplitter bound to this factory.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfpm;

import java.util.Iterator;

public final class IteratorFactory implements SplitterFactory {
  public IteratorFactory(int i) {}

  @Override
  public final Iterator iterator(zzfpm splitter, final CharSequence toSplit) {
    return new ChunkSplitter(this, splitter, toSplit);
  }
}
