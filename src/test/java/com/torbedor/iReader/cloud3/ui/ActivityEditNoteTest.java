package com.torbedor.iReader.cloud3.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.IreaderApplication;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Editing a note from the note list: the editor shows the note's text and Save hands the new text back. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditNoteTest {

    @Test
    public void savesTheEditedNote() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IreaderApplication.getInstance().initApp();
        BookHighLight note = new BookHighLight();
        note.summary = "At dawn the fog lifted over the harbour.";
        note.remark = "Dawn";

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityEditNote.class).putExtra("HighLight", note);
        ActivityEditNote editor = Robolectric.buildActivity(ActivityEditNote.class, open).setup().get();
        assertEquals("Dawn", editor.noteEdit.getText().toString());
        editor.noteEdit.setText("Dawn over the harbour");
        firstButton(editor.buttonGroup).performClick();

        assertEquals(5, shadowOf(editor).getResultCode());
        BookHighLight saved = (BookHighLight) shadowOf(editor).getResultIntent().getSerializableExtra("HighLight");
        assertEquals("Dawn over the harbour", saved.remark);
    }

    private static View firstButton(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
