/*
 * Single no-argument hook for signalling that an operation has happened.
 */
package com.torbedor.iReader.bookCityWindow;

public interface SimpleCallback
{
    public void onCallback();
}
