/*
 * Describes a list entry for a file, a folder or the parent-directory link. The display name is
 * kept in the inherited mName field, next to the path, a folder flag, a nesting level and a
 * selection flag.
 */
package e8;

import com.torbedor.iReader.JNI.parser.ChapterItem;

public final class FileEntry  extends ChapterItem {

    /**
     * Shared parent link; its path "..", not its name, is what isParent tests.
     */
    public final static FileEntry PARENT = new FileEntry("..", "..", false);

    public boolean selected;
    public boolean folder;
    public String filePath;
    public int level;

    public FileEntry() {
        super("");
    }

    /**
     * For entries with a nesting level; folder stays false.
     */
    public FileEntry(String name, String filePath, int level) {
        super(name);
        this.mName = name;
        this.filePath = filePath;
        this.level = level;
    }

    /**
     * For plain file or folder entries; level stays 0.
     */
    public FileEntry(String name, String filePath, boolean isFolder) {
        super(name);
        this.mName = name;
        this.filePath = filePath;
        this.folder = isFolder;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The argument is ignored and the stored name is returned as is.
     */
    public final String getName(String queryString) {
        return mName;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final boolean isParent() {
        return filePath != null && filePath.equals("..");
    }

    public final boolean isFolder() {
        return folder;
    }



    /**
     * Fixed values: length -1 and offset 0, so the entry points at no data range.
     */
    public long getLength() {
        return -1;
    }

    public long getOffset() {
        return 0;
    }

    @Override
    public final String toString() {
        return mName;
    }

    public final int getLevel() {
        return level;
    }
}
