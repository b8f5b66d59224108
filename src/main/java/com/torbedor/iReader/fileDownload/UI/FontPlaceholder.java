/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.torbedor.iReader.fileDownload.UI;

class FontPlaceholder {
}
