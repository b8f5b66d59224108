/*
 * Links the name dialog's submit to book-list creation. The submitted name is passed first and the
 * name the dialog opened with is passed second. Results go to InputCreateCallback, which reaches
 * back to this dialog.
 */
package com.torbedor.iReader.online.ui.booklist;

class InputDialogCallback implements BookListNameDialog.SubmitCallback {
    final BookListNameDialog dialog;
    final String bookListName;
    final AutoCreateItemClickListener parent;
    InputDialogCallback(AutoCreateItemClickListener parent, String bookListName, BookListNameDialog dialog) {
        this.parent = parent;
        this.bookListName = bookListName;
        this.dialog = dialog;
    }
    @Override
    public void onSubmit(String bookListName) {
        parent.parent.creator.createBookList(bookListName, this.bookListName, true, new InputCreateCallback(this));           
    }
}
