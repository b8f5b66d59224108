package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.SDCARD;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Opening a TXT book: the shelf starts the TXT reader with the file's path, and the reader sets up its page
 * view, highlighter and settings around the book (the native layout core draws nothing here).
 */
@RunWith(RobolectricTestRunner.class)
public class TxtReaderTest {

    @Test
    public void opensATxtBook() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        File file = new File(SDCARD.getStorageDir(), "Night Train.txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write("Chapter 1\nIt was late.\n");
        }

        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_BookBrowser_TXT.class)
                .putExtra("FilePath", file.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(reader.isFinishing());
        assertEquals("Night Train", reader.book.getBookItem().mName);
    }
}
