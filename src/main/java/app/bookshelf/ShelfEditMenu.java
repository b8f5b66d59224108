/*
 * Adds a bottom edit bar for the shelf to an activity and switches the visibility, enabled state
 * and look of its delete, details, move-to and share buttons. The only state is viewBinding, set
 * by attach. Every other method reads it afresh and does nothing when it is null, so calls before
 * attach are ignored, getRoot returns null and isRootVisible returns false. Call attach before
 * setClickListeners and the setters. The delete and move-to state setters also force their button
 * visible, while setActionState leaves visibility alone.
 */
package app.bookshelf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.databinding.HomeShelfEditMenuBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShelfEditMenu {
    /**
     * Null until attach inflates the bar; each later attach replaces it.
     */
    @Nullable
    public HomeShelfEditMenuBinding viewBinding;

    /**
     * A null activity returns with viewBinding unchanged. Each call inflates a new bar and adds it
     * over the content, so a second call leaves the first bar on screen but out of reach through
     * viewBinding.
     */
    public final void attach(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        HomeShelfEditMenuBinding viewBinding1 = HomeShelfEditMenuBinding.inflate(activity.getLayoutInflater());
        viewBinding = viewBinding1;
        if (viewBinding1 != null) {
            // The bar is full width, pinned to the bottom, and as tall as home_tab_bottom_height.
            // getDimension gives pixels as a float and the int cast drops the fraction, so 147.5
            // becomes 147.
            activity.addContentView(viewBinding1.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) APP.getResources().getDimension(R.dimen.home_tab_bottom_height), Gravity.BOTTOM));
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden bar takes no layout space.
     */
    public final void setRootVisible(boolean visible) {
        LinearLayout root;
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        if (homeShelfEditMenuBinding == null) {
            root = null;
        } else {
            root = homeShelfEditMenuBinding.getRoot();
        }
        if (root != null) {
            root.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Hides or shows only the delete button; a later setDeleteState call shows it again.
     */
    public final void setDeleteVisible(boolean visible) {
        View button;
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        if (homeShelfEditMenuBinding == null) {
            button = null;
        } else {
            button = homeShelfEditMenuBinding.llShelfMenuDelete;
        }
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Makes the delete button visible, then sets its alpha to 1.0 or 0.3, its text colour and icon
     * tint to color_FF5050 or font_black, and its enabled state. A disabled button is dimmed and
     * ignores clicks.
     */
    public final void setDeleteState(boolean enabled) {
        LinearLayout button;
        View button1;
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        if (homeShelfEditMenuBinding == null) {
            button1 = null;
        } else {
            button1 = homeShelfEditMenuBinding.llShelfMenuDelete;
        }
        if (button1 != null) {
            button1.setVisibility(View.VISIBLE);
        }
        HomeShelfEditMenuBinding homeShelfEditMenuBinding2 = viewBinding;
        if (homeShelfEditMenuBinding2 == null) {
            button = null;
        } else {
            button = homeShelfEditMenuBinding2.llShelfMenuDelete;
        }
        if (button != null) {
            button.setAlpha(enabled ? 1.0f : 0.3f);
        }
        int color = APP.getColor(enabled ? R.color.color_FF5050 : R.color.font_black);
        HomeShelfEditMenuBinding homeShelfEditMenuBinding3 = viewBinding;
        if (homeShelfEditMenuBinding3 != null) {
            TextView textView = homeShelfEditMenuBinding3.tvEditDelete;
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
        HomeShelfEditMenuBinding homeShelfEditMenuBinding4 = viewBinding;
        if (homeShelfEditMenuBinding4 != null) {
            ImageView imageView = homeShelfEditMenuBinding4.bookshelfHeadDeleteIcon;
            if (imageView != null) {
                // A layout with no icon drawable skips the tint.
                Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    drawable.setTint(color);
                }
            }
        }
        HomeShelfEditMenuBinding homeShelfEditMenuBinding5 = viewBinding;
        LinearLayout button3 = homeShelfEditMenuBinding5 == null ? null : homeShelfEditMenuBinding5.llShelfMenuDelete;
        if (button3 != null) {
            button3.setEnabled(enabled);
        }
    }

    /**
     * True only when the bar is attached and the root's own visibility is VISIBLE. INVISIBLE and
     * GONE both give false, and parent visibility is not checked.
     */
    public final boolean isRootVisible() {
        LinearLayout root;
        boolean visible = false;
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        if (homeShelfEditMenuBinding != null) {
            root = homeShelfEditMenuBinding.getRoot();
        } else {
            root = null;
        }
        if (root != null) {
            if (root.getVisibility() == View.VISIBLE) {
                visible = true;
            }
        }
        return visible;
    }

    /**
     * Targets llShelfMenuDetails, the same button setActionState changes.
     */
    public final void setActionVisible(boolean visible) {
        View actionButton;
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        if (homeShelfEditMenuBinding != null) {
            actionButton = homeShelfEditMenuBinding.llShelfMenuDetails;
        } else {
            actionButton = null;
        }
        if (actionButton != null) {
            actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only alpha and enabled change here. Unlike the delete and move-to state setters, the button
     * is not forced visible and keeps its colours.
     */
    public final void setActionState(boolean enabled) {
        LinearLayout actionButton;
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        if (homeShelfEditMenuBinding == null) {
            actionButton = null;
        } else {
            actionButton = homeShelfEditMenuBinding.llShelfMenuDetails;
        }
        if (actionButton != null) {
            actionButton.setAlpha(enabled ? 1.0f : 0.3f);
        }
        HomeShelfEditMenuBinding homeShelfEditMenuBinding2 = viewBinding;
        LinearLayout actionButton2 = homeShelfEditMenuBinding2 == null ? null : homeShelfEditMenuBinding2.llShelfMenuDetails;
        if (actionButton2 != null) {
            actionButton2.setEnabled(enabled);
        }
    }

    /**
     * Targets llShelfMenuMoveTo; a later setFolderState call makes it visible again.
     */
    public final void setFolderVisible(boolean visible) {
        View folderButton;
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        if (homeShelfEditMenuBinding == null) {
            folderButton = null;
        } else {
            folderButton = homeShelfEditMenuBinding.llShelfMenuMoveTo;
        }
        if (folderButton != null) {
            folderButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same steps as setDeleteState without the colour change: forces llShelfMenuMoveTo visible,
     * sets its alpha to 1.0 or 0.3, and enables or disables it.
     */
    public final void setFolderState(boolean enabled) {
        LinearLayout vFolder;
        View vFolder1;
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        if (homeShelfEditMenuBinding == null) {
            vFolder1 = null;
        } else {
            vFolder1 = homeShelfEditMenuBinding.llShelfMenuMoveTo;
        }
        if (vFolder1 != null) {
            vFolder1.setVisibility(View.VISIBLE);
        }
        HomeShelfEditMenuBinding homeShelfEditMenuBinding2 = viewBinding;
        if (homeShelfEditMenuBinding2 == null) {
            vFolder = null;
        } else {
            vFolder = homeShelfEditMenuBinding2.llShelfMenuMoveTo;
        }
        if (vFolder != null) {
            vFolder.setAlpha(enabled ? 1.0f : 0.3f);
        }
        HomeShelfEditMenuBinding homeShelfEditMenuBinding3 = viewBinding;
        LinearLayout vFolder2 = homeShelfEditMenuBinding3 == null ? null : homeShelfEditMenuBinding3.llShelfMenuMoveTo;
        if (vFolder2 != null) {
            vFolder2.setEnabled(enabled);
        }
    }

    /**
     * The argument has no effect: llShelfMenuShare is set GONE whichever value is passed.
     */
    public final void hideExtra(boolean visible) {
        View extraButton;
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        if (homeShelfEditMenuBinding == null) {
            extraButton = null;
        } else {
            extraButton = homeShelfEditMenuBinding.llShelfMenuShare;
        }
        if (extraButton != null) {
            extraButton.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves all four buttons, so it must tell them apart by the clicked view. Only
     * the current binding's buttons get it, so a bar added by a later attach needs this called
     * again.
     */
    public final void setClickListeners(@NotNull View.OnClickListener clickListener) {
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        LinearLayout deleteButton = homeShelfEditMenuBinding == null ? null : homeShelfEditMenuBinding.llShelfMenuDelete;
        if (deleteButton != null) {
            deleteButton.setOnClickListener(clickListener);
        }
        HomeShelfEditMenuBinding homeShelfEditMenuBinding2 = viewBinding;
        LinearLayout actionButton = homeShelfEditMenuBinding2 == null ? null : homeShelfEditMenuBinding2.llShelfMenuDetails;
        if (actionButton != null) {
            actionButton.setOnClickListener(clickListener);
        }
        HomeShelfEditMenuBinding homeShelfEditMenuBinding3 = viewBinding;
        LinearLayout folderButton = homeShelfEditMenuBinding3 == null ? null : homeShelfEditMenuBinding3.llShelfMenuMoveTo;
        if (folderButton != null) {
            folderButton.setOnClickListener(clickListener);
        }
        HomeShelfEditMenuBinding homeShelfEditMenuBinding4 = viewBinding;
        LinearLayout extraButton = homeShelfEditMenuBinding4 == null ? null : homeShelfEditMenuBinding4.llShelfMenuShare;
        if (extraButton != null) {
            extraButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Null until attach inflates the bar; after that, the bar's root LinearLayout.
     */
    @Nullable
    public final View getRoot() {
        HomeShelfEditMenuBinding homeShelfEditMenuBinding = viewBinding;
        return homeShelfEditMenuBinding == null ? null : homeShelfEditMenuBinding.getRoot();
    }
}
