package shelfcore;

/**
 * A shelf grid adapter that can hold one placeholder cell: the slot kept free while a book is
 * dragged, which shifts the cells after it by one.
 */
public interface ShelfAdapter {

    boolean isPlaceholder(int position);
}
