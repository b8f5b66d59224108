package app.widget;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import ek.public_;

import org.jetbrains.annotations.NotNull;

import wn.read;

public final class NestedScrollViewWrapper implements read {

    @NotNull
    public final NestedScrollView scrollView;

    /**
     * True when the view cannot scroll further down (direction 1), so at the bottom or when
     * content fits.
     */
    @Override
    public boolean IReader() {
        return !scrollView.canScrollVertically(1);
    }

    /**
     * True when the view cannot scroll further up (direction -1), so at the top.
     */
    @Override
    public boolean reading() {
        return !scrollView.canScrollVertically(-1);
    }

    @NotNull
    @Override
    public View getView() {
        return scrollView;
    }

    public NestedScrollViewWrapper(@NotNull NestedScrollView nestScrollView) {
        super();
        public_.story(nestScrollView, "nestScrollView");
        this.scrollView = nestScrollView;
    }


}
