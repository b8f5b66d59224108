/*
 * Declares a package-private class with no fields or methods.
 */
package login.thirdparty;

class EmptyHolder {
}
