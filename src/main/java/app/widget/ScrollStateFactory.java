package app.widget;

import androidx.core.widget.NestedScrollView;

import ek.public_;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.reading;

public final class ScrollStateFactory {

    public static final ScrollStateFactory INSTANCE = new ScrollStateFactory();

    /**
     * Wraps the view in NestedScrollViewWrapper for the edge checks. Marked nullable, yet this
     * body always returns a new object.
     */
    @Nullable
    public final reading create(@NotNull NestedScrollView scrollView) {
        public_.story(scrollView, "scrollView");
        return new vn.sorry_2(new NestedScrollViewWrapper(scrollView));
    }


}
