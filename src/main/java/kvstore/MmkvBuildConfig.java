/*
 * Build constants: debug off, release build type, library package name and native linkage type.
 */
package kvstore;

public final class MmkvBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.mmkv";
  public static final String BUILD_TYPE = "release";
  public static final String NATIVE_TYPE = "StaticCpp";
}
