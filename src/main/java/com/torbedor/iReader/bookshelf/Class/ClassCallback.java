/*
 * Receives class-panel events: dismissal, selection with or without a file-name filter, renames,
 * removals, and renames of the current class.
 */
package com.torbedor.iReader.bookshelf.Class;

import java.util.Set;

public interface ClassCallback {
    void onDismiss();

    void onClassSelected(String className);

    void onClassSelectedFiltered(String className, Set<String> fileNames);

    void onClassRenamed(String oldName, String newName);

    boolean onClassRemoved(String className);

    void onCurrentClassRenamed(String oldName, String newName);
}
