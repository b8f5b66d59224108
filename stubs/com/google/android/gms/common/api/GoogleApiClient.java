// Stand-in for Google Play services (not served): the client of the Play services APIs; it never connects here.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
