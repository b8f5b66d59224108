// Stand-in for Firebase JobDispatcher (not served): it schedules through Google Play services, which are
// not on this device, so scheduling fails as the library does when its driver is unavailable.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    String getTag();

    Bundle getExtras();
}
