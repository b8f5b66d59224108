/*
 * Builds a vertical bounce-effect overscroll decorator for a NestedScrollView by wrapping the view
 * in NestedScrollViewWrapper. The shared INSTANCE exposes the factory method.
 */
package app.widget;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScrollStateFactory {

    public static final ScrollStateFactory INSTANCE = new ScrollStateFactory();

    @Nullable
    public final IOverScrollDecor create(@NotNull NestedScrollView scrollView) {
        Intrinsics.checkNotNullParameter(scrollView, "scrollView");
        // Every call creates a new wrapper and decorator, so the result is never null here even
        // though the method is annotated Nullable.
        return new VerticalOverScrollBounceEffectDecorator(new NestedScrollViewWrapper(scrollView));
    }


}
