// Stand-in for Firebase Dynamic Links (not served; there is no Google Play services here):
// PendingDynamicLinkData under the obfuscated name (a5.PendingDynamicLink) that the app's code uses.
package a5;

import android.net.Uri;

public class PendingDynamicLink {
    private final Uri link;

    PendingDynamicLink(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
