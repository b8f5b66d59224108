// Stand-in for Google Play services (not served): the result of a Play services API call.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
