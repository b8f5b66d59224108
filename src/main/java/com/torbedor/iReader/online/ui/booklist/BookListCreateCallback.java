/*
 * Receives either the id of a newly created book list or an onDuplicateName notification.
 */
package com.torbedor.iReader.online.ui.booklist;

public interface BookListCreateCallback {
    void onCreated(int bookListId);

    void onDuplicateName();
}
