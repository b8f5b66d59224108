/*
 * Walks a zzat one character at a time and yields each char as a new single-character zzat. For
 * text "ab" it returns zzat("a"), then zzat("b"), and then hasNext is false.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzat;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharIterator implements Iterator {
  public final zzat text;
  public int position;

  public CharIterator(zzat text) {
    this.text = text;
    position = 0;
  }

  @Override
  public final boolean hasNext() {
    return position < zzat.IReader(text).length();
  }

  @Override
  public final Object next() {
    int index = this.position;

    zzat inputString = text;
    // At the end, next throws before position changes, so position stays where it was.
    if (index >= zzat.IReader(inputString).length()) {
      throw new NoSuchElementException();
    }

    String inputValue = zzat.IReader(inputString);
    String charValue = String.valueOf(inputValue.charAt(index));

    position = index + 1;
    return new zzat(charValue);
  }
}
