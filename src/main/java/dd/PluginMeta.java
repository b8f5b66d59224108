/*
 * Holds the values read from a plugin's decrypted plugin.meta JSON, the JSON key for each value,
 * and the list of files the plugin must contain.
 */
package dd;

import java.util.ArrayList;

public class PluginMeta
{
    public String        name;
    public String        cfgName;
    public String        minVersion;
    public String        maxVersion;
    public String        version;
    public String        mainClass;
    public String        otherInfo;
    public ArrayList<FileEntry> fileList;

    public static final String NAME_KEY        = "name";
    public static final String CFG_NAME_KEY    = "cfgName";
    public static final String MIN_VERSION_KEY = "minVersion";
    public static final String MAX_VERSION_KEY = "maxVersion";
    public static final String VERSION_KEY     = "version";
    public static final String MAIN_CLASS_KEY  = "mainClass";
    public static final String OTHER_INFO_KEY  = "otherInfo";
    public static final String FILE_LIST_KEY   = "fileList";

    /**
     * Every field starts as "" and the list starts empty, so no field is null before parsing fills
     * it.
     */
    public PluginMeta()
    {
        name          = "";
        cfgName       = "";
        minVersion    = "";
        maxVersion    = "";
        version       = "";
        mainClass     = "";
        otherInfo     = "";
        fileList      = new ArrayList<FileEntry>();
    }

    /**
     * One listed file: its name and its MD5 in the encrypted text form that isInstall decrypts
     * before comparing.
     */
    public static class FileEntry
    {
        public String fileName;
        public String fileMd5;

        public FileEntry()
        {
            fileName = "";
            fileMd5  = "";
        }
    }
}
