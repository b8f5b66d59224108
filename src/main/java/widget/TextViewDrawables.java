/*
 * Exposes a TextView's four compound drawables as separate get and set operations. Start, top, end
 * and bottom go through the relative compound drawable array, indexed 0 to 3, while left and right
 * read the absolute array at 0 and 2. Each setter reads the other three current drawables and
 * rewrites all four with intrinsic bounds, so one side changes while the rest are carried over.
 */
package widget;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import util.Intrinsics;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextViewDrawables {
    /**
     * Index 3 of the relative array is the bottom drawable, which is null when none is set.
     */
    public static @Nullable Drawable getBottom(@NotNull TextView $this$bottom) {
        Intrinsics.checkNotNullParameter($this$bottom, "<this>");
        return TextViewDrawables.getRelativeDrawables($this$bottom)[3];
    }

    /**
     * Uses the absolute setter with left taken from the absolute array, while top and bottom come
     * from the relative one; top and bottom sit at the same positions in both arrays.
     */
    public static void setRight(@NotNull TextView $this$right, @Nullable Drawable value) {
        Intrinsics.checkNotNullParameter($this$right, "<this>");
        $this$right.setCompoundDrawablesWithIntrinsicBounds(TextViewDrawables.getLeft($this$right), TextViewDrawables.getTop($this$right), value, TextViewDrawables.getBottom($this$right));
    }

    public static @Nullable Drawable getTop(@NotNull TextView $this$top) {
        Intrinsics.checkNotNullParameter($this$top, "<this>");
        return TextViewDrawables.getRelativeDrawables($this$top)[1];
    }

    /**
     * Goes through the relative setter, so start and end are carried over as relative drawables.
     */
    public static void setTop(@NotNull TextView $this$top, @Nullable Drawable value) {
        Intrinsics.checkNotNullParameter($this$top, "<this>");
        TextViewDrawables.setRelativeDrawables($this$top, TextViewDrawables.getStart($this$top), value, TextViewDrawables.getEnd($this$top), TextViewDrawables.getBottom($this$top));
    }

    public static @Nullable Drawable getStart(@NotNull TextView $this$start) {
        Intrinsics.checkNotNullParameter($this$start, "<this>");
        return TextViewDrawables.getRelativeDrawables($this$start)[0];
    }

    public static @Nullable Drawable getLeft(@NotNull TextView $this$left) {
        Intrinsics.checkNotNullParameter($this$left, "<this>");
        return $this$left.getCompoundDrawables()[0];
    }

    public static @Nullable Drawable getEnd(@NotNull TextView $this$end) {
        Intrinsics.checkNotNullParameter($this$end, "<this>");
        return TextViewDrawables.getRelativeDrawables($this$end)[2];
    }

    // Carries the deprecation of the left drawable accessors.
    @kotlin.Deprecated(message="Consider replace with drawableStart to better support right-to-left Layout", replaceWith=@ReplaceWith(expression="drawableStart", imports={}))
    public static void getLeft$annotations(TextView $this$left) {
    }

    // Carries the deprecation of the right drawable accessors.
    @kotlin.Deprecated(message="Consider replace with drawableEnd to better support right-to-left Layout", replaceWith=@ReplaceWith(expression="drawableEnd", imports={}))
    public static void getRight$annotations(TextView $this$right) {
    }

    /**
     * The index order start, top, end, bottom is what getStart, getTop, getEnd and getBottom rely
     * on.
     */
    public static final Drawable[] getRelativeDrawables(TextView $this$relativeDrawables) {
        Drawable[] drawableArray = $this$relativeDrawables.getCompoundDrawablesRelative();
        Intrinsics.checkNotNullExpressionValue(drawableArray, "compoundDrawablesRelative");
        return drawableArray;
    }

    /**
     * Bounds are set from each drawable's intrinsic size, so a drawable with preset bounds is
     * resized here.
     */
    public static final void setRelativeDrawables(TextView $this$relativeDrawables, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        $this$relativeDrawables.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public static void setStart(@NotNull TextView $this$start, @Nullable Drawable value) {
        Intrinsics.checkNotNullParameter($this$start, "<this>");
        TextViewDrawables.setRelativeDrawables($this$start, value, TextViewDrawables.getTop($this$start), TextViewDrawables.getEnd($this$start), TextViewDrawables.getBottom($this$start));
    }

    public static void setBottom(@NotNull TextView $this$bottom, @Nullable Drawable value) {
        Intrinsics.checkNotNullParameter($this$bottom, "<this>");
        TextViewDrawables.setRelativeDrawables($this$bottom, TextViewDrawables.getStart($this$bottom), TextViewDrawables.getTop($this$bottom), TextViewDrawables.getEnd($this$bottom), value);
    }

    /**
     * Rebuilds the absolute drawables, keeping right along with the shared top and bottom.
     */
    public static void setLeft(@NotNull TextView $this$left, @Nullable Drawable value) {
        Intrinsics.checkNotNullParameter($this$left, "<this>");
        $this$left.setCompoundDrawablesWithIntrinsicBounds(value, TextViewDrawables.getTop($this$left), TextViewDrawables.getRight($this$left), TextViewDrawables.getBottom($this$left));
    }

    public static void setEnd(@NotNull TextView $this$end, @Nullable Drawable value) {
        Intrinsics.checkNotNullParameter($this$end, "<this>");
        TextViewDrawables.setRelativeDrawables($this$end, TextViewDrawables.getStart($this$end), TextViewDrawables.getTop($this$end), value, TextViewDrawables.getBottom($this$end));
    }

    public static @Nullable Drawable getRight(@NotNull TextView $this$right) {
        Intrinsics.checkNotNullParameter($this$right, "<this>");
        return $this$right.getCompoundDrawables()[2];
    }
}
