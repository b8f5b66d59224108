// Stand-in for the Facebook SDK's crash-shield marker annotation (the Facebook SDK is not rebuilt here).
package com.facebook.internal.instrument.crashshield;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface NoAutoExceptionHandling {
}
