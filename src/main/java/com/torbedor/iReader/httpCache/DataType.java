/*
 * Kinds of result a cache request can deliver, including error.
 */
package com.torbedor.iReader.httpCache;

public enum DataType {

	Bytes, Strings, Error,

}
