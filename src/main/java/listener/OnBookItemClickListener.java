package listener;

import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook;

/**
 * A click on a book of the wait-to-read lists: the list's status (0 unlocked, 1 to unlock) and
 * the book clicked, null when the row is gone.
 */
public interface OnBookItemClickListener {
    void onItemClick(int status, DalvaRoBook book);
}
