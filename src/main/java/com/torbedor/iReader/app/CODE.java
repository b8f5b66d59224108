/*
 * Holds only integer constants, grouped by prefix into plain codes (READER, BOOK), RESULT_ and
 * CODE_ values, and TYPE_ values, with no methods and no state. Values are not unique across the
 * groups: READER and TYPE_ codes share the same small range, so a bare int does not say which
 * group it came from.
 */
package com.torbedor.iReader.app;

/**
 * Each field is a static final int with a constant initializer, so the compiler copies its value
 * into every class that reads it. Changing a value here means recompiling all those readers, or
 * they keep the old number.
 */
public final class CODE
{
  public static final int BOOK = 4;
  public static final int CODE_ONLINE_SHARE_RESULT = 4099;
  public static final int CODE_RESP_ACTIVITY_RESULT_ORDER = 24576;
  public static final int READER = 1;
  public static final int RESULT_BOOLEAN = 12291;
  public static final int RESULT_BREAK = 20480;
  public static final int RESULT_CATCH = 28672;
  public static final int RESULT_CHAR = 4096;
  public static final int RESULT_CLASS = 32768;
  public static final int RESULT_CONST = 36864;
  public static final int RESULT_DOUBLE = 65542;
  public static final int RESULT_ELSE = 4097;
  public static final int RESULT_FF = 65538;
  public static final int RESULT_FINAL = 36865;
  public static final int RESULT_FLOAT = 36866;
  public static final int RESULT_GOTO = 4098;
  public static final int RESULT_IMPORT = 65543;
  public static final int RESULT_LONG = 4100;
  public static final int RESULT_NATIVE = 131073;
  public static final int RESULT_PUBLIC = 8194;
  public static final int RESULT_RETURN = 8195;
  public static final int RESULT_SHORT = 65537;
  public static final int RESULT_STATIC = 8195;
  public static final int RESULT_SUPER = 65539;
  public static final int RESULT_SWITCH = 8198;
  public static final int RESULT_THIS = 4101;
  public static final int RESULT_THROW = 65540;
  public static final int RESULT_THROWS = 12289;
  public static final int RESULT_VOID = 4102;
  public static final int RESULT_WHILE = 65541;
  public static final int RESULT_WOOW = 12290;
  public static final int TYPE_DO = 19;
  public static final int TYPE_FOR = 21;
  public static final int TYPE_HARDK = 8193;
  public static final int TYPE_HELLO = 16;
  public static final int TYPE_IF = 20;
  public static final int TYPE_LALA = 8197;
  public static final int TYPE_MYNOVEL = 8;
  public static final int TYPE_NOVEL = 6;
  public static final int TYPE_PATH = 7;
  public static final int TYPE_READ = 3;
  public static final int TYPE_READING = 2;
  public static final int TYPE_SHIN = 17;
  public static final int TYPE_SHLL = 18;
  public static final int TYPE_SORRY = 9;
  public static final int TYPE_STORY = 5;
}
