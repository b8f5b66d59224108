/*
 * Name filter that accepts exactly the names ending in .zip, case-sensitively, so .ZIP is
 * rejected; findLatestFile lists archives with it.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import java.io.File;
import java.io.FilenameFilter;

class ZipFileFilter implements FilenameFilter {
    final CollectionUploader owner;

    ZipFileFilter(CollectionUploader owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        if (filename.endsWith(".zip")) {
            return true;
        } else {
            return false;
        }
    }
}
