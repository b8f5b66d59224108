package bookholder

/**
 * A book handed to the reader from outside the shelf table (ReaderSession's recommended shelf
 * entry): its id, name, file and cover paths, book type, where it comes from and its extra data.
 */
class BookHolder {
    var id: Int = 0
    var name: String? = null
    var path: String? = null
    var coverPath: String? = null
    var type: Int = 0
    var source: Int = 0
    var extra: BookExtra? = null
}
