/*
 * Gives access to the device's media codecs: whether there are any, how many, which one sits at an
 * index, and plain versus secure format support.
 */
package app.ads;

import android.media.MediaCodecInfo;

public interface CodecLookup {

    boolean hasCodecs();

    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean isFormatSupported(String mimeType, String codecName, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isSecureFormatSupported(String mimeType, String codecName, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
