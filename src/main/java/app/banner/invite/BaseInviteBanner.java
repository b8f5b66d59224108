/*
 * Shared state for invitation banners: a nullable listener and the last data item passed to
 * setData. setListener and assignListener both write the same listener field. Release and both
 * tracking hooks do nothing unless a subclass overrides them.
 */
package app.banner.invite;

import org.jetbrains.annotations.Nullable;

public abstract class BaseInviteBanner<D> implements Banner<D> {

    @Nullable
    public Listener listener;
    @Nullable
    public D data;

    @Override
    public void setData(@Nullable D data) {
        this.data = data;
    }

    @Override
    @Nullable
    public D getData() {
        return data;
    }

    @Nullable
    public final Listener getListener() {
        return listener;
    }

    public final void assignListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
    }

    @Override
    public void trackEnter() {
    }

    @Override
    public void trackClick() {
    }
}
