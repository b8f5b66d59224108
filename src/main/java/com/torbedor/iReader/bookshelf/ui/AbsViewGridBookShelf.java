package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

import dialog.BookHolder;

import app.shelf.ShelfView;

import v9.BookImageCallback;
import v9.IntValueHolder;

/**
 * Grid bookshelf that maps touch points to adapter positions and animates items sliding one slot
 * during drag and reorder.
 */
public abstract class AbsViewGridBookShelf extends GridView {
    public static final int animDuration = 250;
    public BookImageCallback bookAdapter;
    public BookHolder dragListener;
    public int pressedPosition = -1;
    public int columns = -1;
    public ShelfView callback;
    public PopupWindow popupWindow;
    public int touchSlop;
    public boolean enabled = true;
    public boolean dragging = false;
    public boolean longPressed = false;
    public int downPosition;
    public IntValueHolder bookShelfHelper;
    public int dragStartRow;
    public int lastDragX;
    public boolean dropAllowed;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    public BookDragView dragView;
    public FrameLayout dragLayout;
    public BookItemClickListener shelfConfig;
    public static final int invalidPosition = -1;
    public static final int invalidTarget = -1;
    public static final float scaleLarge = 1.1f;
    public static final float scaleSmall = 0.95f;
    public static final float scaleNormal = 1.0f;
    public static final int pressDelay = 200;
    public static final int slideDuration = 250;
    public static final int zoomDuration = 250;
    public static final int hideDuration = 300;
    public static final int horizontalSpacing = Util.dipToPixel2(APP.getAppContext(), 15);
    public static final int rightInset = Util.dipToPixel(IreaderApplication.getInstance(), 25);
    public long lastTouchTime = 0;
    public int dragPosition = -1;
    public float dragOffset = 0.0f;
    public float dragOffsetY;
    public float dragAlpha;
    public long lastScrollTime = 0;
    public boolean scrolling = false;
    public boolean animationIdle = true;
    public float downX;
    public float downY;

    public AbsViewGridBookShelf(Context context) {
        super(context);
        init(context);
    }

    public AbsViewGridBookShelf(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only a 1080x1800 display gets this fixed spacing and column width; every other size
        // keeps the layout values.
        if (DeviceInfor.DisplayWidth() == 1080 && DeviceInfor.DisplayHeight() == 1800) {
            setHorizontalSpacing(Util.dipToPixel2(context, 15));
            setColumnWidth(Util.dipToPixel2(context, 103));
        }
        OnScrollListener listener = new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a fling counts as scrolling; touch scrolling and idle both clear the flag.
                if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                    scrolling = true;
                } else {
                    scrolling = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        };
        setOnScrollListener(listener);
        LayoutInflater mLayoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dragLayout = (FrameLayout) mLayoutInflator.inflate(R.layout.bookshelf_drag_layout, null);
    }

    public AbsViewGridBookShelf(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public abstract void cancelLongPress();

    public abstract int getFingureCount();

    public abstract int getImagePaddingTop();

    /**
     * Returns the adapter position under a point, or -1. The row is found by stepping one row of
     * children at a time. Column edges are shifted left by the book inset and rightInset, so a
     * touch counts for a column a little before its right edge.
     */
    private int findPositionForPoint(int x, int y) {
        int invalid = -1;
        int hit = 0;
        int count = getFingureCount();
        int index = 0;
        int prevRow = -1;
        int row;
        while (true) {
            if (index >= count) {
                row = -1;
                break;
            }
            View child = getChildAt(index);
            // The top bound skips the image padding and the book's top inset; the bottom bound has
            // no inset.
            if (y <= child.getBottom() && y >= child.getTop() + getImagePaddingTop() + BookImageView.TOP_MARGIN) {
                row = prevRow + 1;
                break;
            }
            index += getNumColumns();
            prevRow += 1;
        }
        if (row == invalid)
            return -1;
        int column = getNumColumns();
        // On a partial last row only count % columns children exist, e.g. 7 children in 3 columns
        // gives 1 in the last row.
        if (count - getNumColumns() * row < getNumColumns()) {
            column = count % getNumColumns();
        }
        // A row holding a single child always hits column 0.
        if (column == 1) {
            column = 0;
        } else if (column != 1)
            for (int i = 0; ; i++) {
                if (i >= column) {
                    column = invalid;
                    break;
                }
                View child = getChildAt(getNumColumns() * row + i);
                if (i == column - 1) {
                    // The last column is hit when x lies past the adjusted right edge of the
                    // column before it, which needs at least two columns in the row.
                    if (x >= getChildAt(getNumColumns() * row + column - 2).getRight() - BookImageView.RIGHT_MARGIN - rightInset) {
                        hit = 1;
                    } else {
                        hit = 0;
                    }
                    if (hit != 0) {
                        column = i;
                        break;
                    }
                    continue;
                } else if (i == 0) {
                    if (x <= child.getRight() - BookImageView.RIGHT_MARGIN - rightInset) {
                        hit = 1;
                    } else {
                        hit = 0;
                    }
                    if (hit != 0) {
                        column = i;
                        break;
                    }
                    continue;
                }
                if (x > child.getRight() - BookImageView.RIGHT_MARGIN - rightInset)
                    continue;
                int touchX = x;
                View previousChild = getChildAt(getNumColumns() * row + i - 1);
                // A middle column is hit only when x falls between the adjusted right edges of the
                // previous child and this one.
                if (touchX > previousChild.getRight() - BookImageView.RIGHT_MARGIN - rightInset) {
                    column = i;
                    break;
                }
            }

        if ((row != -1) && (column != -1))
            return getFirstVisiblePosition() + row * getNumColumns() + column;
        return -1;
    }

    /**
     * Gets the adapter position of the item under the given point. A point below the last item
     * yields the position of the last item.
     *
     * @param x x coordinate relative to the view to query
     * @param y y coordinate relative to the view to query
     * @return the position within the adapter's data set, or -1 if no item is hit
     */
    public int getPositionForPoint(int x, int y) {
        int childCount = getFingureCount();
        // A point below the last child clamps to the last visible position instead of missing.
        if (childCount > 0 && y > getChildAt(childCount - 1).getBottom()) {
            return getFirstVisiblePosition() + childCount - 1;
        }
        return findPositionForPoint(x, y);
    }

    @Override
    public int getNumColumns() {
        // Below API 11 the cached columns field is returned, so it must be set before this is
        // called there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return columns;
        }
        return super.getNumColumns();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Animates the visible gridview items from fromPosition down to toPosition by one slot.
     *
     * @param fromPosition The highest position of the items to animate
     * @param toPosition   The lowest position of the items to animate
     */
    public void animateItemsOut(int fromPosition, int toPosition) {
        // Caches the column count for the same pre-API 11 path.
        columns = getNumColumns();
        Rect newBounds = new Rect();

        Animation.AnimationListener listener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIdle = true;
            }
        };
        for (int index = fromPosition; index >= toPosition; index--) {
            View view = getChildAt(index - getFirstVisiblePosition());

            if (view != null) {
                // Work out previous row/column
                if ((index + 1 + columns) % columns == 0) {
                    // Item changes row, so should animate to the end of the previous row.
                    newBounds.set(0, 0, -(view.getWidth() + Util.distance) * (columns - 1),
                            view.getHeight());
                } else {
                    // Item changes column on same row
                    // Need to animate at the same row, to the position of the previous column.
                    newBounds.set(0, 0, view.getWidth() + Util.distance, 0);
                }

                AnimationHelper.translateView(view, newBounds.left, newBounds.right, newBounds.top, newBounds.bottom,
                        250, true,
                        (index > toPosition + 1 ? null : listener));
            }

        }
    }

    /**
     * Animates the gridview items between two positions by one slot and clears their dragging state.
     *
     * @param fromPosition The position to start animating from
     * @param toPosition   The position the animation runs towards
     */
    public void animateItemsShift(int fromPosition, int toPosition) {
        columns = getNumColumns();
        boolean forward = true;
        if (toPosition > fromPosition) {
            forward = true;
        } else {
            forward = false;
        }

        Rect newBounds = new Rect();

        Animation.AnimationListener listener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIdle = true;
            }
        };
        if (forward) {
            for (int index = fromPosition; index < toPosition; index++) {
                View view = getChildAt(index - getFirstVisiblePosition());
                if (view == null) {
                    continue;
                }

                // Each shifted view drops its dragging state before it moves.
                if (view instanceof BookImageView) {
                    ((BookImageView) view).setDraging(false);
                    view.invalidate();
                }

                // Moving forward, an item at the end of a row wraps down-left to the next row's
                // start; other items shift one view width.
                if ((index + 1) % columns == 0) {
                    // Item changes row, so should animate to the end of the previous row.
                    newBounds.set(-view.getWidth() * (columns - 1), view.getHeight(), 0, 0);
                } else {
                    // Item changes column on same row
                    // Need to animate at the same row, to the position of the previous column.
                    newBounds.set(view.getWidth(), 0, 0, 0);
                }

                AnimationHelper.translateView(view, newBounds.left, newBounds.right, newBounds.top, newBounds.bottom,
                        250, false,
                        (index < toPosition - 1 ? null : listener));
            }
        } else {
            for (int index = fromPosition; index > toPosition; index--) {
                View view = getChildAt(index - getFirstVisiblePosition());
                if (view == null) {
                    continue;
                }

                if (view instanceof BookImageView) {
                    ((BookImageView) view).setDraging(false);
                    view.invalidate();
                }

                // Moving backward, an item at a row start wraps up to the end of the previous row.
                if ((index + columns) % columns == 0) {
                    // Item changes row, so should animate to the end of the previous row.
                    newBounds.set(view.getWidth() * (columns - 1), -view.getHeight(), 0, 0);
                } else {
                    // Item changes column on same row
                    // Need to animate at the same row, to the position of the previous column.
                    newBounds.set(-view.getWidth(), 0, 0, 0);
                }

                AnimationHelper.translateView(view, newBounds.left, newBounds.right, newBounds.top, newBounds.bottom,
                        250, false,
                        (index > toPosition + 1 ? null : listener));
            }
        }

    }

    /**
     * Gets the adapter position of the item under the given point. A point below the last item
     * yields -1.
     *
     * @param x x coordinate relative to the view to query
     * @param y y coordinate relative to the view to query
     * @return the position within the adapter's data set, or -1 if no item is hit
     */
    public int getPositionForPointBounded(int x, int y) {
        int childCount = getFingureCount();
        // Unlike getPositionForPoint, a point below the last child counts as a miss.
        if (childCount > 0 && y > getChildAt(childCount - 1).getBottom()) {
            return -1;
        }
        return findPositionForPoint(x, y);

    }

    public void setShelfView(ShelfView callback) {
        this.callback = callback;
    }

    /**
     * Strict hit test. The point must lie inside a child's bounds minus all four book insets, so
     * gaps and the padding around a cover return -1. It uses the real child count, not
     * getFingureCount.
     */
    public int pointToBookPosition(int x, int y) {
        int childCount = getChildCount();
        int invalid = -1;
        int prevRow = -1;
        int index = 0;
        int row;
        while (true) {
            if (index >= childCount) {
                row = -1;
                break;
            }
            View child = getChildAt(index);
            if (y <= child.getBottom() - BookImageView.BOTTOM_MARGIN && y >= child.getTop() + getImagePaddingTop() + BookImageView.TOP_MARGIN) {
                row = prevRow + 1;
                break;
            }
            index += getNumColumns();
            prevRow += 1;
        }
        if (row == invalid)
            return -1;
        int column = getNumColumns();
        // A partial last row limits the columns scanned to childCount % columns.
        if (childCount - getNumColumns() * row < getNumColumns()) {
            column = childCount % getNumColumns();
        }
        int col = 0;
        while (true) {
            if (col >= column) {
                column = invalid;
                break;
            }
            View child = getChildAt(getNumColumns() * row + col);
            if ((x > child.getRight() - BookImageView.RIGHT_MARGIN) || (x <= child.getLeft() + BookImageView.LEFT_MARGIN)) {
                col++;
                continue;
            }
            column = col;
            break;
        }
        if ((row != -1) && (column != -1))
            return getFirstVisiblePosition() + row * getNumColumns() + column;
        return -1;
    }
}
