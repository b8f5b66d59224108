/*
 * Declares a reader interface that nests a second IReader subtype.
 */
package reader

interface PathReader : IReader {
    interface NestedReader : IReader
}
