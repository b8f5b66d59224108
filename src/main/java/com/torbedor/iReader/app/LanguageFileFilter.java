/*
 * Filename filter used for its side effect: for each regular file it parses a language name and
 * records a language-to-path entry in one of the owner's languageMaps. The map is picked by
 * file-name prefix and, for other names, by format and version. It returns true only when the
 * parser finds no language, so a listing keeps just those files. currentPath and language hold the
 * values from the last file examined.
 */
package com.torbedor.iReader.app;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;

class LanguageFileFilter implements FilenameFilter {
    final FontManager owner;
    String currentPath;
    String language;

    LanguageFileFilter(FontManager manager) {
        owner = manager;
        currentPath = null;
        language = null;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Directories and other non-files go straight to false.
        File file = new File(dir, name);
        if (file.isFile()) {
            currentPath = dir + "/" + name;
            try {
                language = owner.fileParser.parseLanguage(currentPath);
                if (language == null) {
                    return true;
                }
                long version = owner.fileParser.getVersion();
                HashMap map;
                // ru_, ko_ and th_ go to maps 3, 4 and 5. Any other name goes to map 0, unless it
                // is new-format with a version below 6763, which goes to map 1. A later file with
                // the same language replaces the earlier path.
                if (name.startsWith("ru_")) {
                    map = (HashMap) owner.languageMaps.get(3);
                    map.put(language, currentPath);
                } else if (name.startsWith("ko_")) {
                    map = (HashMap) owner.languageMaps.get(4);
                    map.put(language, currentPath);
                } else if (name.startsWith("th_")) {
                    map = (HashMap) owner.languageMaps.get(5);
                    map.put(language, currentPath);
                } else {
                    if (owner.fileParser.isNewFormat()) {
                        if (version < 6763) {
                            map = (HashMap) owner.languageMaps.get(1);
                            map.put(language, currentPath);
                            return false;
                        } else {
                            HashMap map1 = (HashMap) owner.languageMaps.get(0);
                            map1.put(language, currentPath);
                        }
                    } else {
                        HashMap map2 = (HashMap) owner.languageMaps.get(0);
                        map2.put(language, currentPath);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Also reached after any exception, so a file that fails to parse is left out of the
        // listing.
        return false;
    }
}
