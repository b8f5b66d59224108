package com.torbedor.iReader.app;

import android.content.Context;

import app.host.HostBridgeFacade;

/**
 * Static entry point that hands device queries to DeviceInfor, filling in the application context
 * where the caller gives none.
 */
public class Device {
    public static final String APP_ID = "4129";
    public static final String CUSTOMER_ID_DEFAULT = "120161";
    public static final String CUSTOMER_ID_ALT = "120160";
    public static final String PRODUCT_ID = "501644";
    public static String version = "8.6.4";
    /**
     * The same version name, under the name the guide, mission and plugin code read.
     */
    public static String APP_VERSION = version;
    public static String customerIdKey = "customer_id";
    public static final String KEY_CUSTOMER_ID = "customer_id";
    /**
     * Starts as CUSTOMER_ID_DEFAULT. Because it is mutable, a change here is picked up only when
     * the common params are rebuilt.
     */
    public static String CUSTOMER_ID = CUSTOMER_ID_DEFAULT;
    /**
     * Sent as p3. This differs from PRODUCT_ID, and p4 is hard-coded separately in DeviceInfor.
     */
    public static String DEFAULT_PARTNER_ID = "391044";
    /**
     * The inner version, the same value as DEFAULT_PARTNER_ID. The updater reads this field by name
     * (reflection) from the downloaded package to compare the versions.
     */
    public static String APP_UPDATE_VERSION = DEFAULT_PARTNER_ID;
    /**
     * The inner version under the name the download and reader code read.
     */
    public static String INNER_VERSION = APP_UPDATE_VERSION;

    public static String getPackageName() {
        return DeviceInfor.getPackageName();
    }

    public static String getProductId() {
        return DEFAULT_PARTNER_ID;
    }

    /**
     * The installed package's version code, read in initDeviceInfo.
     */
    public static int VERSION_CODE;

    public static void initDeviceInfo() {
        DeviceInfor.init(HostBridgeFacade.getContext());
        try {
            Context context = HostBridgeFacade.getContext();
            VERSION_CODE = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCustomerId() {
        return CUSTOMER_ID;
    }

    public static String getCommonParamsSync(Context context) {
        return DeviceInfor.getCommonParamsSync(context);
    }

    public static String getCommonParamsSync() {
        return DeviceInfor.getCommonParamsSync(HostBridgeFacade.getContext());
    }

    public static int getNetworkCode(Context context) {
        return DeviceInfor.getNetworkCode(context);
    }

    public static int getNetworkCode() {
        return DeviceInfor.getNetworkCode(HostBridgeFacade.getContext());
    }

    public static int getDeviceType() {
        return getNetworkCode();
    }

    public static int getNetworkType() {
        return getNetworkCode();
    }

    public static int getNetType(Context context) {
        return DeviceInfor.getNetType(context);
    }

    public static int getNetType() {
        return DeviceInfor.getNetType(APP.getAppContext());
    }

}
