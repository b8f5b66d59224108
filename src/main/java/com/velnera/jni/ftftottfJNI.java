/*
 * Wraps a native font library: loads two native libraries when the class is initialised and
 * exposes a lazily created singleton. subsetFontFile and subsetFontStream read the whole font into
 * memory and initialise the native engine with it. They then write the tables block, followed by
 * glyph data fetched in chunks of stepNum glyphs, to the output file, and finish with ttfDoneFTF.
 * copyStream writes the raw stream bytes to a file without native calls. The public methods are
 * synchronized on the instance, so calls through the singleton do not interleave between init and
 * done.
 */
package com.velnera.jni;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ftftottfJNI {

    private static ftftottfJNI instance;

    private native int ttfInitFTF(byte[] fontData);// 功能：读取字体数据，初始化字体引擎

    private native int ttfGetFirstIndex();// 功能：获取glyf部分开始处的索引

    private native int ttfGetGlyphNum();// 功能：获取字体中字符的个数

    private native byte[] ttfGetTablesData(int first_index);// 功能：获取字库数据前段不变部分

    private native byte[] ttfGetGlyfData(int start_index, int glyf_num);// 功能：获取字库数据

    private native void ttfDoneFTF();// 功能：结束，释放空间

    public synchronized void subsetFontFile(String fileInput, String fileOutput, int stepNum, int multiPart) {


        File file = null;
        FileInputStream in = null;
        try {
            file = new File(fileInput);

            in = new FileInputStream(file);
            byte[] fontData = new byte[in.available()];

            in.read(fontData);

            in.close();
            // If reading fails, the method returns before any further native call.
            ttfInitFTF(fontData);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        int currentGlyfIndex = 0;
        int glyfNumReceived = 0;

        // The fixed tables block is fetched first and written before any glyph data, so the output
        // file starts with it.
        byte[] tmpArr = ttfGetTablesData(currentGlyfIndex);
        try {
            FileOutputStream fs = new FileOutputStream(fileOutput);

            fs.write(tmpArr);

            int totalGlyfNum = ttfGetGlyphNum();

            // Full chunks of stepNum glyphs are written while they fit, and the remainder goes in
            // the final call below. For example, 10 glyphs with stepNum 4 write glyphs 0 to 3 and
            // 4 to 7, then break at index 8 because 12 exceeds 10, and the final call fetches 2
            // glyphs from index 8. When stepNum divides the total, the final call asks for 0
            // glyphs.
            while (currentGlyfIndex < totalGlyfNum) {
                glyfNumReceived = currentGlyfIndex + stepNum;
                if (glyfNumReceived > totalGlyfNum) {
                    break;
                }
                tmpArr = ttfGetGlyfData(currentGlyfIndex, stepNum);
                if (tmpArr.length > 0) {
                    fs.write(tmpArr);
                }
                currentGlyfIndex += stepNum;
            }
            tmpArr = ttfGetGlyfData(currentGlyfIndex, totalGlyfNum - currentGlyfIndex);
            if (tmpArr.length > 0) {
                fs.write(tmpArr);
            }
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after write failures, to release native resources.
        ttfDoneFTF();

    }

    /**
     * Same flow as subsetFontFile, but the font bytes come from reading the stream in 8 KB chunks
     * until end of stream, and the stream is closed here after a successful read.
     */
    public synchronized void subsetFontStream(InputStream fontStream, String fileOutput, int stepNum, int multiPart) {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = fontStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            byte[] fontData = buffer.toByteArray();

            fontStream.close();
            ttfInitFTF(fontData);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        int currentGlyfIndex = 0;
        int glyfNumReceived = 0;

        byte[] tmpArr = ttfGetTablesData(currentGlyfIndex);
        try {
            FileOutputStream fs = new FileOutputStream(fileOutput);

            fs.write(tmpArr);

            int totalGlyfNum = ttfGetGlyphNum();

            while (currentGlyfIndex < totalGlyfNum) {
                glyfNumReceived = currentGlyfIndex + stepNum;
                if (glyfNumReceived > totalGlyfNum) {
                    break;
                }
                tmpArr = ttfGetGlyfData(currentGlyfIndex, stepNum);
                if (tmpArr.length > 0) {
                    fs.write(tmpArr);
                }
                currentGlyfIndex += stepNum;
            }
            tmpArr = ttfGetGlyfData(currentGlyfIndex, totalGlyfNum - currentGlyfIndex);
            if (tmpArr.length > 0) {
                fs.write(tmpArr);
            }
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ttfDoneFTF();
    }

    /**
     * Copies the stream to fileOutput. If reading fails, fontData stays null, and the output file
     * is still created but left empty because the write is skipped.
     */
    public synchronized void copyStream(InputStream fontStream, String fileOutput) {
        byte[] fontData = null;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = fontStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            fontData = buffer.toByteArray();
            fontStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FileOutputStream fsCopy = new FileOutputStream(fileOutput);
            if (fontData != null) {
                fsCopy.write(fontData);
            }
            fsCopy.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ftftottfJNI() {
    }

    static {
        // Runs once when the class is initialised, before any native method can be called.
        try {
            System.loadLibrary("ft2_mini_nodep.android");
            System.loadLibrary("ftftottf.android");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static ftftottfJNI getInstance() {
        if (instance == null) {
            instance = new ftftottfJNI();
        }
        return instance;
    }
}
