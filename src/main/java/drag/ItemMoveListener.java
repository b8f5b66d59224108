package drag;

/**
 * Told by the touch callback when a dragged row passes another one (adapter positions, source
 * first) or is swiped away.
 */
public interface ItemMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
