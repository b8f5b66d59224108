// Stand-in for Firebase Dynamic Links (not served; there is no Google Play services here):
// FirebaseDynamicLinks under the obfuscated name (a5.DynamicLinkHelper) that the app's code uses. Pending
// links are handed over by Play services, so there never is one: the task succeeds with null.
package a5;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLinkHelper {
    private static final DynamicLinkHelper INSTANCE = new DynamicLinkHelper();

    public static DynamicLinkHelper getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLink> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
