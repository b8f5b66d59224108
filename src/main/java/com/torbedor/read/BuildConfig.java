package com.torbedor.read;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torbedor.read";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gp_120161";
  public static final int VERSION_CODE = 787;
  public static final String VERSION_NAME = "7.8.7";
  public static final String API_URL = "https://api.bookapp.example";
  public static final String ICLOUD_URL = "http://cloud.bookapp.example";
  public static final String CHANNEL_ID = "120161";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final Boolean DEBUG_FLAG = false;
}
