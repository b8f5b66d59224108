package cloud;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

/**
 * Action chosen on a note row: 1 delete, 2 edit, 3 share (0 none).
 */
public interface NoteActionListener {
    void onAction(BookHighLight highlight, int action);
}
