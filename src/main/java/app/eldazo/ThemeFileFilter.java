/*
 * Filename filter used for its side effect: in the listed directory it deletes every file whose
 * name starts with theme_, except theme_user.xml, and it accepts none.
 */
package app.eldazo;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FilenameFilter;

class ThemeFileFilter implements FilenameFilter {
    ThemeFileFilter(InternalBookManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (filename != null && filename.startsWith("theme_")
                && !filename.equals("theme_user.xml")) {
            FILE.delete(dir + "/" + filename);
        }
        return false;
    }

    final InternalBookManager manager;

}
