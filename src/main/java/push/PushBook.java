/*
 * Describes one pushed book and maps it to a file under the book directory, taking the name from
 * fileName and the extension from filePath, with ".ebk3" when filePath has none.
 */
package push;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

public class PushBook {
    public String fileName;
    public String resourceName;
    public int resourceId;
    public int bookId;
    public int resourceType;
    public int resourceVersion;
    public String filePath;
    public String downloadUrl;
    public String storyPath;

    public String getLocalPath(){
        String ext = FILE.getExt(filePath);
        if(TextUtils.isEmpty(ext)){
            ext = ".ebk3";
        }

        // Both parts pass through lastSegment, so a fileName such as "dir/Story" contributes only
        // "Story".
        return PATH.getBookDir() + lastSegment(fileName) + "." + lastSegment(ext);
    }

    /**
     * File.getName keeps the text after the last separator; null stays null and then joins the
     * path as "null".
     */
    private static String lastSegment(String name) {
        return name == null ? null : new File(name).getName();
    }

}
