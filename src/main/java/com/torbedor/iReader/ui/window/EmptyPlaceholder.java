/*
 * Declares a package-private class with no fields or methods.
 */
package com.torbedor.iReader.ui.window;

class EmptyPlaceholder {

}
