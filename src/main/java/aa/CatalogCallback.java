package aa;

/**
 * Receives the catalog events of a CatalogLoadThread: 1 before the server is asked, 2 for a failed
 * download, 3 for a catalog read from the local cache and 4 for a freshly downloaded one.
 */
public interface CatalogCallback {
    void onCatalogEvent(int type, BookCatalog catalog, String msg);
}
