package pager;

/**
 * The touch helper a ZYViewPager can hold (its pagerTouchHelper field). The pager handles its
 * touches itself and nothing in the tree sets or calls the helper, so it has no members.
 */
public class PagerTouchHelper {
}
