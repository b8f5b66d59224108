package com.torbedor.read;

/**
 * Debug switches of the app; DEBUG_FLAG follows the build's DEBUG_FLAG.
 */
public final class DebugConfig {
  public static final boolean DEBUG_FLAG = BuildConfig.DEBUG_FLAG;

  private DebugConfig() {
  }
}
