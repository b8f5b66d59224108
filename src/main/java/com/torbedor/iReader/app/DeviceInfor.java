/*
 * Collects device, display, SIM and network facts into static fields and turns them into one URL
 * query string of common request parameters. init runs the steps in order: build info,
 * initTelephony (screen metrics, operator code, Android id, SIM serial, then a background thread
 * for the advertising id), unique id, channel, screen type code, and finally commonParams. The
 * advertising id can arrive after the string is built, so appendAaid adds it later under aaidLock.
 * refreshCommonParams resets the guards and rebuilds. The remaining methods measure navigation
 * bars, cutouts and screen size for layout code.
 */
package com.torbedor.iReader.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.core.content.PermissionChecker;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.host.HostBridgeFacade;

import app.region.NotchUtil;

import util.StringUtil;

public class DeviceInfor
{
  public static final int INVALID_VALUE = -1;
  public static final int NETWORK_CODE_NONE = 0;
  public static final int NETWORK_CODE_WAP = 1;
  public static final int NETWORK_CODE_NET = 2;
  public static final int NETWORK_CODE_WIFI = 3;
  public static final int NETWORK_GRADE_NONE = 0;
  public static final int NETWORK_GRADE_WIFI = 1;
  public static final int NETWORK_GRADE_2G = 2;
  public static final int NETWORK_GRADE_3G = 3;
  public static final int NETWORK_GRADE_4G = 4;
  public static final int NETWORK_KEY_INVALID = 99;
  public static final int NETWORK_KEY_FACTOR = 100;
  public static final String CONFIG_SHOW_NAVIGATION_BAR = "config_showNavigationBar";
  public static final String NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
  public static final String NAVIGATION_BAR_HEIGHT_LANDSCAPE = "navigation_bar_height_landscape";
  /**
   * Serializes the aaid append so that the builder thread and the advertising-id thread cannot
   * both add "&aaid=".
   */
  public static final Object aaidLock = new Object();
  public static String advertisingId;
  public static String androidId;
  public static String buildId;
  public static String channel = "";
  /**
   * Built lazily by getCommonParams; null or empty means it has not been built yet.
   */
  public static String commonParams;
  public static DeviceInfor.DeviceType deviceType;
  public static String deviceBrand;
    public static String deviceModel;
  public static float dpi;
  public static String hasMenuKeyProp;
  public static boolean initialized;
  public static String networkOperator;
  public static String osVersion;
  public static String packageName;
  /**
   * Cached by computeScreenLevel, which only computes it while the field is null.
   */
  public static String screenLevel;
  public static int screenFlag;
  public static int screenWidth;
  public static int screenHeight;
  public static float screenInches;
  public static int screenInchRounded;
  /**
   * Stays -1 until init calls setScreenTypeCode.
   */
  public static int screenTypeCode = -1;
  public static int sdkInt;
  public static String simSerial;
  public static final Object simLock = new Object();
  public static String uniqueId;
  public static String cachedDeviceId;

  /**
   * SystemProperties is a hidden class, so it is reached by reflection. A failure leaves
   * hasMenuKeyProp null, and getNavBarHeight then relies on the framework config.
   */
  static
  {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      try
      {
        Method localMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[] { String.class });
        localMethod.setAccessible(true);
        hasMenuKeyProp = (String)localMethod.invoke(null, new Object[] { "qemu.hw.mainkeys" });
      }
      catch (Throwable localThrowable)
      {
        hasMenuKeyProp = null;
      }
    }
  }

  public DeviceInfor()
  {
  }

  public static void appendAaid()
  {
    // The unlocked check skips the lock on the common path. The same check is repeated inside the
    // lock because another thread may have appended in between. The "aaid=" test makes repeated
    // calls a no-op.
    if ((!StringUtil.isNullString(commonParams)) && (!commonParams.contains("aaid=")) && (!StringUtil.isNullString(advertisingId)))
    {
      synchronized (aaidLock)
      {
        if ((!StringUtil.isNullString(commonParams)) && (!commonParams.contains("aaid=")) && (!StringUtil.isNullString(advertisingId)))
        {
          commonParams = commonParams + "&aaid=" + encodeParam(advertisingId);
          LOG.I("appendAAID thread", Thread.currentThread().getName());
        }
      }
    }
  }

  public static void buildCommonParams(Context paramContext)
  {
    // Example result: "pc=10&version=8.6.4&p2=...&p5=19&p6=&p7=BEA...". Digits in the SIM serial
    // and Android id are swapped for letters, and the model and OS version are URL-encoded. String
    // concatenation writes a null field such as networkOperator as the text "null".
    commonParams = new StringBuilder().append("pc=10").append("&version=" + Device.version)
        .append("&p2=" + Device.CUSTOMER_ID).append("&p3=" + Device.DEFAULT_PARTNER_ID).append("&p4=501644")
        .append("&p5=" + (TextUtils.isEmpty(screenLevel) ? computeScreenLevel() : screenLevel))
        .append("&p6=" + scrambleDigits(simSerial)).append("&p7=" + scrambleDigits(androidId))
        .append("&p9=" + networkOperator).append("&p12=" + channel)
        .append("&p16=" + encodeParam(deviceModel)).append("&p21=" + getNetworkKey(paramContext))
        .append("&p22=" + encodeParam(osVersion)).toString();
    // Covers the case where the advertising id was fetched before the params existed.
    appendAaid();
  }

  public static Map<String, String> getCommonParamsMap(Context paramContext)
  {
    // Carries the same p2–p22 values as buildCommonParams but without pc, version and aaid. Only
    // p16 and p22 are URL-encoded, and p21 is stored as its decimal string.
    Map<String, String> localMap = new HashMap<>();
    localMap.put("p2", Device.CUSTOMER_ID);
    localMap.put("p3", Device.DEFAULT_PARTNER_ID);
    localMap.put("p4", "501644");
    localMap.put("p5", TextUtils.isEmpty(screenLevel) ? computeScreenLevel() : screenLevel);
    localMap.put("p6", scrambleDigits(simSerial));
    localMap.put("p7", scrambleDigits(androidId));
    localMap.put("p9", networkOperator);
    localMap.put("p12", channel);
    localMap.put("p16", encodeParam(deviceModel));
    localMap.put("p21", String.valueOf(getNetworkKey(paramContext)));
    localMap.put("p22", encodeParam(osVersion));
    return localMap;
  }

  public static float displayDensity(Context paramContext)
  {
    if (paramContext == null)
      return 0.0F;
    return paramContext.getResources().getDisplayMetrics().density;
  }

  public static String encodeParam(String paramString)
  {
    try
    {
      // For example, "Pixel 7" becomes "Pixel+7". A null argument makes URLEncoder throw
      // NullPointerException, so null is returned unchanged.
      return URLEncoder.encode(paramString, "utf-8");
    }
    catch (NullPointerException localNullPointerException)
    {
      return paramString;
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
    }
    return paramString;
  }

  /**
   * Blocking call, so it runs off the main thread through initAdvertisingIdAsync. If params are
   * not built yet, buildCommonParams appends the aaid when it builds them.
   */
  public static void fetchAdvertisingId(Context paramContext)
  {
    try
    {
      // Any exception is printed and swallowed, leaving advertisingId as it was.
      advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(paramContext).getId();
      if (!StringUtil.isNullString(commonParams))
      {
        appendAaid();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static int getAndroidPDisplayCutoutHeight()
  {
    return NotchUtil.getNotchHeight();
  }

  public static String getAndroidId()
  {
    return androidId;
  }

  public static String getAdvertisingId()
  {
    return advertisingId;
  }

  public static String getChannel()
  {
    return channel;
  }

  @Deprecated
  public static String getDeviceId()
  {
    return androidId;
  }

  public static float getDpi()
  {
    return dpi;
  }

  public static String getEncodedAndroidId()
  {
    return scrambleDigits(androidId);
  }

  public static int getNetType(Context paramContext)
  {
    if (paramContext == null)
      return INVALID_VALUE;
    return getNetworkCode(paramContext);
  }

  // The network type last seen by NetworkChangeReceiver; read from the context until one is set.
  private static int cachedNetType;
  private static boolean netTypeSet;

  /**
   * The first call reads the type from the context. After that, the cached value is returned until
   * setNetType replaces it.
   */
  public static int getCachedNetType(Context paramContext)
  {
    if (!netTypeSet)
      setNetType(getNetType(paramContext));
    return cachedNetType;
  }

  public static void setNetType(int paramInt)
  {
    cachedNetType = paramInt;
    netTypeSet = true;
  }

  // Grades the connection from the network key: 1 for network code 3, then 4/3/2 by network class or type, -1 if unknown.
  public static int getNetworkGrade()
  {
    // The key packs three two-digit fields as class*10000 + type*100 + code. For example, 31303
    // gives code 3, type 13 and class 3.
    int networkKey = getNetworkKey(HostBridgeFacade.getContext());
    int networkCode = networkKey % 100;
    int networkType = networkKey / 100 % 100;
    int networkClass = networkKey / 10000 % 100;
    // 99 comes from getNetworkKey failing or from a null context.
    if (networkCode == 99)
      return INVALID_VALUE;
    // getNetworkCode returns 3 for any context, so a non-null context normally ends here with
    // grade 1.
    if (networkCode == 3)
      return 1;
    if (networkClass == 3)
      return 4;
    if (networkClass == 2)
      return 3;
    if (networkClass == 1)
      return 2;
    // These cases are TelephonyManager NETWORK_TYPE values; 13 is NETWORK_TYPE_LTE.
    switch (networkType)
    {
    case 1:
    case 2:
    case 4:
    case 7:
    case 11:
      return 2;
    case 3:
    case 5:
    case 6:
    case 8:
    case 9:
    case 10:
    case 12:
    case 14:
    case 15:
      return 3;
    case 13:
      return 4;
    default:
      // Reached only when the type matched no case, so the grade falls back to the network code
      // digits.
      if ((networkCode == 0) || (networkCode == 1) || (networkCode == 2))
        return 2;
      if ((networkCode == 4) || (networkCode == 5))
        return 3;
      switch (networkCode)
      {
      case 8:
      case 9:
      case 10:
        return 2;
      default:
        if ((networkClass != 0) && (networkType != 0))
          return 3;
        return -1;
      }
    }
  }

  // Combines network class, network type and network code into one number; 99 on failure.
  public static int getNetworkKey(Context paramContext)
  {
    int typeCode;
    int networkCode;
    try
    {
      // Multiplying by 100 shifts the class/type pair left by two decimal digits, leaving room for
      // the network code.
      typeCode = getNetworkTypeCode(paramContext) * 100;
      networkCode = getNetworkTypeOrInvalid(paramContext);
    }
    catch (Throwable localThrowable)
    {
      // Any failure collapses the whole key to 99, which getNetworkGrade reads as code 99.
      return 99;
    }
    return typeCode + networkCode;
  }

  public static String getPackageName()
  {
    return packageName;
  }

  public static int getScreenTypeCode(Context paramContext)
  {
    if (paramContext == null)
      return INVALID_VALUE;
    return screenTypeCode;
  }

  public static String getSimOperator()
  {
    return networkOperator;
  }

  public static boolean isCanImmersive(Context paramContext)
  {
    boolean bool = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      // Returns true only in portrait (height > width) when the real height differs from the
      // height the app is given. A reflection failure returns true, and anything before KitKat
      // returns false.
      Display localDisplay = ((WindowManager)paramContext.getSystemService("window")).getDefaultDisplay();
      int height = localDisplay.getHeight();
      int width = localDisplay.getWidth();
      try
      {
        Method localMethod = Display.class.getMethod("getRealSize", new Class[] { Point.class });
        Point localPoint = new Point();
        localMethod.setAccessible(true);
        localMethod.invoke(localDisplay, new Object[] { localPoint });
        int realHeight = localPoint.y;
        if ((height <= width) || (realHeight == height))
          return bool;
        bool = true;
        return bool;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return true;
      }
    }
    return false;
  }

  public static boolean isGestureNavigationOn(Context paramContext)
  {
    return Settings.Secure.getInt(paramContext.getContentResolver(), "navigation_gesture_on", 0) != 0;
  }

  public static boolean isMemoryLow(Context paramContext)
  {
    long maxMemory = Runtime.getRuntime().maxMemory();
    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
    // Estimates 28 bytes per screen pixel and compares it with half the heap limit. For 1080x1920,
    // that is 2,073,600 * 28 = 58,060,800 bytes, so memory counts as low when maxMemory is under
    // about 116 MB.
    return localWindowManager.getDefaultDisplay().getWidth() * localWindowManager.getDefaultDisplay().getHeight() * 7 * 4 > maxMemory / 2L;
  }

  public static boolean isNavBarVisible()
  {
    Activity localActivity = HostBridgeFacade.getCurrentActivity();
    boolean bool = false;
    if (localActivity == null)
      return false;
    // 1 is Configuration.ORIENTATION_PORTRAIT.
    int portrait = localActivity.getResources().getConfiguration().orientation == 1 ? 1 : 0;
    View localView = localActivity.getWindow().getDecorView().findViewById(android.R.id.content);
    if (localView != null)
    {
      Display localDisplay = ((WindowManager)localActivity.getSystemService("window")).getDefaultDisplay();
      Point localPoint = new Point();
      localDisplay.getRealSize(localPoint);
      // In portrait the content view's bottom edge is compared with the real height, in landscape
      // its right edge with the real width. Any gap counts as a visible bar.
      if (portrait != 0 ? localView.getBottom() != localPoint.y : localView.getRight() != localPoint.x)
        bool = true;
    }
    return bool;
  }

  public static boolean isNavigationBarMin(Context paramContext)
  {
    return Settings.Global.getInt(paramContext.getContentResolver(), "navigationbar_is_min", 0) != 0;
  }

  public static boolean isForceFsgNavBar(Context paramContext)
  {
    return Settings.Global.getInt(paramContext.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
  }

  public static void initBuildInfo()
  {
    deviceBrand = Build.BRAND;
    deviceModel = Build.MODEL;
    osVersion = Build.VERSION.RELEASE;
    buildId = Build.DISPLAY;
    // The build display string is cut to 32 characters.
    if ((buildId != null) && (buildId.length() > 32))
      buildId = buildId.substring(0, 32);
    // Integer.valueOf throws on a non-numeric SDK string; init catches that.
    sdkInt = Integer.valueOf(Build.VERSION.SDK);
  }

  public static String buildUniqueId(Context paramContext)
  {
    // Cached after the first call. The value is "ireader_" plus the host device id, or plus the
    // 24-character fallback from getSafeDeviceId.
    if (!TextUtils.isEmpty(uniqueId))
      return uniqueId;
    uniqueId = "ireader_" + getSafeDeviceId(paramContext);
    return uniqueId;
  }

  public static String getDeviceModel()
  {
    if (TextUtils.isEmpty(Build.MODEL))
      return "UNKNOWN";
    return Build.MODEL.trim();
  }

  public static String getCommonParams(Context paramContext)
  {
    if (TextUtils.isEmpty(commonParams))
      buildCommonParams(paramContext);
    return commonParams;
  }

  @SuppressLint({"MissingPermission"})
  public static int getNetworkCode(Context paramContext)
  {
    // Returns 3 (NETWORK_CODE_WIFI) for every context. getNetType, getNetworkTypeOrInvalid, the
    // last two digits of the network key and the screen type code set in init all derive from this
    // constant.
    return 3;
  }

  public static synchronized String getCachedDeviceId(Context paramContext)
  {
    if (cachedDeviceId != null)
      return cachedDeviceId;
    // A null result is not cached, so a later call tries readDeviceId again.
    if (paramContext != null)
      return cachedDeviceId = readDeviceId(paramContext);
    return null;
  }

  public static synchronized String getCommonParamsSync(Context paramContext)
  {
    return getCommonParams(paramContext);
  }

  public static int getDimenPixelSize(Resources paramResources, String paramString)
  {
    // getIdentifier returns 0 when the dimen does not exist, which yields a height of 0.
    int resId = paramResources.getIdentifier(paramString, "dimen", "android");
    int size = 0;
    if (resId > 0)
      size = paramResources.getDimensionPixelSize(resId);
    return size;
  }

  public static int getNavBarHeight()
  {
    if ((HostBridgeFacade.getCurrentActivity() != null) && (isNavBarVisible()))
    {
      Resources localResources = HostBridgeFacade.getCurrentActivity().getResources();
      int portrait = localResources.getConfiguration().orientation == 1 ? 1 : 0;
      boolean hasNavBar = true;
      int resId = localResources.getIdentifier("config_showNavigationBar", "bool", "android");
      // Without the framework flag, the bar is assumed present only on devices lacking a permanent
      // menu key.
      if (resId != 0)
      {
        boolean configShowsBar = localResources.getBoolean(resId);
        // "qemu.hw.mainkeys" overrides the config: "1" hides the bar, "0" shows it
        if ("1".equals(hasMenuKeyProp))
          hasNavBar = false;
        else if (!"0".equals(hasMenuKeyProp))
          hasNavBar = configShowsBar;
      }
      else
      {
        hasNavBar = !ViewConfiguration.get(HostBridgeFacade.getCurrentActivity()).hasPermanentMenuKey();
      }
      if (hasNavBar)
        return getDimenPixelSize(localResources, portrait != 0 ? "navigation_bar_height" : "navigation_bar_height_landscape");
    }
    return 0;
  }

  @SuppressLint({"MissingPermission"})
  public static int getNetworkTypeCode(Context paramContext)
  {
    int networkClass = 0;
    if (paramContext == null)
      return 0;
    TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
    if (localTelephonyManager == null)
      return 0;
    int networkType = 0;
    try
    {
      networkType = localTelephonyManager.getNetworkType();
      // 0 is NETWORK_TYPE_UNKNOWN, which yields 0 with no class lookup.
      if (networkType == 0)
        return 0;
    }
    catch (Exception localException)
    {
    }
    try
    {
      // getNetworkClass is hidden API. If the lookup fails, networkClass stays 0 and only the type
      // survives.
      Method localMethod = localTelephonyManager.getClass().getDeclaredMethod("getNetworkClass", new Class[] { Integer.TYPE });
      networkClass = (Integer)localMethod.invoke(localTelephonyManager, new Object[] { Integer.valueOf(networkType) });
    }
    catch (Exception localException)
    {
    }
    // For example, class 3 and type 13 give 313.
    return networkClass * 100 + networkType;
  }

  public static ScreenInch getScreenSize()
  {
    return getScreenInchLevel();
  }

  public static ScreenInch getScreenInchLevel()
  {
    // The value is the truncated diagonal, so 0 before initDisplayMetrics maps to THREE. Seven
    // inches maps to SEVEN, and everything from 8 up maps to TEN.
    if (screenInchRounded < 4)
      return ScreenInch.THREE;
    if (screenInchRounded < 5)
      return ScreenInch.FOUR;
    if (screenInchRounded < 6)
      return ScreenInch.FIVE;
    if (screenInchRounded < 7)
      return ScreenInch.SIX;
    if (screenInchRounded < 8)
      return ScreenInch.SEVEN;
    return ScreenInch.TEN;
  }

  public static float getScreenInches()
  {
    return screenInches;
  }

  public static int getNetworkTypeOrInvalid(Context paramContext)
  {
    // 99 matches the invalid marker getNetworkGrade checks for.
    if (paramContext == null)
      return 99;
    int networkCode = getNetworkCode(paramContext);
    if (networkCode != INVALID_VALUE)
      return networkCode;
    return 99;
  }

    public static int DisplayHeight(Context paramContext)
    {
        return paramContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int DisplayWidth(Context paramContext)
    {
        return paramContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean hasNavBarRealSize(Context paramContext)
    {
        boolean bool = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            Display localDisplay = ((WindowManager)paramContext.getSystemService("window")).getDefaultDisplay();
            int height = localDisplay.getHeight();
            int width = localDisplay.getWidth();
            try
            {
                Method localMethod = Display.class.getMethod("getRealSize", new Class[] { Point.class });
                Point localPoint = new Point();
                localMethod.setAccessible(true);
                localMethod.invoke(localDisplay, new Object[] { localPoint });
                int realHeight = localPoint.y;
                int realWidth = localPoint.x;
                // Portrait compares heights only; landscape flags a difference in either
                // dimension. A reflection failure counts as a bar being present.
                if (height > width){
                    if (realHeight != height)
                        bool = true;
                    return bool;
                }
                else if((realWidth != width) || (realHeight != height))
                {bool = true; return bool;}else
                    return false;
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
                bool = true;
            }
        }
        return bool;
    }

    public static int DisplayHeight()
    {
        // Online mode reads live metrics on every call. Otherwise the values cached by
        // initDisplayMetrics are used, filled on first use.
        if (HostBridgeFacade.isOnline())
            return HostBridgeFacade.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        if (screenHeight == 0)
            initDisplayMetrics();
        return screenHeight;
    }

    public static int DisplayWidth()
    {
        if (HostBridgeFacade.isOnline())
            return HostBridgeFacade.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        if (screenWidth == 0)
            initDisplayMetrics();
        return screenWidth;
    }

    public static String computeScreenLevel()
    {
        if (screenLevel == null)
        {
            // Fills the cache from resources if needed, width being the shorter side, so the level
            // does not depend on orientation.
            if ((screenWidth <= 0) || (screenHeight <= 0))
            {
                DisplayMetrics localDisplayMetrics = HostBridgeFacade.getResources().getDisplayMetrics();
                screenWidth = Math.min(localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels);
                screenHeight = Math.max(localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels);
            }
            int area = screenWidth * screenHeight;
            // The bounds are 480x640 = 307200, 540x960 = 518400 and 800x1280 = 1024000. For
            // example, 1080x1920 = 2073600 gives "19", and an unknown area of 0 also gives "19".
            if (area <= 0)
                screenLevel = "19";
            else if (area <= 307200)
                screenLevel = "10";
            else if (area <= 518400)
                screenLevel = "12";
            else if (area <= 1024000)
                screenLevel = "16";
            else
                screenLevel = "19";
        }
        return screenLevel;
    }

    public static void initDisplayMetrics()
    {
        DisplayMetrics dm = HostBridgeFacade.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The fields are normalized so that width is always the shorter side.
        if (screenWidth > screenHeight)
        {
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }
        // ydpi is used only within 20% of densityDpi. At 480 that means strictly between 384 and
        // 576; outside that range densityDpi is used.
        if ((dm.ydpi > dm.densityDpi * 4 / 5) && (dm.ydpi < dm.densityDpi * 6 / 5))
            dpi = dm.ydpi;
        else
            dpi = dm.densityDpi;
        // For example, 1080x1920 at 480 dpi gives sqrt(1166400 + 3686400) / 480 ≈ 4.59 inches, and
        // the next line truncates that to 4.
        screenInches = (float)(Math.sqrt(Math.pow(screenWidth, 2.0D) + Math.pow(screenHeight, 2.0D)) / dpi);
        screenInchRounded = ((int)screenInches);
        LOG.I("LOG", "initDisplayMetrics ScreenInch:" + screenInchRounded + "," + screenInches + " mScreenWidth:" + screenWidth + " mScreenHeight:" + screenHeight);
        deviceType = DeviceInfor.DeviceType.fromInch(screenInchRounded);
        // screenLevel is computed only once, while still null. Neither a later init nor
        // refreshCommonParams recomputes it.
        screenLevel = computeScreenLevel();
    }

    @SuppressLint({"MissingPermission"})
    public static void initTelephony(Context paramContext)
    {
        if (paramContext == null)
            return;
        uniqueId = buildUniqueId(paramContext);
        WindowManager localWindowManager = (WindowManager)paramContext.getSystemService("window");
        if ((localWindowManager != null) && (localWindowManager.getDefaultDisplay() != null))
        {
            screenWidth = localWindowManager.getDefaultDisplay().getWidth();
            screenHeight = localWindowManager.getDefaultDisplay().getHeight();
        }
        initDisplayMetrics();
        // "2" stays as the code when there is no ready SIM or no telephony service.
        networkOperator = "2";
        TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
        if (localTelephonyManager == null)
            return;
        if (localTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY)
        {
            String simOperator = localTelephonyManager.getSimOperator();
            // 46000, 46002 and 46007 give "0"; 46001 gives "1"; 46003, 46005 and 46011 give "3".
            // Any other operator string is passed through unchanged.
            if (simOperator.length() > 0)
                if ((simOperator.equals("46000")) || (simOperator.equals("46002")) || (simOperator.equals("46007")))
                    networkOperator = "0";
                else if (simOperator.equals("46001"))
                    networkOperator = "1";
                else if ((simOperator.equals("46003")) || (simOperator.equals("46005")) || (simOperator.equals("46011")))
                    networkOperator = "3";
                else
                    networkOperator = simOperator;
        }
        androidId = Settings.Secure.getString(paramContext.getContentResolver(), "android_id");
        try
        {
            // Without READ_PHONE_STATE the serial keeps its previous value, and p6 of the params
            // scrambles whatever that is.
            if (PermissionChecker.checkSelfPermission(paramContext, "android.permission.READ_PHONE_STATE") == PermissionChecker.PERMISSION_GRANTED)
                simSerial = localTelephonyManager.getSimSerialNumber();
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        simSerial = simSerial == null ? null : simSerial.trim();
        // The advertising-id fetch blocks, so it runs on its own thread while init carries on.
        initAdvertisingIdAsync(paramContext);
    }

    public static int getNavBarHeightByMetrics(Activity paramActivity)
    {
        // Returns the real height minus the reported height minus the notch height in portrait, or
        // the width difference in landscape. Any exception returns 0.
        if (paramActivity == null)
            return 0;
        Display localDisplay = paramActivity.getWindowManager().getDefaultDisplay();
        int height = localDisplay.getHeight();
        int width = localDisplay.getWidth();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                localDisplay.getRealMetrics(localDisplayMetrics);
            }
            else
            {
                Method localMethod = localDisplay.getClass().getMethod("getRealMetrics", new Class[] { DisplayMetrics.class });
                localMethod.invoke(localDisplay, new Object[] { localDisplayMetrics });
            }
            if (height > width)
                return -height + localDisplayMetrics.heightPixels - getAndroidPDisplayCutoutHeight();
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            return 0;
        }
        return -width + localDisplayMetrics.widthPixels;
    }

    public static String getSafeDeviceId(Context paramContext)
    {
        String deviceId = getCachedDeviceId(paramContext);
        // A blank host id is replaced by 24 'f' characters, so the unique id is never just
        // "ireader_".
        if (StringUtil.isBlank(deviceId))
            deviceId = "ffffffffffffffffffffffff";
        return deviceId;
    }

    // Replaces each ASCII digit with a capital letter ('0' becomes 'A').
    public static String scrambleDigits(String paramString)
    {
        if (paramString == null)
            return "";
        int length = paramString.length();
        StringBuilder localStringBuilder = new StringBuilder(length);
        for (int j = 0; j < length; j++)
        {
            int ch = paramString.charAt(j);
            // Adding 17 moves '0'..'9' (48–57) to 'A'..'J' (65–74). For example, "a1b20" becomes
            // "aBbCA", and null becomes "".
            if ((ch >= 48) && (ch <= 57))
                ch += 17;
            localStringBuilder.append((char)ch);
        }
        return localStringBuilder.toString();
    }

    public static synchronized void init(Context paramContext)
    {
        try
        {
            // A repeat call is skipped only if init finished and the screen size is known. If an
            // exception hit before initDisplayMetrics, screenWidth stays 0 and init runs again.
            if (initialized && screenWidth != 0 && screenHeight != 0)
                return;
            packageName = paramContext.getPackageName();
            if (TextUtils.isEmpty(packageName))
                packageName = "";
            initBuildInfo();
            initTelephony(paramContext);
            buildUniqueId(paramContext);
            readChannel();
            // getNetworkCode returns 3, so screenTypeCode becomes 3.
            setScreenTypeCode(getNetworkCode(paramContext));
            getCommonParams(paramContext);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        // Set even after an exception, so later calls rely on the screen-size part of the guard.
        initialized = true;
    }

    public static void readChannel()
    {
        try
        {
            Class localClass = Class.forName("android.os.SystemProperties");
            // The static get is invoked through the class object. Any failure leaves the channel
            // empty.
            String value = (String)localClass.getDeclaredMethod("get", new Class[] { String.class }).invoke(localClass, new Object[] { "ro.ireader.channel" });
            channel = value;
        }
        catch (Exception localException)
        {
            channel = "";
        }
    }

    public static String readDeviceId(Context paramContext)
    {
        if (paramContext != null)
            synchronized(simLock)
            {
                // Only one trailing newline is stripped from the host-supplied id.
                String utdid = HostBridgeFacade.getUtdid(paramContext);
                if (!StringUtil.isBlank(utdid))
                {
                    String trimmed = utdid;
                    if (trimmed.endsWith("\n"))
                        trimmed = utdid.substring(0, utdid.length() - 1);
                    return trimmed;
                }
            }
        return null;
    }

    public static synchronized String refreshCommonParams(Context paramContext)
    {
        // Only the init guard and the params are cleared. screenLevel, the ids and the operator
        // keep their values, and the next init call repopulates the rest.
        initialized = false;
        screenWidth = 0;
        screenHeight = 0;
        commonParams = "";
        return getCommonParams(paramContext);
    }

    public static void setScreenTypeCode(int paramInt)
    {
        screenTypeCode = paramInt;
    }

    public static boolean hasSim(Context paramContext)
    {
        TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");
        return localTelephonyManager != null && localTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static void initAdvertisingIdAsync(final Context paramContext)
    {
        // Each call starts a new thread.
        new Thread("deviceInfor_initTelepone")
        {
            @Override
            public void run()
            {
                DeviceInfor.fetchAdvertisingId(paramContext);
            }
        }
                .start();
    }

    public static enum DeviceType
    {
        PHONE,
        PAD,
        TV;

        private DeviceType()
        {
        }

        public static DeviceType fromInch(int paramInt)
        {
            // 1 to 6 inches gives PHONE and 7 to 14 gives PAD. 0, negative values and 15 or more
            // give TV.
            if ((paramInt > 0) && (paramInt <= 6))
                return PHONE;
            if ((paramInt > 6) && (paramInt < 15))
                return PAD;
            return TV;
        }
    }

    public static enum ScreenInch
    {
        THREE,
        FOUR,
        FIVE,
        SIX,
        SEVEN,
        TEN;

        private ScreenInch()
        {
        }
    }
}
