/*
 * Kind of result given to a loader: raw bytes, text, or failure.
 */
package mb;

public enum ResultType {
    Bytes, Strings, Error
}
