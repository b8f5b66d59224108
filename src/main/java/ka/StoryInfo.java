/*
 * Holds a book's fields and works out from them its file path and whether it is usable.
 */
package ka;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public class StoryInfo {
    public String name;
    public String title;
    public String filePath;
    public int    count;
    public int    mode;
    public int    state;
    public String bookId;
    public int 	  kind;

    /**
     * 完整文件路径
     *
     * @return 完整文件路径
     */
    public String getFullPath() {
        // Only the extension comes from filePath and the base name comes from name; if there is no
        // extension, name a gives getBookDir() + a.ebk3.
        String extension = FILE.getExt(filePath);

        if (TextUtils.isEmpty(extension)) {
            extension = "ebk3";
        }

        return PATH.getBookDir() + name + "." + extension;
    }

    /**
     * 是否有效
     *
     * @return true为有效。
     */
    public boolean isValid() {
        // Only these four fields are checked, and a count of 0 or less makes the entry invalid.
        return !(TextUtils.isEmpty(name) || TextUtils.isEmpty(title) || TextUtils.isEmpty(filePath) || count <= 0);
    }
}
