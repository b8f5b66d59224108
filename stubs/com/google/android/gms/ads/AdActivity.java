// Stand-in for the Google Mobile Ads SDK (Play services ads, not served; ads are not rebuilt here): the activity in which full-screen ads show; none is ever started here.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
