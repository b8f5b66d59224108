/*
 * Converts packed integer PCM samples into 32-bit float samples. reading accepts either of two
 * integer encodings and reports a format with encoding 4. It returns zzdp.story when the input
 * already has encoding 4 and throws zzdq for anything else. IReader widens each 3- or 4-byte
 * little-endian sample to an int, scales it, and writes the float bits into a buffer from the zzds
 * base.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdp;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzds;
import com.google.android.gms.internal.ads.zzfn;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatConverter extends zzds {
    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    @Override
    public final void IReader(ByteBuffer inBuffer) {
        int inSample;

        ByteBuffer outBuffer;
        int position = inBuffer.position();
        int limit = inBuffer.limit();
        int inputSize = limit - position;

        switch (reading.read) {
            case 536870912: // 3 bytes per input sample
                // Every 3-byte sample becomes 4 output bytes, so 300 input bytes need 400.
                outBuffer = IReader(inputSize / 3 * 4);
                for (int i = position; i < limit; i += 3) {
                    // Input bytes fill the top 24 bits, so the third byte carries the sign and the
                    // low 8 bits stay zero; bytes 00 00 80 give 0x80000000.
                    inSample = (inBuffer.get(i) & 0xff) << 8
                            | (inBuffer.get(i + 1) & 0xff) << 16
                            | (inBuffer.get(i + 2) & 0xff) << 24;
                    writeSample(inSample, outBuffer);
                }
                break;
            case 805306368: // 4 bytes per input sample
                outBuffer = IReader(inputSize);
                for (int i = position; i < limit; i += 4) {
                    inSample = (inBuffer.get(i) & 0xff)
                            | (inBuffer.get(i + 1) & 0xff) << 8
                            | (inBuffer.get(i + 2) & 0xff) << 16
                            | (inBuffer.get(i + 3) & 0xff) << 24;
                    writeSample(inSample, outBuffer);
                }
                break;
            default:
                throw new IllegalStateException();
        }
        ((Buffer) inBuffer).position(inBuffer.limit());
        ((Buffer) outBuffer).flip();
    }

    @Override
    public final zzdp reading(zzdp inputAudioFormat) throws zzdq {
        int i = inputAudioFormat.read;
        int ignored = zzfn.IReader;
        if (i == 536870912 || inputAudioFormat.read == 805306368) {
            // The first two fields of the input format are kept and the encoding becomes 4.
            return new zzdp(inputAudioFormat.IReader, inputAudioFormat.reading, 4);
        }
        if (inputAudioFormat.read == 4) {
            return zzdp.story;
        }
        throw new zzdq("Unhandled input format:", inputAudioFormat);
    }

    public static void writeSample(int sample, ByteBuffer buffer) {
        // Scales the 32-bit integer sample by 1 / 2^31.
        float floatValue = (float) (4.6566128752457969E-10d * sample);
        // For example, 0x40000000 scales to 0.5f and 0x80000000 to -1.0f; the raw float bits are
        // then written in the buffer's byte order.
        int fBits = Float.floatToIntBits(floatValue);
        if (fBits == NAN_BITS) {
            fBits = Float.floatToIntBits(0.0f);
        }
        buffer.putInt(fBits);
    }
}
