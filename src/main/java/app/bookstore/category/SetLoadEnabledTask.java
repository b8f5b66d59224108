/*
 * Runnable that enables or disables the load-more footer of a MoreListFragment's adapter, unless
 * the host is finishing.
 */
package app.bookstore.category;

class SetLoadEnabledTask implements Runnable {
    final MoreListFragment owner;
    final boolean enabled;

    SetLoadEnabledTask(MoreListFragment owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        if (owner.isHostFinishing()) {
            return;
        }
        owner.adapter.setFooterEnabled(enabled);
    }
}
