/*
 * Contract for a reader screen. It covers display settings (full screen, title, display mode,
 * night mode), an edit mode with a confirm or cancel Listener, book loading, message handling,
 * dialogs opened by id, and boolean options.
 */
package shelf;

import android.content.DialogInterface;
import android.os.Message;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

import display.DisplayMode;
import app.reader.book.BookData;

/**
 * Reader View.
 */
public interface ReaderView {

  void setFullScreen(boolean fullscreen);

  void setTitle(String str);

  void setReadMode(DisplayMode mode);

  void setEditMode(EditMode mode, BookImageView src, Listener listener);

  boolean isEditing();

  void reset();

  void onBookLoaded(final BookData book);

  boolean isNightMode();

  void handleMessage(final Message msg);

  void notifyChanged();

  boolean isPageLoaded();

  void showDialog(String dialogId, DialogInterface.OnDismissListener dismissListener);

  void dismiss();

  void setOption(String key, boolean value);

  enum EditMode {

    Normal,
    Edit_Normal,
    Edit_Drag,

  }

  /**
   * Separate from DisplayMode, which is the type that setReadMode actually takes.
   */
  enum ReadMode {

    Normal,
    Filter,

  }

  interface Listener {

    void onConfirm();

    void onCancel();

  }

}
