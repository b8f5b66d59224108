/*
 * Runnable posted by ViewRemoveListener that detaches the owner's flyCoverView from its
 * contentRoot.
 */
package app.bookstore.category;

class ViewRemover implements Runnable
{
    final ViewRemoveListener listener;

    ViewRemover(ViewRemoveListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // The view is removed only when both views exist and the fly view still has a parent, so a
        // second run does nothing.
        if (listener.owner.contentRoot != null && listener.owner.flyCoverView != null
                && listener.owner.flyCoverView.getParent() != null)
        {
            listener.owner.contentRoot.removeView(listener.owner.flyCoverView);
        }
    }

}
