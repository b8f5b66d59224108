package gf;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;

public class ListenerThread extends Thread
{
  public ServerHandler handler;
  public int port;
  public ServerSocket serverSocket;
  public volatile boolean stopped;

  /**
   * Binds the socket at construction, so a port already in use fails here, not in run().
   */
  public ListenerThread(ServerHandler handler, ThreadGroup group, int port)
    throws IOException
  {
    super(group, "Listener:" + port);
    this.handler = handler;
    this.port = port;
    this.serverSocket = new ServerSocket(port);
    // accept() gives up after ten minutes so the loop can recheck the stop flag.
    this.serverSocket.setSoTimeout(600000);
    if (!this.serverSocket.getReuseAddress())
      this.serverSocket.setReuseAddress(true);
  }

  public final boolean isBound()
  {
    return (this.serverSocket != null) && (this.serverSocket.isBound());
  }

  public final int localPort()
  {
    return this.serverSocket != null ? this.serverSocket.getLocalPort() : 0;
  }

  @Override
  public void run()
  {
    while (!this.stopped)
    {
      try
      {
        Socket socket = this.serverSocket.accept();
        // Locks on this thread, as setHandler does, so the two exclude each other.
        synchronized (this)
        {
          // Connections that arrive while the handler is closed are accepted and then closed.
          if ((this.handler != null) && (this.handler.isOpen()))
            new ConnectionThread(this.handler, socket).start();
          else
            socket.close();
        }
      }
      catch (InterruptedIOException e)
      {
        // accept() timed out; check the stop flag and wait again
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }

  public synchronized void setHandler(ServerHandler handler)
  {
    this.handler = handler;
  }

  /**
   * Closing the socket makes a blocked accept() throw, which ends the wait sooner than the timeout
   * would.
   */
  public void shutdown()
  {
    this.stopped = true;
    interrupt();
    try
    {
      this.serverSocket.close();
      return;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
