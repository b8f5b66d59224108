package common;

/**
 * What this app's ad schedule may contain: the ad SDK platforms, ad types and show positions it
 * supports. AdManager fills them from the app's setup and sends them with the schedule request.
 */
public class SupportConfig {

    public static int[] platforms = new int[0];

    public static int[] adTypes = new int[0];

    public static String[] positions = new String[0];
}
