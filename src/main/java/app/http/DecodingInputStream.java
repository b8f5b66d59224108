/*
 * Reads a byte stream that may start with an 8-byte frame header and undoes FrameCodec scrambling
 * as bytes pass through. The first read of either kind handles the header: when the first byte is
 * 1 it consumes the header and takes the key and mode from it, and otherwise that byte is data.
 * The key returned by each FrameCodec.unscramble call is stored back. Single-byte and bulk reads
 * therefore continue one keystream and must see bytes in stream order.
 */
package app.http;

import java.io.IOException;
import java.io.InputStream;

public class DecodingInputStream extends InputStream {
   public InputStream source;
   public boolean headerRead;
   public boolean extendedMode;
   public boolean passThrough;
   public int key;
   public int lastByte;
   public byte[] singleByte = new byte[1];
   public byte[] headerBuf = new byte[8];

   public DecodingInputStream(InputStream source) {
      this.source = source;
   }

   public void enablePassThrough() {
      this.passThrough = true;
   }

   @Override
   public int read() throws IOException {
      // lastByte holds the raw byte and then its decoded value; -1 means end of stream.
      this.lastByte = this.source.read();
      if (this.lastByte == -1) {
         return -1;
      } else {
         if (!this.headerRead) {
            this.headerRead = true;
            // A leading 1 marks a header: its other seven bytes are consumed and the first payload
            // byte is read in its place.
            if (this.lastByte == 1) {
               this.key = this.readHeader(this.source);
               this.lastByte = this.source.read();
            }
         }

         // Single-byte reads decode unless pass-through is on without extended mode; a key of 0
         // means there is nothing to decode.
         if (!this.passThrough || this.extendedMode) {
            if (this.key != 0) {
               this.singleByte[0] = (byte)this.lastByte;
               this.key = FrameCodec.unscramble(this.singleByte, 0, 1, this.key);
               this.lastByte = this.singleByte[0] & 0xff;
            }

            return this.lastByte;
         } else {
            return this.lastByte;
         }
      }
   }

   private int readHeader(InputStream stream) throws IOException {
      // Header bytes 1 to 7 land at headerBuf offsets 1 to 7, so the flag short sits at offset 2
      // and the key int at offset 4, both little-endian; a short read is a protocol error.
      if (stream.read(this.headerBuf, 1, 7) != 7) {
         throw new IOException("protocol");
      } else {
         int headerKey = 0;
         short flag = FrameCodec.readShort(this.headerBuf, 2);
         if ((flag & 2) == 2) {
            headerKey = FrameCodec.readInt(this.headerBuf, 4);
         }

         if ((flag & 4) == 4) {
            this.extendedMode = true;
         }

         return headerKey;
      }
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      if (!this.headerRead && length > 0) {
         this.headerRead = true;
         int first = this.source.read();
         if (first == -1) {
            return -1;
         }

         // A first byte that is not a header is data. It is stored and the bulk path fills the
         // rest, so the call returns at least 1 even if the stream then ends.
         if (first != 1) {
            buffer[offset] = (byte)first;
            int rest = length > 1 ? this.read(buffer, offset + 1, length - 1) : 0;
            return rest > 0 ? rest + 1 : 1;
         }

         this.key = this.readHeader(this.source);
      }

      int count = this.source.read(buffer, offset, length);
      // Bulk reads decode only in extended mode, which is flag bit 4.
      if (this.key != 0 && count > 0 && this.extendedMode) {
         this.key = FrameCodec.unscramble(buffer, offset, count, this.key);
      }

      return count;
   }
}
