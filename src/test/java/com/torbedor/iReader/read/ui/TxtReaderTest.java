package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.TestUi.tapMiddle;
import static com.torbedor.iReader.TestUi.touch;
import static com.torbedor.iReader.TestUi.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.Screens;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.iReader.ui.window.WindowReadStyle;
import com.torbedor.iReader.ui.window.WindowReadType;
import com.torbedor.read.R;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Opening a TXT book: the shelf starts the TXT reader with the file's path, and the reader sets up its page
 * view, highlighter and settings around the book (the native layout core draws nothing here).
 */
@RunWith(RobolectricTestRunner.class)
public class TxtReaderTest {

    @Test
    public void opensATxtBook() throws Exception {
        Activity_BookBrowser_TXT reader = open("Night Train.txt");

        assertFalse(reader.isFinishing());
        assertEquals("Night Train", reader.book.getBookItem().mName);
    }

    /** The menu's style, brightness, read-type and catalog items open their windows over the book; Back closes them. */
    @Test
    public void theMenuOpensItsWindows() throws Exception {
        Activity_BookBrowser_TXT reader = open("Night Train.txt");

        pickUnlistedItem(reader, 2);
        assertTrue(reader.mControl.getWindow(900000001) instanceof WindowReadStyle);
        back(reader);
        pickUnlistedItem(reader, 3);
        assertTrue(reader.mControl.getWindow(900000001) instanceof WindowReadBright);
        back(reader);
        pickUnlistedItem(reader, 4);
        assertTrue(reader.mControl.getWindow(900000001) instanceof WindowReadType);
        back(reader);
        tapPageMiddle(reader).findViewById(0).performClick(); // the catalog, first item of IMenu.initReadMenu
        idle();
        assertTrue(reader.mControl.isShowing(900000008));
        assertFalse(reader.isFinishing());
    }

    /**
     * The menu lists no style, brightness or read-type item (IMenu.initReadMenu: catalog, settings, more
     * settings), so no tap reaches them: the menu's item listener is handed one.
     */
    private static void pickUnlistedItem(Activity_BookBrowser_TXT reader, int id) {
        View item = new View(reader);
        item.setTag(new MenuItem("", 0, id));
        tapPageMiddle(reader).itemClickListener.onClick(item);
        idle();
    }

    /** A tap on the middle of the page opens the reading menu. */
    public static ReadMenu_Bar tapPageMiddle(Activity_BookBrowser_TXT reader) {
        tapMiddle(reader.getWindow().getDecorView());
        return (ReadMenu_Bar) reader.mControl.getWindow(900000000);
    }

    private static void back(Activity_BookBrowser_TXT reader) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * A colour on a selection stores its highlight; a note on the next selection, which has none yet, stores that
     * one's own highlight with the note (the first keeps no note).
     */
    @Test
    @Config(shadows = ShadowSelectionCore.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a device's Picture: the highlighter clears its picture by an empty recording
    public void aNoteOnANewSelectionStoresItsOwnHighlight() throws Exception {
        Activity_BookBrowser_TXT reader = open("Night Train.txt");
        long id = reader.book.getBookItem().mID;

        ShadowSelectionCore.select(reader, "It was late.", "p0:10", "p0:22");
        reader.mControl.getWindow(900000003).findViewById(R.id.tex_read_highlight_green).performClick();
        tapMiddle(reader.getWindow().getDecorView()); // closes the highlight menu
        ShadowSelectionCore.select(reader, "Chapter 1", "p0:0", "p0:9");
        writeNote(reader, "the title");

        ArrayList<BookHighLight> stored = DBAdapter.getInstance().queryHighLightsList(id);
        assertEquals(2, stored.size());
        BookHighLight coloured = "It was late.".equals(stored.get(0).summary) ? stored.get(0) : stored.get(1);
        BookHighLight noted = stored.get(1 - stored.indexOf(coloured));
        assertEquals(-11093194, coloured.color);
        assertNull(coloured.remark);
        assertEquals("Chapter 1", noted.summary);
        assertEquals("the title", noted.remark);
    }

    /** The highlight menu's Note item, tapped: the note typed in its editor and OK tapped. */
    public static void writeNote(Activity_BookBrowser_TXT reader, String note) {
        reader.mControl.getWindow(900000003).findViewById(R.id.tex_read_highlight_note).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.share_edit_note)).setText(note);
        idle();
        withText(editor.getWindow().getDecorView(), "OK").performClick();
    }

    /** After the reading time set for the rest reminder, the reminder shows; "don't remind" and OK, tapped, turn it off. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRestReminderShowsAfterItsTime() throws Exception {
        Activity_BookBrowser_TXT reader = open("Night Train.txt");
        new ConfigChanger().setRestMindTime(1);
        reader.onPause();
        reader.onResume();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_RestMinder.class.getName(), next.getComponent().getClassName());
        Activity_RestMinder reminder = Robolectric.buildActivity(Activity_RestMinder.class, next).setup().get();
        View ok = reminder.findViewById(R.id.yes_btn_id);
        Screens.draw(reminder, "reader_rest_reminder");
        Screens.assertApart(reminder, reminder.noRemindBox, ok);
        touch(reminder.noRemindBox);
        assertTrue(reminder.noRemindBox.isChecked());
        touch(ok);

        assertTrue(reminder.isFinishing());
        assertEquals(0, ConfigMgr.getInstance().getReadConfig().mRestMindTime);
    }

    /** Next twice on the menu goes two chapters on and shows the jump reminder, whose Reset goes back to where the jumps began. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ShadowSelectionCore.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theJumpRemindersResetGoesBackToTheFirstPlace() throws Exception {
        Activity_BookBrowser_TXT reader = open("Night Train.txt");
        ((ShadowSelectionCore) Shadow.extract(reader.layoutCore)).layOutThreeChapters();
        ReadMenu_Bar menu = tapPageMiddle(reader);
        touch(menu.findViewById(R.id.read_next_Chap));
        touch(menu.findViewById(R.id.read_next_Chap));
        assertEquals("p2:0", reader.book.getPosition());
        View reset = menu.remindView.findViewById(R.id.read_jump_reset);
        Screens.draw(reader, "reader_jump_remind");
        Screens.assertApart(reader, menu.findViewById(R.id.read_next_Chap), reset);

        touch(reset);
        assertEquals("p0:0", reader.book.getPosition());
    }

    /** The menu shows its night button; tapped, it turns the night on and comes back up with the day icon. */
    @Test
    public void theMenusNightButtonShowsAndTurnsTheNightOn() throws Exception {
        Activity_BookBrowser_TXT reader = open("Night Train.txt");
        ReadMenu_Bar menu = tapPageMiddle(reader);
        touch(menu.nightButton);
        idle(); // it slides down, swaps its icon, and rises again
        assertTrue(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        assertEquals(R.drawable.menu_day_icon, shadowOf(menu.nightButton.getDrawable()).getCreatedFromResId());
    }

    private static Activity_BookBrowser_TXT open(String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        File file = new File(SDCARD.getStorageDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write("Chapter 1\nIt was late.\n");
        }

        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_BookBrowser_TXT.class)
                .putExtra("FilePath", file.getPath());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, open).setup().get();
        idle();
        return reader;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
