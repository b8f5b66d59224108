package chm;

import static org.junit.Assert.assertEquals;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chapter list of a CHM book, read from its .hhc table of contents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // IreaderApplication is not in the build yet
public class TocParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheChaptersOfATableOfContents() throws Exception {
        File hhc = folder.newFile("toc.hhc");
        try (FileWriter out = new FileWriter(hhc)) {
            out.write("<HTML><BODY>\n"
                    + "<UL>\n"
                    + "<LI> <OBJECT type=\"text/sitemap\">\n"
                    + "<param name=\"Name\" value=\"Chapter One\">\n"
                    + "<param name=\"Local\" value=\"one.htm\">\n"
                    + "</OBJECT>\n"
                    + "<LI> <OBJECT type=\"text/sitemap\">\n"
                    + "<param name=\"Name\" value=\"Chapter Two\">\n"
                    + "<param name=\"Local\" value=\"two.htm\">\n"
                    + "</OBJECT>\n"
                    + "</UL>\n"
                    + "</BODY></HTML>\n");
        }
        TocParser parser = new TocParser();
        parser.loadToc(hhc.getPath(), "UTF-8");

        ArrayList<ChapterItem> chapters = parser.loadChapters(0, 0);

        assertEquals(2, chapters.size());
        assertEquals("Chapter One", chapters.get(0).mName);
        assertEquals("two.htm", ((ChapterEntry) chapters.get(1)).getPath());
    }
}
