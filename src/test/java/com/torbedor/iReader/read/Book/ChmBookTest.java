package com.torbedor.iReader.read.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.IreaderApplication;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Reading a CHM book: the reader opens it through BaseBook.create, lists its chapters from the
 * table of contents and serves each page, unpacked from the LZX-compressed archive, to its WebView.
 * harbour.chm was made with chmcmd from two pages and a .hhc table of contents.
 */
@RunWith(RobolectricTestRunner.class)
public class ChmBookTest {

    @Test
    public void listsTheChaptersAndServesTheirPages() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "harbour.chm");
        try (InputStream in = getClass().getResourceAsStream("/books/harbour.chm")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        ChmBook book = (ChmBook) BaseBook.create(file.getPath());
        book.parseContent();

        ArrayList<ChapterItem> chapters = book.loadChapters(true);
        assertEquals(2, chapters.size());
        assertEquals("Chapter One", chapters.get(0).mName);
        assertEquals("Chapter Two", chapters.get(1).mName);

        ByteArrayOutputStream page = new ByteArrayOutputStream();
        book.writeResource(page, "/two.htm", 0, 0);
        String response = page.toString("UTF-8");
        assertTrue(response, response.contains("<script src='ZHANGYUEscroll.js'></script>"));
        assertTrue(response, response.contains("At dawn the fog lifted over the harbour."));

        ByteArrayOutputStream missing = new ByteArrayOutputStream();
        book.writeResource(missing, "/three.htm", 0, 0);
        assertTrue(missing.toString("UTF-8").contains("404"));
    }
}
