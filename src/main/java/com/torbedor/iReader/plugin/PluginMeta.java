/*
 * Plain holder for a plugin's descriptive metadata and its list of files; every field starts empty
 * rather than null.
 */
package com.torbedor.iReader.plugin;

import java.util.ArrayList;

public class PluginMeta {
   /**
    * Each KEY_ constant holds the same text as the name of the field it matches.
    */
   public static final String KEY_CFG_NAME = "cfgName";
   public static final String KEY_FILE_LIST = "fileList";
   public static final String KEY_MAIN_CLASS = "mainClass";
   public static final String KEY_MAX_VERSION = "maxVersion";
   public static final String KEY_MIN_VERSION = "minVersion";
   public static final String KEY_NAME = "name";
   public static final String KEY_OTHER_INFO = "otherInfo";
   public static final String KEY_VERSION = "version";
   public String cfgName = "";
   public ArrayList<PluginMeta.FileEntry> fileList = new ArrayList<>();
   public String mainClass = "";
   public String maxVersion = "";
   public String minVersion = "";
   public String name = "";
   public String otherInfo = "";
   public String version = "";

   /**
    * Pairs a file name with its path, both empty by default.
    */
   public static class FileEntry {
      public String fileName = "";
      public String filePath = "";
   }
}
