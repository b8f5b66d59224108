/*
 * Runs HTTP/1.1 requests by writing and parsing the protocol directly over a plain or TLS socket,
 * and reports each stage to an HttpEventListener as numbered events. The public entry points
 * record the method, body, target file or Range header, then startRequest parses the URL and hands
 * a RequestTask to TaskExecutor. That task calls performRequest, which loops over resetState,
 * buildRequest and connect, and retries or follows a redirect when connect throws an
 * HttpStatusException. connect sends the prebuilt bytes, readHeaders parses the status line and
 * headers, processResponse picks redirect, error, 304, empty body or body read, and readBody loops
 * readData, flushIfFull, processBuffer and growBuffer. Results leave as a string, a byte array or
 * file events, while the buffer fields, the cancelled flag and the lock are shared between the
 * worker and cancel.
 */
package com.torbedor.net;

import android.os.SystemClock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Subclasses supply the logger and the network status provider; the fields hold the state of the
 * current request and are overwritten by the next call on the same instance.
 */
public abstract class HttpRequest extends HttpChannelBase {

   private static final String protocol = "http";
   private static final String userAgentHeader = "User-Agent";
   private static final String acceptHeader = "Accept";
   private static final String acceptEncodingHeader = "Accept-Encoding";
   private static final String contentTypeHeader = "Content-Type";
   private static final int chunkSize = 32768;
   private static final int readChunkSize = 4096;
   private static final int gzipBufferSize = 1024;
   private static final int maxRetries = 3;
   private static final int maxRedirects = 10;
   private static final int resultString = 0;
   private static final int resultBytes = 1;
   private static final int resultFile = 2;
   private static final int resultHead = 3;
   /**
    * Class-wide counter, guarded by the class lock in initialize, that gives each instance a
    * distinct requestId starting at 1 for log prefixes.
    */
   private static long globalSequence;
   private int networkType;
   /**
    * 0 string, 1 bytes, 2 file, 3 head only; selects buffer sizing in prepareBuffer and the result
    * event in notifyComplete.
    */
   private int resultType;
   private byte[] requestBytes;
   private int retryCount;
   private int redirectCount;
   /**
    * Response body buffer: bufferUsed bytes are filled, bufferCapacity is its length, and
    * readLength is how many bytes the next socket read may ask for.
    */
   private byte[] buffer;
   private int bufferCapacity;
   private int bufferUsed;
   private int readLength;
   /**
    * Bytes already flushed to the file in this attempt; added to bufferUsed to test against
    * expectedLength.
    */
   private int downloadedBytes;
   /**
    * Parsed Content-Length of the current response, 0 when absent, unparsable or negative; 0 means
    * the body is read until EOF or until the last chunk.
    */
   private int contentLength;
   /**
    * Result of the last body read: -1 at start, on EOF, on error or after the terminal chunk, and
    * processBuffer treats -1 as end of stream.
    */
   private int lastReadCount;
   private boolean chunked;
   private boolean gzipped;
   /**
    * Bytes still unread in the current chunk; 0 makes readData fetch the next hex size line.
    */
   private int chunkRemaining;
   private Map<String, String> requestHeaders;
   private Map<String, String> responseHeaders;
   private int statusCode;
   private byte[] requestBody;
   private String filePath;
   /**
    * For file results, the Content-Length copied in prepareBuffer; -1 until then.
    */
   private int expectedLength;
   private DataOutputStream fileStream;
   private int resumeOffset;
   /**
    * resume keeps a partial file on failure and rebuilds the Range header for each retry;
    * conditional makes file writes overwrite instead of append and records Last-Modified.
    */
   private boolean resume;
   private boolean conditional;
   private String lastModified;
   private FileChannel fileChannel;
   private long requestId;
   private long connectStartTime;
   private long connectEndTime;
   /**
    * Set by setRange; rangeStart is added to the on-disk size to form the Range start, and
    * rangeEnd, when positive, is written as the Range end.
    */
   private long rangeStart;
   private long rangeEnd;
   /**
    * Serializes file writes, closing of the file stream and result delivery against a cancel from
    * another thread.
    */
   private Object lock;
   private boolean closed;
   private Socket socket;
   private HttpEventListener listener;
   private Object tag;
   /**
    * Volatile so that a cancel from another thread is seen by the worker's read loops without
    * locking.
    */
   private volatile boolean cancelled;
   private String url;
   private String host;
   private int port;
   /**
    * host comes from the URL and is used for hostname verification; connectHost is the address
    * actually dialled, which buildRequest may replace with a fixed proxy address.
    */
   private String connectHost;
   /**
    * 0 GET, 1 POST, 2 HEAD; stays set on the instance after a request ends.
    */
   private int method;

   @Override
   protected abstract TraceListener getLogger();

   @Override
   protected abstract ResponseCodeProvider getStatusProvider();

   /**
    * Both abstract getters run during construction, before any subclass field initializers, so
    * implementations must not rely on subclass instance fields.
    */
   public HttpRequest() {
      this.downloadedBytes = 0;
      this.initialize(this.getStatusProvider());
   }

   /**
    * Takes the status provider directly; getLogger is still called during construction.
    */
   public HttpRequest(ResponseCodeProvider statusProvider) {
      this.initialize(statusProvider);
   }

   /**
    * The default Accept and User-Agent headers are inserted first in the ordered map, so they are
    * also sent first.
    */
   private void initialize(ResponseCodeProvider statusProvider) {
      this.logger = this.getLogger();
      this.statusProvider = statusProvider;
      this.lock = new Object();
      this.requestHeaders = new LinkedHashMap<String, String>();
      this.responseHeaders = new LinkedHashMap<String, String>();
      this.requestHeaders.put(acceptHeader, "*/*");
      this.requestHeaders.put(userAgentHeader, "MAUI_WAP_Browser");
      synchronized (HttpRequest.class) {
         // Only the first instance in the process logs this marker, since the counter is only ever
         // incremented.
         if (globalSequence == 0L) {
            this.log(false, "===ApplicationFirstChannel===");
         }

         ++globalSequence;
         this.requestId = globalSequence;
      }
   }

   public Object getTag() {
      return this.tag;
   }

   public void setTag(Object tag) {
      this.tag = tag;
   }

   public void setFileChannel(FileChannel fileChannel) {
      this.fileChannel = fileChannel;
   }

   public void setRequestHeader(String key, String value) {
      // Reuse the existing key's spelling when it differs only in case
      for (String strKey : this.requestHeaders.keySet()) {
         if (strKey.equalsIgnoreCase(key)) {
            key = strKey;
            break;
         }
      }

      // requestHeaders keeps insertion order, so replacing a value leaves the header in its
      // original position in the request.
      this.requestHeaders.put(key, value);
   }

   /**
    * readHeaders stores keys lowercased, so this lookup ignores case; returns null when the header
    * is absent.
    */
   public String getResponseHeader(String key) {
      return this.responseHeaders.get(key.toLowerCase());
   }

   /**
    * Returns the live map, which is cleared at the start of every attempt and refilled from each
    * response, including redirect responses.
    */
   public Map<String, String> getResponseHeaders() {
      return this.responseHeaders;
   }

   /**
    * Closing the socket makes a read blocked in the worker throw, and the loops then stop on
    * cancelled while fail sends no error event. A cancel made before the task starts means the
    * loop in performRequest is never entered, because only resetState clears the flag and it runs
    * inside that loop.
    */
   public void cancel() {
      if (!this.cancelled) {
         this.cancelled = true;
         if (!this.closed) {
            this.log(false, "cancel socket");
            this.closeConnection();
            synchronized (this.lock) {
               this.cancelled = true;
            }
         }
      }
   }

   public void setListener(HttpEventListener listener) {
      this.listener = listener;
   }

   /**
    * The result arrives as event 5 with the body as a String.
    */
   public void getString(String url) {
      this.startRequest(url, 0);
   }

   /**
    * The result arrives as event 6 with a byte array of exactly the body length, gunzipped if the
    * response was.
    */
   public void getBytes2(String url) {
      this.startRequest(url, 1);
   }

   /**
    * Deletes any existing file first, so bytes are appended to an empty file; event 8 follows each
    * flush and event 7 comes at the end.
    */
   public void downloadToFile(String url, String fileName) {
      this.filePath = fileName;
      this.resume = false;
      this.resetFileTarget();
      this.startRequest(url, 2);
   }

   /**
    * Does not delete the file, but writes open it without append; a 304 reply ends with event 9
    * and the file untouched.
    */
   public void downloadIfModified(String url, String fileName, String lastModified) {
      this.filePath = fileName;
      this.resume = false;
      this.conditional = true;
      if (lastModified != null && lastModified.length() > 0) {
         this.setRequestHeader("If-Modified-Since", lastModified);
      }

      this.startRequest(url, 2);
   }

   /**
    * Posts data and returns the reply as bytes in event 6.
    */
   public void postBytes(String url, byte[] data) {
      this.requestBody = data;
      this.method = 1;
      this.startRequest(url, 1);
   }

   /**
    * POST whose reply is written to fileName after that file is deleted.
    */
   public void postBytesToFile(String url, byte[] data, String fileName) {
      this.requestBody = data;
      this.method = 1;
      this.downloadToFile(url, fileName);
   }

   /**
    * Example: with rangeStart 1000, a 500-byte file and rangeEnd 0 the header is bytes=1500-, and
    * with rangeEnd 4999 it is bytes=1500-4999; new bytes are appended to the file.
    */
   public void resumeDownload(String url, String fileName) {
      this.filePath = fileName;
      this.resumeOffset = this.getFileSize(fileName);
      this.resume = true;
      String range = "bytes=" + (this.rangeStart + (long)this.resumeOffset) + "-";
      if (this.rangeEnd > 0L) {
         range = range + this.rangeEnd;
      }

      this.setRequestHeader("Range", range);
      this.startRequest(url, 2);
   }

   /**
    * Takes effect only if called before resumeDownload; length is written as the last byte
    * position of the Range header, not as a count.
    */
   public void setRange(long offset, long length) {
      this.rangeStart = offset;
      this.rangeEnd = length;
   }

   /**
    * Ends after the headers: the listener gets event 10, and connect closes the socket before any
    * body is read.
    */
   public void head(String url) {
      this.method = 2;
      this.startRequest(url, 3);
   }

   /**
    * Reads the stored header of the last response rather than the parsed field; a missing, empty
    * or unparsable value gives 0.
    */
   public int getContentLength() {
      String sizeStr = this.responseHeaders.get("content-length");
      int result = 0;
      if (sizeStr != null) {
         try {
            if (!sizeStr.isEmpty()) {
               result = Integer.parseInt(sizeStr);
            }
         } catch (Exception e) {
            this.log(true, "parse content-length err:" + e.getMessage());
         }
      }

      return result;
   }

   private void setUrl(String url) {
      this.url = com.torbedor.iReader.app.URL.toServer(url);
      if (this.url != null && !this.url.toLowerCase().startsWith("https://") && !this.url.toLowerCase().startsWith("http://")) {
         this.url = "http://" + this.url;
      }

      URL realurl = null;

      try {
         realurl = new URL(this.url);
      } catch (MalformedURLException e) {
         this.host = "";
         this.fail("url error");
         return;
      }

      this.host = realurl.getHost();
      this.port = realurl.getPort();
      if (this.port == -1) {
         this.port = realurl.getDefaultPort();
      }

   }

   /**
    * With provider code -1 the error event is sent on the caller's thread and nothing else runs;
    * otherwise the work is done in RequestTask through TaskExecutor.
    */
   private void startRequest(String url, int type) {
      if (this.statusProvider.getCode() == -1) {
         if (this.listener != null) {
            this.listener.onHttpEvent(this, 0, "net invalid");
         }

      } else {
         this.setUrl(url);
         this.resultType = type;
         TaskExecutor.execute(new RequestTask());
      }
   }

   /**
    * Like postBytes, but the reply is delivered as a String in event 5.
    */
   public void postData(String url, byte[] data) {
      this.requestBody = data;
      this.method = 1;
      this.getString(url);
   }

   /**
    * Reads the last response's status; processResponse itself follows a Location header on any
    * status below 400 other than 304, not only on these three.
    */
   public boolean isRedirect() {
      return this.statusCode == 301 || this.statusCode == 302 || this.statusCode == 303;
   }

   /**
    * Stored under this exact key; buildRequest sends it only for string and byte results, the only
    * ones gunzipped in notifyComplete.
    */
   public void enableGzip() {
      this.requestHeaders.put("Accept-Encoding", "gzip");
   }

   /**
    * Deletes the target file and zeroes resumeOffset; does nothing when no file path is set, as
    * for string and byte requests.
    */
   public void resetFileTarget() {
      if (this.filePath != null && this.filePath.length() != 0) {
         this.deleteFile(this.filePath);
         this.resumeOffset = 0;
      }
   }

   /**
    * The closed flag makes this run once per socket. The file stream is closed under lock so it
    * cannot close in the middle of a worker write, and a file channel is forced but not closed
    * here. IOExceptions are ignored.
    */
   private void closeConnection() {
      if (!this.closed) {
         this.closed = true;

         try {
            if (this.socket != null) {
               this.socket.close();
            }

            synchronized (this.lock) {
               if (this.fileStream != null) {
                  this.fileStream.close();
                  this.fileStream = null;
               }

               if (this.fileChannel != null) {
                  this.fileChannel.force(true);
               }
            }
         } catch (IOException e) {
         }

      }
   }

   private void createSocket() throws IOException {
      // A secure url goes to its host over TLS; through a network's proxy it goes as before.
      this.socket = this.url.toLowerCase().startsWith("https://") && this.host.equals(this.connectHost) ? SSLSocketFactory.getDefault().createSocket() : new Socket();
      // Clearing closed lets closeConnection act on this new socket.
      this.closed = false;
   }

   /**
    * Runs before every attempt, retries and redirects included, so no status, headers or partial
    * buffer carry over; retryCount, redirectCount and the request headers are kept.
    */
   private void resetState() {
      this.cancelled = false;
      this.closed = false;
      this.requestBytes = null;
      this.bufferCapacity = 0;
      this.bufferUsed = 0;
      this.readLength = 0;
      this.responseHeaders.clear();
      this.lastReadCount = -1;
      this.statusCode = -1;
      this.expectedLength = -1;
      this.downloadedBytes = 0;
   }

   /**
    * Code 17 (redirect) always retries, and 5 and 15 never do; any other failure retries while
    * retryCount is at most 3. performRequest raises retryCount before each attempt, so plain
    * failures get four attempts in all, and redirects use up the same count.
    */
   private boolean shouldRetry(Exception ex) {
      if (ex != null && ex instanceof HttpStatusException) {
         int status = ((HttpStatusException)ex).getStatusCode();
         switch(status) {
         case 3:
         case 5:
         case 10:
         case 11:
         case 12:
         case 13:
         default:
            switch(status) {
            case 15:
            case 16:
            default:
            }
         case 4:
         case 6:
         case 7:
         case 8:
         case 9:
         case 14:
         }

         if (status == 5) {
            return false;
         }

         if (status == 15) {
            return false;
         }

         if (status == 17) {
            return true;
         }
      }

      // Example: the fourth failed attempt has retryCount 4, which stops the loop.
      if (this.retryCount > 3) {
         return false;
      } else {
         this.log(true, "connect retry");
         return true;
      }
   }

   /**
    * Asks the provider on each call; buildRequest stores the answer to choose the Host header and
    * the address to dial.
    */
   public int getNetworkType() {
      return this.statusProvider.getCode();
   }

   /**
    * The request line carries the full url, the absolute form that a proxy needs.
    */
   private void buildRequest() {
      this.networkType = this.getNetworkType();
      StringBuilder sb = new StringBuilder();
      switch(this.method) {
      case 0:
         sb.append("GET ");
         break;
      case 1:
         sb.append("POST ");
         break;
      case 2:
         sb.append("HEAD ");
         break;
      default:
         sb.append("GET ");
      }

      sb.append(this.url);
      sb.append(" HTTP/1.1\r\n");
      sb.append("Host: ");
      // Some network types connect through a fixed proxy host
      if (this.networkType != 0 && this.networkType != 2 && this.networkType != 4) {
         if (this.networkType == 9) {
            sb.append("10.0.0.200");
            this.connectHost = "10.0.0.200";
            this.port = 80;
         } else {
            sb.append(this.host);
            this.connectHost = this.host;
            // Any port other than 80 is named in Host, so an https url on 443 sends Host:
            // name:443.
            if (this.port != 80) {
               sb.append(":");
               sb.append(this.port);
            }
         }
      } else {
         sb.append("10.0.0.172");
         this.connectHost = "10.0.0.172";
         this.port = 80;
      }

      sb.append("\r\n");
      if (this.method != 1) {
         this.log(false, sb.toString());
      }

      // Iterates in insertion order; null or empty values are not sent.
      for (String key : this.requestHeaders.keySet()) {
         String value = this.requestHeaders.get(key);
         if (value != null && value.length() > 0) {
            // Accept-Encoding is sent only for string and byte results, and Content-Type is left
            // out of GET requests.
            if (this.resultType != 0 && this.resultType != 1 && key.equalsIgnoreCase("Accept-Encoding")
                  || this.method == 0 && "Content-Type".equalsIgnoreCase(key)) {
               continue;
            }

            sb.append(key);
            sb.append(": ");
            sb.append(value);
            sb.append("\r\n");
         }

         // Headers are logged one by one for GET and HEAD, while a POST logs its whole header
         // block once at the end.
         if (!"User-Agent".equals(key) && !"Accept".equals(key) && this.method != 1) {
            this.log(false, key + ": " + value);
         }
      }

      // Content-Type defaults to form encoding only when nothing is stored under that exact
      // spelling; Content-Length is the body length in bytes.
      if (this.requestBody != null && this.method == 1) {
         if (this.requestHeaders.get("Content-Type") == null) {
            sb.append("Content-Type: application/x-www-form-urlencoded\r\n");
         }

         sb.append("Content-Length: " + this.requestBody.length);
         sb.append("\r\n");
      }

      sb.append("\r\n");
      if (this.method == 1) {
         this.log(false, sb.toString());
      }

      byte[] headerBytes;
      try {
         // The header block is UTF-8 encoded; the body is sent as given.
         headerBytes = sb.toString().getBytes("UTF-8");
      } catch (UnsupportedEncodingException e) {
         this.fail("requst header error");
         return;
      }

      // Header and body go into one array so connect sends them with a single write.
      if (this.requestBody != null) {
         this.requestBytes = new byte[headerBytes.length + this.requestBody.length];
         System.arraycopy(headerBytes, 0, this.requestBytes, 0, headerBytes.length);
         System.arraycopy(this.requestBody, 0, this.requestBytes, headerBytes.length, this.requestBody.length);
      } else {
         this.requestBytes = headerBytes;
      }
   }

   private void connect() throws IOException {
      if (!this.cancelled) {
         // Closes any socket left from the previous attempt before making a new one.
         this.closeConnection();
         this.createSocket();
         this.notifyConnecting();

         try {
            this.connectStartTime = SystemClock.uptimeMillis();
            // Creating the address resolves connectHost, so the first logged cost is the name
            // lookup time.
            InetSocketAddress address = new InetSocketAddress(this.connectHost, this.port);
            this.connectEndTime = SystemClock.uptimeMillis();
            this.log(false, "connect: " + address.toString() + "|" + (this.connectEndTime - this.connectStartTime));
            // 10-second connect timeout; any IOException here, a timeout or a failed host check
            // included, becomes code 3 and is retried.
            this.socket.connect(address, 10000);
            // getSession completes the TLS handshake if needed, and the default verifier then
            // checks the session against the url host.
            if (this.socket instanceof SSLSocket && !HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, ((SSLSocket) this.socket).getSession())) {
               throw new IOException("host not verified");
            }
            this.connectEndTime = SystemClock.uptimeMillis();
            this.log(false, "connect cost:" + (this.connectEndTime - this.connectStartTime));
         } catch (IOException e) {
            this.log(false, "connect fail: " + e.getMessage());
            throw new HttpStatusException(3);
         } catch (NoSuchFieldError e) {
            this.log(false, "connect fail: " + e.getMessage());
            throw new HttpStatusException(5);
         } catch (AssertionError e) {
            this.log(false, "connect fail: " + e.getMessage());
            throw new HttpStatusException(3);
         }

         // 15-second read timeout for all later reads on this socket; a timeout becomes code 11
         // during headers and 10 during the body.
         this.socket.setSoTimeout(15000);
         OutputStream os = this.socket.getOutputStream();
         this.notifyRequestSent();
         // An empty request, as left when header encoding failed, ends with code 5 and no retry.
         if (this.requestBytes == null || this.requestBytes.length == 0) {
            throw new HttpStatusException(5);
         }

         os.write(this.requestBytes);
         if (this.cancelled) {
            return;
         }

         this.readHeaders();
         if (this.cancelled) {
            return;
         }

         // false means no body read is wanted: no status line, a 304, or an empty body already
         // delivered.
         if (!this.processResponse()) {
            return;
         }

         if (this.method == 2) {
            this.closeConnection();
            return;
         }

         this.readBody();
      }

   }

   /**
    * Reads one byte at a time so nothing past the line is taken from the stream, which the body
    * reader continues from. CR bytes are dropped, LF ends the line, and EOF or cancel returns what
    * was read, possibly an empty string, decoded in the platform default charset.
    */
   private String readLine(InputStream is) throws IOException {
      ByteArrayOutputStream line = new ByteArrayOutputStream();

      while(!this.cancelled) {
         int b = is.read();
         if (b == -1) {
            break;
         }

         if (b == 13) {
            continue;
         }

         if (b == 10) {
            break;
         }

         line.write(b);
      }

      String strLine = line.toString();
      line.close();
      return strLine;
   }

   /**
    * Loops until an empty line, which is also what readLine returns at EOF.
    */
   private void readHeaders() throws IOException {
      this.statusCode = -1;
      this.responseHeaders.clear();

      try {
         InputStream socketInputStream = this.socket.getInputStream();
         boolean first = true;

         while(!this.cancelled) {
            String line = this.readLine(socketInputStream);
            if (first) {
               first = false;
               this.connectEndTime = SystemClock.uptimeMillis();
               this.log(false, "connect package cost:" + (this.connectEndTime - this.connectStartTime));
            }

            this.log(false, line);
            if (line == null || line.length() == 0) {
               break;
            }

            int index;
            if (this.statusCode == -1) {
               // The first line must start with HTTP in any case and be at least 12 characters, as
               // in HTTP/1.1 200; its second token is the status.
               if (line.length() < 12 || !line.substring(0, 4).toUpperCase().equals("HTTP")) {
                  throw new HttpStatusException(5);
               }

               StringTokenizer tokenizer = new StringTokenizer(line);
               tokenizer.nextToken();
               String code = tokenizer.nextToken();

               try {
                  this.statusCode = Integer.parseInt(code);
               } catch (NumberFormatException e) {
                  throw new HttpStatusException(5);
               }
            } else {
               // Keys are trimmed and lowercased and values are trimmed after the first colon; a
               // repeated header keeps its last value, and lines without a colon are skipped.
               index = line.indexOf(":");
               if (index != -1) {
                  String key = line.substring(0, index).trim().toLowerCase();
                  String value = line.substring(index + 1, line.length()).trim();
                  this.responseHeaders.put(key, value);
               }
            }
         }
      } catch (IOException e) {
         // A status exception keeps its code; any other I/O failure, such as a read timeout,
         // becomes code 11.
         this.statusCode = -1;
         if (e instanceof HttpStatusException) {
            throw new HttpStatusException(((HttpStatusException)e).getStatusCode());
         } else {
            throw new HttpStatusException(11);
         }
      }
   }

   /**
    * Example: a string response with Content-Length 1000 gets a 1000-byte buffer, while file,
    * chunked or unknown-length bodies get 32768 bytes; file results reuse that buffer by flushing
    * it when full.
    */
   private void prepareBuffer() {
      if (this.resultType == 2) {
         this.expectedLength = this.contentLength;
      }

      if (this.contentLength != 0 && this.resultType != 2 && !this.chunked) {
         this.bufferCapacity = Math.min(this.contentLength, chunkSize);
      } else {
         this.bufferCapacity = 32768;
      }

      this.buffer = new byte[this.bufferCapacity];
      this.bufferUsed = 0;
      this.readLength = 4096;
      if (this.chunked) {
         this.chunkRemaining = 0;
      }

   }

   /**
    * Unknown-length results grow by 32768 whenever the next 4096-byte read would not fit.
    * Known-length results grow only when full: with Content-Length 100000 the capacity goes 32768,
    * 65536, 98304, 100000. File results never grow.
    */
   private void growBuffer() {
      this.readLength = 4096;
      if (this.contentLength == 0 && this.resultType != 2) {
         if (this.bufferUsed + this.readLength > this.bufferCapacity) {
            this.bufferCapacity += 32768;
            byte[] newBuffer = new byte[this.bufferCapacity];
            System.arraycopy(this.buffer, 0, newBuffer, 0, this.bufferUsed);
            this.buffer = newBuffer;
         }
      } else if (this.resultType != 2 && !this.chunked && this.bufferUsed == this.bufferCapacity
            && this.bufferCapacity < this.contentLength) {
         this.bufferCapacity = (int)Math.min((long)this.contentLength, (long)this.bufferCapacity + chunkSize);
         byte[] newBuffer = new byte[this.bufferCapacity];
         System.arraycopy(this.buffer, 0, newBuffer, 0, this.bufferUsed);
         this.buffer = newBuffer;
      }

   }

   /**
    * readLength is cut to the free space, so a read never runs past the end of the buffer.
    */
   private void readData() throws IOException {
      if (this.bufferUsed + this.readLength > this.bufferCapacity) {
         this.readLength = this.bufferCapacity - this.bufferUsed;
      }

      this.lastReadCount = -1;

      try {
         InputStream sInputStream = this.socket.getInputStream();
         if (this.chunked) {
            // Size lines are parsed as hex, so 1a gives 26 bytes; a zero size marks the last chunk
            // and leaves lastReadCount at -1, which processBuffer treats as the end of the body.
            if (this.chunkRemaining == 0) {
               String sizeLine = this.readLine(sInputStream);
               this.log(false, "chunk:" + sizeLine);
               // A size line that is not plain hex, such as one with chunk extensions, throws and
               // is reported as code 10.
               this.chunkRemaining = Integer.parseInt(sizeLine, 16);
               if (this.chunkRemaining == 0) {
                  return;
               }
            }

            // A read stops at the chunk end or the buffer end, whichever comes first, so the CRLF
            // after a chunk is never taken as data.
            if (this.chunkRemaining + this.bufferUsed <= this.bufferCapacity) {
               this.readLength = this.chunkRemaining;
            } else {
               this.readLength = this.bufferCapacity - this.bufferUsed;
            }
         }

         // read may return fewer bytes than asked; the rest of a chunk is picked up on later
         // passes.
         this.lastReadCount = sInputStream.read(this.buffer, this.bufferUsed, this.readLength);
         if (this.chunked) {
            this.chunkRemaining -= this.lastReadCount;
            this.log(false, "chunk len:[" + this.chunkRemaining + "," + this.lastReadCount + "]");
            if (this.chunkRemaining == 0) {
               // Skip the CRLF that ends the chunk
               sInputStream.read();
               sInputStream.read();
            }
         }
      } catch (Exception e) {
         this.lastReadCount = -1;
         this.log(true, "recv read data fail:" + e.getMessage());
         throw new HttpStatusException(10);
      }

      // Only positive reads are counted and raise the progress event.
      if (this.lastReadCount > 0) {
         this.bufferUsed += this.lastReadCount;
         this.notifyProgress();
      }

   }

   /**
    * Writes the filled part of the buffer to the channel or stream and empties the buffer; for
    * other result types it does nothing and returns true. A false return means cancel came first,
    * and it stops readBody.
    */
   private boolean writeFileData() throws IOException {
      if (this.resultType == 2) {
         if (this.buffer == null) {
            this.log(true, "fileWriteData error");
            return false;
         }

         try {
            synchronized (this.lock) {
               if (this.cancelled) {
                  return false;
               }

               if (this.fileChannel != null) {
                  this.fileChannel.write(ByteBuffer.wrap(this.buffer, 0, this.bufferUsed));
                  this.fileChannel.force(true);
               } else {
                  if (this.fileStream == null) {
                     // Opened on the first write of each attempt, since closeConnection drops the
                     // stream; it appends unless the download is conditional, so resumed data
                     // joins what is on disk.
                     this.fileStream = new DataOutputStream(new FileOutputStream(this.filePath, !this.conditional));
                  }

                  this.fileStream.write(this.buffer, 0, this.bufferUsed);
                  this.fileStream.flush();
               }
            }
         } catch (IOException e) {
            e.printStackTrace();
            throw new HttpStatusException(12);
         }

         // downloadedBytes counts bytes of this response only, so for a resumed download it
         // excludes what was already on disk.
         this.downloadedBytes += this.bufferUsed;
         this.bufferUsed = 0;
         if (this.cancelled) {
            return false;
         }

         // Event 8 after every flush reports the running totals.
         this.notifyFileComplete(8);
      }

      return true;
   }

   /**
    * Flushes only a full buffer of a file result; after EOF nothing is flushed here, and
    * processBuffer handles the rest.
    */
   private boolean flushIfFull() throws IOException {
      if (this.lastReadCount < 0) {
         return true;
      } else {
         return this.bufferUsed == this.bufferCapacity && this.resultType == 2?this.writeFileData():true;
      }
   }

   /**
    * Returns true once the body is complete and delivered, false to keep reading. A known-length
    * file completes when flushed plus buffered bytes reach the length: for 50000, one 32768 flush
    * plus 17232 buffered. EOF completes only bodies of unknown length that produced data and is
    * otherwise code 10. Non-file bodies of known length complete when their exactly sized buffer
    * fills.
    */
   private boolean processBuffer() throws IOException {
      // A zero-byte read also ends the body through the last branch.
      if (this.lastReadCount != 0 && (this.resultType != 2 || this.expectedLength == 0 || this.expectedLength != this.bufferUsed + this.downloadedBytes)) {
         if (this.lastReadCount < 0) {
            if (this.contentLength == 0 && this.bufferUsed + this.downloadedBytes > 0) {
               this.writeFileData();
               this.notifyComplete();
               return true;
            } else {
               throw new HttpStatusException(10);
            }
         } else if (this.bufferUsed == this.bufferCapacity && !this.chunked
               && (this.resultType == 2 || this.bufferCapacity >= this.contentLength)) {
            this.notifyComplete();
            return true;
         } else {
            return false;
         }
      } else {
         this.writeFileData();
         this.notifyComplete();
         return true;
      }
   }

   /**
    * Headers go to the listener before the status is judged, so they are seen even for errors and
    * redirects; statuses from 400 up become code 5, and 304 sends event 9.
    */
   private boolean processResponse() throws IOException {
      if (this.responseHeaders != null && !this.requestHeaders.isEmpty()) {
         this.notifyHeaders(this.responseHeaders);
      }

      if (this.statusCode == -1) {
         return false;
      } else if (this.statusCode >= 400) {
         this.log(true, "status error:" + this.statusCode);
         throw new HttpStatusException("status error:" + this.statusCode, 5);
      } else if (this.statusCode == 304) {
         this.log(true, "status 304");
         this.notifyNotModified();
         return false;
      } else {
         String location = this.responseHeaders.get("location");
         // Any Location header here is followed: the new url is set, and code 17 makes
         // performRequest start a fresh attempt. redirectCount reaches 10 on the eleventh
         // Location, so ten redirects are followed per task.
         if (location != null) {
            if (this.redirectCount++ >= 10) {
               this.log(true, "location>MAX");
               throw new HttpStatusException(15);
            }

            this.setUrl(location);
            // A POST becomes GET for these codes, HEAD stays HEAD, and other codes keep the
            // method.
            if (this.statusCode == 301 || this.statusCode == 302 || this.statusCode == 303) {
               this.method = this.method == 2?2:0;
            }

            throw new HttpStatusException(17);
         } else {
            String result = this.responseHeaders.get("content-type");
            // WAP content types raise code 13, which is retried like a network failure and ends as
            // wml error once the attempts run out.
            if (result != null && (result.indexOf("text/vnd.wap.wml") >= 0 || result.indexOf("application/vnd.wap.xhtml+xml") >= 0)) {
               throw new HttpStatusException(13);
            } else {
               this.chunked = false;
               String value = this.responseHeaders.get("transfer-encoding");
               if (value != null && value.indexOf("chunked") >= 0) {
                  this.chunked = true;
               }

               this.gzipped = false;
               value = this.responseHeaders.get("content-encoding");
               if (value != null && value.indexOf("gzip") >= 0) {
                  this.gzipped = true;
               }

               this.contentLength = 0;
               value = this.responseHeaders.get("content-length");
               // An unparsable or negative length counts as 0. A length of 0 on a non-chunked
               // reply completes at once with an empty result, while an absent header leaves the
               // body to be read until EOF.
               if (value != null) {
                  try {
                     this.contentLength = Integer.parseInt(value);
                  } catch (Throwable e) {
                  }

                  if (this.contentLength < 0) {
                     this.contentLength = 0;
                  }

                  if (this.contentLength == 0 && !this.chunked) {
                     // prepareBuffer is still needed so notifyComplete has a buffer to build the
                     // empty result from.
                     this.prepareBuffer();
                     this.notifyComplete();
                     return false;
                  }
               }

               if (this.conditional) {
                  this.lastModified = this.responseHeaders.get("last-modified");
               }

               return true;
            }
         }
      }
   }

   /**
    * Each pass reads once, flushes a full file buffer, checks for completion and grows the buffer;
    * cancel is checked after each step that may block or write.
    */
   private void readBody() throws IOException {
      this.prepareBuffer();

      while(!this.cancelled) {
         this.readData();
         if (this.cancelled) {
            return;
         }

         if (!this.flushIfFull()) {
            return;
         }

         if (this.cancelled) {
            return;
         }

         if (this.processBuffer()) {
            return;
         }

         this.growBuffer();
      }

   }

   private void notifyHeaders(Map<String, String> headers) {
      this.listener.onHttpEvent(this, 10, headers);
   }

   private void notifyConnecting() {
      this.listener.onHttpEvent(this, 1, null);
   }

   private void notifyRequestSent() {
      this.listener.onHttpEvent(this, 3, null);
   }

   /**
    * startOffset carries the Content-Length and endOffset the bytes in the buffer, which for file
    * results restarts at 0 after each flush.
    */
   private void notifyProgress() {
      ByteRange range = new ByteRange();
      range.startOffset = contentLength;
      range.endOffset = bufferUsed;
      this.listener.onHttpEvent(this, 4, range);
   }

   /**
    * Closing first sets closed, so a second call on the same socket does nothing.
    */
   private void notifyNotModified() {
      if (!this.closed) {
         this.closeConnection();
         this.listener.onHttpEvent(this, 9, null);
      }
   }

   /**
    * Closes the connection before delivering and delivers under lock, so a cancel cannot
    * interleave; once cancelled, nothing is delivered, and HEAD results have no branch here.
    */
   private void notifyComplete() throws IOException {
      if (!this.closed) {
         this.closeConnection();
         synchronized (this.lock) {
            if (this.cancelled) {
               return;
            }

            if (this.resultType == 0) {
               if (this.gzipped) {
                  // The whole buffer array is passed to gunzip, and a null result becomes code 16.
                  byte[] data = this.gunzip(this.buffer);
                  if (data == null) {
                     throw new HttpStatusException(16);
                  }

                  this.listener.onHttpEvent(this, 5, new String(data, 0, data.length));
               } else {
                  // Decoded with the platform default charset.
                  this.listener.onHttpEvent(this, 5, new String(this.buffer, 0, this.bufferUsed));
               }
            } else if (this.resultType == 1) {
               byte[] data;
               // An exactly full buffer, the usual case for a known length, is handed out without
               // a copy.
               if (this.bufferCapacity == this.bufferUsed) {
                  data = this.buffer;
               } else {
                  data = new byte[this.bufferUsed];
                  System.arraycopy(this.buffer, 0, data, 0, this.bufferUsed);
               }

               if (this.gzipped) {
                  data = this.gunzip(data);
                  if (data == null) {
                     throw new HttpStatusException(16);
                  }
               }

               this.listener.onHttpEvent(this, 6, data);
            } else if (this.resultType == 2) {
               // Event 7 carries the same info as the per-flush event 8.
               this.notifyFileComplete(7);
            }

         }
      }
   }

   /**
    * Puts filePath in contentType, expectedLength in retryCount, downloadedBytes in timeoutMillis
    * and lastModified in fileName.
    */
   private void notifyFileComplete(int type) {
      UploadInfo info = new UploadInfo();
      info.contentType = this.filePath;
      info.retryCount = this.expectedLength;
      info.timeoutMillis = this.downloadedBytes;
      info.fileName = this.lastModified;
      this.listener.onHttpEvent(this, type, info);
   }

   /**
    * Closes the socket, deletes a partial non-resume file and sends event 0 with the message
    * unless the request was cancelled.
    */
   private void fail(String errMsg) {
      this.closeConnection();
      this.log(true, errMsg);
      if (!this.resume) {
         this.resetFileTarget();
      }

      if (!this.cancelled) {
         this.listener.onHttpEvent(this, 0, errMsg);
      }
   }

   /**
    * An empty host, as left by a bad url, makes this return without any attempt.
    */
   private void performRequest() {
      if (this.host != null && this.host.length() != 0) {
         this.retryCount = 0;
         boolean shouldRetry = true;

         while(!this.cancelled && shouldRetry) {
            // The network is checked before each attempt, so a loss of network between retries
            // ends the task with event 0.
            if (this.statusProvider.getCode() == -1) {
               if (this.listener != null) {
                  this.listener.onHttpEvent(this, 0, "net invalid");
               }

               return;
            }

            String failureMsg;
            try {
               this.resetState();
               ++this.retryCount;
               this.buildRequest();
               this.connect();
               // Any return from connect, cancel included, counts as handled and ends the loop.
               shouldRetry = false;
            } catch (IOException e) {
               // A failed attempt of a non-resume download deletes its partial file, so the next
               // attempt starts with an empty file.
               if (!this.resume) {
                  this.resetFileTarget();
               }

               shouldRetry = this.shouldRetry(e);
               if (!shouldRetry) {
                  if (e instanceof HttpStatusException) {
                     // Codes 3 and 10 and any unlisted code map to connect timeout; 5 covers both
                     // parse errors and HTTP error statuses.
                     switch(((HttpStatusException)e).getStatusCode()) {
                     case 3:
                        failureMsg = "connect timeout";
                        break;
                     case 5:
                        failureMsg = "status parse error";
                        break;
                     case 10:
                        failureMsg = "connect timeout";
                        break;
                     case 11:
                        failureMsg = "response header error";
                        break;
                     case 12:
                        failureMsg = "file write error";
                        break;
                     case 13:
                        failureMsg = "wml error";
                        break;
                     case 15:
                        failureMsg = "location max";
                        break;
                     case 16:
                        failureMsg = "gzip fail";
                        break;
                     default:
                        failureMsg = "connect timeout";
                     }
                  } else {
                     failureMsg = "connect timeout";
                  }

                  this.fail(failureMsg);
               } else {
                  String range;
                  if (this.resume) {
                     // Continue from what is already on disk
                     long start = this.rangeStart + (long)this.getFileSize(this.filePath);
                     long end = this.rangeEnd;
                     range = "bytes=";
                     range = range + start + "-";
                     if (this.rangeEnd > 0L) {
                        range = range + end;
                     }

                     // Example: with rangeStart 0 and 2048 bytes on disk the retry sends
                     // bytes=2048-, replacing the earlier Range value in place.
                     this.setRequestHeader("Range", range);
                  }

                  try {
                     // A short pause between attempts, also taken before following a redirect.
                     Thread.sleep(100L);
                  } catch (InterruptedException ie) {
                     ie.printStackTrace();
                  }
               }
            }
         }

         // The body is dropped after the task, so a later request on this instance sends none
         // unless given a new one.
         this.requestBody = null;
      }
   }

   /**
    * Inflates in 1024-byte steps into a growing array; any failure, bad gzip data included,
    * returns null.
    */
   private byte[] gunzip(byte[] data) {
      byte[] b = null;

      try {
         ByteArrayInputStream bais = new ByteArrayInputStream(data);
         GZIPInputStream gunzip = new GZIPInputStream(bais);
         byte[] buffer = new byte[1024];
         ByteArrayOutputStream baos = new ByteArrayOutputStream();

         int read;
         while((read = gunzip.read(buffer, 0, buffer.length)) != -1) {
            baos.write(buffer, 0, read);
         }

         b = baos.toByteArray();
         baos.flush();
         baos.close();
         gunzip.close();
         bais.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return b;
   }

   /**
    * Prefixes the per-instance requestId so lines of different requests can be told apart, and
    * routes errors and info to FileUtils under the tag http.
    */
   private void log(boolean error, String message) {
      String msg = this.requestId + ">" + message;
      if (error) {
         FileUtils.logError(this.logger, "http", msg);
      } else {
         FileUtils.logInfo(this.logger, "http", msg);
      }

   }

   /**
    * Resetting redirectCount per task gives each request its own limit of ten redirects.
    */
   private class RequestTask implements Runnable {
      private RequestTask() {
      }

      @Override
      public void run() {
         HttpRequest.this.redirectCount = 0;
         HttpRequest.this.performRequest();
      }
   }

   /**
    * The size is cast to int for the Range and resume offset arithmetic.
    */
   private int getFileSize(String fileName) {
      return (int)FileUtils.getFileSize(fileName);
   }

   private void deleteFile(String fileName) {
      FileUtils.deleteFile(fileName);
   }
}
