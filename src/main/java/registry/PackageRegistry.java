package registry;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Package names found installed during this run: AppUtil.getPackageInfo records each package the
 * PackageManager knows, and AppUtil.isInstalled answers from here before asking it again.
 */
public class PackageRegistry {

    private static final Set<String> packages = Collections.synchronizedSet(new HashSet<String>());

    public static boolean isRegistered(String packageName) {
        return packageName != null && packages.contains(packageName);
    }

    public static void register(String packageName) {
        if (packageName != null) {
            packages.add(packageName);
        }
    }
}
