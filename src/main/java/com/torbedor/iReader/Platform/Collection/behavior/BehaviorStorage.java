package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * Where the behaviour records go: the directory and the file prefix (the user's id) that
 * BehaviorCache builds its file names from. Records are dropped until init has set them.
 */
public class BehaviorStorage {

    public static String directory;
    public static String filePrefix;

    /**
     * partnerId (the build's p3) names the build the records come from; the file names don't use
     * it.
     */
    public static void init(String userId, String dir, String partnerId) {
        filePrefix = userId;
        directory = dir;
    }
}
