/*
 * Package-private class declared with no fields or methods.
 */
package com.torbedor.iReader.fileDownload;

class EmptyHolder {
}
