/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

class BookListPlaceholder extends Object
{
}
