// Stand-in for Firebase (not served; there is no Google Play services here): Dynamic Links; a shortened link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
