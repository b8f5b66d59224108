/*
 * Declares an empty package-private class with only a no-argument constructor.
 */
package com.torbedor.iReader.networkDiagnose;

class UnusedHolder {
    UnusedHolder() {
    }
}
