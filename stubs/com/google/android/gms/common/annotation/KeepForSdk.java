// Stand-in for Google Play services (not served): the marker annotation of SDK-kept members.
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface KeepForSdk {
}
