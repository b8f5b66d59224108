/*
 * Result wrapper with a single success flag.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

@Keep
public class ResultStatus{

    public boolean successful;

}
