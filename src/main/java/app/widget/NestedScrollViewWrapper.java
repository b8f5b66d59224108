/*
 * Adapts a NestedScrollView to the overscroll decorator adapter interface. A bounce decorator can
 * then ask whether the view is at its top or bottom edge, and it can reach the wrapped view
 * itself.
 */
package app.widget;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

import org.jetbrains.annotations.NotNull;

public final class NestedScrollViewWrapper implements IOverScrollDecoratorAdapter {

    @NotNull
    public final NestedScrollView scrollView;

    @Override
    public boolean isInAbsoluteEnd() {
        // Direction 1 asks whether the view can scroll further down, so true here means the bottom
        // of the content is reached.
        return !scrollView.canScrollVertically(1);
    }

    @Override
    public boolean isInAbsoluteStart() {
        // Direction -1 asks about scrolling up, so true means the view rests at its top.
        return !scrollView.canScrollVertically(-1);
    }

    @NotNull
    @Override
    public View getView() {
        return scrollView;
    }

    public NestedScrollViewWrapper(@NotNull NestedScrollView nestScrollView) {
        super();
        Intrinsics.checkNotNullParameter(nestScrollView, "nestScrollView");
        this.scrollView = nestScrollView;
    }


}
