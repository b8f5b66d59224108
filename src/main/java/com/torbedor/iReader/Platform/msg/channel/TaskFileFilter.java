/*
 * Filename filter for listCacheFiles: it accepts cache files for the current user key and, as a
 * side effect, collects other users' cache files under the same package hash so they can be
 * deleted.
 */
package com.torbedor.iReader.Platform.msg.channel;

import util.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

class TaskFileFilter implements FilenameFilter {
	final TaskFileCache owner;
	final String prefix;
	final ArrayList staleFiles;

	TaskFileFilter(TaskFileCache owner, String prefix, ArrayList staleFiles) {
		this.owner = owner;
		this.prefix = prefix;
		this.staleFiles = staleFiles;
	}

	// 接受当前用户的缓存文件，其他用户的缓存文件记入 staleFiles
	@Override
	public boolean accept(File dir, String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        } else if (!name.startsWith(TaskFileCache.cacheSuffix)) {
            // Files without the package hash are neither accepted nor collected, so they are never
            // deleted here.
            return false;
        } else if (name.startsWith(TaskFileCache.cacheSuffix + this.prefix)) {
            return true;
        } else {
            // Built from the directory path rather than the bare name, so the caller can delete
            // the file after the listing.
            File staleFile = new File(dir.getAbsolutePath() + File.separator + name);
            this.staleFiles.add(staleFile);
            return false;
        }
	}
}
