package shelf;

/**
 * What the bookshelf shows: all books (Normal) or the books that match a filter (Filter). Its
 * edit state is app.shelf.ShelfView.EditMode.
 */
public final class ShelfState {

    private ShelfState() {
    }

    public enum ViewState {
        Normal, Filter
    }
}
