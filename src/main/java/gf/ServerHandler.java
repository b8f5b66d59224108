/*
 * Callback contract for the local server; the listener closes each accepted socket whenever no
 * handler is set or isOpen returns false.
 */
package gf;

import java.io.IOException;
import java.io.OutputStream;

public abstract interface ServerHandler
{
  public abstract boolean handle(OutputStream output, String request, int offset, int length)
    throws IOException;

  public abstract boolean isOpen();

  public abstract boolean isReady();
}
