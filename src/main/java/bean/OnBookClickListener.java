package bean;

/**
 * Receives a tap on a book row of a shelf list (the row itself or its status button).
 */
public interface OnBookClickListener<T> {
    void onBookClick(T book);
}
